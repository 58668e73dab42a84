/*
 * Shows an about screen with the version text, a link to an H5 detail page, an update check, and
 * share and copy actions for one fixed download page. setListener wires the clicks. The
 * check-version row runs chexkVersin, which signs a request and hands it to XUpdate.
 * CustomUpdateParsers turns the JSON reply into an UpdateEntity, and CustomUpdatePrompter presents
 * it. Both share buttons reuse one ShareEntity built in setListener, first check that the package
 * com.tencent.mm is installed, and report the outcome through shareListener.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zalbemex.base.utils.AesUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.app.App;
import com.zallara.yingyingnews.ui.bean.ShareManager;
import com.zallara.yingyingnews.ui.bean.VersionBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.act.h5.MyAboutAct;
import com.zallara.yingyingnews.util.CustomUpdatePrompter;
import com.zallara.yingyingnews.util.ToastUtil;

import java.util.List;

public class MyAboutUsAct extends BaseFluxActivity<HomeStore, HomeActions> {


    @Override
    public int getLayoutId() {
        // The layout must contain every id bound below, because the generated binding requires
        // each view and throws if one is missing.
        return R.layout.act_about_us;
    }

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.ll_cp_js)
    LinearLayout llCpJs;
    @BindView(R.id.ll_check_version)
    LinearLayout llCheckVersion;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_cir)
    ImageView ivCir;
    @BindView(R.id.iv_copy_link)
    ImageView ivCopyLink;
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;


    @Override
    public void initData(Bundle savedInstanceState) {
        // The left icon only finishes this screen, so back navigation returns to whatever opened
        // it.
        setup("关于趣探路", R.mipmap.res_ic_back, v -> {
            finish();
        });

        // The version text comes from App.VERSION_NAME appended to a fixed prefix, not from the
        // PackageManager.
        tv_version_name.setText("趣探路" + App.VERSION_NAME);
    }


    @Override
    public void setListener() {

        click(llCheckVersion).subscribe(obj -> {

            chexkVersin();

        });


        click(llCpJs).subscribe(obj -> {

            startActivity(new Intent(mContext, MyAboutAct.class));

        });


        // One entity serves both share buttons. Title, content, link and image never change, and
        // each handler sets share_media right before calling share, so the button pressed last
        // decides the platform.
        ShareManager.ShareEntity shareEntity = new ShareManager.ShareEntity();

        shareEntity.title = "推荐给你一款有趣的应用";
        shareEntity.content = "趣探路，让出国少走弯路";
        shareEntity.shareUrl = "http://share.app.example/download/down-v1.html";

        shareEntity.imageurl = "http://share.app.example/ic_app.png";


        click(ivCir).subscribe(obj -> {
            // When the package check fails, only a toast is shown. Exceptions thrown by share are
            // printed and swallowed, so no listener toast follows them.
            if (isWeixinAvilible(mContext)) {
                try {
                    shareEntity.share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    ShareManager.getInstance().share(this, shareEntity, shareListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                ToastUtil.show("请先安装微信客户端");
            }

        });
        click(ivCopyLink).subscribe(obj -> {

            // copy reports false on any exception, and in that case no toast appears.
            if (copy("http://share.app.example/download/down-v1.html")) {
                ToastUtil.show("复制成功");
            }
        });

        click(ivWx).subscribe(obj -> {
            if (isWeixinAvilible(mContext)) {
                try {
                    shareEntity.share_media = SHARE_MEDIA.WEIXIN;
                    ShareManager.getInstance().share(this, shareEntity, shareListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                ToastUtil.show("请先安装微信客户端");
            }

        });
    }


    private void chexkVersin() {

        showLoading();

        // The same t is placed in the signed string and sent as the t parameter, so both carry an
        // identical timestamp.
        long t = System.currentTimeMillis();

        String actionName = "app.version.check";

        // request signature: "action&timestamp&salt", AES-encrypted
        String str = actionName + "&" + t + "&" + "YOUR_SIGN_SALT";

        // If encrypt throws, s stays empty and the request is still sent with an empty s
        // parameter.
        String s = "";
        try {
            s = AesUtil.encrypt(str, "YOUR_AES_KEY_16B");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The loading shown above is hidden in CustomUpdateParsers.parseJson, after the check, or on a build error.
        try {
            // Builds the check request from platform, actionName, appCode, t and s, then lets
            // XUpdate run the checker, the parser and the prompter in turn.
            XUpdate.newBuild(mContext)
                    .updateUrl("https://gateway.app.example/api2/gateway.do")
                    .param("platform", "Android")
                    .param("actionName", actionName)
                    .param("appCode", App.VERSION_CODE)
                    .param("t", t)
                    .param("s", s)
                    .updateChecker(new DefaultUpdateChecker() {

                        @Override
                        public void onBeforeCheck() {
                            super.onBeforeCheck();


                        }

                        @Override
                        public void onAfterCheck() {
                            super.onAfterCheck();
                            // The parser also hides the loading, so the spinner clears whichever
                            // callback runs first.
                            hideLoading();


                        }


                    })
                    .updateParser(new CustomUpdateParsers())
                    .updatePrompter(new CustomUpdatePrompter(mContext))
                    .update();

        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }

    }


    /**
     * Writes the text as a plain-text clip labeled "Label". It returns true on success, and any
     * exception, such as a missing clipboard service, turns into false.
     */
    private boolean copy(String content) {
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The share SDK calls this for both share buttons. It shows a toast on result, error and
     * cancel, and does nothing on start.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            ToastUtil.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            ToastUtil.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.show("分享取消");
        }
    };




    /**
     * Scans the full installed-package list for an exact match on com.tencent.mm. It returns false
     * when the list is null or holds no match.
     */
    public boolean isWeixinAvilible(Context context) {

        PackageManager pm = context.getPackageManager();

        List<PackageInfo> pinfo = pm.getInstalledPackages(0);

        if (pinfo != null) {

            for (int i = 0; i < pinfo.size(); i++) {

                String pn = pinfo.get(i).packageName;

                if (pn.equals("com.tencent.mm")) {

                    return true;

                }

            }

        }

        return false;

    }


    /**
     * Non-static inner class, so it can call the activity's hideLoading and showToast while
     * parsing.
     */
    class CustomUpdateParsers implements IUpdateParser {


        @Override
        public UpdateEntity parseJson(String json) throws Exception {

            // Hides the loading before parsing, so the spinner is gone even if Gson throws and the
            // exception propagates.
            hideLoading();
            Gson gson = new Gson();
            VersionBean versionBean = gson.fromJson(json, VersionBean.class);

            if (versionBean != null) {
                // needUpdate 0 means up to date: the toast is shown and hasUpdate below becomes
                // false. Any nonzero value, for example 1, makes hasUpdate true.
                if (versionBean.getData().getNeedUpdate() == 0) {

                    showToast("当前已是最新版本");
                }
            }



            // Gson returns null for a null or empty reply; that case reports no update and shows
            // no toast.
            if (versionBean == null) {
                return new UpdateEntity().setHasUpdate(false);
            }

            // Maps the reply fields into the entity. The update is never marked forced, and
            // updateDesc is concatenated with "" to make it a String.
            return new UpdateEntity()
                    .setHasUpdate(versionBean.getData().getNeedUpdate() != 0)
                    .setForce(false)
                    .setVersionCode(versionBean.getData().getAppCode())
                    .setVersionName(versionBean.getData().getAppVersion())
                    .setUpdateContent(versionBean.getData().getUpdateDesc() + "")
                    .setDownloadUrl(versionBean.getData().getUpdateUrl());

        }


    }


}
