/*
 * Reads a raw resource into a string by decoding it as GBK text line by line. Each line is
 * followed by "\n", so the output always ends with a newline unless the input is empty.
 */
package com.solvino.market.appcommon.config;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * 功能:读取本地文件 <br>
 */
public class FileReadUtil {

    private static FileReadUtil instance;

    public static synchronized FileReadUtil getInstance() {
        if (instance == null) {
            instance = new FileReadUtil();
        }
        return instance;
    }

    /**
     * 读取Raw原始文件
     */
    public String getRawFile(Context context, int raw) {
        // try-with-resources closes the stream. Any exception, such as a missing resource id,
        // returns an empty string.
        try (InputStream in = context.getResources().openRawResource(raw)) {
            return getString(in);
        } catch (Exception e) {
            return "";
        }
    }

    public String getString(InputStream is) {
        InputStreamReader isr;
        try {
            // The bytes are decoded as GBK, so a raw file saved in another encoding produces wrong
            // characters.
            isr = new InputStreamReader(is, "gbk");
        } catch (UnsupportedEncodingException e1) {
            isr = null;
            e1.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        String line;
        StringBuffer buffer = new StringBuffer("");
        try {
            // readLine strips the line endings, so "\r\n" and "\n" in the input both become "\n".
            // An IOException partway through keeps the lines read so far.
            while ((line = br.readLine()) != null) {
                buffer.append(line);
                buffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

}
