package com.zalbemex.common.utils.img;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalbemex.network.api.ServiceManager;

/**
 * Loads images by url; the url goes through ServiceManager.toServer like every request.
 */
public class GlideUtils {

    private static final GlideUtils instance = new GlideUtils();

    private GlideUtils() {
    }

    public static GlideUtils getInstance() {
        return instance;
    }

    public void loadImg(Context context, String url, ImageView imageView) {
        loadImg(context, url, imageView, false);
    }

    /**
     * @param circle crop to a circle, as for an avatar
     */
    public void loadImg(Context context, String url, ImageView imageView, boolean circle) {
        if (context == null || imageView == null) {
            return;
        }
        RequestOptions options = circle ? RequestOptions.circleCropTransform() : new RequestOptions();
        Glide.with(context).load(ServiceManager.toServer(url)).apply(options).into(imageView);
    }
}
