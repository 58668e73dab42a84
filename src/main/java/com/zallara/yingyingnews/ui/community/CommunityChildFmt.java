/*
 * A fragment that, the first time it becomes visible, requests "item.page" through the flux
 * actions creator, using its "type" argument as the id. On success it builds module views into
 * ll_all with ViewUtils. ViewUtils calls back into callReq with a list url and a flag, and callReq
 * sets up rv_content as a two-column staggered grid (flag 1) or a linear list. Later pages come
 * from direct GETs on a worker thread, and the results are applied on the main thread through
 * handler. listData is the article list shared by the fetch code, both adapters and the follow
 * actions. pos keeps the row a follow request targets until updateView reports the result.
 */
package com.zallara.yingyingnews.ui.community;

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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.network.bean.ResponseBean;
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

import okhttp3.OkHttpClient;

public class CommunityChildFmt
        extends BaseFluxFragment<HomeStore, HomeActions> implements ViewUtils.Operation {
    private String TAG = "CommunityChildFmt";
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    HomeGridAdapter adapter;
    SearchResultsAdp listViewsAdapter;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Page number of the last GET that returned; load asks for curState + 1. It is written right
     * after Net.get returns, before errorCode is checked.
     */
    private int curState;
    private int curPage;
    /**
     * Stays null until the fragment becomes visible while homeBean is still null.
     */
    private List<HomeGridBean.DataBean.ArticleBean> listData;
    /**
     * Written on the worker thread, then read in handleMessage for haveNextPage and errorCode.
     */
    private HomeGridBean homeGridBean;
    private Handler handler;
    private OkHttpClient mClient;
    /**
     * Set by callReq. While it is empty, the load-more listener does nothing.
     */
    private String url = "";
    String stats;
    String modulelStr;
    Thread thread;
    /**
     * Index of the first appended row, recorded only by getData. For example, with 10 rows and a
     * page of 10 more, start is 10 and rows 10 to 19 are reported as inserted.
     */
    int start = 0;
    /**
     * 1 selects the grid path (getData); any other value selects the list path (getList).
     */
    int flag = 0;
    HomeBean homeBean;

    @BindView(R.id.ll_all)
    MyLLAddViewOnLayoutView ll_all;

    private int pos = 0;

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_community_child;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The loading view stays until updateView or onError handles "item.page".
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        /*关闭加载更多*/
        smartRefresh.setEnableLoadMore(false);
        // Created in initData on the main thread. getList and getData fetch on a worker thread,
        // then change listData and handle 1 (first page replaced), 2 (page appended) or 3
        // (non-success errorCode) in one posted step, or post 4 (failed fetch), so views are
        // touched only here.
        handler = new Handler() {
            // Posted runnables call this directly, while message 4 arrives through the queue. Any
            // exception is caught and ignored, so a step that throws leaves the views as they were
            // at that point.
            @Override
            public void handleMessage(Message msg) {
                try {
                    if (smartRefresh != null) {
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                    // Load more stays enabled after a successful page whose haveNextPage is
                    // "yes", or after a failed fetch (4) so the page can be retried. Message 3
                    // always turns it off.
                    if (msg.what == 1 || msg.what == 2) {
                        if ("yes".equals(homeGridBean.getData().getHaveNextPage())) {
                            smartRefresh.setEnableLoadMore(true);
                        } else {
                            smartRefresh.setEnableLoadMore(false);
                        }
                    } else if (msg.what == 4) {
                        smartRefresh.setEnableLoadMore(true);
                    } else {
                        smartRefresh.setEnableLoadMore(false);
                    }
                    // Message 4 has no case, so a failed fetch only stops the indicators and
                    // re-enables load more.
                    switch (msg.what) {
                        case 3:
                            hideLoading();
                            // The empty view is set first. For errorCode "40000" it is replaced by
                            // the error view, with its subtitle hidden and its title set to a
                            // login prompt; any other code shows the server's msg as a toast.
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            if ("40000".equals(homeGridBean.getErrorCode())) {
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                                TextView tv_err_title = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.tv_err_title);
                                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.tv_sub_err_title).setVisibility(View.GONE);
                                tv_err_title.setText("未登录，点击页面登录");
                            } else {
                                showToast(homeGridBean.getMsg());
                            }
                            break;
                        case 1:
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (listViewsAdapter != null) {
                                listViewsAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 2:
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            if (adapter != null) {
                                // Only the grid adapter gets a range insert. For example, start 10
                                // and size 20 inserts positions 10 to 19. The list adapter is
                                // fully refreshed.
                                adapter.notifyItemRangeInserted(start, listData.size() - start);
                            }
                            if (listViewsAdapter != null) {
                                listViewsAdapter.notifyDataSetChanged();
                            }
                            break;
                    }
                } catch (Exception e) {
                }
            }
        };
        // Pull to refresh requests the whole template page again, so updateView clears listData
        // and rebuilds every module view.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            curPage = 1;
            getTemplateData();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            if (!TextUtils.isEmpty(url)) {
                // Load more is switched off first, so no second request can start while this one
                // runs; handleMessage turns it back on as needed.
                smartRefresh.setEnableLoadMore(false);
                load();
            }
        });
        //重试
        click(multiStateView).subscribe(aVoid -> {
            getTemplateData();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });
    }

    /**
     * stats is stored as "type" and later sent as the "id" of "item.page".
     */
    public static CommunityChildFmt newInstance(String stats, String modulelStr) {
        Bundle args = new Bundle();
        args.putString("type", stats);
        args.putString("modulelStr", modulelStr);
        CommunityChildFmt fragment = new CommunityChildFmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Relies on arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        stats = getArguments().getString("type");
        modulelStr = getArguments().getString("modulelStr");
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: 1111111");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onError(int errorCode, String message, String url) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // Only a failed "item.page" switches to the error view; other failures just stop the
        // refresh and load indicators.
        if ("item.page".equals(url)) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        super.onError(errorCode, message, url);
    }

    //UI通知
    @Override
    protected void updateView(Store.StoreChangeEvent changeEvent) {
        // 请求加载模板数据
        if (changeEvent.code == 200) {
            // Results with any code other than 200 are ignored here.
            switch (changeEvent.url) {
                case "item.page":
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    Gson gson = new Gson();

                    // Gson returns null for empty or "null" JSON, which shows the empty view and
                    // builds nothing.
                    homeBean = gson.fromJson(changeEvent.data.toString(), HomeBean.class);
                    if (homeBean == null) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        break;
                    } else {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }
                    // 数据变更，需清空数组
                    listData.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (listViewsAdapter != null) {
                        listViewsAdapter.notifyDataSetChanged();
                    }
                    ll_all.removeAllViews();
                    // ViewUtils gets this fragment as its Operation, so the modules it builds can
                    // call callReq or callTablayout.
                    ViewUtils viewUtils = new ViewUtils(mContext, modulelStr, ll_all, homeBean.getModules(), 0, getFragmentManager());
                    viewUtils.setOperation(this);
                    addViews(viewUtils.initViews());
                    break;
                case "user.follow":
                    showToast("关注成功");
                    // pos was set by postGzs. The row changes only after the server confirms, and
                    // only the list adapter is refreshed, because follow buttons come from
                    // SearchResultsAdp.
                    listData.get(pos).setFollowed("yes");
                    listViewsAdapter.notifyDataSetChanged();
                    break;
                case "user.unfollow":
                    showToast("取消关注成功");
                    listData.get(pos).setFollowed("no");
                    listViewsAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Adds each built view to ll_all in list order.
     */
    public void addViews(List<View> views) {
        for (View childView : views) {
            ll_all.mAddViewInlayout(childView);
        }
    }

    /**
     * The reply arrives in updateView, or in onError on failure.
     */
    private void getTemplateData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", stats);
        actionsCreator().gateway(this, "item.page", param);
    }

    /**
     * Reached from callReq when the response has no inline first page; it fetches page 1, and that
     * page replaces listData.
     */
    private void refreash() {
        curPage = 1;
        if (flag == 1) {
            getData(true);
        } else {
            getList(true);
        }
    }

    private void load() {
        // For example, after page 2, curState is 2, so page 3 is requested. If Net.get throws,
        // curState keeps its value, so the next load asks for the same page again.
        curPage = curState + 1;
        if (flag == 1) {
            getData(false);
        } else {
            getList(false);
        }
    }

    private void getList(boolean isRefreash) {
        // url must be non-empty, contain "http" and already hold a query string, because
        // parameters are appended with "&". For example, "base?id=5" becomes
        // "base?id=5&pageNum=3&pageSize=10".
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.contains("http")) {
            return;
        }
        String uu = url + "&pageNum=" + curPage + "&pageSize=10";
        // Each call starts a new thread and overwrites the thread field; nothing waits for the
        // earlier thread.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = Net.get(uu, mClient);
                    curState = curPage;
                    Gson gson = new Gson();
                    homeGridBean = gson.fromJson(result, HomeGridBean.class);
                    // Only errorCode "10000" appends the articles. Any other code handles 3 and
                    // leaves listData cleared (refresh) or unchanged (load).
                    boolean ok = ResponseBean.SUCCESS.equals(homeGridBean.getErrorCode());
                    // The articles are copied on the worker thread. If getArticle returns null,
                    // the copy throws and the catch posts message 4.
                    List<HomeGridBean.DataBean.ArticleBean> articles = ok ? new ArrayList<>(homeGridBean.getData().getArticle()) : null;
                    // The list change and its notify run in one main-thread step, so the adapters
                    // never see listData between the two.
                    handler.post(() -> {
                        if (isRefreash) {
                            listData.clear();
                        }
                        if (ok) {
                            listData.addAll(articles);
                            handler.handleMessage(handler.obtainMessage(isRefreash ? 1 : 2));
                        } else {
                            handler.handleMessage(handler.obtainMessage(3));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Network, parse and null errors all end here, and the message is queued from
                    // the worker thread.
                    handler.sendEmptyMessage(4);
                }
            }
        });
        thread.start();
    }

    /**
     * Same flow as getList, but it also records start so the grid can animate only the appended
     * rows.
     */
    private void getData(boolean isRefreash) {
        // Grid pages hold 10 items, as do list pages in getList and the first page from item.page.
        // This path does no url check.
        String uu = url + "&pageNum=" + curPage + "&pageSize=10";
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = Net.get(uu, mClient);
                    curState = curPage;
                    Gson gson = new Gson();
                    homeGridBean = gson.fromJson(result, HomeGridBean.class);
                    boolean ok = ResponseBean.SUCCESS.equals(homeGridBean.getErrorCode());
                    List<HomeGridBean.DataBean.ArticleBean> articles = ok ? new ArrayList<>(homeGridBean.getData().getArticle()) : null;
                    handler.post(() -> {
                        if (isRefreash) {
                            listData.clear();
                        } else {
                            // Recorded before addAll, so it indexes the first new row.
                            start = listData.size();
                        }
                        if (ok) {
                            listData.addAll(articles);
                            handler.handleMessage(handler.obtainMessage(isRefreash ? 1 : 2));
                        } else {
                            handler.handleMessage(handler.obtainMessage(3));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(4);
                }
            }
        });
        thread.start();
    }

    /**
     * Tab callbacks from ViewUtils are ignored here.
     */
    @Override
    public void callTablayout(ModulesBean moduleBean) {

    }

    @Override
    public void callReq(String url, int flag, HomeGridBean.DataBean dataBean) {
        smartRefresh.setEnableLoadMore(true);
        this.url = url;
        this.flag = flag;
        initRec(flag);
        curState = curPage;
        listData.clear();
        if (homeBean.getDataView() != null) {
            // The inline page counts as page 1, so the first load more requests page 2.
            curPage = 1;
            curState = curPage;
            listData.addAll(homeBean.getDataView().getPageData().getArticle());
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if ("yes".equals(homeBean.getDataView().getPageData().getHaveNextPage())) {
                smartRefresh.setEnableLoadMore(true);
            } else {
                smartRefresh.setEnableLoadMore(false);
            }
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

    @SuppressLint("WrongConstant")
    private void initRec(int type) {
        if (type == 1) {
            // With vertical scrolling off and nested scrolling disabled, the enclosing scrollView
            // scrolls the rows.
            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            if (rv_content.getItemDecorationCount() == 0) {
                rv_content.addItemDecoration(new MarginDecoration(mContext));
            }
            gridLayoutManager.invalidateSpanAssignments();
            rv_content.setHasFixedSize(true);
            rv_content.setNestedScrollingEnabled(false);
            rv_content.setLayoutManager(gridLayoutManager);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            adapter = new HomeGridAdapter(listData, dm.widthPixels);
            rv_content.setAdapter(adapter);
        } else {
            rv_content.setHasFixedSize(true);
            rv_content.setNestedScrollingEnabled(false);
            if (rv_content.getItemDecorationCount() == 0) {
                rv_content.addItemDecoration(new LinerItemDecoration(1, 4, Color.parseColor("#f5f5f5"), 2));
            }
            rv_content.setLayoutManager(new LinearLayoutManager(mContext));
            DisplayMetrics dm = getResources().getDisplayMetrics();
            listViewsAdapter = new SearchResultsAdp(mContext, listData, dm.widthPixels);
            // Follow taps from list rows go to postGzs with the row index.
            listViewsAdapter.setOperation(new SearchResultsAdp.Operation() {
                @Override
                public void postGz(int i) {
                    postGzs(i);
                }
            });
            rv_content.setAdapter(listViewsAdapter);
        }
    }

    /* 关注或取消 */
    private void postGzs(int i) {
        pos = i;
        // Only "no" sends a follow request; any other value, null included, sends an unfollow
        // request.
        if ("no".equals(listData.get(i).getFollowed())) {
            HashMap<String, Object> p = new HashMap<>();
            p.put("followUserId", "" + listData.get(i).getUserId());
            actionsCreator().gateway(this, "user.follow", p);
        } else {
            HashMap<String, Object> p = new HashMap<>();
            p.put("followUserId", "" + listData.get(i).getUserId());
            actionsCreator().gateway(this, "user.unfollow", p);
        }
    }

    private boolean isFragmentVisible;
    private boolean hasCreateView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);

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
        initVariable();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handles a fragment that is already visible when its view is created, where
        // setUserVisibleHint ran too early to act.
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }

    /**
     * Called from onCreate, so a recreated fragment starts with both flags cleared.
     */
    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }

    /**
     * 当前类是否可见执行的方法
     *
     * @param isVisible
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + isVisible);

        if (isVisible) {
            Log.w(TAG, "onFragmentVisibleChange -> isVisible: 2222222");
            // Every visible call while homeBean is null makes a new list and a new request.
            // Swiping back before the reply arrives sends another request, and a null parse in
            // updateView leads to a reload on the next visit.
            if (homeBean == null) {
                listData = new ArrayList<>();
                getTemplateData();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Drops posted result runnables and any queued message 4 that have not run yet.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
