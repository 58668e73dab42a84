/*
 * Shows one tab of search results for a keyword, with the kind of result set by the "type"
 * argument held in stats. Page requests and follow or unfollow requests go out through
 * actionsCreator().gateway, and their responses come back to updateView, keyed by URL. curPage is
 * the page being requested and curState is the last page received; refresh asks for page 1 and
 * load-more asks for curState + 1. The first search starts lazily, the first time the tab becomes
 * visible while no result has arrived. An RxBus message can reset the tab for a new keyword. For
 * types "0" and "20", results are drawn into ll_all by SearchViewUtil rather than into the
 * RecyclerView.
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
import com.zallara.yingyingnews.util.MyStaggeredGridLayoutManager;
import com.zallara.yingyingnews.util.StaggMarginDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The store's change events arrive in updateView, and actionsCreator() sends every request this
 * fragment makes.
 */
public class SearchResultChildFmt extends BaseFluxFragment<HomeStore, HomeActions> {
    private String TAG = "SearchResultFmt";
    private String url = "";
    private Handler handler;

    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    SearchResultAdp searchResultAdp;
    /**
     * Holds the "type" argument; it chooses the layout manager, whether items get an articleType
     * stamp, and whether results go to ll_all or to rv_content.
     */
    String stats;
    private HomeGridBean homeGridBean;
    private List<SearchResultBean.SearchListBean> listData;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    private OkHttpClient mClient;
    /**
     * curState changes only when a search response arrives, so a failed load-more does not skip a
     * page: after page 2 arrives, load asks for 3; if that fails curState is still 2, and the next
     * load asks for 3 again.
     */
    private int curPage, curState;
    /**
     * Stays null until the first search response is parsed; onFragmentVisibleChange uses this to
     * decide whether to start the first load.
     */
    SearchResultBean searchResultBean;
    String keyWord;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_community_child;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The error view and the empty view have separate title views, so the same text is set on
        // each.
        TextView tv_emp_title1 = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
                .findViewById(R.id.tv_emp_title);
        tv_emp_title1.setText("很抱歉未找到相关内容");
        TextView tv_emp_title2 = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY)
                .findViewById(R.id.tv_emp_title);
        tv_emp_title2.setText("很抱歉未找到相关内容");

        // Type "4" uses a two-column staggered grid, and the margin decoration is added only if
        // none exists, so running this again does not stack margins.
        if ("4".equals(stats)) {
            MyStaggeredGridLayoutManager staggeredGridLayoutManager = new MyStaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL);
            if (rv_content.getItemDecorationCount() == 0) {
                rv_content.addItemDecoration(new StaggMarginDecoration(mContext));
            }
            rv_content.setLayoutManager(staggeredGridLayoutManager);
        } else {
            rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        }
        smartRefresh.setOnRefreshListener(refreshLayout -> refreash());
        smartRefresh.setOnLoadMoreListener(refreshlayout -> load());
        // Tapping the state view requests the page in curPage again, which is 1 after a failed
        // first page.
        click(multiStateView).subscribe(o -> {
            getTemplateData();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });
        // Message 1006 stops both indicators, 1013 is answered by posting message 1005, and 10141
        // carries a new keyword in msg and restarts the tab from page 1.
        registerRxBus(rxBusMessage -> {
            if (1006 == rxBusMessage.what) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }
            if (1013 == rxBusMessage.what) {
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1005));
            }

            if (10141 == rxBusMessage.what) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                keyWord = rxBusMessage.msg;
                // A new list and a new adapter replace the old ones, and ll_all is emptied because
                // SearchViewUtil adds its views there.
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

        // Sets up an empty list and adapter only; no request is made here, because the first
        // search waits for visibility.
        listData = new ArrayList<>();
        DisplayMetrics dm = getResources().getDisplayMetrics();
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
     * Keeps only the latest tapped position, and a successful follow or unfollow response flips
     * the item at this index.
     */
    private int pos = 0;

    final void postGzs(int position) {
        pos = position;
        // Only "no" leads to a follow request; any other value, including null, sends an unfollow
        // request.
        if ("no".equals(listData.get(position).getFollowed())) {
            HashMap<String, Object> params = new HashMap<>();
            // The user id is joined to an empty string so that it is sent as a string.
            params.put("followUserId", listData.get(position).getUserId() + "");
            actionsCreator().gateway(SearchResultChildFmt.this, "user.follow", params);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("followUserId", listData.get(position).getUserId() + "");
            actionsCreator().gateway(SearchResultChildFmt.this, "user.unfollow", params);
        }
    }

    /**
     * The arguments are read back in onCreateView, so the fragment needs them set, and
     * getArguments() returns null if it was created another way.
     */
    public static SearchResultChildFmt newInstance(String type, String keyWord) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("keyWord", keyWord);
        SearchResultChildFmt fragmentCommunity = new SearchResultChildFmt();
        fragmentCommunity.setArguments(bundle);
        return fragmentCommunity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        stats = getArguments().getString("type");
        keyWord = getArguments().getString("keyWord");
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + "1111111");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onError(int code, String msg, String url) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // Only failures of page 1 of "search.article.V2" switch to the error view. Other failures just
        // stop the refresh and load-more indicators.
        if ("search.article.V2".equals(url) && curPage == 1) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            TextView tv_emp_title = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
                    .findViewById(R.id.tv_emp_title);
            tv_emp_title.setText("很抱歉未找到相关内容");
        }
        super.onError(code, msg, url);


    }


    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only responses with code 200 are handled here; failures arrive through onError.
        if (event.code == 200) {
            switch (event.url) {
                case "user.follow":
                    showToast("关注成功");
                    // Updates the flag in the list and redraws, without reloading the page.
                    listData.get(pos).setFollowed("yes");
                    searchResultAdp.notifyDataSetChanged();
                    break;
                case "user.unfollow":
                    showToast("取消关注成功");
                    listData.get(pos).setFollowed("no");
                    searchResultAdp.notifyDataSetChanged();

                    break;

                case "search.article.V2":
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    searchResultBean = new Gson().fromJson(event.data.toString(), com.zallara.yingyingnews.ui.bean.SearchResultBean.class);

                    // Records the page just received, so load asks for the page after it.
                    curState = curPage;
                    // Only page 1 sets the view state and clears earlier results; later pages just
                    // add to the list.
                    if (curState == 1) {

                        if (searchResultBean.getSearchList() != null && searchResultBean.getSearchList().size() != 0) {
                            // For "0" and "20", a non-empty list still counts as empty unless at
                            // least one item has a non-empty article list, for example two items
                            // with null lists show the empty view.
                            if ("0".equals(stats) || "20".equals(stats)) {
                                // 没有任何一项含文章列表时视为空
                                boolean b = true;
                                for (SearchResultBean.SearchListBean item : searchResultBean.getSearchList()) {
                                    if (item.getBbsArticleDOList() != null && item.getBbsArticleDOList().size() > 0) {
                                        b = false;
                                        break;
                                    }
                                }
                                if (b) {
                                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                    TextView tv_emp_title2 = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
                                            .findViewById(R.id.tv_emp_title);
                                    tv_emp_title2.setText("很抱歉未找到相关内容");
                                } else {
                                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                }
                            } else {
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            }
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);

                            TextView tv_emp_title2 = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
                                    .findViewById(R.id.tv_emp_title);
                            tv_emp_title2.setText("很抱歉未找到相关内容");

                        }

                        // The list is cleared after the state is chosen and before addAll, so a
                        // refresh replaces the old results instead of adding to them.
                        listData.clear();
                    }

                    int artType = 0;
                    // Types "10" and "21" stamp each returned item's articleType with 10 or 21;
                    // other types leave the items unchanged.
                    if ("10".equals(stats) && searchResultBean.getSearchList() != null) {
                        artType = 10;
                        for (int i = 0; i < searchResultBean.getSearchList().size(); i++) {
                            searchResultBean.getSearchList().get(i).setArticleType(artType);
                        }
                    }
                    if ("21".equals(stats) && searchResultBean.getSearchList() != null) {
                        artType = 21;
                        for (int i = 0; i < searchResultBean.getSearchList().size(); i++) {
                            searchResultBean.getSearchList().get(i).setArticleType(artType);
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

                    // For "0" and "20", both refresh and load-more are turned off after the check
                    // above, the RecyclerView is hidden, and the state depends on whether
                    // SearchViewUtil added any views to ll_all.
                    if ("0".equals(stats) || "20".equals(stats)) {
                        smartRefresh.setEnableLoadMore(false);
                        smartRefresh.setEnableRefresh(false);
                        rv_content.setVisibility(View.GONE);

                        SearchViewUtil searchViewUtil =
                                new SearchViewUtil(mContext, ll_all, listData, keyWord, 0,
                                        searchResultBean.getCountry(), searchResultBean.getCity(),searchResultBean.getShcool(),searchResultBean.getTag());
                        searchViewUtil.initView();

                        if (ll_all.getChildCount() > 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    } else {
                        searchResultAdp.notifyDataSetChanged();
                    }

                    switch (start) {
                        case 0:

                            break;
                    }

                    break;

            }
        }

    }

    @Override
    protected boolean flux() {
        return true;
    }

    /**
     * The page number comes from curPage, so callers set it before calling this; each page holds
     * 20 results.
     */
    private void getTemplateData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleType", stats);
        params.put("keyWord", keyWord);
        params.put("version", "V2");
        params.put("pageNum", curPage);
        params.put("pageSize", 20);
        actionsCreator().gateway(this, "search.article.V2", params);

    }

    int start = 0;


    /**
     * Resets paging to page 1.
     */
    private void refreash() {
        curPage = 1;
        getTemplateData();
    }

    private void load() {
        // Asks for the page after the last one received, not after curPage.
        curPage = curState + 1;
        getTemplateData();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.d(TAG, "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);

        // 视图未创建时不执行操作
        if (mContentView == null) {
            return;
        }
        hasCreateView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resets both visibility flags each time the fragment is created.
        initVariable();
    }

    private boolean isFragmentVisible;
    private boolean hasCreateView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 可见，但是并没有加载过
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }

    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }

    /**
     * 当前fragment是否可见，该方法回调时机在fragment创建后，数据可能为空
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + isVisible);

        if (isVisible) {
            Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + "2222222");
            // Loads only while no search result has been parsed, so switching back to a tab that
            // already has results does not reload it.
            if (searchResultBean == null) {
                refreash();
            }
        }
    }
}
