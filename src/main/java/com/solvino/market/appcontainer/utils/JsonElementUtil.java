/*
 * Typed lookups on a Gson JSON object, each falling back to a default when the key is absent.
 */
package com.solvino.market.appcontainer.utils;

import com.google.gson.JsonElement;

public final class JsonElementUtil {

    public static String stringForKey(JsonElement jsonObject, String key) {
        // Only stringForKey accepts a non-object element or a non-primitive value, giving "" for
        // both; the other getters call getAsJsonObject, which throws for a non-object.
        if (!jsonObject.isJsonObject())
            return "";

        JsonElement value = jsonObject.getAsJsonObject().get(key);
        if (value == null || !value.isJsonPrimitive())
            return "";

        return value.getAsString();
    }

    public static int intForKey(JsonElement jsonObject, String key, int defaultValue) {
        // Only an absent key gives the default; a present JSON null, or a value Gson can't convert
        // to int, throws. Gson parses numeric strings, so "12" gives 12.
        JsonElement result = jsonObject.getAsJsonObject().get(key);
        if (result != null) {
            return result.getAsInt();
        } else {
            return defaultValue;
        }
    }

    public static boolean boolForKey(JsonElement jsonObject, String key) {
        // An absent key gives false; a present value is converted by Gson's getAsBoolean.
        JsonElement result = jsonObject.getAsJsonObject().get(key);
        if (result != null) {
            return result.getAsBoolean();
        } else {
            return false;
        }
    }

    public static boolean boolForKey(JsonElement jsonObject, String key, boolean defaultValue) {
        JsonElement result = jsonObject.getAsJsonObject().get(key);
        if (result != null) {
            return result.getAsBoolean();
        } else {
            return defaultValue;
        }
    }

    public static float floatForKey(JsonElement jsonObject, String key, float defaultValue) {
        // Same absent-only default rule as intForKey.
        JsonElement result = jsonObject.getAsJsonObject().get(key);
        if (result == null) {
            return defaultValue;
        }

        return result.getAsFloat();
    }

}
