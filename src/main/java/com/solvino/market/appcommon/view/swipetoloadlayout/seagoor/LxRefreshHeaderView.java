/*
 * Swipe-layout header that inflates xg_swipe_refresh_header at a height taken from
 * DeviceUtils.dp2px(70) and updates its hint text and icons from the swipe callbacks. onPrepare
 * shows the arrow image, onMove picks the pull or release hint from the pull distance relative to
 * that height, and onRelease replaces the arrow with the progress bar. The refresh, complete and
 * reset callbacks change nothing, so the progress bar stays visible until the next onPrepare.
 */
package com.solvino.market.appcommon.view.swipetoloadlayout.seagoor;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.solvino.market.appcommon.view.swipetoloadlayout.SwipeRefreshTrigger;
import com.solvino.market.appcommon.view.swipetoloadlayout.SwipeTrigger;

/**
 * 下拉刷新头部
 */

public class LxRefreshHeaderView extends FrameLayout implements SwipeTrigger, SwipeRefreshTrigger {
    private int height;
    private AnimationDrawable animation;
    private TextView refresh_text;
    private ProgressBar progressBar;
    private ImageView v_refresh_frame;

    public LxRefreshHeaderView(Context context) {
        this(context, null);
    }

    public LxRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The same height drives the layout params and the threshold in onMove, so both change
        // together.
        height = DeviceUtils.dp2px(70);
        ViewGroup.MarginLayoutParams marginLayoutParams = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, height);
        setLayoutParams(marginLayoutParams);
        inflate(getContext(), R.layout.xg_swipe_refresh_header, this);
        refresh_text = findViewById(R.id.refresh_text);
        progressBar = findViewById(R.id.progress);
        v_refresh_frame = findViewById(R.id.v_refresh_frame);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onPrepare() {
        progressBar.setVisibility(View.GONE);
        v_refresh_frame.setVisibility(View.VISIBLE);
    }

    public int oldY = 0;

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Pull as a fraction of the header height; with height 210, y = 200 gives about 0.952,
        // which is past 0.95 and already shows the release-to-refresh text and up icon.
        float v = 1.0f * y / height;
        oldY = y;
        if (v < 0.95f) {
            refresh_text.setText("下拉刷新");
            v_refresh_frame.setImageResource(R.drawable.ls_refresh_icon_down);
        } else {
            refresh_text.setText("释放刷新");
            v_refresh_frame.setImageResource(R.drawable.ls_refresh_icon_up);

        }
    }

    @Override
    public void onRelease() {
        progressBar.setVisibility(View.VISIBLE);
        v_refresh_frame.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onReset() {

    }

    private void startAnimation() {
    }

    private void stopAnimation() {
    }
}
