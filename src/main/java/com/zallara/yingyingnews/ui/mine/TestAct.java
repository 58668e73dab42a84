/*
 * An activity that inflates act_test and, in initData, gives its CustomVideoView a remote video
 * address and calls start right away. It registers no listeners, so playback is its only
 * behaviour.
 */
package com.zallara.yingyingnews.ui.mine;

import android.os.Bundle;

import butterknife.BindView;

import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.util.CustomVideoView;

/**
 * 该类是一个测试类，用于显示自定义视频播放器的功能。
 * 主要是通过继承BaseFluxActivity，实现视频播放。
 * <p>
 * 作用：
 * 1. 该类主要用于测试自定义视频播放器的功能，通过播放指定的视频文件来验证播放器的正常播放流程。
 */
public class TestAct extends BaseFluxActivity {

    // 使用ButterKnife绑定自定义视频播放器视图
    @BindView(R.id.videoview)
    CustomVideoView videoview;

    /**
     * 初始化数据。
     *
     * @param savedInstanceState 保存实例状态的Bundle对象。
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // 设置视频播放器的视频文件路径并开始播放
        videoview.setVideoPath("https://media.example/upload/article/video1575448597174432745.mp4");
        // Called straight after setVideoPath, with no wait written here.
        videoview.start();
    }

    /**
     * 获取该Activity的布局ID。
     *
     * @return 布局ID。
     */
    @Override
    public int getLayoutId() {
        return R.layout.act_test;
    }

    /**
     * 设置监听器。
     */
    @Override
    public void setListener() {

    }
}
