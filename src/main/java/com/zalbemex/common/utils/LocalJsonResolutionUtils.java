/*
 * Reads an asset file as UTF-8 text, line by line.
 */
package com.zalbemex.common.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class LocalJsonResolutionUtils {

    /**
     * The text of a file in the app's assets.
     */
    public static String getJson(Context context, String fileName) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            // Each line, the last included, is followed by '\n', so \r\n endings come back as \n;
            // an asset that cannot be opened throws IOException.
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        }
        return sb.toString();
    }
}
