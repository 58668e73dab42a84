/*
 * Lays out a refresh header, a content target and an optional spinner, and turns a downward drag
 * on the target into one vertical offset, mOffset, that onLayout applies according to the style.
 * onInterceptTouchEvent claims a gesture once the finger moves down past the touch slop while the
 * target is at its top; onTouchEvent then maps finger travel to the offset. On release, an offset
 * of at least the header height starts a refresh, and anything less animates back to 0. The header
 * is called in this order: onPrepare when a drag starts, onMove on every offset change, onRelease
 * and onRefresh when a refresh starts, onComplete when it ends, and onReset once the offset is
 * back at 0.
 */
package com.solvino.market.appcommon.view.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh container. It holds a target view (the first child from the layout, or the one
 * given to setTargetView) and a refresh header (setRefreshHeaderView), which must implement
 * SwipeTrigger and SwipeRefreshTrigger. Pulling the target down past the header's height and
 * letting go starts a refresh: the header stays shown and the OnRefreshListener is called until
 * setRefreshing(false). loadingProgress shows a spinner over the content until removeProgress.
 */
public class SwipeToLoadLayout extends ViewGroup {

    /**
     * Header and target move together.
     */
    public static final int STYLE_CLASSIC = 0;
    /**
     * The header slides in over a target that stays.
     */
    public static final int STYLE_ABOVE = 1;
    /**
     * The header stays behind and is uncovered by the target moving down.
     */
    public static final int STYLE_BLEW = 2;
    /**
     * The header follows at half the target's speed.
     */
    public static final int STYLE_SCALE = 3;

    /**
     * Finger travel is halved into offset, so a 240 px drag gives an offset of 120; a 100 px
     * header needs 200 px of travel below the down point to refresh.
     */
    private static final float DRAG_RATIO = 0.5f;
    private static final int ANIM_DURATION = 200;

    private View mHeaderView;
    private View mTargetView;
    private ProgressBar mProgressView;
    private OnRefreshListener mRefreshListener;

    private int mStyle = STYLE_CLASSIC;
    private boolean mRefreshEnabled = true;
    private boolean mRefreshing = false;
    private boolean mDragging = false;
    /**
     * Current pull distance in pixels, 0 at rest; it changes only through setOffset, and onLayout
     * places the header and target from it.
     */
    private int mOffset = 0;
    /**
     * Refreshed on every measure; it is both the release threshold and the offset held while
     * refreshing, and while it is 0 a release never refreshes.
     */
    private int mHeaderHeight = 0;
    /**
     * Y of the last ACTION_DOWN in this view's coordinates; every drag distance is measured from
     * it, not from the point where the slop was crossed.
     */
    private float mInitialDownY;
    private final int mTouchSlop;
    /**
     * The single offset animation; each animateOffsetTo replaces it, and canPull refuses a new
     * drag while it runs.
     */
    private ValueAnimator mAnimator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Picks the first child that is neither header nor spinner, unless setTargetView already
        // chose one; children added after inflation are not considered here.
        if (mTargetView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mProgressView) {
                    mTargetView = child;
                    break;
                }
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mRefreshListener = listener;
    }

    public void setSwipeStyle(int style) {
        this.mStyle = style;
        orderChildren();
        requestLayout();
    }

    /**
     * Replaces the refresh header; a view that is not a SwipeTrigger and SwipeRefreshTrigger is
     * refused.
     */
    public void setRefreshHeaderView(View view) {
        // Other methods cast the header to both interfaces without checking, so refusing other
        // views here keeps those casts valid.
        if (!(view instanceof SwipeTrigger) || !(view instanceof SwipeRefreshTrigger)) {
            throw new IllegalArgumentException("refresh header must implement SwipeTrigger and SwipeRefreshTrigger");
        }
        if (mHeaderView != null && mHeaderView != view) {
            removeView(mHeaderView);
        }
        mHeaderView = view;
        // A header that is already a child is not added a second time.
        if (view.getParent() != this) {
            addView(view);
        }
        orderChildren();
    }

    /**
     * Shows view as the content in place of the current target, which is taken out of the layout.
     */
    public void setTargetView(View view) {
        if (view == null || view == mTargetView) {
            return;
        }
        // Keeps the old target's place in the child list so the new one takes the same draw slot;
        // -1 means append.
        int index = -1;
        if (mTargetView != null && mTargetView.getParent() == this) {
            index = indexOfChild(mTargetView);
            removeView(mTargetView);
        }
        // A view with another parent cannot be added, so it is detached from that parent first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mTargetView = view;
        // The view's own layout params are replaced; onMeasure makes the target fill the padded
        // area in any case.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (index >= 0) {
            addView(view, index, params);
        } else {
            addView(view, params);
        }
        orderChildren();
    }

    public View getTargetView() {
        return mTargetView;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.mRefreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * true shows the header and calls the refresh listener; false ends a running refresh and
     * hides the header.
     */
    public void setRefreshing(boolean refreshing) {
        // Repeating the current state does nothing, so the listener is not called twice for one
        // refresh.
        if (refreshing == mRefreshing) {
            return;
        }
        if (refreshing) {
            // Without a header no refresh starts and mRefreshing stays false.
            if (mHeaderView == null) {
                return;
            }
            // A refresh started from code goes through the same path as a release, so the
            // OnRefreshListener is called here too.
            startRefresh();
        } else {
            // Cleared before animating so that canPull allows drags again once the animation ends,
            // and onMove reports the rest state on reaching 0.
            mRefreshing = false;
            if (mHeaderView != null) {
                ((SwipeTrigger) mHeaderView).onComplete();
            }
            animateOffsetTo(0, true);
        }
    }

    /**
     * Shows a spinner in the middle of the layout, above the content.
     */
    public void loadingProgress() {
        // The spinner is created once and reused until removeProgress drops it.
        if (mProgressView == null) {
            mProgressView = new ProgressBar(getContext());
            mProgressView.setIndeterminate(true);
            addView(mProgressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        mProgressView.setVisibility(VISIBLE);
        mProgressView.bringToFront();
    }

    public void removeProgress() {
        if (mProgressView != null) {
            removeView(mProgressView);
            mProgressView = null;
        }
    }

    /**
     * Draw order: in STYLE_ABOVE the header is drawn over the target, otherwise under it; the
     * progress spinner is always on top.
     */
    private void orderChildren() {
        // bringToFront moves a child to the end of the child list, so it is drawn last and on top;
        // the spinner is raised last to stay above both.
        if (mHeaderView != null && mTargetView != null) {
            if (mStyle == STYLE_ABOVE) {
                mHeaderView.bringToFront();
            } else {
                mTargetView.bringToFront();
            }
        }
        if (mProgressView != null) {
            mProgressView.bringToFront();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout's own size comes from the default measuring of the given specs; children do
        // not affect it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mTargetView != null) {
            mTargetView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (mHeaderView != null) {
            // The header is measured against the parent's specs with its own layout params, so its
            // height can differ from the target's.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderHeight = mHeaderView.getMeasuredHeight();
        }
        if (mProgressView != null) {
            measureChild(mProgressView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            int headerTop;
            // With a 100 px header, offset 60 and no padding: the default case gives top -40, so
            // in STYLE_CLASSIC the header's bottom meets the target's top at 60; STYLE_SCALE gives
            // -50 + 30 = -20; STYLE_BLEW stays at 0.
            switch (mStyle) {
                case STYLE_BLEW:
                    headerTop = top;
                    break;
                case STYLE_SCALE:
                    headerTop = top - mHeaderHeight / 2 + mOffset / 2;
                    break;
                default:
                    headerTop = top - mHeaderHeight + mOffset;
                    break;
            }
            mHeaderView.layout(left, headerTop, left + mHeaderView.getMeasuredWidth(), headerTop + mHeaderHeight);
        }
        if (mTargetView != null) {
            int targetTop = mStyle == STYLE_ABOVE ? top : top + mOffset;
            mTargetView.layout(left, targetTop, left + mTargetView.getMeasuredWidth(),
                    targetTop + mTargetView.getMeasuredHeight());
        }
        if (mProgressView != null) {
            int pw = mProgressView.getMeasuredWidth();
            int ph = mProgressView.getMeasuredHeight();
            // Centred in the whole view by its bounds, ignoring padding.
            int px = (r - l - pw) / 2;
            int py = (b - t - ph) / 2;
            mProgressView.layout(px, py, px + pw, py + ph);
        }
    }

    private boolean canChildScrollUp() {
        // True while the content can still scroll up, i.e. is not at its top; the pull is then
        // left to the child.
        return mTargetView != null && mTargetView.canScrollVertically(-1);
    }

    private boolean canPull() {
        // A pull needs refresh enabled, a header, no refresh running, no offset animation running
        // and content scrolled to its top.
        return isEnabled() && mRefreshEnabled && mHeaderView != null && !mRefreshing
                && (mAnimator == null || !mAnimator.isRunning()) && !canChildScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward motion counts, since the difference must be positive and exceed
                // the slop.
                if (!mDragging && canPull() && ev.getY() - mInitialDownY > mTouchSlop) {
                    mDragging = true;
                    ((SwipeTrigger) mHeaderView).onPrepare();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent instead of the children.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = event.getY();
                // Reached when no child took the down event; the gesture is kept only if a pull is
                // possible now.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                // Gestures that came here directly start dragging by the same slop rule as in
                // onInterceptTouchEvent.
                if (!mDragging) {
                    if (canPull() && event.getY() - mInitialDownY > mTouchSlop) {
                        mDragging = true;
                        ((SwipeTrigger) mHeaderView).onPrepare();
                    } else {
                        return false;
                    }
                }
                // Clamped at 0 when the finger goes above the down point; with a slop of 16 px the
                // first offset is already about 8 px.
                setOffset((int) Math.max(0, (event.getY() - mInitialDownY) * DRAG_RATIO), false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Requires a measured header, so a zero height never starts a refresh.
                    if (mOffset >= mHeaderHeight && mHeaderHeight > 0) {
                        startRefresh();
                    } else {
                        animateOffsetTo(0, true);
                    }
                    return true;
                }
                return false;
            default:
                // Other actions, such as extra pointers, are consumed only while dragging.
                return mDragging;
        }
    }

    private void startRefresh() {
        // Set first so that canPull refuses new drags and onMove never reports the rest state
        // during the animation; the header and listener are notified at its start, not its end.
        mRefreshing = true;
        ((SwipeTrigger) mHeaderView).onRelease();
        animateOffsetTo(mHeaderHeight, false);
        ((SwipeRefreshTrigger) mHeaderView).onRefresh();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void setOffset(int offset, boolean automatic) {
        mOffset = offset;
        if (mHeaderView != null) {
            ((SwipeTrigger) mHeaderView).onMove(offset, !mRefreshing && offset == 0, automatic);
        }
        // A new layout pass applies the offset to header and target positions.
        requestLayout();
    }

    private void animateOffsetTo(int target, final boolean resetAtEnd) {
        if (mAnimator != null) {
            // Cancelling also runs the old animator's end listener with its own resetAtEnd before
            // the new one takes over mOffset.
            mAnimator.cancel();
        }
        // Starts from the current offset, e.g. a release at 60 with a 100 px header runs 60 to 0
        // over 200 ms.
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue(), true);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Checks the offset as well, because a cancelled animation also ends here,
                // possibly away from 0.
                if (resetAtEnd && mOffset == 0 && mHeaderView != null) {
                    ((SwipeTrigger) mHeaderView).onReset();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation so no further offset updates or layout requests happen after
        // detaching.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
