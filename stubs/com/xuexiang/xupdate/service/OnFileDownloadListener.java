// Stand-in for XUpdate 1.x's OnFileDownloadListener: progress of an update download.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    void onProgress(float progress, long total);

    /**
     * Returns true to let XUpdate open the installer for file.
     */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
