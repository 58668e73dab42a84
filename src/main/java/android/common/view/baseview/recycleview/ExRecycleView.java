/*
 * Combines the pull-to-refresh frame with a RecyclerView that fills it as the content view. init
 * runs from the superclass constructor: it creates the list with a vertical LinearLayoutManager,
 * then installs a PtrHandler. That handler allows a pull only while the list is scrolled to its
 * very top, and forwards refresh start to OnPullRefreshListener. Builder.build can later swap
 * mLayoutManager and the RecyclerView's manager together, so the top-of-list check always inspects
 * the manager in use. Parameters carries the settings that Builder collects.
 */
package android.common.view.baseview.recycleview;

import android.common.view.baseview.pullrefresh.PtrPullRefreshLayout;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 扩展RecyclerView，支持下拉刷新
 */
public class ExRecycleView extends PtrPullRefreshLayout {

    /**
     * The default LinearLayoutManager created in init is set on mRecyclerView. Builder.build
     * replaces it.
     */
    protected RecyclerView.LayoutManager mLayoutManager;
    /**
     * Assigned inside init while PtrPullRefreshLayout's constructor runs. These fields have no
     * initializers, so those values are not overwritten afterwards.
     */
    protected RecyclerView mRecyclerView;
    private OnPullRefreshListener mOnPullRefreshListener;

    public interface OnPullRefreshListener {
        void onPullRefresh(PtrFrameLayout frame);

        void pullRefreshComplete();
    }

    public ExRecycleView(Context context) {
        super(context);
    }

    public ExRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        // The superclass installs the header first; the RecyclerView then becomes the frame's
        // content.
        super.init(context);

        // RecycleView
        mRecyclerView = new RecyclerView(context);
        // default layout manager
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        setPtrContentView(mRecyclerView);
        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // GridLayoutManager extends LinearLayoutManager, so grid lists also take this
                // branch.
                if (mLayoutManager instanceof LinearLayoutManager) {
                    int position = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();

                    // A pull is allowed for an empty list (NO_POSITION), or when item 0 is visible
                    // with its top at 0. Item 0 partly scrolled off (top -20) or item 3 first on
                    // screen both return false.
                    return position == RecyclerView.NO_POSITION || (position == 0 && ((LinearLayoutManager) mLayoutManager).findViewByPosition(position).getTop() == 0);
                } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                    // Only the first span's entry is checked; the other spans are ignored.
                    int firstItemPositions[] = ((StaggeredGridLayoutManager) mLayoutManager).findFirstVisibleItemPositions(null);

                    return firstItemPositions[0] == RecyclerView.NO_POSITION || (firstItemPositions[0] == 0 && ((StaggeredGridLayoutManager) mLayoutManager).findViewByPosition(0).getTop() == 0);
                }
                // Any other layout manager never allows a pull.
                return false;
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // With no listener set, a started refresh notifies nobody.
                if (mOnPullRefreshListener != null) {
                    mOnPullRefreshListener.onPullRefresh(frame);
                }
            }
        });
    }

    /**
     * 设置下拉刷新监听
     */
    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mOnPullRefreshListener = listener;
    }

    /**
     * 设置RecyclerView 的 Adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        // A null adapter is ignored, so an adapter already set cannot be detached through this
        // method.
        if (adapter == null || mRecyclerView == null) {
            return;
        }
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 设置固定高度
     */
    public void setFixedHeight(int height) {
        // Requires layout params to exist already, for example once the view has been added to a
        // parent.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        requestLayout();
    }

    public RecyclerView getRecycleView(){
        return mRecyclerView;
    }

    public  RecyclerView.LayoutManager getLayoutManager(){
        return mLayoutManager;
    }

    /**
     * RecycleView 的构建派遣类
     */
    public static class Builder {
        private final Parameters mParameters;
        private Context mContext;

        public static Builder getDefault(Context context) {
            return new Builder(context);
        }

        public Builder(Context context) {
            mParameters = new Parameters();
            mContext = context;
        }

        public Builder setType(int type) {
            mParameters.type = type;
            return this;
        }

        public Builder setOrientation(int orientation) {
            mParameters.orientation = orientation;
            return this;
        }

        public Builder setGridSpanCount(int spanCount) {
            mParameters.spanCount = spanCount;
            return this;
        }

        public Builder setEnablePullRefresh(boolean enable){
            mParameters.enablePullRefresh = enable;
            return this;
        }

        public void build(ExRecycleView pager) {
            // The flag goes to setEnabled on the frame. It defaults to false, so a build with
            // default Parameters disables it. It is applied before the type check, so it stays
            // even when build throws.
            pager.setEnabled(mParameters.enablePullRefresh);
            if (mParameters.type == Parameters.TYPE_LIST_VIEW) {
                // orientation is passed as is; Parameters.HORIZONTAL 0 and VERTICAL 1 match
                // RecyclerView's own orientation values.
                pager.mLayoutManager = new LinearLayoutManager(pager.getContext(), mParameters.orientation, false);
            } else if (mParameters.type == Parameters.TYPE_GRID_VIEW) {
                pager.mLayoutManager = new GridLayoutManager(pager.getContext(), mParameters.spanCount, mParameters.orientation,false);
            } else if (mParameters.type == Parameters.TYPE_STAGGERED_GRID_VIEW) {
                pager.mLayoutManager = new StaggeredGridLayoutManager(mParameters.spanCount, mParameters.orientation);
            }else{
                // An unknown type throws before mLayoutManager is touched, so the previous manager
                // stays in place.
                throw new RuntimeException("Not support type " + mParameters.type);
            }

            // The field and the view are updated together, which keeps checkCanDoRefresh reading
            // the active manager.
            pager.mRecyclerView.setLayoutManager(pager.mLayoutManager);
        }
    }

    /**
     * RecycleView 属性实体类
     */
    public static class Parameters {
        public final static int HORIZONTAL = 0;//水平
        public final static int VERTICAL = 1;//垂直
        public final static int TYPE_LIST_VIEW = 1;
        public final static int TYPE_GRID_VIEW = 2;
        public final static int TYPE_STAGGERED_GRID_VIEW = 3;
        // RecycleView 的类型（列表，网格，瀑布）
        public int type = 1;
        // RecycleView 的方向（HORIZONTAL, VERTICAL）
        public int orientation = VERTICAL;
        // RecycleView 是 网格或者瀑布流的时候配置，设置column的数量
        public int spanCount = 2;
        //允许下拉刷新
        public boolean enablePullRefresh = false;
    }
}
