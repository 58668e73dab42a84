/*
 * Shows one tab of search results for a keyword and a result type, paging through the
 * "search.article.V2" gateway call 20 items at a time, and lets the user follow or unfollow the
 * users listed. onCreateView reads the "type" and "keyWord" arguments into stats and keyWord.
 * initData then picks a layout manager, wires pull-to-refresh and load-more, and listens on the
 * RxBus for a new keyword. Requests go out through actionsCreator().gateway and answers come back
 * through updateView, which parses the JSON, resets listData on page 1 and appends later pages. It
 * then either refreshes the adapter or, for types "0" and "20", builds views into ll_all with
 * SearchViewUtil. The first request waits until the fragment becomes visible, and it is only sent
 * while searchResultBean is still null.
 */
package com.zallara.yingyingnews.ui.home.fmt;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.HomeGridBean;
import com.zallara.yingyingnews.ui.bean.SearchResultBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.SearchResultAdp;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.view.SearchViewUtil;
import com.zalbemex.common.utils.MarginDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

public class SearchResultFmt extends BaseFluxFragment<HomeStore, HomeActions> {

    private String TAG = "SearchResultFmt";
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Adapter over listData; it is replaced together with listData when message 1014 brings a new
     * keyword.
     */
    SearchResultAdp searchResultAdp;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    private OkHttpClient mClient;

    private String url = "";
    private HomeGridBean homeGridBean;

    /**
     * Backing list shared with the adapter and with SearchViewUtil. It is cleared in place on page
     * 1 so the adapter keeps the same instance, but it is replaced outright on message 1014.
     */
    private List<SearchResultBean.SearchListBean> listData;
    private Handler handler;

    /**
     * Page number sent with the next request; 1 means a fresh search.
     */
    private int curPage;

    /**
     * Copy of curPage taken when a search answer is handled, so load() asks for the page after the
     * last one that actually arrived: after page 2 is handled, load() requests page 3.
     */
    private int curState;
    /**
     * Last parsed search answer; it stays null until the first one arrives, which
     * onFragmentVisibleChange uses to send the initial request only once.
     */
    SearchResultBean searchResultBean;
    /**
     * Result type from the arguments, compared as the strings "0", "4", "10", "20", "21" and "30".
     */
    String stats;
    String keyWord;
    int start = 0;
    /**
     * Row index of the most recent follow tap, read back in updateView when the follow or unfollow
     * answer arrives.
     */
    private int pos = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_community_child;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Starts in MultiStateView state 3 (loading) until the first answer or error changes it.
        multiStateView.setViewState(3);

        ((TextView) multiStateView.getView(1).findViewById(R.id.tv_emp_title)).setText("很抱歉未找到相关内容");
        ((TextView) multiStateView.getView(2).findViewById(R.id.tv_emp_title)).setText("很抱歉未找到相关内容");
        // Type "4" uses a two-column staggered grid whose manager refuses vertical scrolling, so
        // scrolling is left to the enclosing NestedScrollView.
        if ("4".equals(stats)) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rv_content.addItemDecoration(new MarginDecoration(mContext));
            rv_content.setLayoutManager(staggeredGridLayoutManager);
        } else {
            rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        }
        // Pull-to-refresh restarts at page 1, while load-more asks for the page after the last one
        // received.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            refreash();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            load();
        });

        // Tapping the state view resends the request for the current curPage and shows the loading
        // state again.
        click(multiStateView).subscribe(unit -> {
            getTemplateData();
            multiStateView.setViewState(3);
        });


        // Message 1006 stops both refresh indicators, 1013 is answered by posting 1005, and 1014
        // starts a new search with msg.msg as the keyword.
        registerRxBus((msg) -> {
            if (1006 == (msg.what)) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }
            if (1013 == (msg.what)) {
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1005));
            }

            if (1014 == (msg.what)) {
                multiStateView.setViewState(3);
                keyWord = (msg.msg);
                // A new list and a new adapter are made and ll_all is emptied so nothing from the
                // previous keyword remains; the follow callback must be set again on the new
                // adapter.
                listData = new ArrayList<>();

                ll_all.removeAllViews();
                DisplayMetrics dm = getResources().getDisplayMetrics();
                searchResultAdp = new SearchResultAdp(mContext, listData, dm.widthPixels);
                rv_content.setAdapter(searchResultAdp);
                refreash();
                searchResultAdp.setOperation(new SearchResultAdp.Operation() {
                    @Override
                    public void postGz(int pos) {
                        postGzs(pos);
                    }
                });
            }
        });
        listData = new ArrayList<>();

        DisplayMetrics dm = getResources().getDisplayMetrics();

        // The adapter receives the screen width in pixels along with the shared list.
        searchResultAdp = new SearchResultAdp(mContext, listData, dm.widthPixels);
        rv_content.setAdapter(searchResultAdp);
        searchResultAdp.setOperation(new SearchResultAdp.Operation() {
            @Override
            public void postGz(int pos) {
                postGzs(pos);
            }
        });

    }

    /**
     * Sends user.unfollow unless the row's followed flag is exactly "no", so null or any other
     * value counts as already followed; the user id is sent as a string, and pos is stored for
     * updateView.
     */
    final void postGzs(int pos) {
        this.pos = pos;
        if ("no".equals(listData.get(pos).getFollowed())) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("followUserId", listData.get(pos).getUserId() + "");
            actionsCreator().gateway(this, "user.follow", map);

        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("followUserId", listData.get(pos).getUserId() + "");
            actionsCreator().gateway(this, "user.unfollow", map);
        }
    }

    public static SearchResultFmt newInstance(String type, String keyWord) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("keyWord", keyWord);
        SearchResultFmt fragment = new SearchResultFmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must have been set through newInstance, otherwise getArguments() is null and
        // this line throws; they are read before the base class builds the view.
        stats = getArguments().getString("type");
        keyWord = getArguments().getString("keyWord");

        Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + 1111111);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * Stops both indicators, and only a failed first page of the search switches to state 1
     * (error); failures on later pages or on follow calls leave the shown content in place.
     */
    @Override
    public void onError(int code, String errorMessage, String url) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();

        if ("search.article.V2".equals(url) && curPage == 1) {
            multiStateView.setViewState(1);
            ((TextView) multiStateView.getView(1).findViewById(R.id.tv_emp_title)).setText("很抱歉未找到相关内容");
        }
        super.onError(code, errorMessage, url);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only events with code 200 are handled; any other code is ignored here.
        if (event.code == 200) {
            switch (event.url) {
                case "search.article.V2":
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    Gson gson = new Gson();
                    searchResultBean = gson.fromJson(event.data.toString(), SearchResultBean.class);
                    curState = curPage;
                    if (curState == 1) {
                        // A missing or empty first page shows state 2 (empty).
                        if (searchResultBean.getSearchList() == null || searchResultBean.getSearchList().size() == 0) {
                            multiStateView.setViewState(2);
                            ((TextView) multiStateView.getView(1).findViewById(R.id.tv_emp_title)).setText("很抱歉未找到相关内容");
                        } else {
                            // For types "0" and "20", a non-empty page still counts as empty
                            // unless at least one entry has a non-empty BbsArticleDOList.
                            if ("0".equals(stats) || "20".equals(stats)) {
                                boolean isEmp = true;
                                for (SearchResultBean.SearchListBean searchListBean : searchResultBean.getSearchList()) {
                                    if (searchListBean.getBbsArticleDOList() != null && searchListBean.getBbsArticleDOList().size() > 0) {
                                        isEmp = false;
                                        break;
                                    }
                                }
                                if (isEmp) {
                                    multiStateView.setViewState(2);
                                    ((TextView) multiStateView.getView(1).findViewById(R.id.tv_emp_title)).setText("很抱歉未找到相关内容");
                                } else {
                                    multiStateView.setViewState(0);
                                }
                            } else {
                                multiStateView.setViewState(0);
                            }

                        }
                        // Cleared in place only for page 1, so the entries that follow replace the
                        // old results, while later pages are appended.
                        listData.clear();
                    }

                    // Types "10", "30" and "21" stamp every entry's articleType with the matching
                    // number before the entries are added to the list.
                    if ("10".equals(stats) && searchResultBean.getSearchList() != null) {
                        for (int i = 0; i < searchResultBean.getSearchList().size(); i++) {
                            searchResultBean.getSearchList().get(i).setArticleType(10);
                        }

                    }
                    if ("30".equals(stats) && searchResultBean.getSearchList() != null) {
                        for (int i = 0; i < searchResultBean.getSearchList().size(); i++) {
                            searchResultBean.getSearchList().get(i).setArticleType(30);
                        }
                    }
                    if ("21".equals(stats) && searchResultBean.getSearchList() != null) {
                        for (int i = 0; i < searchResultBean.getSearchList().size(); i++) {
                            searchResultBean.getSearchList().get(i).setArticleType(21);
                        }
                    }
                    if (searchResultBean.getSearchList() != null) {
                        listData.addAll(searchResultBean.getSearchList());
                    }
                    // Load-more stays on only when haveNextPage is exactly "yes"; null or any
                    // other value turns it off.
                    if (!"yes".equals(searchResultBean.getHaveNextPage())) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                    }
                    // Types "0" and "20" turn off both refresh and load-more, hide the
                    // RecyclerView and render the whole of listData into ll_all through
                    // SearchViewUtil. The state then depends on whether any child view was added.
                    if ("0".equals(stats) || "20".equals(stats)) {
                        smartRefresh.setEnableLoadMore(false);
                        smartRefresh.setEnableRefresh(false);
                        rv_content.setVisibility(View.GONE);
                        SearchViewUtil searchViewUtil = new SearchViewUtil(mContext, ll_all, listData, keyWord, 0, searchResultBean.getCountry(),
                                searchResultBean.getCity(), searchResultBean.getShcool(), searchResultBean.getTag());
                        searchViewUtil.initView();
                        if (ll_all.getChildCount() > 0) {
                            multiStateView.setViewState(0);
                        } else {
                            multiStateView.setViewState(2);
                        }
                    } else {
                        searchResultAdp.notifyDataSetChanged();
                    }

                    switch (start) {
                        case 0:

                            break;
                    }
                    break;
                // On success the row at pos is flipped to "yes" (follow) or "no" (unfollow), and
                // the list is redrawn.
                case "user.follow":
                    showToast("关注成功");
                    listData.get(pos).setFollowed("yes");
                    searchResultAdp.notifyDataSetChanged();
                    break;
                case "user.unfollow":
                    showToast("取消关注成功");
                    listData.get(pos).setFollowed("no");
                    searchResultAdp.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Builds the search request from stats, keyWord and curPage with a page size of 20; curPage
     * must already be set, which refreash and load do.
     */
    private void getTemplateData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleType", stats);
        map.put("keyWord", keyWord);
        map.put("version", "V2");
        map.put("pageNum", curPage);
        map.put("pageSize", 20);
        actionsCreator().gateway(this, "search.article.V2", map);
    }

    private void refreash() {
        curPage = 1;
        getTemplateData();
    }

    private void load() {
        curPage = curState + 1;
        getTemplateData();
    }

    @Override
    protected boolean flux() {
        return true;
    }

    /**
     * hasCreateView turns true the first time setUserVisibleHint runs after the content view
     * exists; isFragmentVisible holds the last visibility reported, so a hide is only reported
     * after a show.
     */
    private boolean hasCreateView;
    private boolean isFragmentVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.d(TAG, "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);
        // Hints that arrive before the content view exists are ignored here and picked up in
        // onViewCreated instead.
        if (this.mContentView == null) {
            return;
        }
        this.hasCreateView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            this.isFragmentVisible = true;
        } else if (this.isFragmentVisible) {
            onFragmentVisibleChange(false);
            this.isFragmentVisible = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //当View创建完成后，判断是否需要执行延迟加载
        if (!this.hasCreateView && getUserVisibleHint()) {
            // Covers a fragment that was already visible before its view existed: its early hint
            // returned without action, so the visible call is made here.
            onFragmentVisibleChange(true);
            this.isFragmentVisible = true;
        }
    }

    /**
     * Both flags are reset in onCreate so each new fragment instance starts as not shown.
     */
    private void initVariable() {
        this.hasCreateView = false;
        this.isFragmentVisible = false;
    }

    /**
     * Only a change to visible with no answer yet triggers a refresh; hiding the tab or showing it
     * again later does nothing.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + isVisible);
        if (isVisible) {
            Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + 2222222);
            if (searchResultBean == null) {
                refreash();
            }
        }
    }
}
