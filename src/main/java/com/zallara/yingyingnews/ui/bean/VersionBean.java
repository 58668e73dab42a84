/*
 * The update-check reply wraps everything in data: whether an update is needed, the new build's
 * code, its version name, a description and an update URL. Nothing is set in code, so data is null
 * when the reply lacks it.
 */
package com.zallara.yingyingnews.ui.bean;

/**
 * The whole reply of the update check.
 */
public class VersionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 0 when there is no newer version.
         */
        private int needUpdate;
        private int appCode;
        private String appVersion;
        private String updateDesc;
        private String updateUrl;

        public int getNeedUpdate() {
            return needUpdate;
        }

        public int getAppCode() {
            return appCode;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getUpdateDesc() {
            return updateDesc;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }
    }
}
