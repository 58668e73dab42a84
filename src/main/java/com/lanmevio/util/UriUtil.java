/*
 * Null-tolerant Uri helpers: parse returns null for null or empty input, and getQueryParam returns
 * "" for a null Uri or a failed lookup.
 */
package com.lanmevio.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 对Uri 的 辅助
 */

public class UriUtil {
    public static Uri parse(String stringUri) {
        Uri uri = null;
        if (!TextUtils.isEmpty(stringUri)) {
            uri = Uri.parse(stringUri);
        }
        return uri;
    }

    public static String getQueryParam(Uri uri,String key){
        String value = "";
        if(null==uri){
            return value;
        }
        try {
            // A missing key gives null, not ""; if the lookup throws, as on an opaque Uri, value
            // stays "".
            value = uri.getQueryParameter(key);
        }catch (Exception e){

        }
        return value;
    }


}
