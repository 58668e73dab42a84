/*
 * Shows goods in a two-column grid under a header that holds an ad banner, with pull-to-refresh
 * and paged loading. initData builds the views and sends two requests through HomeActions.gateway:
 * the first goods page and the ads. Replies arrive later in updateView, which picks the branch by
 * the request url. refreash and load set curPage before each goods request, and a reply copies
 * curPage into curState, so the next load continues after the last answered page. Tapping a grid
 * item opens the detail screen with that item's skuId, and the search bar opens the search screen.
 */
package com.zallara.yingyingnews.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kennyc.view.MultiStateView;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.GoodsListBean;
import com.zallara.yingyingnews.ui.bean.ShopAdsBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.activity.SearchAct;
import com.zallara.yingyingnews.ui.home.adapter.HomeShopGridAdapter;
import com.zallara.yingyingnews.ui.home.adapter.ShopBannerAdapter;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.product.GoodsDetailActs;
import com.zallara.yingyingnews.util.GridsMarginDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeShopFmt extends BaseFluxFragment<HomeStore, HomeActions> {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    HomeShopGridAdapter adapter;
    /**
     * Item clicks index into this list, and it is the list given to the adapter; updateView clears
     * it or appends to it, then calls notifyDataSetChanged.
     */
    private List<GoodsListBean.ListBean> listData;
    /**
     * Page number of the latest goods request: refreash sets it to 1 and load sets it to curState
     * + 1.
     */
    private int curPage;
    // last page that was loaded successfully
    private int curState;
    View header;
    private List<ShopAdsBean> adsList;
    LinearLayout indicator;
    private LinearLayout ll_a;
    Banner ratioBanner;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_home_shop;
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        listData = new ArrayList<>();
        adsList = new ArrayList<>();
        // The header is inflated with no parent, and its banner, indicator and ads section are
        // looked up before addHeaderView attaches it.
        header = LayoutInflater.from(mContext).inflate(R.layout.fmt_home_shop_header, null);
        ratioBanner = header.findViewById(R.id.banner_home_top);
        indicator = header.findViewById(R.id.indicator);
        ll_a = header.findViewById(R.id.ll_a);
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        refreash();
        actionsCreator().gateway(this, "shop.page.ads", new HashMap<>());
        adapter = new HomeShopGridAdapter(listData);
        adapter.addHeaderView(header);
        // Adding the spacing decoration only when none exists keeps margins from stacking if
        // initData runs again on the same RecyclerView.
        if (rvContent.getItemDecorationCount() == 0)
            rvContent.addItemDecoration(new GridsMarginDecoration(mContext)); //item间距
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // skuId is turned into a String by appending "" before it goes into the Intent.
                startActivity(new Intent(mContext, GoodsDetailActs.class).putExtra("skuId",listData.get(position).getSkuId()+""));
            }
        });
        // The search screen gets a fixed tab key so it opens on the goods tab.
        click(ll_search).subscribe(o -> startActivity(new Intent(mContext, SearchAct.class).putExtra("selectTabKey", "商品")));
        // A pull restarts at page 1, and load-more asks for the page after the last one answered.
        smartRefresh.setOnRefreshListener(refreshLayout -> refreash());
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load());
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
        // Only code 200 is handled here; any other code gets no handling beyond super.updateView.
        switch (event.code) {
            case 200:
                switch (event.url) {
                    case "shop.intro.goods":
                        // One reply can answer either a pull-to-refresh or a load-more, so both
                        // indicators are stopped.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        GoodsListBean bean = new Gson().fromJson(event.data.toString(), GoodsListBean.class);
                        // Example: curState is 2, load sends page 3, and this reply sets curState
                        // to 3. If page 3 never comes back, curState stays 2 and the next load
                        // asks for 3 again.
                        curState = curPage;
                        // Only page 1 decides between the empty and content states, and it clears
                        // old items so a refresh replaces the list instead of adding to it.
                        if (curPage == 1) {
                            if (bean.getList() == null || bean.getList().size() == 0) {
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            } else {
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                            }
                            listData.clear();
                        }
                        // A null list adds nothing but still refreshes the grid and the load-more
                        // flag.
                        if (bean.getList() != null) {
                            listData.addAll(bean.getList());
                        }
                        adapter.notifyDataSetChanged();
                        // Only the exact value "no" turns off load-more; any other value,
                        // including null, keeps it on.
                        if ("no".equals(bean.getHaveNextPage())) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                        break;
                    case "shop.page.ads":
                        adsList.clear();
                        // The parsed list replaces the field and can be null when the data is JSON
                        // null, which the null checks below cover.
                        adsList = new Gson().fromJson(event.data.toString(), new TypeToken<List<ShopAdsBean>>() {
                        }.getType());
                        // With no ads the whole ads section is hidden; otherwise the banner is
                        // made visible.
                        if (adsList == null || adsList.size() == 0) {
                            ll_a.setVisibility(View.GONE);
                        } else {
                            ratioBanner.setVisibility(View.VISIBLE);
                        }
                        if (adsList != null && adsList.size() > 0) {
                            // Each banner page is drawn by a new ShopBannerAdapter holder, and the
                            // banner auto-plays once started.
                            ratioBanner.setAutoPlay(true).setPages(adsList, new HolderCreator<BannerViewHolder>() {
                                public BannerViewHolder createViewHolder() {
                                    return new ShopBannerAdapter(0, "");
                                }
                            }).start();
                            ratioBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                }

                                @Override
                                public void onPageSelected(int position) {
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Starts over at page 1 with 20 items per page; the reply to this request clears the list.
     */
    private void refreash() {
        curPage = 1;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNum", curPage);
        hashMap.put("pageSize", 20);
        actionsCreator().gateway(this, "shop.intro.goods", hashMap);
    }

    private void load() {
        // Builds on curState, not curPage, so a page request that never got a reply is asked for
        // again.
        curPage = curState + 1;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNum", curPage);
        hashMap.put("pageSize", 20);
        actionsCreator().gateway(this, "shop.intro.goods", hashMap);
    }

}
