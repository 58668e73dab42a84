/*
 * Shows destination profiles in a two-column grid, twenty per page, loaded through the
 * country.profile.list gateway action; tapping an item opens the page named by its jump URL
 * through RouterUtils. initData builds the grid and requests page 1. The refresh and load-more
 * listeners call refreash and load, and both end in getTemplateData, which sends curPage.
 * updateView turns the response into rows, replacing them for page 1 and appending them otherwise,
 * and sets load-more from haveNextPage.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.DestinationBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.DestinationAdapter;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.util.DestinationGridMarginDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 目的地介绍
 */
@Router("page/destination")
public class DestinationAct extends BaseFluxActivity<HomeStore, HomeActions> {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    DestinationAdapter adapter;
    /**
     * curPage is the page requested last. curState is the page last received, and load counts from
     * it: after page 3 arrives, load asks for page 4 even if an earlier page 4 request failed.
     */
    private int curPage;
    private int curState;
    private List<DestinationBean.ArticleBean> listDatas;

    @Override
    public void initData(Bundle savedInstanceState) {
        listDatas = new ArrayList<>();
        setup("目的地", R.mipmap.res_ic_back, v -> finish());
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Adds the spacing decoration only once, so running initData again on the same
        // RecyclerView does not stack the margins.
        if (rvContent.getItemDecorationCount() == 0) {
            rvContent.addItemDecoration(new DestinationGridMarginDecoration(mContext));
        }
        adapter = new DestinationAdapter(listDatas);
        rvContent.setAdapter(adapter);
        refreash();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listDatas directly, which works because the adapter was built
                // on that same list.
                RouterUtils.goAct(mContext, listDatas.get(position).getJumpUrl(), "");
            }
        });
    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            refreash();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            load();
        });
    }

    /**
     * Request shared by refresh and load. Only curPage differs, so callers must set it before
     * calling.
     */
    private void getTemplateData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", curPage);
        map.put("pageSize", 20);
        actionsCreator().gateway(this, "country.profile.list", map);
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
    protected void updateView(Store.StoreChangeEvent event) {
        if (event.code == 200) {
            switch (event.url) {
                case "country.profile.list":
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    DestinationBean bean = new Gson().fromJson(event.data.toString(), DestinationBean.class);
                    // Recorded before the list changes, so the page-1 check below and the next
                    // load both use the page just received.
                    curState = curPage;
                    if (curState == 1) {
                        // 2 = empty, 0 = content
                        if (bean.getArticle() == null || bean.getArticle().size() == 0) {
                            multiStateView.setViewState(2);
                        } else {
                            multiStateView.setViewState(0);
                        }
                        listDatas.clear();
                    }
                    if (bean.getArticle() != null) {
                        listDatas.addAll(bean.getArticle());
                    }
                    // Unlike the company article list, only the exact value yes keeps load-more
                    // on; a missing value turns it off.
                    if ("yes".equals(bean.getHaveNextPage())) {
                        smartRefresh.setEnableLoadMore(true);
                    } else {
                        smartRefresh.setEnableLoadMore(false);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_destination;
    }
}
