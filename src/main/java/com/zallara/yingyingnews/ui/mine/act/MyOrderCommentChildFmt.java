/*
 * Lists the reviews for one product and one review category, pulled from "goods.comment.list" ten
 * at a time into a RecyclerView. The product and category come from fragment arguments set by
 * newInstance. Loading is lazy: the first request fires only when the page becomes visible, either
 * through setUserVisibleHint or through onViewCreated. curPage is the page being requested and
 * curState the page that last arrived, so load-more asks for curState + 1. Errors switch the state
 * view to its error face, and tapping that view retries.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CommentListBean;
import com.zallara.yingyingnews.ui.bean.HomeBean;
import com.zallara.yingyingnews.ui.bean.HomeGridBean;
import com.zallara.yingyingnews.ui.community.adapter.SearchResultsAdp;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.publish.adapter.CommentListAdapter;
import com.zallara.yingyingnews.ui.view.MyLLAddViewOnLayoutView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

public class MyOrderCommentChildFmt extends BaseFluxFragment<HomeStore, HomeActions> {
    @BindView(R.id.ll_all)
    MyLLAddViewOnLayoutView ll_all;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    private String TAG = "ReviewDetailChildFmt";
    SearchResultsAdp listViewsAdapter;
    /**
     * Rows shown by adapter; updateView clears and fills it.
     */
    private List<CommentListBean.ListBean> listData;
    private HomeGridBean homeGridBean;
    HomeBean homeBean;
    private String url = "";
    CommentListAdapter adapter;
    /**
     * The 1-based page number sent as pageNum in the next request.
     */
    private int curPage;
    /**
     * The page number of the last successful response; load() continues from here.
     */
    private int curState;
    private Handler handler;
    String modulelStr;
    private OkHttpClient mClient;
    String skuId;
    String itemtype;

    @Override
    public void initData(Bundle bundle) {
        // The loading face stays until the first response or error.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Load-more stays off until a response reports a next page.
        smartRefresh.setEnableLoadMore(false);
        // A tap anywhere on the state view re-requests the current curPage, for example after an
        // error.
        click(multiStateView).subscribe(o -> {
            getCompanyList();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });
        listData = new ArrayList<>();
        adapter = new CommentListAdapter(listData, false);
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content.setAdapter(adapter);
        smartRefresh.setOnRefreshListener(refreshlayout -> refreash());
        smartRefresh.setOnLoadMoreListener(refreshlayout -> load());
    }

    @Override
    public void onDestroy() {
        // Drops any pending messages so none run after the fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Both values go into the arguments bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static MyOrderCommentChildFmt newInstance(String sku, String item) {
        Bundle bundle = new Bundle();
        bundle.putString("skuId", sku);
        bundle.putString("itemtype", item);
        MyOrderCommentChildFmt fragment = new MyOrderCommentChildFmt();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is null unless the fragment was set up with arguments, as newInstance
        // does.
        itemtype = getArguments().getString("itemtype");
        skuId = getArguments().getString("skuId");
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: 1111111");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onError(int status, String error, String url) {
        // Both spinners are stopped because the failed call may have come from either refresh or
        // load-more.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        super.onError(status, error, url);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        switch (event.code) {
            case 200:
                switch (event.url) {
                    case "goods.comment.list"://获取点评数据
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        Gson gson = new Gson();
                        CommentListBean commentListBean = gson.fromJson(event.data.toString(), CommentListBean.class);
                        // Only the exact string "yes" enables load-more; null or any other value
                        // turns it off.
                        if (!"yes".equals(commentListBean.getHaveNextPage())) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                        // Records the page that just arrived. Page 1 replaces the list: after
                        // pages 1 and 2 curState is 2, a pull-to-refresh resets curPage to 1, and
                        // its response clears the rows before adding.
                        curState = curPage;
                        if (curState == 1) {
                            listData.clear();
                        }
                        listData.addAll(commentListBean.getList());
                        // With no rows after merging, the empty face is shown instead of a blank
                        // list.
                        if (listData == null || listData.size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_community_child;
    }

    private void getCompanyList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("skuId", skuId);
        param.put("itemType", itemtype);
        // pageNum is 1-based, with a fixed page size of 10.
        param.put("pageNum", curPage);
        param.put("pageSize", 10);
        actionsCreator().gateway(this, "goods.comment.list", param);
    }

    int start = 0;
    int flag = 0;

    private void refreash() {
        curPage = 1;
        getCompanyList();
    }

    private void load() {
        // Builds on the last page received rather than curPage. After page 3 arrives, the next
        // load asks for 4.
        curPage = curState + 1;
        getCompanyList();
    }

    private boolean isFragmentVisible;
    private boolean hasCreateView;
    private int pos = 0;

    /**
     * FragmentPagerAdapter may call this before the view exists. In that case nothing happens
     * here, and onViewCreated handles the visible case instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);
        if (mContentView == null) {
            return;
        }
        // Once a view exists, this stops onViewCreated from firing a second load.
        hasCreateView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // A hide is reported only if the page was last reported visible.
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are reset on every create, so a recreated fragment starts lazy loading afresh.
        initVariable();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the case where the page was already visible before its view existed.
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }

    private void initVariable() {
        isFragmentVisible = false;
        hasCreateView = false;
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + isVisible);
        if (isVisible) {
            Log.w(TAG, "onFragmentVisibleChange -> isVisible: 2222222");
            // homeBean is never assigned in this class, so each change to visible reloads from
            // page 1.
            if (homeBean == null) {
                refreash();
            }
        }
    }
}
