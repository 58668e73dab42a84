/*
 * Three constructors fill different subsets of one tile: name and path; name, path and the cover
 * bitmap; or name, path, picture and video sizes and a video URL. Whatever a constructor leaves
 * out stays null, and with no setters a tile never changes after it is built.
 */
package com.zallara.yingyingnews.ui.bean;

import android.graphics.Bitmap;

/**
 * A tile of the review media grid. name is "pic", "video", or the label of an add tile ("上传照片",
 * "上传视频"); type holds a video's cover frame.
 */
public class UploadReviewPhotoBean {

    private String name;
    private String path;
    private String picHeight;
    private String picWidth;
    private String videoHeight;
    private String videoUrl;
    private String videoWidth;
    private Bitmap type;

    public UploadReviewPhotoBean(String name, String path) {
        this.name = name;
        this.path = path;
    }

    /**
     * The only constructor that sets the cover; sizes and video URL stay null.
     */
    public UploadReviewPhotoBean(String name, String path, Bitmap type) {
        this.name = name;
        this.path = path;
        this.type = type;
    }

    /**
     * Sizes arrive as text, each pair height first, then width, so a caller must keep that order.
     */
    public UploadReviewPhotoBean(String name, String path, String picHeight, String picWidth,
            String videoHeight, String videoUrl, String videoWidth) {
        this.name = name;
        this.path = path;
        this.picHeight = picHeight;
        this.picWidth = picWidth;
        this.videoHeight = videoHeight;
        this.videoUrl = videoUrl;
        this.videoWidth = videoWidth;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getPicHeight() {
        return picHeight;
    }

    public String getPicWidth() {
        return picWidth;
    }

    public String getVideoHeight() {
        return videoHeight;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoWidth() {
        return videoWidth;
    }

    public Bitmap getType() {
        return type;
    }
}
