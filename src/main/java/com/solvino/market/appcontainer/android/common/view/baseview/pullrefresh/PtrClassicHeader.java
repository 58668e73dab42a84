/*
 * Header view for a PtrFrameLayout that follows pull-to-refresh progress through the PtrUIHandler
 * callbacks. It inflates ptr_refresh_header, builds two 180-degree arrow rotations, and moves
 * between reset (arrow, pull hint), threshold crossings under the finger (arrow flip and title
 * change), refresh begin (progress bar and refreshing title) and refresh complete. The update-time
 * key only gates the info line: when it is empty the line is hidden on reset, and when it is set
 * completion writes the current time into it.
 */
package com.solvino.market.appcontainer.android.common.view.baseview.pullrefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.solvino.market.appcontainer.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PtrClassicHeader extends LinearLayout implements PtrUIHandler {

    public static final boolean DEBUG = false;
    /**
     * Hint titles: release to refresh, pull to refresh, refreshing, and the pull text used in
     * pull-to-refresh mode.
     */
    private static final String STR_RELEASE_TO_REFRESH = "释放立即刷新";
    private static final String STR_PULL_TO_REFRESH = "下拉刷新";
    private static final String STR_REFRESHING = "正在刷新";
    private static final String STR_PULL_TO_REFRESHING = "下拉立即刷新";

    private RotateAnimation mFlipAnimation;
    private RotateAnimation mReverseFlipAnimation;

    private TextView txtTitle;
    private TextView txtInfo;
    private ImageView ivIcon;
    private RelativeLayout viewHeader;
    private ProgressBar progressBar;
    private String mRefreshKey;
    /**
     * Duration in milliseconds for both arrow rotations; it is read only in init.
     */
    private int mRotateAniTime = 150;

    public PtrClassicHeader(Context context) {
        super(context);
        init(context);

    }

    public PtrClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ptr_refresh_header, this);
        viewHeader = (RelativeLayout) findViewById(R.id.head_contentLayout);
        txtTitle = (TextView) findViewById(R.id.head_tips_tv);
        txtInfo = (TextView) findViewById(R.id.head_last_time_tv);
        ivIcon = (ImageView) findViewById(R.id.head_arrow);
        progressBar = (ProgressBar) findViewById(R.id.head_progress_bar);

        // Flips the arrow from 0 to -180 degrees about its centre; fillAfter keeps it flipped
        // after the animation ends, and the reverse animation below returns it to 0.
        mFlipAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(mRotateAniTime);
        mFlipAnimation.setFillAfter(true);

        mReverseFlipAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(mRotateAniTime);
        mReverseFlipAnimation.setFillAfter(true);

        // Puts the views into the reset state before any callback arrives.
        resetView();
    }

    public void setHeaderStyle(@ColorInt int backgroundColor, @DrawableRes int iconRes) {
        viewHeader.setBackgroundColor(backgroundColor);
        ivIcon.setImageResource(iconRes);
    }

    public void setUpdateTimeKey(String updateTimeKey) {
        mRefreshKey = updateTimeKey;
        resetView();
    }

    /**
     * Uses the object's simple class name as the key, so object must not be null.
     */
    public void setUpdateTimeKey(Object object) {
        mRefreshKey = object.getClass().getSimpleName();
        resetView();
    }

    private void resetView() {
        progressBar.setVisibility(View.INVISIBLE);
        // clearAnimation drops any kept flip so the arrow returns upright.
        ivIcon.clearAnimation();
        ivIcon.setVisibility(View.VISIBLE);

        txtTitle.setText(STR_PULL_TO_REFRESH);

        // The info line is only hidden here, never shown; a non-empty key leaves it as it was.
        if (TextUtils.isEmpty(mRefreshKey)) {
            txtInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setVisibility(View.VISIBLE);

        ivIcon.clearAnimation();
        ivIcon.setVisibility(View.INVISIBLE);

        txtTitle.setText(STR_REFRESHING);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Only the key's emptiness matters; the key value itself is not used to store or look up a
        // time.
        if (!TextUtils.isEmpty(mRefreshKey)) {
            txtInfo.setText(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date()));
            txtInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // Reacts only when this move crosses the refresh offset. With offset 100, last 105 and
        // current 95 the header moved back below it; last 95 and current 105 crosses upward. A
        // move landing exactly on 100 counts as a crossing only on the following move.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // Both directions require the finger down and PTR_STATUS_PREPARE, so automatic
            // scrolling leaves the arrow and title unchanged.
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromBottomUnderTouch(frame);
                if (ivIcon != null) {
                    ivIcon.clearAnimation();
                    ivIcon.startAnimation(mReverseFlipAnimation);
                }
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromTopUnderTouch(frame);
                if (ivIcon != null) {
                    ivIcon.clearAnimation();
                    ivIcon.startAnimation(mFlipAnimation);
                }

            }

        }
    }

    private void crossRotateLineFromTopUnderTouch(PtrFrameLayout frame) {
        if (!frame.isPullToRefresh()) {
            txtTitle.setText(STR_RELEASE_TO_REFRESH);
        }
    }

    private void crossRotateLineFromBottomUnderTouch(PtrFrameLayout frame) {
        // Going back below the offset restores a pull hint; pull-to-refresh mode uses its own
        // text.
        if (!frame.isPullToRefresh()) {
            txtTitle.setText(STR_PULL_TO_REFRESH);
        } else {
            txtTitle.setText(STR_PULL_TO_REFRESHING);
        }
    }

}
