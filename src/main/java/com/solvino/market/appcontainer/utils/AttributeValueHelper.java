/*
 * Reads layout attributes from a Gson JSON object and turns them into Android pixel sizes, colors,
 * alignment, gravity and URLs. The size getters scale by the display density of the context held
 * by MKContext, so that context must be set before any call. The other getters delegate to
 * JsonElementUtil, and getUrl resolves relative links through URLHelper.
 */
package com.solvino.market.appcontainer.utils;

import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.solvino.market.appcontainer.ui.manager.MKContext;
import com.solvino.market.appcontainer.ui.style.MKGravity;
import com.solvino.market.appcontainer.ui.style.MKTextAlignment;

import org.apache.commons.lang3.StringUtils;

public final class AttributeValueHelper {

    /**
     * 获取实际尺寸，按屏幕宽度320基准缩放后再除以density
     *
     * @param realSizeDP 基准尺寸
     * @return 缩放后的尺寸
     */
    public static int getRealDPSize(int realSizeDP) {
        // widthPixels * realSizeDP is integer math first, then divided by 320 and by density and
        // rounded. Example: width 1080, density 3, value 100 gives 108000 / 320 = 337.5, / 3 =
        // 112.5, + 0.5 truncates to 113.
        return (int) (MKContext.getInstance().getContext().getResources().getDisplayMetrics().widthPixels * realSizeDP / 320.0F / MKContext.getInstance().getContext().getResources()
                .getDisplayMetrics().density + 0.5);
    }

    /**
     * dip尺寸值转像素尺寸值
     *
     * @param dpSize dip尺寸值
     * @return 像素尺寸值
     */
    public static int getDimensionPixelSize(int dpSize) {
        // Adding 0.5 before the cast rounds half up for positive sizes, e.g. 10 dp at density 2.75
        // gives 28 px.
        int pxSize = (int) (dpSize * MKContext.getInstance().getContext().getResources().getDisplayMetrics().density + 0.5f);
        return pxSize;
    }

    /**
     * 获取视图大小标准
     *
     * @param jsonObject    接口属性配置数据
     * @param key           属性key
     * @return 如果属性值不大于0，返回原值；否则返回转换后的像素值。
     */
    public static int getViewSize(JsonElement jsonObject, @NonNull String key) {
        // A missing key gives WRAP_CONTENT; zero and negative values such as WRAP_CONTENT or
        // MATCH_PARENT pass through unscaled because they are layout flags, while 50 at density 2
        // becomes 100 px.
        int result = JsonElementUtil.intForKey(jsonObject, key, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (result > 0)
            return getDimensionPixelSize(result);
        else
            return result;
    }

    public static int getDimensionPixelSize(JsonElement jsonObject, @NonNull String key, int defaultValue) {
        int result = JsonElementUtil.intForKey(jsonObject, key, defaultValue);
        // Unlike getViewSize, the default is scaled too, so it must be given in dp.
        return (int) (result * MKContext.getInstance().getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getColorValue(JsonElement jsonObject, @NonNull String key, int defaultValue) {
        try {
            // A missing, non-primitive or unparsable color string gives defaultValue, because
            // Color.parseColor throws on bad input.
            String value = JsonElementUtil.stringForKey(jsonObject, key);
            if (StringUtils.isEmpty(value))
                return defaultValue;
            else
                return Color.parseColor(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int getIntValue(JsonElement jsonObject, @NonNull String key, int defaultValue) {
        int result = JsonElementUtil.intForKey(jsonObject, key, defaultValue);
        return result;
    }

    public static boolean getBooleanValue(JsonElement jsonObject, @NonNull String key) {
        return JsonElementUtil.boolForKey(jsonObject, key);
    }

    public static int getTextAlignment(JsonElement jsonObject, @NonNull String key, int defaultValue) {
        // An absent key returns the default as is, without passing it through MKTextAlignment;
        // only a stored int is passed there.
        if (!jsonObject.getAsJsonObject().has(key))
            return defaultValue;
        else
            return MKTextAlignment.getTextAlignment(JsonElementUtil.intForKey(jsonObject, key, defaultValue));
    }

    public static int getGravity(JsonElement jsonObject, @NonNull String key, int defaultValue) {
        // Same rule as getTextAlignment: the default is returned without going through MKGravity.
        if (!jsonObject.getAsJsonObject().has(key))
            return defaultValue;
        else
            return MKGravity.getGravity(JsonElementUtil.intForKey(jsonObject, key, defaultValue));
    }

    public static String getUrl(JsonElement jsonObject, @NonNull String key, @Nullable String basePath, String defaultUrl) {
        // Absolute http, https or file links are returned unchanged; anything else is resolved
        // against basePath.
        String url = JsonElementUtil.stringForKey(jsonObject, key);

        if (StringUtils.isEmpty(url))
            return defaultUrl;
        else if (URLHelper.isRelativeUrlPath(url))
            return URLHelper.getRelativePath(basePath, url);
        else
            return url;
    }

}
