/*
 * Splits one download across several DownloadAsyncTask instances on AsyncTask's thread pool and
 * polls them with a java.util.Timer. Each tick sums the tasks' progress and passes it to the
 * progress listener. It then reports onFailed or onSucceed and cancels the timer. pauseDownload
 * uses the same task array, and the timer field is created and cleared only under this object's
 * lock. Tasks started by startDownloadList are not stored and are never polled.
 */
package com.solvino.market.appcommon.utils.download;

import android.os.AsyncTask;

import com.solvino.market.appcommon.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadManager {

    /**
     * The array below is sized from this initial 3; startSingleThreadDownload lowers it to 1, so
     * later loops use only slot 0.
     */
    private int mThreadNum = 3;
    private DownloadAsyncTask[] downloadAsyncTasks = new DownloadAsyncTask[mThreadNum];

    private OnDownloadProgressListener mDownloadProgressListener;
    private OnDownloadListener mDownloadListener;
    private Timer mTimer;

    public void startMultThreadDownload(String downloadUrl, String targetDir) {
        for (int index = 0; index < mThreadNum; index++) {
            downloadAsyncTasks[index] = new DownloadAsyncTask(index, mThreadNum, targetDir);
            downloadAsyncTasks[index].executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, downloadUrl);

        }

        synchronized (this) {
        // An existing timer is reused, and it rereads the array on every tick.
        if (null == mTimer) {
            mTimer = new Timer();
            // Ticks start after 500 ms and repeat every 500 ms on the timer's thread, so listeners
            // are called off the main thread.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    float totalProgress = 0f;
                    for (int index = 0; index < mThreadNum; index++) {
                        totalProgress += downloadAsyncTasks[index].getProgress();
                        if (downloadAsyncTasks[index].isFailed()) {
                            if (null != mDownloadListener) {
                                mDownloadListener.onFailed();
                            }
                            cancelTimer();
                        }
                    }
                    if (mDownloadProgressListener != null) {
                        mDownloadProgressListener.onProgress(totalProgress);
                    }


                    // Task progress values are added together, so 0.2 + 0.3 + 0.5 = 1.0 reports
                    // success.
                    if (totalProgress >= 1f) {
                        if (null != mDownloadListener) {
                            mDownloadListener.onSucceed();
                        }
                        cancelTimer();
                    }
                }
            }, 500, 500);
        }
        }

    }

    public void startSingleThreadDownload(String downloadUrl, String targetFile) {
        this.mThreadNum = 1;
        startMultThreadDownload(downloadUrl, targetFile);
    }

    public List<String> startDownloadList(List<String> downloadUrls, String targetDir) {
        List<String> resultFiles = new ArrayList<>();
        for (String url : downloadUrls) {
            String fileName = targetDir + File.separator + FileUtil.getFileNameWithExtension(url);
            resultFiles.add(fileName);

            DownloadAsyncTask downloadTask = new DownloadAsyncTask(0, 1, fileName);
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        }

        // The paths are returned at once, before the downloads finish.
        return resultFiles;
    }

    public void pauseDownload() {
        for (int index = 0; index < mThreadNum; index++) {
            downloadAsyncTasks[index].pauseDownload();
        }
        // Cancelling the timer stops polling, so no progress or outcome is reported after a pause.
        cancelTimer();
    }

    private synchronized void cancelTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void setDownloadListener(OnDownloadListener downloadListener) {
        mDownloadListener = downloadListener;
    }

    public void setDownloadProgressListener(OnDownloadProgressListener downloadProgressListener) {
        mDownloadProgressListener = downloadProgressListener;
    }

    public interface OnDownloadListener {
        public void onSucceed();

        public void onFailed();
    }

    public interface OnDownloadProgressListener {
        public void onProgress(float progress);
    }
}
