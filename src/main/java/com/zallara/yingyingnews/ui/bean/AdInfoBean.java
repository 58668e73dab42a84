package com.zallara.yingyingnews.ui.bean;

/**
 * The splash and home pop-up advert. width and height are design sizes that ScreenUtil scales;
 * remainTime is in seconds.
 */
public class AdInfoBean {

    private String adUrl;
    private String jumpUrl;
    /**
     * "normal", "countdown" or "downJump".
     */
    private String showType;
    private int remainTime;
    /**
     * "video" plays adUrl as a video; anything else loads it as an image.
     */
    private String mediaType;
    private int width;
    private int height;

    public String getAdUrl() {
        return adUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getShowType() {
        return showType;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public String getMediaType() {
        return mediaType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
