package com.zallara.yingyingnews.ui.bean;

/**
 * Size and duration of a video, as sent with a video post.
 */
public class VideoBean {

    private int width;
    private int height;
    private int duration;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
