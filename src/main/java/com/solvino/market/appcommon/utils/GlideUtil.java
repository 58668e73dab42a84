package com.solvino.market.appcommon.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalbemex.network.api.ServiceManager;

/**
 * Image loading through Glide. http(s) URLs are sent through ServiceManager.toServer.
 */
public class GlideUtil {

    /**
     * False for a destroyed or finishing activity, which Glide must not load into.
     */
    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    private static String toServer(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            return ServiceManager.toServer(url);
        }
        return url;
    }

    public static void show(Context context, ImageView imageView, String url) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(toServer(url)).into(imageView);
    }

    /**
     * Shows defaultImgRes while loading and when the URL is empty or fails.
     */
    public static void showWithDefaultImg(Context context, ImageView imageView, String url, int defaultImgRes) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(toServer(url)).placeholder(defaultImgRes).error(defaultImgRes)
                .fallback(defaultImgRes).into(imageView);
    }

    /**
     * Loads a local image: a file path, a file://, content:// or android.resource:// URI, or a
     * data: URI. http(s) URLs are loaded like show does.
     */
    public static void loadLocalImg(Context context, ImageView imageView, String path) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(toServer(path)).into(imageView);
    }
}
