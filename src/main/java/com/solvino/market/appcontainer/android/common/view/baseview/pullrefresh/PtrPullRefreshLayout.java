/*
 * PtrFrameLayout that applies a fixed refresh configuration and installs a PtrClassicHeader as
 * both header view and UI handler from every constructor. Callers can replace the content view or
 * the header afterwards.
 */
package com.solvino.market.appcontainer.android.common.view.baseview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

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
     * Called from the constructors, so an override runs before the subclass's own field
     * initializers; overrides must call super to keep the config and header.
     */
    @CallSuper
    protected void init(Context context) {
        initConfig();
        mPtrRefreshHeader = new PtrClassicHeader(context);
        setPtrRefreshHeader(mPtrRefreshHeader);
    }

    /**
     * 设置下拉刷新配置
     */
    protected void initConfig() {
        //阻尼系数，越大，移动越慢
        setResistance(1.2f);
        //头部与脚布局可移动最大高度与刷新触发临界高度的比例
        setRatioOfHeaderHeightToRefresh(1.0f);
        //回弹到刷新高度所用时间
        setDurationToClose(100);
        //回弹到顶部所用时间
        setDurationToCloseHeader(100);
        //刷新触发的方式，true为下拉即刷新，false为释放后刷新
        setPullToRefresh(false);
        //刷新时，保持头或者脚完全显示
        setKeepHeaderWhenRefresh(true);
    }

    /**
     * 设置内容视图，替换已有的内容视图
     */
    public void setPtrContentView(View mContent) {
        // The old content is removed only when a different non-null view replaces it. mContent
        // must be non-null and must not already have a parent, since addView follows.
        if (null != this.mContent && null != mContent && this.mContent != mContent) {
            removeView(this.mContent);
        }
        ViewGroup.LayoutParams lp = mContent.getLayoutParams();
        if (null == lp) {
            // -1 is MATCH_PARENT, so content without params fills the layout in both directions.
            lp = new ViewGroup.LayoutParams(-1, -1);
        }
        mContent.setLayoutParams(lp);

        this.mContent = mContent;
        addView(this.mContent);
    }

    /**
     * 设置刷新头，只有同时是 ViewGroup 和 PtrUIHandler 时才生效
     */
    public void setPtrRefreshHeader(Object refreshHeader) {
        // Any other object is ignored silently, leaving the current header in place.
        if (refreshHeader instanceof ViewGroup && refreshHeader instanceof PtrUIHandler) {
            setHeaderView((ViewGroup) refreshHeader);
            addPtrUIHandler((PtrUIHandler) refreshHeader);
        }
    }
}
