// Stand-in for XUpdate 1.x's IUpdateProxy: what a prompter may do with the update it shows.
package com.xuexiang.xupdate.proxy;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public interface IUpdateProxy {
    Context getContext();

    /**
     * Downloads the entity's APK through the IUpdateHttpService; listener may be null.
     */
    void startDownload(UpdateEntity updateEntity, OnFileDownloadListener listener);

    void cancelDownload();
}
