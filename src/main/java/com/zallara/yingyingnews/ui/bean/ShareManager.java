/*
 * Shares a web link with a title, description and thumbnail through the Umeng social SDK, using
 * one instance created when the class loads. share first calls isWeixinAvilible, which scans the
 * installed packages for the exact name "com.tencent.mm". Only if that package is found is a
 * ShareAction built and sent to the platform named in ShareEntity; otherwise a toast is shown and
 * the listener is never called.
 */
package com.zallara.yingyingnews.ui.bean;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solvino.market.appcommon.utils.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.util.ToastUtil;

import java.util.List;

public class ShareManager {

    private static ShareManager mShareManager = new ShareManager();

    public static ShareManager getInstance() {
        return mShareManager;
    }

    private ShareManager() {

    }

    public void share(Activity activity, ShareEntity shareEntity, UMShareListener shareListener) {
        if (isWeixinAvilible(activity)) {
            UMWeb umWeb;
            // An empty imageurl falls back to the app launcher icon, so a thumbnail is always
            // attached.
            UMImage image = StringUtil.isEmpty(shareEntity.imageurl) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, shareEntity.imageurl);
            umWeb = new UMWeb(shareEntity.shareUrl);
            umWeb.setTitle(shareEntity.title);//标题
            umWeb.setDescription(shareEntity.content);//描述
            umWeb.setThumb(image);

            // The outcome reaches shareListener. share_media must be set by the caller, because
            // ShareEntity gives it no default.
            new ShareAction(activity).withText(shareEntity.content).withMedia(umWeb)
                    .setPlatform(shareEntity.share_media)//传入平台
                    .setCallback(shareListener)//回调监听器
                    .share();
        } else {
            ToastUtil.show("请先安装微信客户端");
        }
    }

    /**
     * 判断是否安装了微信客户端
     */
    public boolean isWeixinAvilible(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        // A null package list counts as not installed, so the method returns false.
        if (packageInfos != null) {
            for (int x = 0; x < packageInfos.size(); x++) {
                if (packageInfos.get(x).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static class ShareEntity {
        public SHARE_MEDIA share_media;
        public String content = "";
        public String shareUrl = "";
        public String title = "";
        public String imageurl = null;
    }
}
