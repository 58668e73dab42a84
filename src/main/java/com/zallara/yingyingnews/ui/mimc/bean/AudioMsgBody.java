/*
 * Holds an audio message's local file path and duration, both set only through setters.
 */
package com.zallara.yingyingnews.ui.mimc.bean;

public class AudioMsgBody {

    private String localPath;
    private int duration;

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
