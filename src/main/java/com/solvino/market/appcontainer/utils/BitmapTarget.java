/*
 * Glide bitmap target that carries a caller-supplied tag; subclasses still implement the load
 * callback.
 */
package com.solvino.market.appcontainer.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 图片加载回调
 *
 */
public abstract class BitmapTarget extends SimpleTarget<Bitmap> {

    public Object mTag;

    public BitmapTarget(Object tag) {
        mTag = tag;
    }

}
