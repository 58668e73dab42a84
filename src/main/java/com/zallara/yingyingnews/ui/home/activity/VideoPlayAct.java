/*
 * Plays one video from the "videoUrl" intent extra in a MyJzvdStd player, with a thumbnail loaded
 * from "picUrl" through GlideUtils. The player's back button and a separate back layout both close
 * the screen. The exception is that the player button, when the last recorded orientation was
 * landscape, hands the press to the player instead. Pausing releases all videos, and the system
 * back key first lets Jzvd handle the press.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.gyf.barlibrary.ImmersionBar;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.util.MyJzvdStd;

public class VideoPlayAct extends BaseFluxActivity<HomeStore, HomeActions> {
    @BindView(R.id.videoplayer)
    MyJzvdStd myJzvdStd;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    String videoUrl;
    String picUrl;
    /**
     * Last configuration passed to onConfigurationChanged; it stays null until one arrives, and
     * the back-button handler then simply finishes.
     */
    Configuration newConfig;

    @Override
    public int getLayoutId() {
        return R.layout.act_video_player;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        videoUrl = getIntent().getStringExtra("videoUrl");
        picUrl = getIntent().getStringExtra("picUrl");
        myJzvdStd.setUp(videoUrl, "",
                0);
        GlideUtils.getInstance().loadImg(mContext, picUrl, myJzvdStd.thumbImageView);
        myJzvdStd.backButton.setVisibility(View.VISIBLE);
        click(myJzvdStd.backButton).subscribe(unit -> {
            // Only a recorded orientation changes the outcome: portrait closes the screen, any
            // other orientation calls MyJzvdStd.backPress, and no record closes it.
            if (newConfig != null) {
                //竖屏，则退出activity
                if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    finish();

                } else {//横屏回到全屏状态
                    MyJzvdStd.backPress();
                }
            } else {
                finish();
            }
        });
        click(ll_back).subscribe(unit -> {
            finish();
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.newConfig = newConfig;

    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        // Sets only a transparent status bar, plus keyboard adjustment when isKeyboardEnable
        // allows it.
        mImmersionBar.transparentStatusBar();
        if (isKeyboardEnable()) {
            mImmersionBar.keyboardEnable(true);
        }
        mImmersionBar.init();
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The back layout is raised above the player on both pause and resume, so it stays
        // tappable over the video view.
        ll_back.bringToFront();
        myJzvdStd.backButton.setVisibility(View.VISIBLE);
        // Playback is released whenever the screen leaves the foreground.
        MyJzvdStd.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        myJzvdStd.backButton.setVisibility(View.VISIBLE);
        ll_back.bringToFront();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the press counts as handled by the player and the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
