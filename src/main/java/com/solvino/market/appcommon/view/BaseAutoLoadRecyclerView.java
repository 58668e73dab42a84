/*
 * RecyclerView that calls a listener when a scroll cannot go further, horizontally or vertically,
 * so the caller can load more data at either edge.
 */
package com.solvino.market.appcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * AutoLoadRecyclerView是用于实现自动加载下一页功能的列表控件
 */
public class BaseAutoLoadRecyclerView extends RecyclerView {

    private static final String TAG = "AutoLoadRecyclerView";

    private OnAutoLoadListener mListener;
    /**
     * While this is true, onScrolled reports nothing; the caller has to set it around each load,
     * or the listener fires on every scroll event at an edge.
     */
    private boolean isLoading = false;

    public BaseAutoLoadRecyclerView(Context context) {
        this(context, null);
    }

    public BaseAutoLoadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAutoLoadRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnAutoLoadListener(OnAutoLoadListener listener) {
        this.mListener = listener;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if(isLoading) return;

        // Fires when the list can't move further in dx's direction. dx > 0 reports the end; a
        // negative dx reports the top.
        if (dx != 0 && !canScrollHorizontally(dx)) {
            if (dx > 0){
                if(null != mListener){
                    mListener.onScrollEnd();
                }
            }else {
                if (null != mListener){
                    mListener.onScrollTop();
                }
            }
        }

        // Unlike the horizontal check, a dy of 0 is not excluded; it falls to the onScrollTop
        // branch whenever canScrollVertically(0) is false.
        if (!canScrollVertically(dy)) {
            Log.i(TAG, "onScrolled: 不可以"+dy);
            // Both blocks can run for one event, so a scroll at a corner can call the listener
            // twice.
            if (dy > 0){
                if(null != mListener){
                    mListener.onScrollEnd();
                }
            }else {
                if (null != mListener){
                    mListener.onScrollTop();
                }
            }
        }
    }

    public interface OnAutoLoadListener {
        void onScrollEnd();
        void onScrollTop();
    }
}
