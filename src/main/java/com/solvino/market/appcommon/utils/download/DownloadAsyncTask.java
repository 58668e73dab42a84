package com.solvino.market.appcommon.utils.download;

import android.os.AsyncTask;

import com.solvino.market.appcommon.utils.LogUtil;
import com.zalbemex.network.api.ServiceManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads part index of taskCount equal parts of a URL into targetFile, at that part's offset,
 * so taskCount tasks together write the whole file. The URL goes through ServiceManager.toServer.
 * getProgress is the share of the whole file this task has written (0 to 1/taskCount); a server
 * without range support makes task 0 fetch everything and the others write nothing.
 */
public class DownloadAsyncTask extends AsyncTask<String, Void, Boolean> {

    private static final int TIMEOUT = 20000;

    private final int index;
    private final int taskCount;
    private final String targetFile;

    private volatile long totalLength = -1;
    private volatile long written = 0;
    private volatile boolean finished = false;
    private volatile boolean failed = false;
    private volatile boolean paused = false;
    private volatile long partLength = 0;

    public DownloadAsyncTask(int index, int taskCount, String targetFile) {
        this.index = index;
        this.taskCount = Math.max(1, taskCount);
        this.targetFile = targetFile;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        String url = ServiceManager.toServer(params[0]);
        HttpURLConnection connection = null;
        try {
            long total = fetchLength(url);
            totalLength = total;
            long start = 0;
            long end = -1;
            if (total > 0) {
                start = total * index / taskCount;
                end = total * (index + 1) / taskCount - 1;
                partLength = end - start + 1;
                if (partLength <= 0) {
                    finished = true;
                    return true;
                }
            } else if (index > 0) {
                // Unknown length: only task 0 downloads.
                finished = true;
                return true;
            }

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (total > 0) {
                connection.setRequestProperty("Range", "bytes=" + start + "-" + end);
            }
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK && total > 0 && taskCount > 1) {
                // The server ignores ranges: task 0 takes the whole body, the others nothing.
                if (index > 0) {
                    partLength = 0;
                    finished = true;
                    return true;
                }
                start = 0;
                partLength = total;
            } else if (code != HttpURLConnection.HTTP_PARTIAL && code != HttpURLConnection.HTTP_OK) {
                LogUtil.e("download failed, http " + code);
                failed = true;
                return false;
            }

            File file = new File(targetFile);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            InputStream in = connection.getInputStream();
            try {
                out.seek(start);
                byte[] buffer = new byte[8192];
                int len;
                while (!paused && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    written += len;
                }
            } finally {
                in.close();
                out.close();
            }
            if (paused) {
                return false;
            }
            finished = true;
            return true;
        } catch (IOException e) {
            LogUtil.e("download failed: " + e);
            failed = true;
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static long fetchLength(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (connection.getResponseCode() / 100 != 2) {
                return -1;
            }
            return connection.getContentLengthLong();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Share of the whole file written by this task. A finished task reports its share with a
     * margin of 1e-6 so that the float sum over all tasks reaches 1.
     */
    public float getProgress() {
        long total = totalLength;
        if (total <= 0) {
            return finished && index == 0 ? 1f : 0f;
        }
        if (finished) {
            return partLength <= 0 ? 0f : (float) ((double) partLength / total) + 1e-6f;
        }
        return (float) ((double) written / total);
    }

    public boolean isFailed() {
        return failed;
    }

    /**
     * Stops writing after the current buffer; the part stays incomplete.
     */
    public void pauseDownload() {
        paused = true;
    }
}
