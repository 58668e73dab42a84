/*
 * Shows the update dialog for an UpdateEntity. Pressing 更新 starts the download through the update
 * proxy, with a horizontal progress dialog driven by the download callbacks. showPrompt only
 * builds and shows the dialog; the download and its progress dialog start only when the button is
 * pressed.
 */
package com.zallara.yingyingnews.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

/**
 * Asks whether to install a found version. "更新" downloads it with a progress dialog and opens the
 * installer; a forced update has no way to decline.
 */
public class CustomUpdatePrompter implements IUpdatePrompter {
    private final Context mContext;

    public CustomUpdatePrompter(Context context) {
        mContext = context;
    }

    @Override
    public void showPrompt(@NonNull UpdateEntity updateEntity, @NonNull IUpdateProxy updateProxy) {
        // A null version name leaves the title as 发现新版本 alone; otherwise a space and the name
        // follow it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本" + (updateEntity.getVersionName() == null ? "" : " " + updateEntity.getVersionName()))
                .setMessage(updateEntity.getUpdateContent())
                .setCancelable(!updateEntity.isForce())
                .setPositiveButton("更新", (dialog, which) -> download(updateEntity, updateProxy));
        // For a forced update, back presses and outside taps do nothing and there is no 暂不更新
        // button, so 更新 is the only way out.
        if (!updateEntity.isForce()) {
            builder.setNegativeButton("暂不更新", (dialog, which) -> dialog.dismiss());
        }
        builder.show();
    }

    private void download(UpdateEntity updateEntity, IUpdateProxy updateProxy) {
        // A new dialog is built for each download but stays hidden until the download reports
        // onStart; because it cannot be cancelled, it stays up until completion or error.
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        updateProxy.startDownload(updateEntity, new OnFileDownloadListener() {
            @Override
            public void onStart() {
                progressDialog.show();
            }

            @Override
            public void onProgress(float progress, long total) {
                // Scales the progress fraction to the max of 100; for example, 0.375 becomes 38.
                progressDialog.setProgress(Math.round(progress * 100));
            }

            @Override
            public boolean onCompleted(File file) {
                progressDialog.dismiss();
                // Returning true lets the update library go on to install the downloaded file.
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the dialog closes and a toast reports it; the update prompt is not
                // shown again here.
                progressDialog.dismiss();
                Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
