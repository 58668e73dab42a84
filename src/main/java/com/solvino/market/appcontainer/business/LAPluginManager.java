package com.solvino.market.appcontainer.business;

import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcontainer.annotation.PluginClassAnnotation;
import com.solvino.market.appcontainer.business.jsondata.LACommandInfo;
import com.solvino.market.appcontainer.business.plugin.LAClipBoardPlugin;
import com.solvino.market.appcontainer.business.plugin.LAControllerPlugin;
import com.solvino.market.appcontainer.business.plugin.LADevicePlugin;
import com.solvino.market.appcontainer.business.plugin.LALocalCachePlugin;
import com.solvino.market.appcontainer.business.plugin.LALoggerPlugin;
import com.solvino.market.appcontainer.business.plugin.LANotificationPlugin;
import com.solvino.market.appcontainer.business.plugin.LAPermissionPlugin;
import com.solvino.market.appcontainer.business.plugin.LAPhotoPlugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of the bridge plugins, by the name in their PluginClassAnnotation (the "plugin" of a
 * command). The library's own plugins are registered here; apps add theirs with addPlugin. Several
 * classes may share a name: a command goes to the latest registered one that has a handler for
 * its handName. Plugin objects are made once per web parent and kept in its getPluginObjects().
 */
public class LAPluginManager {

    private static LAPluginManager sInstance;

    private final Map<String, List<Class<? extends LABasePlugin>>> mPluginClasses = new HashMap<>();

    private LAPluginManager() {
        addPlugin(LAClipBoardPlugin.class);
        addPlugin(LADevicePlugin.class);
        addPlugin(LALocalCachePlugin.class);
        addPlugin(LALoggerPlugin.class);
        addPlugin(LANotificationPlugin.class);
        addPlugin(LAPermissionPlugin.class);
        addPlugin(LAPhotoPlugin.class);
        addPlugin(LAControllerPlugin.class);
    }

    public static synchronized LAPluginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LAPluginManager();
        }
        return sInstance;
    }

    /**
     * Registers a plugin class under its PluginClassAnnotation name. A class without the
     * annotation (or with an empty name) is refused.
     */
    public synchronized void addPlugin(Class<? extends LABasePlugin> pluginClass) {
        PluginClassAnnotation annotation = pluginClass.getAnnotation(PluginClassAnnotation.class);
        if (annotation == null || annotation.value().length() == 0) {
            LogUtil.e("plugin class without a name: " + pluginClass.getName());
            return;
        }
        List<Class<? extends LABasePlugin>> classes = mPluginClasses.get(annotation.value());
        if (classes == null) {
            classes = new ArrayList<>();
            mPluginClasses.put(annotation.value(), classes);
        }
        classes.remove(pluginClass);
        classes.add(pluginClass);
    }

    /**
     * The plugin object of webParent that handles the command, or null when no plugin of that
     * name is registered or it cannot be created.
     */
    public synchronized LABasePlugin getPlugin(IWebParent webParent, LACommandInfo commandInfo) {
        List<Class<? extends LABasePlugin>> classes = commandInfo.plugin == null ? null
                : mPluginClasses.get(commandInfo.plugin);
        if (classes == null || classes.isEmpty()) {
            return null;
        }
        Class<? extends LABasePlugin> pluginClass = classes.get(classes.size() - 1);
        for (int i = classes.size() - 1; i >= 0; i--) {
            if (hasHandler(classes.get(i), commandInfo.handName)) {
                pluginClass = classes.get(i);
                break;
            }
        }

        Map<String, LABasePlugin> objects = webParent.getPluginObjects();
        LABasePlugin plugin = objects == null ? null : objects.get(pluginClass.getName());
        if (plugin == null) {
            try {
                plugin = pluginClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                LogUtil.e("cannot create plugin " + pluginClass.getName() + ": " + e);
                return null;
            }
            if (objects != null) {
                objects.put(pluginClass.getName(), plugin);
            }
        }
        return plugin;
    }

    /**
     * Same lookup as LABasePlugin: public methods with a PluginAnnotation of that handName.
     */
    private static boolean hasHandler(Class<?> pluginClass, String handName) {
        if (handName == null) {
            return false;
        }
        for (Method method : pluginClass.getMethods()) {
            LABasePlugin.PluginAnnotation hand = method.getAnnotation(LABasePlugin.PluginAnnotation.class);
            if (hand != null && handName.equals(hand.handName())) {
                return true;
            }
        }
        return false;
    }
}
