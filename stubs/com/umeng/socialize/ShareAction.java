// Stand-in for Umeng share's ShareAction: hands the link to the WeChat client when it is installed, and reports the missing client otherwise.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    private final Activity activity;
    private String text;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Reports onStart, then onResult once the client took the share, or onError (client missing
     * or failing); callbacks run on the main thread.
     */
    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener callback = listener;
        Handler main = new Handler(Looper.getMainLooper());
        if (callback != null) {
            main.post(() -> callback.onStart(target));
        }
        Throwable failure = null;
        if (target == null) {
            failure = new IllegalStateException("no share platform set");
        } else if (!installed(WEIXIN_PACKAGE)) {
            failure = new IllegalStateException("没有安装应用: " + target + " (" + WEIXIN_PACKAGE + ")");
        } else {
            StringBuilder content = new StringBuilder();
            if (web != null && web.getTitle() != null) {
                content.append(web.getTitle()).append('\n');
            }
            if (text != null) {
                content.append(text).append('\n');
            }
            if (web != null) {
                content.append(web.toUrl());
            }
            // WEIXIN and WEIXIN_CIRCLE both get this same plain-text send intent, and the
            // description and thumbnail are dropped, whereas Umeng sends a web-page card through
            // WeChat's SDK, to Moments for WEIXIN_CIRCLE.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(WEIXIN_PACKAGE);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, content.toString().trim());
            try {
                activity.startActivity(intent);
            } catch (RuntimeException e) {
                failure = e;
            }
        }
        // onResult follows the intent starting, not the user finishing the share, and onCancel is
        // never called, unlike Umeng.
        if (callback != null) {
            final Throwable error = failure;
            main.post(() -> {
                if (error == null) {
                    callback.onResult(target);
                } else {
                    callback.onError(target, error);
                }
            });
        }
    }

    private boolean installed(String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
