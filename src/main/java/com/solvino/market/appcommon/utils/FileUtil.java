/*
 * Path helpers that work on the string alone, except isFileExist, which asks the file system.
 */
package com.solvino.market.appcommon.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtil {

    /**
     * Last path segment of a path or URL without query or fragment, e.g.
     * "http://host/dir/app.apk?v=2" gives "app.apk". Null gives "".
     */
    public static String getFileNameWithExtension(String path) {
        if (path == null) {
            return "";
        }
        int end = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = path.indexOf('#');
        // The fragment counts only before the query: in "a/b.apk#x?y" the '#' at 7 precedes the
        // '?' at 9, so the cut is at 7, giving "b.apk".
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        String clean = path.substring(0, end);
        // Both separator kinds are handled; with neither, the index is -1 and the whole string is
        // returned, and a trailing separator gives "".
        int slash = Math.max(clean.lastIndexOf('/'), clean.lastIndexOf('\\'));
        return clean.substring(slash + 1);
    }

    public static boolean isFileExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }
}
