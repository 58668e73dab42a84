/*
 * Reads typed values from a JSON object by key, falling back to a default or empty value when the
 * key is absent.
 */
package com.obrorio.yylc.monykit.utils;

import com.google.gson.JsonElement;

/**
 * json 数据转换
 */
public final class JsonElementUtil {

    public static String stringForKey(JsonElement element, String key) {
        // Unlike the other readers, this one tolerates a non-object element. It returns an empty
        // string for that case, for a missing key, and for a nested object or array value.
        if (element.isJsonObject()) {
            JsonElement dataElement = element.getAsJsonObject().get(key);
            if(dataElement != null && dataElement.isJsonPrimitive()) {
                return dataElement.getAsString();
            }
        }
        return "";
    }

    public static int intForKey(JsonElement element, String key, int defValue) {
        // Only a missing key yields defValue. The element must be a JSON object, and a present
        // value goes through Gson's getAsInt, which throws for values it cannot read as a number.
        JsonElement dataElement = element.getAsJsonObject().get(key);
        if(dataElement != null) {
            return dataElement.getAsInt();
        }
        return defValue;
    }

    /**
     * An absent key reads as false; the other checks match intForKey.
     */
    public static boolean boolForKey(JsonElement element, String key) {
        JsonElement dataElement = element.getAsJsonObject().get(key);
        if(dataElement != null) {
            return dataElement.getAsBoolean();
        }
        return false;
    }

    public static boolean boolForKey(JsonElement element, String key, boolean defValue) {
        JsonElement dataElement = element.getAsJsonObject().get(key);
        if(dataElement != null) {
            return dataElement.getAsBoolean();
        }
        return defValue;
    }

    public static float floatForKey(JsonElement element, String key, float defValue) {
        JsonElement dataElement = element.getAsJsonObject().get(key);
        if(dataElement == null) {
            return defValue;
        }
        return dataElement.getAsFloat();
    }

}
