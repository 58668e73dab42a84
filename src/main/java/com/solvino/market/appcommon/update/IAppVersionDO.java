/*
 * Holds the result of a version check: whether an update is needed, the new version name, its
 * description, the package download URL and whether the update is forced. toString prints each
 * field on its own line for logging.
 */
package com.solvino.market.appcommon.update;

import com.lanmevio.entry.data.Entry;

/**
 * @desc IAppVersionDO.java commons-class<application 版本信息实体>
 */
public class IAppVersionDO extends Entry {
    /**
     * true:需要更新,false:不需要更新
     */
    public boolean update = false;
    /**
     * 版本
     */
    public String appVersion;
    /**
     * 版本描述
     */
    public String updateDesc;
    /**
     * 更新地址
     */
    public String updateUrl;
    /**
     * 是否强制更新
     */
    public boolean updateForce = false;




    @Override
    public String toString() {
        return "update:" + update + "\n" +
                "appVersion:" + appVersion + "\n" +
                "updateDesc:" + updateDesc + "\n" +
                "updateForce:" + updateForce + "\n" +
                "updateUrl:" + updateUrl;
    }
}
