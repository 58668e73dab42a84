/*
 * Bundles seven device facts as text, set once through the constructor and read back through
 * getters. With no setters, a changed value means building a new instance.
 */
package com.zallara.yingyingnews.ui.bean;

/**
 * What MainAct reports with user.device.info. pushId is sent both as appId and as deviceTokens.
 */
public class DeviceBean {

    private String deviceId;
    private String channel;
    private String version;
    private String pushId;
    private String buildVersion;
    private String phoneBrand;
    private String phoneModel;

    /**
     * All seven parameters are Strings, so swapping two of them, such as version and buildVersion,
     * compiles and stores each under the wrong field; keep call sites in this order.
     */
    public DeviceBean(String deviceId, String channel, String version, String pushId,
            String buildVersion, String phoneBrand, String phoneModel) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.version = version;
        this.pushId = pushId;
        this.buildVersion = buildVersion;
        this.phoneBrand = phoneBrand;
        this.phoneModel = phoneModel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getChannel() {
        return channel;
    }

    public String getVersion() {
        return version;
    }

    public String getPushId() {
        return pushId;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public String getPhoneModel() {
        return phoneModel;
    }
}
