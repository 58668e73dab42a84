/*
 * Shows a paged list of content published by one user; the list arguments come from newInstance.
 * The first time the fragment becomes visible, onFragmentVisibleChange builds the adapter over
 * listData and calls refreash. refreash and load choose an endpoint from stats and send a gateway
 * request for page curPage. Results arrive in updateView: page 1 replaces the list and picks the
 * empty or content state, while later pages append. updateView also records the applied page in
 * curState, which load() builds on. onError shows the error view only for a failed first page.
 */
package com.zallara.yingyingnews.ui.mine.fmt;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.HomeGridBean;
import com.zallara.yingyingnews.ui.bean.SearchResultBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.SearchResultAdp;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zalbemex.common.utils.MarginDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

public class OhterUserBottomFmt extends BaseFluxFragment<HomeStore, HomeActions> {


    @Override
    protected boolean flux() {
        return true;
    }

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    private String TAG = "SearchResultFmt";
    private boolean isFragmentVisible;
    private boolean hasCreateView;
    private Handler handler;
    private List<SearchResultBean.SearchListBean> listData;
    SearchResultAdp searchResultAdp;
    SearchResultBean searchResultBean;
    private OkHttpClient mClient;
    /**
     * Page number sent with the next request. It is set to 1 by refreash() and to curState + 1 by
     * load().
     */
    private int curPage;
    /**
     * Page whose response was last applied in updateView. load() counts from this value, not from
     * curPage.
     */
    private int curState;
    private HomeGridBean homeGridBean;
    /**
     * The "type" argument. "4" selects a two-column grid, "7" selects the question endpoint, and
     * otherwise it is sent as articleType.
     */
    String stats;
    private String userId;
    @Override
    public int getLayoutId() {
        return R.layout.fmt_mine_bottom_child;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The loading state stays until the first response or error switches it.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        // The error and empty states show the same title text. The error view's subtitle is
        // hidden.
        TextView tv_err_title = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.tv_err_title);
        View viewById = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.tv_sub_err_title);
        viewById.setVisibility(View.GONE);
        tv_err_title.setText("暂还未发布内容");
        TextView tv_emp_title = multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_emp_title);
        tv_emp_title.setText("暂还未发布内容");

        // The pull-to-refresh gesture is off. Within this class, page 1 is reloaded through
        // visibility, RxBus message 1005 or a tap on the state view.
        smartRefresh.setEnableRefresh(false);
        // Type "4" lays items out in two staggered vertical columns with margins. Every other type
        // uses a single vertical list.
        if ("4".equals(stats)) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rv_content.addItemDecoration(new MarginDecoration(mContext));
            rv_content.setLayoutManager(staggeredGridLayoutManager);

        } else {
            rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        }

        smartRefresh.setOnRefreshListener(refreshLayout -> {
            refreash();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            load();
        });

        // Message 1005 reloads page 1 only while this fragment is visible, so hidden instances do
        // not refetch.
        registerRxBus(rxBusMessage -> {
            if (1005 == rxBusMessage.what && isFragmentVisible) {
                refreash();
            }
        });

        // Tapping the multi-state view, for example on the error screen, retries page 1 and shows
        // the loading state again.
        click(multiStateView).subscribe(o -> {
            refreash();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });

    }

    /**
     * Stores stats under the key "type", together with userId. onCreateView reads both back from
     * the arguments, so the fragment must be created with this Bundle set.
     */
    public static OhterUserBottomFmt newInstance(String stats, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("type", stats);
        bundle.putString("userId", userId);

        OhterUserBottomFmt playFragment = new OhterUserBottomFmt();
        playFragment.setArguments(bundle);
        return playFragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The arguments are read on every view creation, before delegating to the base class.
        stats = getArguments().getString("type");
        userId = getArguments().getString("userId");

        Log.w(TAG, "onFragmentVisibleChange -> isVisible: 1111111");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void updateView(final Store.StoreChangeEvent storeChangeEvent) {
        // Message 1006 is posted for every store event, whatever its code or url.
        RxBusUtil.getIntanceBus().post(new RxBusMessage(1006));
        // Only code 200 is handled here. Failures reach onError instead.
        if (200 == storeChangeEvent.code) {
            switch (storeChangeEvent.url) {

                case "bbs.question.answer.list":
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    searchResultBean = new Gson().fromJson(storeChangeEvent.data.toString(), SearchResultBean.class);
                    // Records the page just applied. For example, after page 1 arrives curState is
                    // 1, so the next load() requests page 2.
                    curState = curPage;
                    // The empty or content state is decided by the first page alone. Later pages
                    // only append to the list.
                    if (curState == 1) {
                        if (searchResultBean.getSearchList() == null || searchResultBean.getSearchList().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }
                        listData.clear();
                    }
                    // A null list in the response leaves listData as it was, after any page-1
                    // clear.
                    if (searchResultBean.getSearchList() != null) {
                        listData.addAll(searchResultBean.getSearchList());
                    }
                    // Every item in listData, including items from earlier pages, is set to
                    // article type 7.
                    for (int i = 0; i < listData.size(); i++) {
                        listData.get(i).setArticleType(7);
                    }
                    // Load more stays on only when haveNextPage is exactly "yes". A null or any
                    // other value turns it off.
                    if (!"yes".equals(searchResultBean.getHaveNextPage())) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                    }
                    searchResultAdp.notifyDataSetChanged();
                    break;

                case "search.other.user.article":
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    // The article branch parses, pages and toggles load more in the same way as
                    // the question branch, but leaves each item's article type unchanged.
                    searchResultBean = new Gson().fromJson(storeChangeEvent.data.toString(), SearchResultBean.class);
                    curState = curPage;
                    if (curState == 1) {
                        if (searchResultBean.getSearchList() == null || searchResultBean.getSearchList().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }
                        listData.clear();
                    }
                    if (searchResultBean.getSearchList() != null) {
                        listData.addAll(searchResultBean.getSearchList());
                    }
                    if (!"yes".equals(searchResultBean.getHaveNextPage())) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                    }
                    searchResultAdp.notifyDataSetChanged();
                    switch (start) {
                        case 1:
                            break;

                        case 2:
                            break;
                    }
                    break;
            }
        }

    }

    @Override
    public void onError(final int errorCode, final String errorInfo, final String action) {
        // Only a first-page failure of either list switches to the error view; every error still
        // reaches the base handler.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (curPage == 1 && ("search.other.user.article".equals(action) || "bbs.question.answer.list".equals(action))) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        super.onError(errorCode, errorInfo, action);
    }

    /**
     * Requests page curPage, 20 items per page, of articles of type stats by userId.
     */
    private void getTemplateData() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<String, Object>();
        stringObjectHashMap.put("articleType", stats);
        stringObjectHashMap.put("userId", userId);
        stringObjectHashMap.put("pageNum", curPage);
        stringObjectHashMap.put("pageSize", 20);
        actionsCreator().gateway(this, "search.other.user.article", stringObjectHashMap);
    }

    private void getQuestion() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<String, Object>();
        // An empty or null userId falls back to the logged-in user's id from TokenManager.
        stringObjectHashMap.put("userId", TextUtils.isEmpty(userId) ? TokenManager.getInstance().getUserId() : userId);
        stringObjectHashMap.put("pageNum", curPage);
        stringObjectHashMap.put("pageSize", 20);
        actionsCreator().gateway(this, "bbs.question.answer.list", stringObjectHashMap);
    }


    /**
     * Always restarts from page 1. Type "7" loads questions; any other value, including null,
     * loads articles.
     */
    private void refreash() {
        curPage = 1;
        if (!"7".equals(stats)) {
            getTemplateData();
        } else {
            getQuestion();
        }

    }

    private void load() {
        // Counts from the last applied page, so a failed load more is retried. For example, with
        // curState 2, a failed page 3 leaves curState at 2, and the next load asks for page 3
        // again.
        curPage = curState + 1;
        if (!"7".equals(stats)) {
            getTemplateData();
        } else {
            getQuestion();
        }

    }

    int start = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);
        // Before the content view exists nothing happens; onViewCreated handles a fragment that is
        // visible at creation.
        if (mContentView == null) {
            return;
        }
        // Once this flag is set, onViewCreated no longer fires the first visibility change.
        hasCreateView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // The hidden callback runs only on a change from visible to hidden, not on repeated hidden
        // hints.
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a fragment that is already visible when its view is created, but only if no
        // earlier hint got past the null content view.
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;

        }
    }

    /**
     * Both visibility flags restart as false on each onCreate.
     */
    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }

    protected void onFragmentVisibleChange(final boolean isVisible) {
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + isVisible);
        if (isVisible) {
            Log.w(TAG, "onFragmentVisibleChange -> isVisible: 2222222");
            // Lazy load: set up the list and fetch the first page on first visibility
            if (searchResultBean == null) {
                // The adapter is built once over the same listData list that updateView changes,
                // so notifyDataSetChanged redraws those changes.
                if (searchResultAdp == null) {
                    listData = new ArrayList<>();
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    searchResultAdp = new SearchResultAdp(mContext, listData, dm.widthPixels, true);
                    rv_content.setAdapter(searchResultAdp);
                }
                refreash();
            }
        }
    }

}
