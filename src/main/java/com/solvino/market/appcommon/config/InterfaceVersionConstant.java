/*
 * Maps the running app's version name to an interface version string. The map is filled once in
 * the constructor through init.
 */
package com.solvino.market.appcommon.config;

import com.solvino.market.appcommon.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class InterfaceVersionConstant {

    public Map<String, String> versionMap = new HashMap<>();
    public static final String INTERFACE_VERSION_1 = "1.0.0";
    public static final String INTERFACE_VERSION_2 = "1.0.1";
    /**
     * Holds the same string as INTERFACE_VERSION_1.
     */
    public static final String INTERFACE_VERSION_3 = "1.0.0";
    private static InterfaceVersionConstant instance;

    public static synchronized InterfaceVersionConstant getInstance() {
        if (instance == null) {
            instance = new InterfaceVersionConstant();
        }
        return instance;
    }

    /**
     * The constructor is public, so objects can also be made outside getInstance. Each one runs
     * init and fills its own separate map.
     */
    public InterfaceVersionConstant() {
        init();
    }

    /**
     * All three puts use the same key, the current version name. The map therefore ends with one
     * entry holding the value put last, INTERFACE_VERSION_3.
     */
    public void init() {
        versionMap.put(AppUtil.getInstance().getVersionName(), INTERFACE_VERSION_1);
        versionMap.put(AppUtil.getInstance().getVersionName(), INTERFACE_VERSION_2);
        versionMap.put(AppUtil.getInstance().getVersionName(), INTERFACE_VERSION_3);
    }


}
