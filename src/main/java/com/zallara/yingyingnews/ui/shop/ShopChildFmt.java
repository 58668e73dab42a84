/*
 * Shows one shop tab. It first requests a page template through the flux gateway under "item.page"
 * and builds module views from the returned HomeBean into ll_all. It then fills rv_content with an
 * article list. The template request fires when the fragment first becomes visible, from
 * onViewCreated or from setUserVisibleHint, and only while homeBean is still null. When callReq
 * supplies a list URL and a layout flag, initRec picks a grid or a linear adapter over the shared
 * listData, and getList or getData fetches pages on worker threads. The handler applies each
 * result and turns load-more on or off from the page's haveNextPage value.
 */
package com.zallara.yingyingnews.ui.shop;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.network.utils.Net;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.HomeBean;
import com.zallara.yingyingnews.ui.bean.HomeGridBean;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.ui.community.adapter.SearchResultsAdp;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.view.MyLLAddViewOnLayoutView;
import com.zallara.yingyingnews.ui.view.ViewUtils;
import com.zallara.yingyingnews.util.LinerItemDecoration;
import com.zalbemex.common.utils.MarginDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class ShopChildFmt extends BaseFluxFragment<HomeStore, HomeActions> implements ViewUtils.Operation {

    @BindView(R.id.ll_all)
    MyLLAddViewOnLayoutView ll_all;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;


    /**
     * Whether the fragment was last reported visible, so that setUserVisibleHint reports a hide
     * only after a show.
     */
    private boolean isFragmentVisible;
    /**
     * Set once setUserVisibleHint runs with a created view, so onViewCreated then skips its own
     * first-visible call.
     */
    private boolean hasCreateView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Last parsed template. While it is non-null, onFragmentVisibleChange does not request the
     * template again.
     */
    HomeBean homeBean;
    /**
     * Module config id from the "type" argument, sent as "id" in the template request.
     */
    String stats;

    /**
     * Last page number fetched; load() asks for the page after it.
     */
    private int curState;
    /**
     * Page number of the current request, copied into curState once Net.get returns.
     */
    private int curPage;

    HomeGridAdapter adapter;
    SearchResultsAdp listViewsAdapter;
    /**
     * Backing list shared by whichever adapter initRec creates. It is created in
     * onFragmentVisibleChange, ahead of the template request whose response clears it.
     */
    private List<HomeGridBean.DataBean.ArticleBean> listData;
    private HomeGridBean homeGridBean;
    /**
     * Base list URL from callReq. Paging parameters are appended to it, and while it is empty
     * load-more does not fetch.
     */
    private String url = "";
    private OkHttpClient mClient;

    /**
     * List size before an appended grid page, used as the insert position for what 2.
     */
    int start = 0;

    /**
     * Layout choice from callReq: 1 selects the two-column grid and getData, and any other value
     * selects the linear list and getList.
     */
    int flag = 0;

    private Handler handler;

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_shop_child;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        smartRefresh.setEnableLoadMore(false);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        // getList/getData fetch on a worker thread, then change the list and handle the message in
        // one posted step. What 1 means the list was replaced on refresh; what 2 means a page was
        // appended; 0 (no articles or a failed fetch) only stops the spinners.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                // Both spinners stop for every message, including what 0 from a failed or empty
                // fetch.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();

                if (message.what == 1 || message.what == 2) {
                    // Load-more stays off only when haveNextPage is present and not "yes". For
                    // example "no" disables it, while a missing value or "yes" turns it back on.
                    if (homeGridBean != null && homeGridBean.getData() != null && homeGridBean.getData().getHaveNextPage() != null
                            && !"yes".equals(homeGridBean.getData().getHaveNextPage())) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                    }
                }

                switch (message.what) {
                    case 1:

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (listViewsAdapter != null) {
                            listViewsAdapter.notifyDataSetChanged();
                        }

                        break;

                    case 2:

                        if (adapter != null) {
                            // Only the new tail is announced: with start 10 and 20 items, the 10
                            // items at positions 10 to 19 are reported as inserted.
                            adapter.notifyItemRangeInserted(start, listData.size() - start);
                        }
                        if (listViewsAdapter != null) {
                            listViewsAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        };

        // Pull-to-refresh reloads the whole template, not just the current list page.
        smartRefresh.setOnRefreshListener(refreshlayout -> {
            getTemplateData();
        });
        smartRefresh.setOnLoadMoreListener(refreshlayout -> {
            if (!TextUtils.isEmpty(url)) {
                // Load-more is switched off until the handler decides again from haveNextPage, so
                // a second pull cannot start an overlapping page request. After a failure it stays
                // off, because what 0 leaves it alone.
                smartRefresh.setEnableLoadMore(false);
                load();
            }

        });

        // Tapping the state view, for example on the error page, retries the template request.
        click(multiStateView).subscribe(aVoid -> {
            getTemplateData();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });
    }

    @Override
    public void onError(int code, String errorMsg, String flag) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // Only a failed template request shows the error page. Page fetches go through Net.get and
        // report failures to the handler instead.
        if ("item.page".equals(flag)) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        super.onError(code, errorMsg, flag);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        if (event.code == 200) {
            switch (event.url) {

                case "item.page": {
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    homeBean = new Gson().fromJson(event.data.toString(), HomeBean.class);

                    // A null parse shows the empty state, and it still clears the list and the
                    // module views below before stopping.
                    if (homeBean == null) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    } else {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }

                    listData.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (listViewsAdapter != null) {
                        listViewsAdapter.notifyDataSetChanged();
                    }

                    ll_all.removeAllViews();
                    if (homeBean == null) {
                        break;
                    }
                    // Builds the module views from homeBean's modules and registers this fragment
                    // as the ViewUtils.Operation callback, which is the interface callReq and
                    // callTablayout implement.
                    ViewUtils viewUtils = new ViewUtils(mContext, "问答", ll_all, homeBean.getModules(), 0, getFragmentManager());
                    viewUtils.setOperation(this);
                    List<View> list = viewUtils.initViews();
                    addViews(list);



                }
                break;
            }
        }
    }

    /**
     * Appends the views to ll_all in list order through its mAddViewInlayout method.
     */
    public void addViews(List<View> list) {
        for (View view : list) {
            ll_all.mAddViewInlayout(view);
        }
    }


    /**
     * Carries the module id as the "type" argument, which onCreateView reads back.
     */
    public static ShopChildFmt newInstance(String param) {
        ShopChildFmt fragment = new ShopChildFmt();

        Bundle bundle = new Bundle();
        bundle.putString("type", param);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before the view is built, so stats is already set when the first-visible template
        // request runs.
        stats = getArguments().getString("type");
        Log.w("Constraints", "onFragmentVisibleChange -> isVisible: " + "1111111");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Sends the page template request. The reply arrives in updateView, or in onError on failure,
     * tagged "item.page".
     */
    private void getTemplateData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", stats);
        actionsCreator().gateway(ShopChildFmt.this, "item.page", params);
    }


    /**
     * Reloads page 1 with the loader chosen by flag. The list is cleared when the result arrives,
     * not before.
     */
    private void refreash() {
        curPage = 1;
        if (flag == 1) {
            getData(true);
        } else {
            getList(true);
        }
    }

    /**
     * Requests the page after the last one fetched and appends it; for example curState 2 gives
     * page 3.
     */
    private void load() {
        curPage = curState + 1;
        if (flag == 1) {
            getData(false);
        } else {
            getList(false);
        }
    }

    /**
     * Fetches one page for the linear list. Download and parsing run on the worker thread, while
     * listData and the adapters change only inside the handler post.
     */
    private void getList(boolean isRefreash) {

        // Example: for page 2 this appends "&pageNum=2&pageSize=10" to url.
        final String tempUrl = url + "&pageNum=" + curPage + "&pageSize=10";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = null;
                try {
                    json = Net.get(tempUrl, mClient);
                    // Reached only when Net.get returns, so a failed request leaves curState, and
                    // therefore the next load() page, unchanged.
                    curState = curPage;
                    homeGridBean = new Gson().fromJson(json, HomeGridBean.class);
                    List<HomeGridBean.DataBean.ArticleBean> articles = homeGridBean != null && homeGridBean.getData() != null
                            ? homeGridBean.getData().getArticle() : null;
                    // The articles are read on the worker thread and applied in one posted step,
                    // so clearing, adding and notifying happen together on the handler's thread.
                    handler.post(() -> {
                        if (isRefreash) {
                            listData.clear();
                        }
                        if (articles != null) {
                            listData.addAll(articles);
                            handler.handleMessage(handler.obtainMessage(isRefreash ? 1 : 2));
                        } else {
                            handler.handleMessage(handler.obtainMessage(0));
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a parse failure, only stops the spinners through
                    // what 0.
                    handler.sendEmptyMessage(0);
                }
            }

        }).start();
    }

    /**
     * Same as getList but used for the grid. It also records the list size before appending, so
     * what 2 can report the exact inserted range.
     */
    private void getData(boolean isRefreash) {

        final String tempUrl = url + "&pageNum=" + curPage + "&pageSize=10";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = null;
                try {
                    json = Net.get(tempUrl, mClient);
                    curState = curPage;
                    homeGridBean = new Gson().fromJson(json, HomeGridBean.class);
                    List<HomeGridBean.DataBean.ArticleBean> articles = homeGridBean != null && homeGridBean.getData() != null
                            ? homeGridBean.getData().getArticle() : null;
                    handler.post(() -> {
                        if (isRefreash) {
                            listData.clear();
                        } else {
                            start = listData.size();
                        }
                        if (articles != null) {
                            listData.addAll(articles);
                            handler.handleMessage(handler.obtainMessage(isRefreash ? 1 : 2));
                        } else {
                            handler.handleMessage(handler.obtainMessage(0));
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }

        }).start();
    }

    @Override
    public void callTablayout(ModulesBean modulesBean) {

    }

    /**
     * Receives the list URL and layout flag and rebuilds rv_content for that flag. It then either
     * shows the first page embedded in the template or fetches page 1.
     */
    @Override
    public void callReq(String url, int flag, HomeGridBean.DataBean dataBean) {
        smartRefresh.setEnableLoadMore(true);
        this.url = url;
        this.flag = flag;
        initRec(flag);
        curState = curPage;
        listData.clear();
        // When the template already holds the first page, it is shown directly with both counters
        // at 1, so the next load-more asks for page 2.
        if (homeBean.getDataView() != null) {
            curState = 1;
            curPage = 1;
            listData.addAll(homeBean.getDataView().getPageData().getArticle());
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (listViewsAdapter != null) {
                listViewsAdapter.notifyDataSetChanged();
            }
        } else {
            refreash();
        }

    }

    /**
     * Sets up a fresh layout manager and adapter on each call. Both adapters wrap the shared
     * listData and receive the screen width in pixels.
     */
    @SuppressLint("WrongConstant")
    private void initRec(int flag) {
        if (flag == 1) {
            // Two columns, with the grid's own vertical scrolling turned off.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // A decoration is added only when rv_content has none, so repeated callReq calls do
            // not stack spacing. The check counts any decoration, including one added for the
            // other layout.
            if (rv_content.getItemDecorationCount() == 0) {
                rv_content.addItemDecoration(new MarginDecoration(mContext));
            }
            layoutManager.invalidateSpanAssignments();
            rv_content.setHasFixedSize(true);
            rv_content.setNestedScrollingEnabled(false);
            rv_content.setLayoutManager(layoutManager);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            adapter = new HomeGridAdapter(listData, dm.widthPixels);
            rv_content.setAdapter(adapter);
        } else {
            rv_content.setHasFixedSize(true);
            rv_content.setNestedScrollingEnabled(false);
            if (rv_content.getItemDecorationCount() == 0) {
                rv_content.addItemDecoration(new LinerItemDecoration(LinearLayoutManager.VERTICAL, 10, Color.parseColor("#f5f5f5"), 10));
            }
            rv_content.setLayoutManager(new LinearLayoutManager(mContext));
            DisplayMetrics dm = getResources().getDisplayMetrics();
            listViewsAdapter = new SearchResultsAdp(mContext, listData, dm.widthPixels);
            rv_content.setAdapter(listViewsAdapter);
        }
    }

    /**
     * Hints that arrive before the view exists are ignored. After that, every visible hint reports
     * a show, and a hide is reported only after a show.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("Constraints", "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);
        if (mContentView == null) {
            return;
        }
        // Records that visibility was handled here, so onViewCreated does not fire a second
        // first-visible call.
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
        initVariable();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a fragment that is already visible when its view is created, before any hint has
        // arrived with a view.
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }

    /**
     * Runs on each onCreate, so a recreated fragment starts as not yet shown.
     */
    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }


    //页面首次可见时才加载模板数据
    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.w("Constraints", "onFragmentVisibleChange -> isVisible: " + isVisible);
        if (isVisible) {
            Log.w("Constraints", "onFragmentVisibleChange -> isVisible: " + "2222222");
            // Repeated show events do nothing once a template has parsed. Until then, each show
            // replaces listData and sends the request again.
            if (homeBean == null) {
                listData = new ArrayList<>();
                getTemplateData();
            }
        }
    }
}
