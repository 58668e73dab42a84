/*
 * Wraps a RecyclerView in a pull-to-refresh container and decides when a pull gesture may start a
 * refresh. init creates the RecyclerView, sets it as the refresh content, and installs a handler
 * that allows a refresh only when the first item is at the top with its top edge at zero. Builder
 * gathers layout choices into a Parameters object. build() then turns on the container's enabled
 * state only if refresh is requested, creates the matching layout manager and assigns it to the
 * RecyclerView. build() therefore needs init to have run first, so that mRecyclerView exists.
 */
package com.solvino.market.appcontainer.android.common.view.baseview.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solvino.market.appcontainer.android.common.view.baseview.pullrefresh.PtrPullRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Description: 自定义RecyclerView
 */
public class ExRecycleView extends PtrPullRefreshLayout {

    /**
     * Created in init and used as the refresh content view; setAdapter and Builder.build both work
     * on this instance.
     */
    protected RecyclerView mRecyclerView;

    /**
     * Read by the refresh check to find the first visible item. init stores a LinearLayoutManager
     * here, and Builder.build replaces it with the manager it hands to the RecyclerView.
     */
    protected RecyclerView.LayoutManager mLayoutManager;

    /**
     * May be null; onRefreshBegin checks for null before forwarding, so a pull with no listener
     * does nothing more.
     */
    private OnPullRefreshListener mOnPullRefreshListener;

    public static interface OnPullRefreshListener {

        void pullRefreshComplete();
        void onPullRefresh(PtrFrameLayout frameLayout);
    }

    /**
     * 参数
     */
    public static class Parameters {

        /**
         * These mirror RecyclerView's own orientation constants, so the value passes straight to
         * the layout manager constructors.
         */
        public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
        public static final int VERTICAL = RecyclerView.VERTICAL;

        public static final int TYPE_LIST_VIEW = 1;
        public static final int TYPE_GRID_VIEW = 2;
        public static final int TYPE_STAGGERED_GRID_VIEW = 3;

        /**
         * With no setter called, build produces a vertical, non-reversed linear list with pull
         * refresh disabled; spanCount is read only for the two grid types.
         */
        public int type = TYPE_LIST_VIEW;
        public int orientation = VERTICAL;
        public int spanCount = 2;
        public boolean enablePullRefresh = false;
    }


    public static class Builder {

        private final Parameters mParameters = new Parameters();
        private Context mContext;

        public static Builder getDefault(Context context) {
            return new Builder(context);
        }

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setType(int type) {
            this.mParameters.type = type;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.mParameters.orientation = orientation;
            return this;
        }

        public Builder setGridSpanCount(int spanCount) {
            this.mParameters.spanCount = spanCount;
            return this;
        }

        public Builder setEnablePullRefresh(boolean enable) {
            this.mParameters.enablePullRefresh = enable;
            return this;
        }


        /**
         * Choosing a type outside 1 to 3 throws instead of keeping the earlier manager. The
         * enabled flag is the only thing here that switches pull refresh on or off.
         */
        public void build(ExRecycleView rootView) {
            rootView.setEnabled(mParameters.enablePullRefresh);
            if (mParameters.type == Parameters.TYPE_LIST_VIEW) {
                rootView.mLayoutManager = new LinearLayoutManager(rootView.getContext(), mParameters.orientation, false);

            } else if (mParameters.type == Parameters.TYPE_GRID_VIEW) {
                // GridLayoutManager is a subclass of LinearLayoutManager, so grids built here go
                // through the linear branch of the refresh check.
                rootView.mLayoutManager = new GridLayoutManager(rootView.getContext(), mParameters.spanCount, mParameters.orientation,
                        false);

            } else if (mParameters.type == Parameters.TYPE_STAGGERED_GRID_VIEW) {
                rootView.mLayoutManager = new StaggeredGridLayoutManager(mParameters.spanCount, mParameters.orientation);

            } else {
                throw new RuntimeException("Not support type " + mParameters.type);
            }

            rootView.mRecyclerView.setLayoutManager(rootView.mLayoutManager);
        }
    }

    public ExRecycleView(Context context) {
        super(context);
    }

    public ExRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context);
        setPtrContentView(mRecyclerView);
        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frameLayout, View content, View header) {
                // A refresh is allowed only when position 0 is the first visible item and its top
                // edge is exactly 0. Any scroll offset, even one pixel, refuses the pull and lets
                // the list scroll instead.
                if (mLayoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mLayoutManager;
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        if (layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getTop() == 0) {
                            return true;
                        }
                    }
                } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mLayoutManager;
                    // The array holds one first-visible position per span, so only the first
                    // span's value is tested against 0.
                    if (layoutManager.findFirstVisibleItemPositions(null)[0] == 0) {
                        if (layoutManager.findViewByPosition(0).getTop() == 0) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frameLayout) {
                // The container is passed on so the listener can end the refresh on it once
                // loading is done.
                if (mOnPullRefreshListener != null) {
                    mOnPullRefreshListener.onPullRefresh(frameLayout);
                }
            }
        });
    }

    public void setOnPullRefreshListener(OnPullRefreshListener onPullRefreshListener) {
        this.mOnPullRefreshListener = onPullRefreshListener;
    }

    /**
     * A null adapter is ignored rather than clearing the current one.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null && mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * The view must already have layout params, for example from being added to a parent, before
     * this is called. requestLayout is needed so the new height takes effect.
     */
    public void setFixedHeight(int height) {
        getLayoutParams().height = height;
        requestLayout();
    }

    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

}
