// Stand-in for XUpdate 1.x's UpdateManager: one update check (request, parse, prompt) and its download.
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.zalbemex.network.api.ServiceManager;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateManager implements IUpdateProxy {
    private final Context context;
    private final String updateUrl;
    private final Map<String, Object> params;
    private final IUpdateChecker checker;
    private final IUpdateParser parser;
    private final IUpdatePrompter prompter;
    private String downloadingUrl;

    private UpdateManager(Builder builder) {
        this.context = builder.context;
        // The check URL is rewritten by the app's ServiceManager.toServer here, and so is the
        // download URL in startDownload; XUpdate itself uses the URLs as given.
        this.updateUrl = ServiceManager.toServer(builder.updateUrl);
        this.params = builder.params;
        this.checker = builder.checker != null ? builder.checker : new DefaultUpdateChecker();
        this.parser = builder.parser;
        this.prompter = builder.prompter;
    }

    @Override
    public Context getContext() {
        return context;
    }

    void update() {
        XUpdate settings = XUpdate.get();
        checker.onBeforeCheck();
        if (settings.wifiOnly && !onWifi()) {
            checker.onAfterCheck();
            XUpdate.onUpdateError(UpdateError.CHECK_NO_WIFI, "仅在 WiFi 下检查更新");
            return;
        }
        IUpdateHttpService http = settings.httpService;
        if (http == null || TextUtils.isEmpty(updateUrl)) {
            checker.onAfterCheck();
            XUpdate.onUpdateError(UpdateError.CHECK_NET_REQUEST, "没有可用的更新请求服务或地址");
            return;
        }
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                onMain(() -> {
                    checker.onAfterCheck();
                    handleResult(result);
                });
            }

            @Override
            public void onError(Throwable error) {
                onMain(() -> {
                    checker.onAfterCheck();
                    XUpdate.onUpdateError(UpdateError.CHECK_NET_REQUEST, "版本检查请求失败: " + error);
                });
            }
        };
        if (settings.get) {
            http.asyncGet(updateUrl, params, callback);
        } else {
            http.asyncPost(updateUrl, params, callback);
        }
    }

    private void handleResult(String result) {
        if (TextUtils.isEmpty(result)) {
            XUpdate.onUpdateError(UpdateError.CHECK_JSON_EMPTY, "版本信息为空");
            return;
        }
        UpdateEntity entity;
        try {
            entity = parser == null ? null : parser.parseJson(result);
        } catch (Exception e) {
            XUpdate.onUpdateError(UpdateError.CHECK_PARSE, "版本信息解析失败: " + e);
            return;
        }
        if (entity == null) {
            XUpdate.onUpdateError(UpdateError.CHECK_PARSE, "版本信息解析失败");
        } else if (!entity.isHasUpdate()) {
            XUpdate.onUpdateError(UpdateError.CHECK_NO_NEW_VERSION, "已是最新版本");
        } else if (XUpdate.get().autoMode || prompter == null) {
            startDownload(entity, null);
        } else {
            prompter.showPrompt(entity, this);
        }
    }

    @Override
    public void startDownload(UpdateEntity updateEntity, OnFileDownloadListener listener) {
        IUpdateHttpService http = XUpdate.get().httpService;
        String url = ServiceManager.toServer(updateEntity.getDownloadUrl());
        if (http == null || TextUtils.isEmpty(url)) {
            downloadFailed(listener, new IllegalStateException("没有下载地址或下载服务"));
            return;
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        String path = new File(dir, "xupdate").getAbsolutePath();
        String name = Uri.parse(url).getLastPathSegment();
        String fileName = name != null && name.endsWith(".apk") ? name : "update_" + updateEntity.getVersionCode() + ".apk";
        downloadingUrl = url;
        http.download(url, path, fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                if (listener != null) {
                    onMain(listener::onStart);
                }
            }

            @Override
            public void onProgress(float progress, long total) {
                if (listener != null) {
                    onMain(() -> listener.onProgress(progress, total));
                }
            }

            @Override
            public void onSuccess(File file) {
                onMain(() -> {
                    downloadingUrl = null;
                    if (listener == null || listener.onCompleted(file)) {
                        install(file);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                onMain(() -> {
                    downloadingUrl = null;
                    downloadFailed(listener, throwable);
                });
            }
        });
    }

    @Override
    public void cancelDownload() {
        IUpdateHttpService http = XUpdate.get().httpService;
        if (http != null && downloadingUrl != null) {
            http.cancelDownload(downloadingUrl);
            downloadingUrl = null;
        }
    }

    private void downloadFailed(OnFileDownloadListener listener, Throwable throwable) {
        if (listener != null) {
            listener.onError(throwable);
        }
        XUpdate.onUpdateError(UpdateError.DOWNLOAD_FAILED, "下载失败: " + throwable);
    }

    /**
     * Always opens the system installer. The force flag of the entity and the silent-install
     * setting play no part here.
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private boolean onWifi() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private IUpdateChecker checker;
        private IUpdateParser parser;
        private IUpdatePrompter prompter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder updateChecker(IUpdateChecker checker) {
            this.checker = checker;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }
}
