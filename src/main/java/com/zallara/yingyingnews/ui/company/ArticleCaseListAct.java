/*
 * Shows a company's success-case articles as a paged list of ten per page. initData reads
 * companyNo, sets up the list and calls refreash for page 1 of "company.article.case" through the
 * HomeActions gateway; load asks for the page after the last one that arrived. updateView parses
 * each reply with Gson, replaces listData on page 1 or appends to it otherwise, and turns
 * load-more on unless the reply says "no".
 */
package com.zallara.yingyingnews.ui.company;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CompanyArticleCaseListBean;
import com.zallara.yingyingnews.ui.company.adapter.ArticleCaseListAdapter;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Router(value = {"page/articleCaseList"})
public class ArticleCaseListAct extends BaseFluxActivity<HomeStore, HomeActions> {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;


    private String companyNo;
    // Page of the request most recently sent; updateView compares it with 1 to choose between
    // clearing and appending.
    private int curPage;
    private int curState;//当前页数

    private List<CompanyArticleCaseListBean.ListBean> listData;
    ArticleCaseListAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setup("成功案例", R.mipmap.res_ic_back, v -> ArticleCaseListAct.this.onBackPressed());
        // This is null when the caller gave no "companyNo" extra, and it is sent as-is with every
        // request.
        companyNo = getIntent().getStringExtra("companyNo");

        listData = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ArticleCaseListAdapter(listData);
        rvContent.setAdapter(adapter);

        // Load-more is off until the first reply tells whether there is a next page.
        smartRefresh.setEnableLoadMore(false);

        refreash();
    }


    @Override
    public void setListener() {
        smartRefresh.setOnRefreshListener(refreshLayout -> refreash());

        smartRefresh.setOnLoadMoreListener(refreshLayout -> load());
    }


    private void refreash() {
        // Setting 1 here is what makes the reply replace the old rows instead of adding to them.
        curPage = 1;

        HashMap<String, Object> arg = new HashMap<>();
        arg.put("companyNo", companyNo);
        arg.put("pageNum", curPage);
        arg.put("pageSize", 10);
        actionsCreator().gateway(this, "company.article.case", arg);
    }

    private void load() {
        // Counts from curState, which only a successful reply sets. For example, after page 3
        // loads, this sends 4; if page 4 fails, the next load sends 4 again.
        curPage = curState + 1;
        HashMap<String, Object> arg = new HashMap<>();
        arg.put("companyNo", companyNo);
        arg.put("pageNum", curPage);
        arg.put("pageSize", 10);
        actionsCreator().gateway(this, "company.article.case", arg);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        switch (event.code) {
            case 200:
                switch (event.url) {
                    case "company.article.case":
                        // A single reply serves both gestures, so both spinners are ended.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        CompanyArticleCaseListBean bean = new Gson().fromJson(event.data.toString(), CompanyArticleCaseListBean.class);

                        curState = curPage;

                        // Later pages are appended, and page 1 wipes earlier rows.
                        if (curPage == 1) {
                            listData.clear();
                        }

                        // A reply with no list still refreshes the view and resets load-more.
                        if (bean.getList() != null) {
                            listData.addAll(bean.getList());
                        }

                        adapter.notifyDataSetChanged();

                        // Only the exact string "no" disables load-more; a missing value keeps it
                        // enabled.
                        if ("no".equals(bean.getHaveNextPage())) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }

                        break;

                }
                break;
        }
    }

    @Override
    public void onError(int code, String msg, String action) {
        // A failed list request still ends both spinners.
        if ("company.article.case".equals(action)) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
        // The base handling runs for all actions once the spinners are stopped.
        super.onError(code, msg, action);
    }


    /**
     * 数数
     */
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name; changing one string without
        // the other splits the tracking.
        TCAgent.onPageStart(getApplicationContext(), "机构案例列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "机构案例列表");
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exposure_list;
    }
}
