/*
 * Holds an image message's thumbnail URL, which can be read and set, and a local thumbnail path,
 * which can only be set.
 */
package com.zallara.yingyingnews.ui.mimc.bean;

public class ImageMsgBody {

    private String thumbUrl;
    private String thumbPath;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
