/*
 * Wraps the pull-to-refresh frame with fixed default behaviour and a PtrClassicHeader installed at
 * construction. Every constructor runs init, which applies initConfig and then registers the
 * header as both the header view and a UI handler. Subclasses override init to add content through
 * setPtrContentView.
 */
package android.common.view.baseview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * 下拉刷新容器
 */

public class PtrPullRefreshLayout extends PtrFrameLayout {
    protected Object mPtrRefreshHeader;

    public PtrPullRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PtrPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PtrPullRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs inside every constructor, which for a subclass means during its super() call, before
     * its own field initializers. Overrides must call this first so the header exists.
     */
    @CallSuper
    protected void init(Context context) {
        initConfig();
        // Ptr Header
        mPtrRefreshHeader = new PtrClassicHeader(context);
        setPtrRefreshHeader(mPtrRefreshHeader);
    }

    /**
     * Refresh triggers when the pull reaches the full header height (ratio 1.0). A release is
     * required because pull-to-refresh is off. The header stays shown while refreshing, and both
     * close animations take 100 ms.
     */
    protected void initConfig() {
        // the following are default settings
        setResistance(1.2f);

        setRatioOfHeaderHeightToRefresh(1.0f);
        setDurationToClose(100);
        setDurationToCloseHeader(100);
        setPullToRefresh(false);
        setKeepHeaderWhenRefresh(true);
    }

    /**
     * 设置刷新的Content View
     */
    public void setPtrContentView(View contentView) {
        // The old content is removed only when a different view replaces it. contentView must be
        // non-null, since its layout params are read next.
        if (mContent != null && contentView != null && mContent != contentView) {
            removeView(mContent);
        }

        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        if (lp == null) {
            // A view without layout params fills the frame in both directions.
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        contentView.setLayoutParams(lp);
        mContent = contentView;
        addView(mContent);
    }

    /**
     * 设置刷新Header
     */
    public void setPtrRefreshHeader(Object header) {
        // The header needs both types, one to be laid out and one to receive callbacks. Any other
        // object is ignored without error and leaves the earlier header in place.
        if (header instanceof ViewGroup && header instanceof PtrUIHandler) {
            setHeaderView((ViewGroup) header);
            addPtrUIHandler((PtrUIHandler) header);
        }
    }
}
