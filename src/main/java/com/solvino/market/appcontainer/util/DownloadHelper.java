/*
 * Downloads a URL into a file on a background thread, optionally sending a POST body, and reports
 * progress, success, failure or cancellation through a listener. startDownload stores the listener
 * and starts a thread that runs downloadFile. cancelDownload sets a volatile flag that the copy
 * loop checks after each read. The listener and the flag belong to the instance, so overlapping
 * downloads on one instance share them. All callbacks run on the download thread.
 */
package com.solvino.market.appcontainer.util;

import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcommon.utils.StringUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadHelper {

  public interface OnDownloadListener {

    void onDownloadSucc(File downloadFile);

    void onDownloadProgress(long percent);

    void onDownloadFail();

    void onDownloadCancel();
  }

  private OnDownloadListener mOnDownloadListener;

  /**
   * This flag is written by cancelDownload from any thread and read by the copy loop; volatile
   * makes the write visible. It is reset after a cancel is handled, so the instance can be used
   * again.
   */
  private volatile boolean isCancel = false;

  public void startDownload(OnDownloadListener listener, final String url, final String params,
      final File file) {
    mOnDownloadListener = listener;
    new Thread(new Runnable() {

      @Override
      public void run() {
        downloadFile(url, params, file);
      }
    }).start();
  }

  public void cancelDownload() {
    isCancel = true;
  }

  private void downloadFile(String urlStr, String params, File file) {
    InputStream inputStream = null;
    FileOutputStream fos = null;
    HttpURLConnection conn = null;
    try {
      URL url = new URL(urlStr);

      conn = (HttpURLConnection) url.openConnection();
      // A non-empty params string switches the request to POST with output enabled. Otherwise the
      // request stays the default GET.
      if (!StringUtil.isEmpty(params)) {
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setRequestMethod("POST");
        conn.setUseCaches(false);
      }
      conn.connect();

      if (!StringUtil.isEmpty(params)) {
        // writeBytes keeps only the low byte of each char, so params must already be encoded ASCII
        // text.
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        out.writeBytes(params);
        out.flush();
        out.close();
      }

      // getContentLength returns -1 when the server sends no length; the progress branch below
      // handles that case.
      long maxSize = conn.getContentLength();
      inputStream = conn.getInputStream();
      byte[] temp = new byte[1024];
      fos = new FileOutputStream(file);

      int i = 0;
      long curSize = 0;
      // The flag is tested after each read, so a cancel stops at the next chunk, and that chunk is
      // not written.
      while (((i = inputStream.read(temp)) != -1) && (!isCancel)) {
        fos.write(temp, 0, i);
        curSize += i;
        if (mOnDownloadListener != null) {
          if (maxSize > 0) {
            // Progress is a whole percentage. For example, 512 of 2048 bytes gives 512*100.0/2048
            // = 25.
            mOnDownloadListener.onDownloadProgress((long) (curSize * 100.0 / maxSize));
          } else {
            // With an unknown length, the callback receives maxSize itself (such as -1), not a
            // percentage.
            mOnDownloadListener.onDownloadProgress(maxSize);
          }
        }
      }

      conn.disconnect();

      // A cancelled download deletes the file and clears the flag for the next call.
      if (isCancel) {
        file.delete();
        if (mOnDownloadListener != null) {
          mOnDownloadListener.onDownloadCancel();
        }
        isCancel = false;
      } else {
        if (mOnDownloadListener != null) {
          mOnDownloadListener.onDownloadSucc(file);
        }
      }

    } catch (IOException e) {
      // Any IOException lands here, including a malformed URL or an error status raised from
      // getInputStream. The partly written file is kept.
      if (mOnDownloadListener != null) {
        mOnDownloadListener.onDownloadFail();
      }
      if (LogUtil.isDebug) {
        e.printStackTrace();
      }
    } finally {
      // Close errors are ignored, so the connection is still disconnected below.
      try {
        if (inputStream != null) {
          inputStream.close();
        }
        if (fos != null) {
          fos.close();
        }
      } catch (Exception ex) {
      }
      if (conn != null) {
        conn.disconnect();
      }
    }
  }
}
