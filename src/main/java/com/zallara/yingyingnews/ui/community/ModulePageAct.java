/*
 * Shows a module page chosen by the "id" extra: its template is requested as "item.page",
 * ViewUtils turns it into views, and a list of articles is then loaded below them. ViewUtils calls
 * back into callReq with a page url and a flag; flag 1 selects a two-column grid fed by getData,
 * any other value a single list fed by getList. Both fetchers run on a background thread, change
 * listData and homeGridBean on the main thread, and then dispatch message 1 or 2 to the handler to
 * redraw. curPage is the page being requested, curState the last page that returned a body, and
 * load continues from curState.
 */
package com.zallara.yingyingnews.ui.community;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.network.utils.Net;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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

@Router("page/module")
public class ModulePageAct extends BaseFluxActivity<HomeStore, HomeActions> implements ViewUtils.Operation{


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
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
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;

    /**
     * The "id" extra, sent back as the "item.page" request parameter; it is null if the intent
     * lacks that extra.
     */
    String stats;
    HomeGridAdapter adapter;
    SearchResultsAdp listViewsAdapter;

    HomeBean homeBean;

    /**
     * Shared by whichever adapter initRec installed, so the list is redrawn by clearing or
     * appending here and then notifying that adapter; only changed on the main thread.
     */
    private List<HomeGridBean.DataBean.ArticleBean> listData;
    /**
     * Last parsed page response; the handler reads its haveNextPage to decide whether load-more
     * stays on.
     */
    private HomeGridBean homeGridBean;

    private OkHttpClient mClient;
    private Handler handler;
    /**
     * Base url for article pages, set by callReq; while it is empty, pulling to load more does
     * nothing.
     */
    private String url = "";
    /**
     * Size of listData before the latest appended page, which the handler uses as the start of the
     * inserted range.
     */
    int start = 0;
    /**
     * Copied from callReq: 1 picks the grid layout and getData, any other value the list layout
     * and getList.
     */
    int flag = 0;

    @Override
    public int getLayoutId() {
        return R.layout.act_module_page;
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated ModulePageAct_ViewBinding, with the
        // window's decor view as the root.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setup("", R.mipmap.res_ic_back, v -> finish());
        stats = getIntent().getStringExtra("id");

        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Load-more stays off until callReq supplies a page url and the handler sees a next page.
        smartRefresh.setEnableLoadMore(false);

        listData = new ArrayList<>();
        DisplayMetrics dm2 = getResources().getDisplayMetrics();
        // A first grid adapter, so the RecyclerView has one before any callReq; initRec replaces
        // it with one that matches the flag.
        adapter = new HomeGridAdapter(listData, dm2.widthPixels);
        rv_content.setAdapter(adapter);

        getTemplateData();

        // what: 1 = list refreshed, 2 = next page appended
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Messages come from getList and getData on the main thread. Any exception
                // here, including a null homeGridBean, is caught and ignored.
                try {
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    if (msg.what == 1 || msg.what == 2) {
                        // Only the exact string "yes" keeps load-more on; any other value, null
                        // included, turns it off.
                        if (!"yes".equals(homeGridBean.getData().getHaveNextPage())) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                    }
                    switch (msg.what) {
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
                                // Reports only the rows appended after index start; for example,
                                // start 10 with 20 items in listData inserts 10 rows from position
                                // 10.
                                adapter.notifyItemRangeInserted(start, listData.size() - start);
                            }
                            if (listViewsAdapter != null) {
                                listViewsAdapter.notifyDataSetChanged();
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                }
            }

        };


        smartRefresh.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            getTemplateData();
        });
        smartRefresh.setOnLoadMoreListener((refreshLayout) -> {
            if(!TextUtils.isEmpty(url)){
                // Turned off before the request so a second pull cannot start another load while
                // one runs; the handler decides whether to turn it back on.
                smartRefresh.setEnableLoadMore(false);
                load();
            }
        });
        click(multiStateView)
                .subscribe(o -> {
                    getTemplateData();
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

                });
    }


    @Override
    public void setListener() {
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Drops the runnables and messages still queued from the fetch threads, so they do not
            // touch views once the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onError(int code, String msg, String url) {
        // Stops both spinners for any failed request; only a failed template request switches the
        // page to the error state.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if ("item.page".equals(url)) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        super.onError(code, msg, url);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        if (event.code == 200) {
            switch (event.url) {
                case "item.page":
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    Gson gson = new Gson();
                    homeBean = gson.fromJson(event.data.toString(), HomeBean.class);
                    // Gson returns null for an empty body, and then the page shows the empty state
                    // and nothing is rebuilt.
                    if (homeBean == null) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        break;
                    } else {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }
                    setup("" + homeBean.getModuleItem().getItemName());
                    // Clears articles from an earlier load, so a refresh starts from an empty
                    // list.
                    listData.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (listViewsAdapter != null) {
                        listViewsAdapter.notifyDataSetChanged();
                    }
                    // Template views are rebuilt from scratch each time; ViewUtils gets this
                    // activity as its Operation, so its callReq and callTablayout calls land here.
                    ll_all.removeAllViews();
                    ViewUtils viewUtils = new ViewUtils(mContext, "模版", ll_all, homeBean.getModules(), 0, getSupportFragmentManager());
                    viewUtils.setOperation(this);
                    List<View> views = viewUtils.initViews();
                    addViews(views);
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Appends the views to ll_all one by one, in list order, through its mAddViewInlayout.
     */
    public void addViews(List<View> views) {
        for (View view : views) {
            ll_all.mAddViewInlayout(view);
        }

    }

    private void getTemplateData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // A refresh or a retry sends the same id again, which rebuilds the whole page through
        // updateView.
        hashMap.put("id", stats);
        actionsCreator().gateway(this, "item.page", hashMap);
    }

    private int curPage;
    //记录成功时的页数
    private int curState;

    private void refreash() {
        // Always restarts at page one; flag decides whether getData or getList runs.
        curPage = 1;
        if(flag == 1){
            getData(true);
        }else{
            getList(true);
        }
    }

    private void load() {
        // Asks for the page after the last one that answered: with curState 2, page 3 is fetched,
        // and once a body arrives curState becomes 3.
        curPage = curState + 1;
        if(flag == 1){
            getData(false);
        }else{
            getList(false);
        }
    }

    private void getList(boolean isRefreash) {
        // The paging parameters are joined with "&", so url must already carry a query string; for
        // page 3 this appends pageNum=3 and pageSize=10.
        final String tempUrl = this.url + "&pageNum=" + curPage + "&pageSize=" + 10;
        // Runs on a new thread: the page is fetched and parsed there, then listData and
        // homeGridBean are changed on the main thread before the handler redraws. Any failure
        // stops the spinners, and curState advances as soon as a body arrives, before parsing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = Net.get(tempUrl, mClient);
                    curState = curPage;
                    final HomeGridBean bean = new Gson().fromJson(result, HomeGridBean.class);
                    // Copies the article list on the worker thread, so only the copy is added to
                    // listData on the main thread.
                    final List<HomeGridBean.DataBean.ArticleBean> articles = new ArrayList<>(bean.getData().getArticle());
                    handler.post(() -> {
                        homeGridBean = bean;
                        if (isRefreash) {
                            listData.clear();
                        }
                        listData.addAll(articles);
                        // dispatchMessage runs handleMessage at once inside this main-thread
                        // runnable instead of queuing another message.
                        handler.dispatchMessage(handler.obtainMessage(isRefreash ? 1 : 2));
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(() -> {
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    });
                }
            }
        }).start();
    }

    /**
     * Grid counterpart of getList, with the same url, threading and error handling; on load-more
     * it also records start so the handler can report only the new rows.
     */
    private void getData(boolean isRefreash) {
        final String tempUrl = url + "&pageNum=" + curPage + "&pageSize=" + 10;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = Net.get(tempUrl, mClient);
                    curState = curPage;
                    final HomeGridBean bean = new Gson().fromJson(result, HomeGridBean.class);
                    final List<HomeGridBean.DataBean.ArticleBean> articles = new ArrayList<>(bean.getData().getArticle());
                    handler.post(() -> {
                        homeGridBean = bean;
                        if (isRefreash) {
                            listData.clear();
                        }else{
                            // Example: with 10 items shown and 10 arriving, start is 10, so rows
                            // 10 to 19 are reported as inserted.
                            start = listData.size();
                        }
                        listData.addAll(articles);
                        handler.dispatchMessage(handler.obtainMessage(isRefreash ? 1 : 2));
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(() -> {
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    });
                }
            }
        }).start();
    }

    /**
     * Called from ViewUtils with the page url and layout flag. It installs a fresh layout manager
     * and adapter, then shows the first page either from the dataView already inside homeBean,
     * with no request, or by fetching page one.
     */
    @Override
    public void callReq(String url,int flag, HomeGridBean.DataBean dataBean) {
        smartRefresh.setEnableLoadMore(true);
        this.url = url;
        this.flag = flag;
        initRec(flag);
        curState = curPage;
        listData.clear();
        if(homeBean.getDataView()!=null){
            curPage = 1;
            curState = 1;
            // The embedded first page counts as page one, so the next load-more asks for page 2.
            listData.addAll(homeBean.getDataView().getPageData().getArticle());
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (listViewsAdapter != null) {
                listViewsAdapter.notifyDataSetChanged();
            }
        }else{
            refreash();
        }

    }

    /**
     * Each call builds a new layout manager and a new adapter over listData: flag 1 gives a
     * two-column staggered grid, any other value a one-column list with thin dividers. The lint
     * suppression covers passing LinearLayout.VERTICAL as the grid's orientation.
     */
    @SuppressLint("WrongConstant")
    private void initRec(int heightFlag) {

        if (heightFlag == 1) {
            // canScrollVertically returns false, so this RecyclerView never scrolls vertically by
            // itself.
            StaggeredGridLayoutManager gridLayoutManager3 = new StaggeredGridLayoutManager(2, LinearLayout.VERTICAL) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rv_content.addItemDecoration(new MarginDecoration(mContext));
            gridLayoutManager3.invalidateSpanAssignments();
            rv_content.setHasFixedSize(true);
            rv_content.setNestedScrollingEnabled(false);
            rv_content.setLayoutManager(gridLayoutManager3);
            DisplayMetrics dm2 = getResources().getDisplayMetrics();
            adapter = new HomeGridAdapter(listData, dm2.widthPixels);
            rv_content.setAdapter(adapter);

        } else {
            rv_content.setHasFixedSize(true);
            rv_content.setNestedScrollingEnabled(false);
            rv_content.addItemDecoration(new LinerItemDecoration(1, 4,
                    Color.parseColor("#f5f5f5"), 2));
            rv_content.setLayoutManager(new LinearLayoutManager(mContext));
            DisplayMetrics dm2 = getResources().getDisplayMetrics();
            listViewsAdapter = new SearchResultsAdp(mContext, listData, dm2.widthPixels);
            rv_content.setAdapter(listViewsAdapter);
        }
    }

    /**
     * Empty: this screen ignores the tab layouts offered by ViewUtils.
     */
    @Override
    public void callTablayout(ModulesBean modulesBean) {

    }


}
