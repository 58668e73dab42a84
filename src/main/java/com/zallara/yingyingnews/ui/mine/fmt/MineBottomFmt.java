/*
 * Shows one paged list of a user's posts in the profile area, loaded lazily the first time the
 * fragment becomes visible. Type "7" requests the question-and-answer list and any other type
 * requests articles of that type, with type "4" also using a two-column staggered grid.
 * setUserVisibleHint and onViewCreated both funnel into onFragmentVisibleChange, which builds the
 * adapter once and calls refreash until a first reply is parsed. refreash and load set curPage and
 * pick the request, updateView merges the reply into listData, and onError stops the spinners.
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
import com.zallara.yingyingnews.util.StaggMarginDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

public class MineBottomFmt extends BaseFluxFragment<HomeStore, HomeActions> {

    private String TAG = "SearchResultFmt";
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Holds the type argument, read in onCreateView. It picks both the layout manager and which
     * request is sent.
     */
    String stats;

    SearchResultAdp searchResultAdp;
    SearchResultBean searchResultBean;

    private HomeGridBean homeGridBean;
    private List<SearchResultBean.SearchListBean> listData;


    @Override
    public void initData(Bundle savedInstanceState) {
        // State 3 stays until a response sets 0 or 2, or a first-page error sets 1.
        multiStateView.setViewState(3);


        // The error view (state 1) and the empty view (state 2) get the same title, and the error
        // view's subtitle is hidden.
        TextView errTitle = multiStateView.getView(1).findViewById(R.id.tv_err_title);
        multiStateView.getView(1).findViewById(R.id.tv_sub_err_title).setVisibility(View.GONE);
        errTitle.setText("暂还未发布内容");


        TextView emTitle = multiStateView.getView(2).findViewById(R.id.tv_emp_title);
        emTitle.setText("暂还未发布内容");


        // Pull-to-refresh is off, so refreash only runs on first visibility and on message 1005.
        smartRefresh.setEnableRefresh(false);
        // Type "4" lays items out in two vertical staggered columns with StaggMarginDecoration
        // spacing; every other type uses a single vertical list.
        if("4".equals(stats)){
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rv_content.addItemDecoration(new StaggMarginDecoration(mContext));
            rv_content.setLayoutManager(layoutManager);
        }else{
            rv_content.setLayoutManager(new LinearLayoutManager(mContext));

        }

        smartRefresh.setOnRefreshListener(refreshLayout -> refreash());
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load());

        // Message 1005 reloads page 1, but only while this fragment is the visible one, so hidden
        // instances ignore it.
        registerRxBus(rxBusMessage -> {
            if (1005 == rxBusMessage.what && isFragmentVisible) {
                refreash();
            }
        });


    }


    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_mine_bottom_childs;
    }
    private String userId;

    public static MineBottomFmt newInstance(String type, String userId) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("userId", userId);
        MineBottomFmt fragment = new MineBottomFmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both arguments are read before super.onCreateView, so they are already set for anything
        // that call runs.
        stats = getArguments().getString("type");
        userId = getArguments().getString("userId");
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + "1111111");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {

        try {
            // Message 1006 goes out for every store event that reaches here, before the code or
            // url is checked.
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1006));
            if (event.code == 200) {
                switch (event.url) {
                    case "search.myArticle":
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        searchResultBean = new Gson().fromJson(event.data.toString(), SearchResultBean.class);
                        // curState keeps the page that last came back, and load counts on from it.
                        curState = curPage;
                        // Page 1 chooses between the empty view and the content view and clears
                        // old rows, so a refresh replaces the list instead of appending to it.
                        if (curState == 1) {
                            if (searchResultBean.getSearchList() == null || searchResultBean.getSearchList().size() == 0) {
                                multiStateView.setViewState(2);
                            } else {
                                multiStateView.setViewState(0);
                            }
                            listData.clear();
                        }

                        listData.addAll(searchResultBean.getSearchList());
                        // Only the exact string "yes" keeps load more enabled.
                        if (!"yes".equals(searchResultBean.getHaveNextPage())) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                        searchResultAdp.notifyDataSetChanged();
                        switch (start) {
                            default:
                                break;
                        }

                        break;
                    case "bbs.question.answer.list":
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        searchResultBean = new Gson().fromJson(event.data.toString(), SearchResultBean.class);
                        curState = curPage;
                        if (curState == 1) {
                            if (searchResultBean.getSearchList() == null || searchResultBean.getSearchList().size() == 0) {
                                multiStateView.setViewState(2);
                            } else {
                                multiStateView.setViewState(0);
                            }
                            listData.clear();
                        }

                        listData.addAll(searchResultBean.getSearchList());
                        // Every row in the list, earlier pages included, gets article type 7, so
                        // the adapter treats all rows of this list as type 7.
                        for (int i = 0; i < listData.size(); i++) {
                            listData.get(i).setArticleType(7);
                        }

                        if (!"yes".equals(searchResultBean.getHaveNextPage())) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                        searchResultAdp.notifyDataSetChanged();
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or merging a reply ends here. It is logged, load more is
            // turned off so no further page is requested, and the adapter, if it exists yet, is
            // redrawn with the rows it already holds.
            Log.e(TAG, "updateView", e);
            smartRefresh.setEnableLoadMore(false);
            if (searchResultAdp != null) {
                searchResultAdp.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(int i, String s, String url) {
        // Only a failed first-page request shows the error view. A failed later page leaves the
        // view state as it is. Either failure ends both spinners.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (("search.myArticle".equals(url) || "bbs.question.answer.list".equals(url)) && curPage == 1) {
            multiStateView.setViewState(1);
        }
        super.onError(i, s, url);
    }

    int start = 0;

    /**
     * The page sent in the next request: 1 from refreash, curState + 1 from load.
     */
    private int curPage;
    private int curState;

    private void getTemplateData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("articleType", stats);
        // An empty or missing userId falls back to the user id held by TokenManager.
        param.put("userId", TextUtils.isEmpty(userId) ?  TokenManager.getInstance().getUserId(): userId);
        param.put("pageNum", curPage);
        param.put("pageSize", 20);
        actionsCreator().gateway(this, "search.myArticle", param);
    }

    /**
     * Sends the passed userId; with none, the server lists the current user's questions.
     */
    private void getQuestion() {
        HashMap<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            param.put("userId", userId);
        }
        param.put("pageNum", curPage);
        param.put("pageSize", 20);
        actionsCreator().gateway(this, "bbs.question.answer.list", param);
    }

    /**
     * Starts over at page 1, choosing the question list for type "7" and the article list
     * otherwise.
     */
    private void refreash() {
        curPage = 1;
        if (!"7".equals(stats)) {
            getTemplateData();
        } else {
            getQuestion();
        }
    }

    /**
     * Example: after page 1 arrives, curState is 1 and this asks for page 2. If that request
     * fails, curState stays 1, so the next load asks for page 2 again.
     */
    private void load() {
        curPage = curState + 1;
        if (!"7".equals(stats)) {
            getTemplateData();
        } else {
            getQuestion();
        }
    }


    /**
     * Tracks whether visible was the last state reported, so a hidden report fires only after a
     * visible one.
     */
    private boolean isFragmentVisible;//代表fragment是否可见
    /**
     * Set once setUserVisibleHint runs while a view exists, so onViewCreated does not report
     * visibility a second time.
     */
    private boolean hasCreateView;
    private OkHttpClient mClient;
    private Handler handler;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);
        // Before the view exists there is nothing to load into, so only super records the hint,
        // and onViewCreated reports visibility later.
        if (mContentView == null) {
            return;
        }
        hasCreateView = true;
        // A true hint reports visible every time, even when already visible; a false hint reports
        // hidden only if the fragment was visible.
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        } else {
            if (isFragmentVisible) {
                onFragmentVisibleChange(false);
                isFragmentVisible = false;
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are reset on each onCreate, so a recreated instance starts out as never
        // shown.
        initVariable();
    }

    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a fragment that is already visible when its view is made, whose earlier
        // setUserVisibleHint call returned early.
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + isVisible);
        if (isVisible) {
            Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + "2222222");
            //这里保证只在第一次执行时搜索
            if (searchResultBean == null) {
                // The adapter and listData are created once and then reused. The adapter keeps the
                // same list object, which updateView changes in place.
                if (searchResultAdp == null) {
                    listData = new ArrayList<>();
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int screenWidth = dm.widthPixels;
                    searchResultAdp = new SearchResultAdp(mContext, listData, screenWidth,true);
                    rv_content.setAdapter(searchResultAdp);
                }
                refreash();

            }

        }
    }

}
