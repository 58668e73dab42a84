/*
 * Shows the articles of one topic as a paged list. The topicId given to newInstance is read in
 * initData, which sets up the list and adapter and requests page 1 right away; pull-to-refresh is
 * turned off, so further pages come only from pull-up through load. Each request goes out from
 * getTemplateData as a topic.article gateway call, and its reply arrives in updateView, which adds
 * the rows to listData and turns load-more on or off.
 */
package com.zallara.yingyingnews.ui.home.fmt;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.HotCountryArticleBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.ArticleAdapter;
import com.zallara.yingyingnews.ui.home.adapter.SearchResultAdp;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleFmt extends BaseFluxFragment<HomeStore, HomeActions>
{


    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    private List<HotCountryArticleBean.SearchListBean> listData;
    ArticleAdapter adapter;
    /**
     * Page number of the request last sent: 1 from refreash, curState + 1 from load.
     */
    private int curPage;
    /**
     * Page number of the last reply handled, so a second pull-up after page 2 arrived asks for
     * page 3.
     */
    private int curState;

    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @Override
    protected boolean flux()
    {
        return true;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fmt_article_child;
    }

    String topicId;
    SearchResultAdp searchResultAdp;

    @Override
    public void initData(Bundle savedInstanceState)
    {
        listData=new ArrayList<>();
        // Refresh is turned off, so the refresh listener set below does not fire from the gesture;
        // only load-more pages through the list.
        smartRefresh.setEnableRefresh(false);
        topicId = getArguments().getString("topicId");
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        smartRefresh.setOnRefreshListener(refreshLayout -> refreash());
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load());
        adapter = new ArticleAdapter(listData);
        rv_content.setAdapter(adapter);
        // The first page is requested as soon as the views are ready, with no wait for visibility.
        refreash();
    }

    /**
     * The topic id is stored under "topicId", which initData reads back, so the fragment needs to
     * be made through this method.
     */
    public static ArticleFmt newInstance(String topicId) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("topicId", topicId);
        ArticleFmt fragment = new ArticleFmt();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }
    HotCountryArticleBean hotCountryArticleBean;
    @Override
    protected void updateView(Store.StoreChangeEvent event)
    {
        // The reply code is not checked here, unlike in the other fragments; every topic.article
        // event is parsed.
        switch (event.url)
        {
            case "topic.article":
                // Only the load-more spinner is stopped, since refresh is never turned on.
                smartRefresh.finishLoadMore();
                hotCountryArticleBean = new Gson().fromJson(event.data.toString(), HotCountryArticleBean.class);
                curState = curPage;
                // Page 1 replaces the rows; later pages are appended after the ones already shown.
                if (curState == 1) {
                    listData.clear();
                }
                if (hotCountryArticleBean.getSearchList() != null) {
                    listData.addAll(hotCountryArticleBean.getSearchList());
                }
                adapter.notifyDataSetChanged();
                // Load-more stays on only while haveNextPage is "yes"; any other or missing value
                // ends paging.
                if (!"yes".equals(hotCountryArticleBean.getHaveNextPage()))
                {
                    smartRefresh.setEnableLoadMore(false);
                }
                else
                {
                    smartRefresh.setEnableLoadMore(true);
                }
                break;

        }
    }

    private void getTemplateData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("topicId", topicId);
        params.put("pageNum", curPage);
        params.put("pageSize", 20);
        // Each page asks for 20 articles.
        actionsCreator().gateway(this, "topic.article", params);
    }

    private void refreash()
    {
        curPage = 1;
        getTemplateData();
    }

    private void load()
    {
        curPage = curState + 1;
        getTemplateData();
    }

}
