/*
 * Drives a paged list inside a swipe-to-refresh layout: a pull loads page 1 and reaching the
 * bottom loads the next page, each through requestList with a page size of 20. initView wires the
 * layout and the adapter from setAdapter and, for header adapters, a load-more footer plus scroll
 * and layout listeners that call judgeLoadMore. Subclasses report pages through onResponse, which
 * clears old rows on refresh and appends later pages, and report failures through onHttpError or
 * onHttpFailed, which can step pageIndex back. The flags canLoadMore, isLoadingMore and
 * isLoadError are shared by these paths and keep scroll-triggered loads from overlapping.
 */
package com.platform.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmevio.ui.adapter.BaseRecyclerAdapter;
import com.lanmevio.ui.adapter.HeaderRecyclerAdapter;
import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.view.swipetoloadlayout.OnRefreshListener;
import com.solvino.market.appcommon.view.swipetoloadlayout.SwipeToLoadLayout;
import com.solvino.market.appcommon.view.swipetoloadlayout.seagoor.LxRefreshHeaderView;
import com.platform.data.MsgTO;
import com.platform.helper.ErrorHelper;
import com.platform.presenter.BaseContract;
import com.platform.ui.widget.custom.LoadMoreFooterView;
import com.platform.ui.widget.custom.RecycleViewDivider;

import java.util.List;

public abstract class BaseSwipeRefreshActivity<T extends BaseContract.Presenter> extends BaseFragmentActivity<T>
        implements OnRefreshListener, ReloadListener {

    /**
     * Set from the flag passed to loadFinish. judgeLoadMore asks for another page only while it is
     * true.
     */
    private boolean canLoadMore;
    protected LoadMoreFooterView loadMoreFooter;

    /**
     * One-based. It is raised before a load-more request and lowered when that request fails, so
     * the next attempt asks for the same page.
     */
    private int pageIndex = 1;
    protected RecyclerView mTargetView;
    protected BaseRecyclerAdapter mAdapterList;
    protected SwipeToLoadLayout swipeToLoadLayout;
    private boolean isLoadingMore;
    private boolean isLoadError;
    private boolean refreshEnabled = true;
    /**
     * True until the first refresh result or failure. That first load shows the layout's loading
     * progress, which endRefresh or onResponse removes, instead of the pull indicator.
     */
    private boolean isFirstLoad = true;

    @Override
    public void initView() {
        initView(true, true);
    }

    public void initView(Boolean firstRefresh, boolean loadMoreEnabled) {
        mTargetView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        // Nothing is wired when the layout lacks either view or when setAdapter leaves
        // mAdapterList null.
        if (mTargetView == null || swipeToLoadLayout == null) {
            return;
        }
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setSwipeStyle(0);
        swipeToLoadLayout.setRefreshHeaderView(new LxRefreshHeaderView(this));

        setAdapter();
        if (mAdapterList == null) {
            return;
        }
        mTargetView.setAdapter(mAdapterList);

        if (mAdapterList instanceof HeaderRecyclerAdapter) {
            final HeaderRecyclerAdapter headerAdapter = (HeaderRecyclerAdapter) mAdapterList;
            if (loadMoreEnabled) {
                loadMoreFooter = new LoadMoreFooterView(this);
                headerAdapter.setLoadMoreFooter(loadMoreFooter);
                //滚动停止时 判断加载更多
                mTargetView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_IDLE:
                                judgeLoadMore();
                                break;
                        }
                    }
                });
                /**
                 * 根据内容是否可滚动显示FooterView或隐藏
                 */
                this.mTargetView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                    Runnable action = new Runnable() {
                        @Override
                        public void run() {
                            headerAdapter.showLoadMoreFooter(contentCanScroll());
                        }
                    };

                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // The footer is not updated while an error is shown, so the error text
                        // stays visible.
                        if (top > 0 || isLoadError) {
                            return;
                        }

                        //可能出现连续调用，防止堆栈方法一直增加
                        v.removeCallbacks(action);
                        v.post(action);
                        // Content that fills the screen and is already at the bottom can start the
                        // next page without a scroll.
                        if (contentCanScroll()) {
                            judgeLoadMore();
                        }
                    }
                });

            }

            addHeaderFooter();
        }

        // Pull-to-refresh stays off during the first load, and removeProgress turns it back on
        // only if refreshEnabled is still true.
        swipeToLoadLayout.loadingProgress();
        swipeToLoadLayout.setRefreshEnabled(false);
        if (firstRefresh) {
            onRefresh();
        }
    }

    protected void addHeaderFooter() {
    }

    protected abstract void setAdapter();

    /**
     * 加分割线 不是必须
     *
     * @param space
     * @param color
     */
    protected void setDivider(int space, int color) {
        if (mTargetView != null) {
            mTargetView.addItemDecoration(new RecycleViewDivider(space, color));
        }
    }

    private boolean contentCanScroll() {
        // True when the list is scrolled away from the top or can still scroll down, which means
        // the content is taller than the view.
        return mTargetView.computeVerticalScrollOffset() > 0 || mTargetView.canScrollVertically(1);
    }

    private void judgeLoadMore() {
        //数据回调完成则可加载更多
        if (!mTargetView.canScrollVertically(1) && canLoadMore && !isLoadingMore) {
            // Set before loadMore so that repeated idle or layout events do not send a second
            // request for the same page.
            isLoadingMore = true;
            if (isLoadError) {
                loadMoreFooter.showFooterState();
                isLoadError = false;
            }
            loadMore();
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        refresh(pageIndex);
    }

    /**
     * Example: a refresh while 10 rows are shown clears them, sets reset, and adds the new 20 in
     * one notify. A later page of 20 with 20 rows shown calls addAll and then
     * notifyItemRangeInserted(20, 20).
     */
    public void onResponse(List list, boolean refresh, boolean loadMoreEnabled) {
        boolean reset = false;

        if (refresh) {
            if (isFirstLoad) {
                removeProgress();
                isFirstLoad = false;
            } else {
                refreshFinish();
                if (!mAdapterList.isDataEmpty()) {
                    mAdapterList.clear();
                    reset = true;
                }
            }
        }
        if (loadMoreFooter != null) {
            loadFinish(loadMoreEnabled);
        }

        // An empty page ends here. Only a refresh checks for the empty view; an empty later page
        // only stops further loading through loadFinish.
        if (list == null || list.isEmpty()) {
            if (refresh) {
                if (reset) {
                    mAdapterList.emptyNotify();
                }
                judgeDataEmpty();
            }
            return;
        }

        // Puts mTargetView back as the layout's target when something else has taken its place, as
        // reload also does.
        if (!(swipeToLoadLayout.getTargetView() instanceof RecyclerView)) {
            swipeToLoadLayout.setTargetView(mTargetView);
        }

        if (reset) {
            mAdapterList.addAllNotify(list);
        } else {
            int dataCount = mAdapterList.getDataCount();
            mAdapterList.addAll(list);
            mAdapterList.notifyItemRangeInserted(dataCount, list.size());
        }
    }

    protected void judgeDataEmpty() {
        // The check uses getItemCount rather than getDataCount, so any header or footer rows the
        // adapter counts keep the empty view hidden.
        if (mAdapterList.getItemCount() <= 0) {
            showEmptyView();
        }
    }


    /**
     * 子类可重写showEmptyView，实现自定义空View
     */
    protected void showEmptyView() {
    }

    protected void removeProgress() {
        swipeToLoadLayout.removeProgress();
        // The flag is read here, so disableSwipeToRefresh must be called before a progress removal
        // for pull to stay off.
        if (refreshEnabled) {
            swipeToLoadLayout.setRefreshEnabled(true);
        }
    }

    public void loadFinish(boolean loadMoreEnabled) {
        this.canLoadMore = loadMoreEnabled;
        isLoadingMore = false;
        loadMoreFooter.setFooterState(loadMoreEnabled);
    }

    private void refreshFinish() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    public void loadMore() {
        pageIndex++;
        refresh(pageIndex);
    }

    public void refresh(int pageIndex) {
        requestList(pageIndex, 20);
    }

    @Override
    public void onHttpError(MsgTO msgTO, boolean refresh) {
        if (refresh) {
            endRefresh();
        }
        int dataCount = mAdapterList.getDataCount();
        if (refresh && dataCount <= 0) {
            ErrorHelper.setErrorView(swipeToLoadLayout, msgTO, this);
        } else if (!refresh && dataCount > 0) {
            loadMoreFooter.setLoadError(ErrorHelper.getErrorText(msgTO.msgType));
            isLoadError = true;
            isLoadingMore = false;
            pageIndex--;
        } else {
            if (msgTO != null) {
                mPresenter.showErrorMsg(msgTO.msgType);
            }
        }
    }

    @Override
    public void onHttpFailed(boolean refresh, String message) {
        // A failed refresh ends the refresh indicator; a failed later page steps pageIndex back
        // and allows loading more again.
        if (refresh) {
            endRefresh();
        } else if (isLoadingMore) {
            isLoadingMore = false;
            pageIndex--;
        }
    }

    private void endRefresh() {
        if (isFirstLoad) {
            removeProgress();
            isFirstLoad = false;
        } else {
            refreshFinish();
        }
    }

    /**
     * Unlike setRefreshEnabled, this changes nothing now; it only stops removeProgress from
     * re-enabling pull.
     */
    public void disableSwipeToRefresh() {
        this.refreshEnabled = false;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        swipeToLoadLayout.setRefreshEnabled(refreshEnabled);
    }

    /**
     * 重新向服务器请求数据,点击页面的重试按钮,回调的接口
     */
    @Override
    public void reload(int type) {
        // The target is restored before refreshing, so the list can replace whatever view was in
        // its place.
        swipeToLoadLayout.setTargetView(mTargetView);
        showDialogProgress();
        onRefresh();
    }

    protected abstract void requestList(int pageIndex, int pageSize);

}
