/*
 * Serves only as a namespace. The outer class has no members of its own and nests two static
 * result types: one reports whether a plugin is installed, the other whether it should be updated.
 */
package com.solvino.market.appcontainer.business.jsondata.plugininfo;

public class PluginManagerResultInfo
{
    public static class PluginInstallStateResultInfo
    {
        /**
         * true-success
         */
        public boolean isInstalled;
        public PluginInstallStateResultInfo(boolean isInstalled)
        {
            this.isInstalled = isInstalled;
        }
    }

    public static class PluginUpdateStateResultInfo
    {
        /**
         * true-need update
         */
        public boolean shouldUpdate;

        public PluginUpdateStateResultInfo(boolean shouldUpdate)
        {
            this.shouldUpdate = shouldUpdate;
        }
    }
}
