// Stand-in for EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary): a row whose content slides sideways to uncover a menu.
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * The children are named by app:contentView, app:rightMenuView and app:leftMenuView (ids,
 * declared in res/values/attrs_stubs.xml); without them the first child is the content and the
 * second the right menu. The content fills the width; the right menu lies past its right edge and
 * the left menu past its left edge. Swiping left (when allowed) uncovers the right menu, swiping
 * right the left menu; on release it snaps open past half the menu's width, else shut. A tap on
 * the content while a menu is open shuts it.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    private int contentViewId;
    private int leftMenuViewId;
    private int rightMenuViewId;
    private View contentView;
    private View leftMenuView;
    private View rightMenuView;
    private boolean canLeftSwipe = true;
    private boolean canRightSwipe = true;

    private final Scroller scroller;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("contentView".equals(name)) {
                    contentViewId = attrs.getAttributeResourceValue(i, 0);
                } else if ("leftMenuView".equals(name)) {
                    leftMenuViewId = attrs.getAttributeResourceValue(i, 0);
                } else if ("rightMenuView".equals(name)) {
                    rightMenuViewId = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
    }

    /** Whether a left swipe may uncover the right menu. */
    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        if (!canLeftSwipe && getScrollX() > 0) {
            scrollTo(0, 0);
        }
    }

    /** Whether a right swipe may uncover the left menu. */
    public void setCanRightSwipe(boolean canRightSwipe) {
        this.canRightSwipe = canRightSwipe;
        if (!canRightSwipe && getScrollX() < 0) {
            scrollTo(0, 0);
        }
    }

    private void findChildren() {
        contentView = null;
        leftMenuView = null;
        rightMenuView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if (id != NO_ID && id == contentViewId) {
                contentView = child;
            } else if (id != NO_ID && id == leftMenuViewId) {
                leftMenuView = child;
            } else if (id != NO_ID && id == rightMenuViewId) {
                rightMenuView = child;
            }
        }
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        if (rightMenuView == null && leftMenuView == null && rightMenuViewId == 0 && getChildCount() > 1) {
            rightMenuView = getChildAt(1) == contentView ? null : getChildAt(1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        int width = 0;
        int height = 0;
        if (contentView != null && contentView.getVisibility() != GONE) {
            measureChildWithMargins(contentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
            width = contentView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = contentView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int menuHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (View menu : new View[]{leftMenuView, rightMenuView}) {
            if (menu != null && menu.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
                int menuWidth = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        lp.leftMargin + lp.rightMargin, lp.width);
                menu.measure(menuWidth, menuHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int left = getPaddingLeft();
        int right = getMeasuredWidth() - getPaddingRight();
        if (contentView != null && contentView.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
            contentView.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + contentView.getMeasuredWidth(), top + lp.topMargin + contentView.getMeasuredHeight());
        }
        if (rightMenuView != null && rightMenuView.getVisibility() != GONE) {
            rightMenuView.layout(right, top, right + rightMenuView.getMeasuredWidth(), top + rightMenuView.getMeasuredHeight());
        }
        if (leftMenuView != null && leftMenuView.getVisibility() != GONE) {
            leftMenuView.layout(left - leftMenuView.getMeasuredWidth(), top, left, top + leftMenuView.getMeasuredHeight());
        }
    }

    private int maxRight() {
        return canLeftSwipe && rightMenuView != null && rightMenuView.getVisibility() != GONE
                ? rightMenuView.getMeasuredWidth() : 0;
    }

    private int maxLeft() {
        return canRightSwipe && leftMenuView != null && leftMenuView.getVisibility() != GONE
                ? leftMenuView.getMeasuredWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Unlike the library, which remembers the open row in a static field and shuts it when
            // another row is touched, this stub keeps no shared state, so several rows can stay
            // open at once.
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                        && (maxRight() > 0 || maxLeft() > 0 || getScrollX() != 0)) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                // A tap on the content while a menu is open only shuts the menu.
                if (getScrollX() != 0 && contentView != null) {
                    float x = ev.getX() + getScrollX();
                    if (x >= contentView.getLeft() && x <= contentView.getRight()) {
                        smoothScrollTo(0);
                        return true;
                    }
                }
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dx = ev.getX() - downX;
                    if (Math.abs(dx) <= touchSlop) {
                        return true;
                    }
                    dragging = true;
                    lastX = ev.getX();
                }
                int target = (int) (getScrollX() + (lastX - ev.getX()));
                target = Math.max(-maxLeft(), Math.min(maxRight(), target));
                scrollTo(target, 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int x = getScrollX();
                    if (x > 0) {
                        smoothScrollTo(x > maxRight() / 2 ? maxRight() : 0);
                    } else if (x < 0) {
                        smoothScrollTo(-x > maxLeft() / 2 ? -maxLeft() : 0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void smoothScrollTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
