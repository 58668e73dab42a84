package com.solvino.market.appcontainer.business;

import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcontainer.annotation.PluginClassAnnotation;
import com.solvino.market.appcontainer.business.jsondata.LACommandInfo;
import com.solvino.market.appcontainer.business.plugin.LAClipBoardPlugin;
import com.solvino.market.appcontainer.business.plugin.LADevicePlugin;
import com.solvino.market.appcontainer.business.plugin.LALocalCachePlugin;
import com.solvino.market.appcontainer.business.plugin.LALoggerPlugin;
import com.solvino.market.appcontainer.business.plugin.LANotificationPlugin;
import com.solvino.market.appcontainer.business.plugin.LAPermissionPlugin;
import com.solvino.market.appcontainer.business.plugin.LAPhotoPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the bridge plugins, by the name in their PluginClassAnnotation (the "plugin" of a
 * command). The library's own plugins are registered here; apps add theirs (and the controller)
 * with addPlugin, a later class replacing an earlier one of the same name. Plugin objects are made
 * once per web parent and kept in its getPluginObjects().
 */
public class LAPluginManager {

    private static LAPluginManager sInstance;

    private final Map<String, Class<? extends LABasePlugin>> mPluginClasses = new HashMap<>();

    private LAPluginManager() {
        addPlugin(LAClipBoardPlugin.class);
        addPlugin(LADevicePlugin.class);
        addPlugin(LALocalCachePlugin.class);
        addPlugin(LALoggerPlugin.class);
        addPlugin(LANotificationPlugin.class);
        addPlugin(LAPermissionPlugin.class);
        addPlugin(LAPhotoPlugin.class);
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
        mPluginClasses.put(annotation.value(), pluginClass);
    }

    /**
     * The plugin object of webParent that handles the command, or null when no plugin of that
     * name is registered or it cannot be created.
     */
    public synchronized LABasePlugin getPlugin(IWebParent webParent, LACommandInfo commandInfo) {
        Class<? extends LABasePlugin> pluginClass = commandInfo.plugin == null ? null
                : mPluginClasses.get(commandInfo.plugin);
        if (pluginClass == null) {
            return null;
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
}
