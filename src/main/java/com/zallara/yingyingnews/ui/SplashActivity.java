/*
 * Shows the launch screen and decides whether an ad comes before the main screen. On start it
 * clears the app badge, binds views, refreshes the stored device id on a background thread,
 * requests "ads.splash" and starts a two-second wait timer. A successful reply is parsed into
 * AdManager and ends the wait early. When the wait ends, a stored ad is shown with its own timer;
 * otherwise MainAct opens. Tapping the countdown text skips to MainAct, tapping the ad opens
 * MainAct with the ad's jump URL, and an image that fails to load also goes straight on.
 */
package com.zallara.yingyingnews.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zalbemex.base.utils.BadgeUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.SPUtils;
import com.zalbemex.common.utils.common.TimeCountUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.app.App;
import com.zallara.yingyingnews.ui.bean.AdInfoBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.util.AdManager;
import com.zallara.yingyingnews.util.CustomVideoView;
import com.zallara.yingyingnews.util.GetDeviceId;
import com.zallara.yingyingnews.util.shortcutbadger.ShortcutBadger;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.helper.StringUtil;

/**
 * 启动页
 */
public class SplashActivity extends BaseFluxActivity<HomeStore, HomeActions> {
    /**
     * Wait timer, started by loadAdv while the ad reply is pending.
     */
    TimeCountUtils countUtil;
    /**
     * Ad display timer, created only in showAd and null until then.
     */
    TimeCountUtils countUtils;
    /**
     * Skip label for the countdown text, shown alone or followed by the time left.
     */
    String skipAdv = "跳过广告";

    @BindView(R.id.img_adv)
    ImageView imgAdv;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.videoview)
    CustomVideoView videoview;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;

    @Override
    public int getLayoutId() {
        return R.layout.act_splash;
    }

    /**
     * Only a null or empty url starts the wait, and initData always passes "", so any other url
     * makes this method do nothing. The wait runs 2000 ms with 1000 ms ticks.
     */
    public void loadAdv(String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            countUtil = new TimeCountUtils(2000, 1000, tvCountDown);
            tvCountDown.setEnabled(true);
            countUtil.setOnTimeCountListenerUtil(new TimeCountUtils.OnTimeCountListenerUtil() {
                @Override
                public void onfinishListener() {
                    // The field can be null if the bindings were cleared, so the view is looked up
                    // again by id before use.
                    if (tvCountDown==null){
                        tvCountDown=findViewById(R.id.tv_count_down);
                    }
                    tvCountDown.setText(skipAdv);
                    // Ad info is present only if updateView stored a parsed reply before this
                    // point; otherwise the user goes on to MainAct.
                    if (AdManager.getInstance().getAdInfoBean() != null) {
                        //该跳转页面
                        showAd();
                    } else {
                        startActivity(new Intent(mContext, MainAct.class));
                        finish();
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // The label is followed by the value passed to onTick, so a tick with 1000
                    // left shows the skip label followed by 1000.
                    tvCountDown.setText(skipAdv + millisUntilFinished);
                }
            });
            countUtil.start();

        }
    }

    private void showAd() {
        // The whole frame is the ad's tap target: a tap stops the display timer and the video,
        // then opens MainAct with the ad's jump URL.
        click(fl_all).subscribe(o -> {
            countUtils.cancel();
            videoview.pause();
            MainAct.startAct(mContext, AdManager.getInstance().getAdInfoBean().getJumpUrl());
            finish();
        });

        imgAdv.setVisibility(View.VISIBLE);
        // Display time is fixed at 4000 ms for show type "normal"; otherwise it is remainTime
        // seconds, so a remainTime of 5 gives 5000 ms, ticking every 1000 ms either way.
        countUtils = new TimeCountUtils("normal".equals(AdManager.getInstance().getAdInfoBean().getShowType()) ? 4000
                : AdManager.getInstance().getAdInfoBean().getRemainTime() * 1000, 1000, tvCountDown);
        tvCountDown.setEnabled(true);
        countUtils.setOnTimeCountListenerUtil(new TimeCountUtils.OnTimeCountListenerUtil() {
            @Override
            public void onfinishListener() {
                tvCountDown.setText(skipAdv);
                startActivity(new Intent(mContext, MainAct.class));
                finish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // A null show type makes the string switch throw NullPointerException, which this
                // catch absorbs, leaving the countdown text unchanged; unknown types match no case
                // and change nothing.
                try {
                    switch (AdManager.getInstance().getAdInfoBean().getShowType()) {
                        case "normal":
                            tvCountDown.setVisibility(View.GONE);
                            break;
                        case "countdown":
                            tvCountDown.setVisibility(View.VISIBLE);
                            tvCountDown.setText(millisUntilFinished + "");
                            break;
                        case "downJump":
                            tvCountDown.setVisibility(View.VISIBLE);
                            tvCountDown.setText(skipAdv + millisUntilFinished);
                            break;
                    }
                } catch (Exception e) {

                }
            }
        });

        DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
        transitionOptions.crossFade();
        if (AdManager.getInstance().getAdInfoBean() != null) {
            // Videos play through the proxy URL and start the timer at once. Images start it only
            // when Glide reports the image ready, so loading time does not eat into display time.
            if ("video".equals(AdManager.getInstance().getAdInfoBean().getMediaType())) {
                String proxyUrl = App.getProxy(mContext).getProxyUrl(AdManager.getInstance().getAdInfoBean().getAdUrl());
                videoview.setVisibility(View.VISIBLE);
                videoview.setVideoPath(proxyUrl);
                videoview.start();
                countUtils.start();
            } else {
                RequestOptions options = new RequestOptions();
                options.error(R.mipmap.ic_splash);
                options.placeholder(R.mipmap.ic_splash);
                //抛弃透明,减少内存
                options.format(DecodeFormat.PREFER_RGB_565);
                // The splash image serves as both placeholder and error image. On failure the
                // listener skips the ad and opens MainAct, and returning false from both callbacks
                // lets Glide still set the image or error drawable on imgAdv.
                Glide.with(this)
                        .load(AdManager.getInstance().getAdInfoBean().getAdUrl())
                        .transition(transitionOptions)
                        .apply(options)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                imgAdv.setVisibility(View.GONE);
                                startActivity(new Intent(mContext, MainAct.class));
                                finish();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                tvCountDown.setVisibility(View.VISIBLE);
                                countUtils.start();
                                return false;
                            }
                        })
                        .into(imgAdv);
            }
        } else {
            imgAdv.setVisibility(View.GONE);
            startActivity(new Intent(mContext, MainAct.class));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and never leaves the splash screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setListener() {
        click(tvCountDown).subscribe(o -> {
            // Before the ad shows, the wait timer is the one running.
            (countUtils != null ? countUtils : countUtil).cancel();
            startActivity(new Intent(mContext, MainAct.class));
            finish();
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Any exception here silently stops the remaining steps; for example, if binding fails, no
        // request is sent and no timer starts.
        try {
            // Setting the counter to zero clears the launcher badge through both badge helpers.
            App.APP_COUNT = 0;
            ShortcutBadger.applyCount(mContext, App.APP_COUNT);
            BadgeUtil.setBadgeCount(mContext, App.APP_COUNT, R.mipmap.ic_app);
            ButterKnife.bind(this);
            // This runs on its own thread, so the deviceId read just below may still be the value
            // stored on an earlier launch, or null, which + "" turns into the text "null".
            getUnID();
            Map<String, String> map = new HashMap<>();
            map.put("deviceId", SPUtils.getUnId(mContext) + "");
            map.put("ratio", "android");
            // The reply arrives later through updateView or onError, keyed by the "ads.splash"
            // url.
            actionsCreator().gateway(this, "ads.splash", map);
            mImmersionBar.statusBarDarkFont(false).init();
            setListener();
            skipAdv = "跳过广告";
            // Passing an empty url is what starts the two-second wait timer.
            loadAdv("");
        } catch (Exception e) {
        }
    }


    /**
     * 更新UI
     */
    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
        // Only status 200 replies are acted on, and only for the splash ad url.
        if (event.code == 200) {
            switch (event.url) {
                case "ads.splash":
                    if (event.data.toString() != null) {
                        try {
                            //成功
                            AdInfoBean adInfoBean = new Gson().fromJson(event.data.toString(), AdInfoBean.class);
                            AdManager.getInstance().setAdInfoBean(adInfoBean);
                            // Calls the wait timer's onFinish now, so the choice between the ad
                            // and MainAct need not wait out the two seconds.
                            countUtil.onFinish();
                        } catch (Exception ee) {
                            // If Gson cannot parse the body, any stored ad is cleared, so when the
                            // wait timer finishes MainAct opens.
                            AdManager.getInstance().clearData();
                        }
                    } else {
                        AdManager.getInstance().clearData();
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(int code, String url, String message) {
        super.onError(code, url, message);
        // Any failed request clears the stored ad info, so when the wait ends the user goes
        // straight to MainAct.
        AdManager.getInstance().clearData();
    }

    @Override
    protected void initImmersionBar() {
        // Makes the status bar transparent with light text; keyboardEnable lets the layout adjust
        // for the soft keyboard.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true).transparentStatusBar().statusBarDarkFont(false, 0.2f);
        mImmersionBar.init();
    }

    @Override
    protected boolean flux() {
        return true;
    }

    private void getUnID() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //读取已保存的设备ID
                    String uuid = GetDeviceId.readDeviceID(SplashActivity.this);
                    String oldUUid = SPUtils.getUnId(mContext);
                    //设备ID为空时使用SP中的旧ID
                    if (oldUUid != null && StringUtil.isBlank(uuid) && !oldUUid.equals(uuid) && StringUtil.isBlank(uuid) && !StringUtil.isBlank(oldUUid)) {
                        //设置当前ID为旧ID
                        uuid = oldUUid;
                        //将旧ID重新保存
                        GetDeviceId.saveDeviceID(uuid, SplashActivity.this);
                    }
                    if (StringUtil.isBlank(uuid)) {
                        uuid = GetDeviceId.getDeviceId(SplashActivity.this);
                    }
                    //将设备ID存入SP
                    SPUtils.setUnId(mContext, uuid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
