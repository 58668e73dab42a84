/*
 * Shows the home page: a two-column article grid whose header holds a search bar, hot-search tags,
 * an exposure banner with dot indicators, and module views. initData builds the header and
 * adapter, then requests "home.page" through the actions creator. updateView parses that response
 * into homeBean and fills the header; ViewUtils builds the module views. Modules call back through
 * callReq with a list URL and a layout flag. getData then fetches paged articles on a worker
 * thread and posts them to handler, which updates listData and notifies the adapter. onScroll
 * moves the search bar between the header and a pinned container.
 */
package com.zallara.yingyingnews.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.FlowTagLayout;
import com.zalbemex.common.utils.MyRecyclerView;
import com.zalbemex.common.utils.OnTagClickListener;
import com.zalbemex.common.utils.fOnFocusListenable;
import com.zalbemex.network.utils.Net;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.HomeBean;
import com.zallara.yingyingnews.ui.bean.HomeGridBean;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.activity.SearchResultAct;
import com.zallara.yingyingnews.ui.home.adapter.BannerAdapter;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;
import com.zallara.yingyingnews.ui.home.adapter.HotAdapter;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.view.MyLLAddViewOnLayoutView;
import com.zallara.yingyingnews.ui.view.ViewUtils;
import com.zalbemex.common.utils.MarginDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Store results arrive in updateView and failures in onError. The ViewUtils.Operation callbacks
 * let module views ask for an article list, and onScroll receives MyRecyclerView scroll offsets.
 */
public class HomeFmt extends BaseFluxFragment<HomeStore, HomeActions> implements fOnFocusListenable, MyRecyclerView.OnScrollListener, ViewUtils.Operation {

    private OkHttpClient mClient;
    private Handler handler;
    /**
     * getData appends "&pageNum=…&pageSize=10" straight onto this, so callReq must supply a URL
     * that already carries a query.
     */
    private String url = "";
    private int flag = 1;
    /**
     * Page asked for by the next getData call. refreash sets it to 1, and load sets it to curState
     * + 1.
     */
    private int curPage;
    /**
     * Size of listData just before a page is appended. Handler message 2 uses it as the first
     * inserted position.
     */
    int start = 0;
    /**
     * Last page whose request returned without an IOException.
     */
    private int curState;
    HomeGridAdapter adapter;
    HomeBean homeBean;
    @BindView(R.id.rv_content)
    MyRecyclerView rv_content;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.v_top)
    View v_top;
    private View headerView, views;
    private List<HomeGridBean.DataBean.ArticleBean> listData;
    private HomeGridBean homeGridBean;
    @BindView(R.id.search01)
    LinearLayout search01;
    LinearLayout search02;
    @BindView(R.id.search03)
    LinearLayout search03;
    /**
     * Pixel scroll offset at which onScroll pins the search bar. It stays 0 until
     * onWindowFocusChanged sets it.
     */
    private int searchLayoutTop;
    TextView tv_header_title, tv_title;
    Banner ratioBanner;
    LinearLayout indicator, ll_search;
    View v_more;
    FlowTagLayout rv_hot;
    MyLLAddViewOnLayoutView ll_all;
    LinearLayout ll_tv;
    /**
     * One dot per banner page, in page order. It is rebuilt by initIndicator and indexed by
     * onPageSelected.
     */
    private List<ImageView> indicatorImages = new ArrayList<>();


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Loading stays shown until updateView or onError picks another state.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Load-more stays off until callReq enables it or the handler finds another page.
        smartRefresh.setEnableLoadMore(false);
        listData = new ArrayList<>();
        // Must run before the adapter calls below, because it is what creates adapter and attaches
        // the header.
        initHeadervView();
        //普通的网格版本
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The guard keeps MarginDecorations from stacking when the same RecyclerView is set up
        // again, as initRec also does.
        if (rv_content.getItemDecorationCount() == 0) {
            rv_content.addItemDecoration(new MarginDecoration(mContext));
        }
        linearLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_content.setItemAnimator(null);
        linearLayoutManager.invalidateSpanAssignments();
        rv_content.setHasFixedSize(true);
        //禁止滑动
        rv_content.setNestedScrollingEnabled(false);
        // The later call wins, so the list ends up treated as variable-size.
        rv_content.setHasFixedSize(false);

        rv_content.setLayoutManager(linearLayoutManager);

        adapter.setHeaderAndEmpty(true);
        rv_content.setAdapter(adapter);

        // A second search bar, inflated without a parent so onScroll can attach it to search03 and
        // detach it again.
        views = LayoutInflater.from(mContext).inflate(R.layout.view_home_child_top, null);
        tv_title = views.findViewById(R.id.tv_title);
        ll_search = views.findViewById(R.id.ll_search);
        // The response comes back through updateView with url "home.page", or through onError.
        actionsCreator().gateway(this, "home.page", new HashMap<>());
        // Also creates handler, which getData posts to.
        initLis();

    }

    /**
     * The adapter gets listData and the screen width in pixels. The header's child views are
     * cached in fields for initLis, updateView and onScroll.
     */
    private void initHeadervView() {
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        //热门搜索或者广告
        adapter = new HomeGridAdapter(listData, dm.widthPixels);
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_home, null);
        tv_header_title = headerView.findViewById(R.id.tv_header_title);
        search02 = headerView.findViewById(R.id.search02);
        ll_tv = headerView.findViewById(R.id.ll_tv);
        rv_hot = headerView.findViewById(R.id.rv_hot);
        v_more = headerView.findViewById(R.id.v_more);
        ratioBanner = headerView.findViewById(R.id.banner_home_top);
        indicator = headerView.findViewById(R.id.indicator);
        ll_all = headerView.findViewById(R.id.ll_all);
        adapter.addHeaderView(headerView);
    }

    /**
     * Banner page selected before the latest change, so onPageSelected can reset that page's dot.
     */
    private int lastPosition = 0;

    private void initLis() {
        //重试
        click(multiStateView).subscribe(o -> {
            actionsCreator().gateway(this, "home.page", new HashMap<>());
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });
        rv_content.setOnScrollListener(this);

        // Pull-to-refresh requests the whole home page again, not only the article list.
        smartRefresh.setOnRefreshListener(refreshlayout -> {
            actionsCreator().gateway(this, "home.page", new HashMap<>());
        });
        smartRefresh.setOnLoadMoreListener(refreshlayout -> {
            load();
        });

//        -------------头部各种点击事件---------------
        //搜索
        click(search02).subscribe(o -> {
            RouterUtils.goAct(mContext, "qutanlu://page/search", "");
        });

        //更多
        click(v_more).subscribe(o -> {
            RouterUtils.goAct(mContext, "qutanlu://page/exposureList", "");
        });

        //搜索
        click(ll_search).subscribe(o -> {
            RouterUtils.goAct(mContext, "qutanlu://page/search", "");
        });

        //热门搜索
        rv_hot.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                startActivity(new Intent(mContext, SearchResultAct.class).putExtra("searchName", homeBean.getHotSearch().get(position).getHotName()));
            }
        });

        // Created on the thread that runs initData, so posts run there. getData calls
        // handleMessage directly from its posted runnable: what 1 means the list was replaced, 2
        // that a page was appended.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                // Reads the page that was just stored. getData assigns homeGridBean before
                // calling, so the flag always reflects the latest response.
                if ("yes".equals(homeGridBean.getData().getHaveNextPage())) {
                    smartRefresh.setEnableLoadMore(true);
                } else {
                    smartRefresh.setEnableLoadMore(false);
                }
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                    case 2:
                        // With start 10, one header and listData now 20, this reports 10 items
                        // inserted from adapter position 11.
                        adapter.notifyItemRangeInserted(start + adapter.getHeaderLayoutCount(), listData.size() - start);
                        break;
                }
            }
        };
        // Glide image loads pause during any scroll and resume once the list is idle.
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(mContext).resumeRequests();
                } else {
                    Glide.with(mContext).pauseRequests();
                }
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.fmt_home;
    }


    /**
     * Any failed request ends the refresh and load-more spinners, but only a home.page failure
     * switches to the error view.
     */
    @Override
    public void onError(int status, String message, String url) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if ("home.page".equals(url)) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        super.onError(status, message, url);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent hotChangeEvent) {
        if (hotChangeEvent.code == 200) {
            switch (hotChangeEvent.url) {
                case "home.page":
                    String result = hotChangeEvent.data.toString();
                    // Old module views and articles are removed before parsing, so a refresh does
                    // not add them twice. The adapter is told at once.
                    ll_all.removeAllViews();
                    listData.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    homeBean = new Gson().fromJson(result, HomeBean.class);
                    // Gson yields null for empty input, which is shown as the empty state.
                    if (homeBean == null) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        break;
                    } else {
                        v_top.setVisibility(View.VISIBLE);
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }
                    if (homeBean.getHotSearch() != null) {
                        // A label tag is prepended, so the real hot-search terms start at index 1.
                        homeBean.getHotSearch().add(0, new HomeBean.HotSearchBean("热门搜索",1));
                        HotAdapter hotAdapter = new HotAdapter(mContext, homeBean.getHotSearch());
                        rv_hot.setAdapter(hotAdapter);
                        hotAdapter.notifyDataSetChanged();
                    }
                    tv_header_title.setHint("" + homeBean.getSlogan());
                    tv_title.setHint("" + homeBean.getSlogan());
                    if (homeBean.getExposure() != null) {
                        // Dots are built before the banner starts so that onPageSelected always
                        // has one per page.
                        initIndicator(homeBean.getExposure().getList());
                        ratioBanner.setAutoPlay(true)
                                .setPages(homeBean.getExposure().getList(), new HolderCreator<BannerViewHolder>() {
                                    @Override
                                    public BannerViewHolder createViewHolder() {
                                        return new BannerAdapter();
                                    }
                                })
                                .start();
                        ratioBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Adding the list size before the modulo wraps positions into
                                // range. With 3 pages, position 4 lights dot 1, and position 3
                                // maps to dot 0.
                                indicatorImages.get((lastPosition + homeBean.getExposure().getList().size()) % homeBean.getExposure().getList().size()).setImageResource(R.mipmap.res_ic_indicator_unselect);
                                indicatorImages.get((position + homeBean.getExposure().getList().size()) % homeBean.getExposure().getList().size()).setImageResource(R.mipmap.res_ic_indicator_select);
                                lastPosition = position;

                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                    }
                    // ViewUtils builds module views for ll_all from homeBean.getModules(). Setting
                    // this as its Operation routes module requests to callReq and callTablayout.
                    ViewUtils viewUtils = new ViewUtils(mContext, "首页", ll_all, homeBean.getModules(), 0, getFragmentManager());
                    viewUtils.setOperation(this);
                    addViews(viewUtils.initViews());
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Views are added in list order through mAddViewInlayout.
     */
    public void addViews(List<View> lists) {
        for (View view : lists) {
            ll_all.mAddViewInlayout(view);
        }
    }


    @Override
    protected boolean flux() {
        return true;

    }

    /**
     * Starts again at page 1 and replaces listData rather than appending.
     */
    private void refreash() {
        curPage = 1;
        getData(true);
    }

    private void getData(boolean isRefreash) {
        // The URL is captured now, so a later change to curPage or url does not affect this
        // request.
        String tempUrl = url + "&pageNum=" + curPage + "&pageSize=10";
        // Only Net.get and parsing run on the worker thread. listData and adapter changes are
        // posted back to handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String string = null;
                try {
                    string = Net.get(tempUrl, mClient);
                    // Set only after Net.get returns. After a failed load, curState is unchanged,
                    // so the next load asks for the same page again.
                    curState = curPage;
                    HomeGridBean bean = new Gson().fromJson(string, HomeGridBean.class);
                    handler.post(() -> {
                        homeGridBean = bean;
                        if (isRefreash) {
                            listData.clear();
                        } else {
                            // Recorded before addAll so message 2 knows where the new items begin.
                            start = listData.size();
                        }
                        listData.addAll(bean.getData().getArticle());
                        if (isRefreash) {
                            // Runs synchronously inside this posted runnable; no message is
                            // queued.
                            handler.handleMessage(handler.obtainMessage(1));
                        } else {
                            handler.handleMessage(handler.obtainMessage(2));
                        }
                    });
                } catch (IOException e) {
                    // On an IOException only the spinners stop, and listData is left as it was.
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
     * Asks for the page after the last one that loaded, then appends it.
     */
    private void load() {
        curPage = curState + 1;
        getData(false);
    }

    @Override
    public void callReq(String url, int flag, HomeGridBean.DataBean dataBean) {
        this.url = url;
        this.flag = flag;
        initRec(flag);
        refreash();
        smartRefresh.setEnableLoadMore(true);
    }

    /**
     * flag 1 gives a two-column staggered grid with the header adapter. Any other value gives a
     * vertical linear list that keeps the adapter already set.
     */
    private void initRec(int flag) {
        if (flag == 1) {
            //普通的网格版本
            StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            if (rv_content.getItemDecorationCount() == 0) {
                rv_content.addItemDecoration(new MarginDecoration(mContext));
            }
            linearLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            rv_content.setItemAnimator(null);
            linearLayoutManager.invalidateSpanAssignments();
            rv_content.setHasFixedSize(true);
            //禁止滑动
            rv_content.setNestedScrollingEnabled(false);
            rv_content.setHasFixedSize(false);
            rv_content.setLayoutManager(linearLayoutManager);
            adapter.setHeaderAndEmpty(true);
            rv_content.setAdapter(adapter);
        } else {
            rv_content.setHasFixedSize(true);
            //禁止滑动
            rv_content.setNestedScrollingEnabled(false);
            //线性
            rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    @Override
    public void callTablayout(ModulesBean modulesBean) {

    }

    //获取页面top值
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            searchLayoutTop = ConvertUtils.toPx(getActivity(), 95.0F);
        }
    }

    /**
     * Builds one dot per banner entry with 2px margins on each side. The first dot starts
     * selected.
     */
    private void initIndicator(ArrayList bannerList) {
        indicator.removeAllViews();
        indicatorImages.clear();
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 2;
            params.rightMargin = 2;
            if (i == 0) {
                imageView.setImageResource(R.mipmap.res_ic_indicator_select);
            } else {
                imageView.setImageResource(R.mipmap.res_ic_indicator_unselect);
            }
            indicatorImages.add(imageView);
            indicator.addView(imageView, params);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay follows the fragment's start/stop. The null checks cover calls before
        // initHeadervView has found the banner.
        if (ratioBanner != null) ratioBanner.startAutoPlay();

    }

    @Override
    public void onStop() {
        super.onStop();
        if (ratioBanner != null) ratioBanner.stopAutoPlay();
    }

    @Override
    public void onScroll(int scrollY) {
        // Once scrollY reaches searchLayoutTop, ll_tv moves from the header's search02 into
        // search01 and the extra bar is added to search03; scrolling back reverses both. The
        // parent checks make each move happen once per crossing, because addView throws for a view
        // that already has a parent.
        if (scrollY >= searchLayoutTop) {
            if (ll_tv.getParent() != search01) {
                //修改头文件
                search02.removeView(ll_tv);
                search01.addView(ll_tv);
                //修改尾文件
                search03.addView((views));
            }
        } else {
            if (ll_tv.getParent() != search02) {
                //修改头文件
                search01.removeView(ll_tv);
                search02.addView(ll_tv);
                //修改尾文件
                search03.removeView((views));
            }
        }
    }
}
