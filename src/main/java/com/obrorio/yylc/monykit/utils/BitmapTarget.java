/*
 * A Glide SimpleTarget for Bitmap results that also holds an arbitrary caller-supplied object in
 * the public mTag field.
 */
package com.obrorio.yylc.monykit.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;

/**
 * bitmap 类型获取
 */
public abstract class BitmapTarget extends SimpleTarget<Bitmap> {

    public Object mTag;

    public BitmapTarget(Object tag) {
        super();
        mTag = tag;
    }
}
