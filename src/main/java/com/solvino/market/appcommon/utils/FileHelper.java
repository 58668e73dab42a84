package com.solvino.market.appcommon.utils;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileHelper {

    /**
     * Deletes a file, or a directory with everything in it. A null or missing file is ignored.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Deletes the entries of dir whose names start with prefix, e.g. "webview" removes
     * webview.db and webview.db-journal.
     */
    public static void deleteFilesInDir(String prefix, File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (prefix == null || child.getName().startsWith(prefix)) {
                deleteFile(child);
            }
        }
    }

    public static boolean isSdcardExisting() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The whole file as UTF-8 text.
     */
    public static String readFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);
        try {
            return readFile(is);
        } finally {
            is.close();
        }
    }

    /**
     * Everything left in the stream as UTF-8 text. The stream is not closed.
     */
    public static String readFile(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = is.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Replaces the file's content with content as UTF-8, creating missing parent directories.
     */
    public static void writeFile(File file, String content) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream os = new FileOutputStream(file, false);
        try {
            os.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            os.flush();
        } finally {
            os.close();
        }
    }
}
