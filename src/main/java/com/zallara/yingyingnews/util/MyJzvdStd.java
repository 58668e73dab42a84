package com.zallara.yingyingnews.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * The video player of VideoPlayAct. thumbImageView is the cover image shown before playback (the
 * player's poster view).
 */
public class MyJzvdStd extends JzvdStd {
    public ImageView thumbImageView;

    public MyJzvdStd(Context context) {
        super(context);
        thumbImageView = posterImageView;
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = posterImageView;
    }
}
