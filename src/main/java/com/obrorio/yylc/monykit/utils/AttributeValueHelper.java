/*
 * Turns attributes of a JSON view description into Android values: density-scaled sizes, parsed
 * colors, mapped alignment and gravity constants, and URLs resolved against the current page.
 * Every key lookup goes through JsonElementUtil. The scaling methods read display metrics from the
 * shared MKContext, so its context must be set before they run.
 */
package com.obrorio.yylc.monykit.utils;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrorio.yylc.monykit.ui.manager.MKContext;
import com.obrorio.yylc.monykit.ui.style.MKGravity;
import com.obrorio.yylc.monykit.ui.style.MKTextAlignment;
import com.google.gson.JsonElement;

import org.apache.commons.lang3.StringUtils;

/**
 * view属性获取
 */
public final class AttributeValueHelper {

    /**
     * 获取服务端指定的实际大小
     * @param size 指定的大小，以屏幕宽度 320 为基准，其余宽度按照同比例来缩放
     */
    public static int getRealDPSize(int size) {
        // Example: a 1080-pixel-wide screen at density 3 with size 100 gives 1080*100/320 = 337.5,
        // divided by 3 is 112.5, and adding 0.5 before truncation gives 113. width*size is
        // multiplied as int before the float division.
        int width = MKContext.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
        return (int) (width * size / 320f / (MKContext.getInstance().getContext().getResources().getDisplayMetrics().density) + 0.5);
    }

    public static int getViewSize(JsonElement dataInfo, @NonNull String sizeKey) {
        // -2 表示未指定大小
        int size = JsonElementUtil.intForKey(dataInfo, sizeKey, -2);
        // Only positive sizes are scaled; zero and negative values, including the -2 default, pass
        // through unchanged.
        if (size > 0) {
            return getDimensionPixelSize(size);
        }
        return size;
    }

    public static int getDimensionPixelSize(int size) {
        // Adding 0.5 before the int cast rounds to nearest, so 10 at density 2.75 gives 28.
        return (int) (size * MKContext.getInstance().getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDimensionPixelSize(JsonElement viewInfo, @NonNull String sizeKey, int defValue) {
        int size = JsonElementUtil.intForKey(viewInfo, sizeKey, defValue);
        // The default is scaled too, so defValue must be in the same units as the JSON value.
        return (int)(size * MKContext.getInstance().getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getColorValue(JsonElement viewInfo, @NonNull String key, int defaultColor) {
        try {
            String color = JsonElementUtil.stringForKey(viewInfo, key);
            // An empty string and a value that Color.parseColor rejects both yield defaultColor.
            if (StringUtils.isEmpty(color)) {
                return defaultColor;
            }
            return Color.parseColor(color);
        } catch (Exception e) {
            return defaultColor;
        }
    }

    public static int getIntValue(JsonElement viewInfo, @NonNull String key, int defaultValue) {
        return JsonElementUtil.intForKey(viewInfo, key, defaultValue);
    }

    public static boolean getBooleanValue(JsonElement viewInfo, @NonNull String key) {
        return JsonElementUtil.boolForKey(viewInfo, key);
    }

    public static int getTextAlignment(JsonElement viewInfo, @NonNull String key, int defaultAlignment) {
        // An absent key returns defaultAlignment as is, while a present value is mapped through
        // MKTextAlignment.
        if (!viewInfo.getAsJsonObject().has(key)) {
            return defaultAlignment;
        }
        int alignment = JsonElementUtil.intForKey(viewInfo, key, defaultAlignment);
        return MKTextAlignment.getTextAlignment(alignment);
    }

    public static int getGravity(JsonElement viewInfo, @NonNull String key, int defaultGravity) {
        // Same rule as getTextAlignment: the default skips the MKGravity mapping.
        if (!viewInfo.getAsJsonObject().has(key)) {
            return defaultGravity;
        }
        int gravity = JsonElementUtil.intForKey(viewInfo, key, defaultGravity);
        return MKGravity.getGravity(gravity);
    }

    public static String getUrl(JsonElement viewInfo, @NonNull String key, @Nullable String currentPageUrl, String defaultUrl) {
        String url = JsonElementUtil.stringForKey(viewInfo, key);
        if (StringUtils.isEmpty(url)) {
            return defaultUrl;
        }
        // Any string without an http, https or file prefix is resolved against currentPageUrl by
        // URLHelper.
        if (URLHelper.isRelativeUrlPath(url)) {
            return URLHelper.getRelativePath(currentPageUrl, url);
        }
        return url;
    }

}
