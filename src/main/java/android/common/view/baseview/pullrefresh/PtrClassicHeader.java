/*
 * Shows the pull-down header that turns the pull gesture into an arrow, a progress spinner and a
 * status title. It is built once from the inflated layout, with two arrow rotations prepared up
 * front. After that it is driven only through the PtrUIHandler callbacks from the frame it is
 * registered with: reset, refresh begin, refresh complete and position change. mRefreshKey and the
 * arrow's current animation are the state shared between those callbacks. The key decides whether
 * a last-refresh time is written and shown; the arrow animation tracks whether the pull has
 * crossed the refresh threshold.
 */
package android.common.view.baseview.pullrefresh;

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

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;

import jx.android.common.R;

public class PtrClassicHeader extends LinearLayout implements PtrUIHandler {
    public final static boolean DEBUG = false;
    /**
     * These four constants are the only texts the title ever shows; each callback below picks one
     * of them.
     */
    private static final String STR_PULL_TO_REFRESH = "下拉刷新";
    private static final String STR_RELEASE_TO_REFRESH = "释放立即刷新";
    private static final String STR_PULL_TO_REFRESHING = "下拉立即刷新";
    private static final String STR_REFRESHING = "正在刷新";

    /**
     * Only tested for emptiness, never displayed: when null or empty the time line stays hidden,
     * and any non-empty key turns on a timestamp after each completed refresh.
     */
    private String mRefreshKey;
    private RelativeLayout viewHeader;
    private TextView txtTitle;
    private TextView txtInfo;
    private ImageView ivIcon;
    private ProgressBar progressBar;

    private RotateAnimation mFlipAnimation;
    private RotateAnimation mReverseFlipAnimation;

    /**
     * The field initializer runs after super() returns and before init, so init sees 150 ms. Each
     * animation keeps its own duration from then on, so changing this field later has no effect on
     * them.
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
        ivIcon = findViewById(R.id.head_arrow);
        progressBar = (ProgressBar) findViewById(R.id.head_progress_bar);

        // Rotates the arrow to -180 degrees about its own centre. fillAfter keeps it at that angle
        // until clearAnimation, which both resetView and onUIRefreshBegin call.
        mFlipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(mRotateAniTime);
        mFlipAnimation.setFillAfter(true);

        // Mirror of mFlipAnimation, turning the arrow back to 0 degrees when the pull moves back
        // above the threshold.
        mReverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(mRotateAniTime);
        mReverseFlipAnimation.setFillAfter(true);
        // Run at construction so the header starts in its pull state; mRefreshKey is still null
        // here, so the time line is hidden.
        resetView();
    }

    /**
     * 设置头部样式
     */
    public void setHeaderStyle(@ColorInt int headBackgroundRes,@DrawableRes int headIconRes) {
        // The first argument is a colour value, as its @ColorInt annotation marks, not a resource
        // id, because it goes straight to setBackgroundColor.
        viewHeader.setBackgroundColor(headBackgroundRes);
        ivIcon.setImageResource(headIconRes);
    }

    public void setUpdateTimeKey(String key) {
        mRefreshKey = key;
        resetView();
    }

    public void setUpdateTimeKey(Object key) {
        // key must be non-null because getClass is called on it. Any two objects of the same class
        // give the same key.
        mRefreshKey = key.getClass().getSimpleName();
        resetView();
    }

    private void resetView() {
        progressBar.setVisibility(View.INVISIBLE);
        ivIcon.clearAnimation();
        ivIcon.setVisibility(View.VISIBLE);
        txtTitle.setText(STR_PULL_TO_REFRESH);
        // This only ever hides the time line. With a non-empty key its visibility is left as is,
        // so a timestamp shown after an earlier refresh stays visible across resets.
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
        // During refresh the spinner replaces the arrow; clearing the animation also drops any
        // flipped angle held by fillAfter.
        progressBar.setVisibility(View.VISIBLE);
        ivIcon.clearAnimation();
        ivIcon.setVisibility(View.INVISIBLE);
        txtTitle.setText(STR_REFRESHING);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Writes the current local time as the completion time, and only when a key was set.
        if (!TextUtils.isEmpty(mRefreshKey)) {
            txtInfo.setText(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date()));
            txtInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                   PtrIndicator ptrIndicator) {
        // Acts only when the pull actually crosses the refresh offset between two updates. Example
        // with offset 100: last 90 and current 120 take the second branch and flip the arrow; last
        // 120 and current 95 take the first branch and flip it back; last 100 and current 100 take
        // neither branch.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // Only while the finger is down and the frame is still in its prepare status.
            // Crossings during the automatic scroll back or during a refresh leave the arrow and
            // title alone.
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
        // The release prompt is set only when the frame is not in pull-to-refresh mode. In that
        // mode the title keeps its current text.
        if (!frame.isPullToRefresh()) {
            txtTitle.setText(STR_RELEASE_TO_REFRESH);
        }
    }

    private void crossRotateLineFromBottomUnderTouch(PtrFrameLayout frame) {
        // Going back above the threshold restores STR_PULL_TO_REFRESH, or STR_PULL_TO_REFRESHING
        // in pull-to-refresh mode.
        if (!frame.isPullToRefresh()) {
            txtTitle.setText(STR_PULL_TO_REFRESH);
        } else {
            txtTitle.setText(STR_PULL_TO_REFRESHING);
        }
    }
}
