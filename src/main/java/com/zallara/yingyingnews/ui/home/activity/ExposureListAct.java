/*
 * Shows a paged list of exposure reviews, optionally for one company, with pull-to-refresh and
 * load-more. Both refresh and load-more send the same "company.review.list" gateway request,
 * differing only in page number, and the store's reply comes back through updateView. Page state
 * is split across two fields: curPage is the page last requested and curState is the page last
 * answered. Load-more starts off and is only turned on once a reply says more pages exist.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ExposureBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.ExposureListAdapter;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//曝光台
@Router("page/exposureList")
public class ExposureListAct extends BaseFluxActivity<HomeStore, HomeActions> {
    
    
    @BindView(R.id.toolbar_title)
    TextView                      toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView                      toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar                       toolbar;
    @BindView(R.id.rv_content)
    RecyclerView                  rvContent;
    @BindView(R.id.multiStateView)
    MultiStateView                multiStateView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout            smartRefresh;
    
    /**
     * The adapter is built around listData itself, so changing listData and calling
     * notifyDataSetChanged is what updates the rows.
     */
    ExposureListAdapter adapter;
    private List<ExposureBean.ReviewListBean> listData;
    /**
     * Optional company filter from the intent. When it is null or empty, the request goes out
     * without a companyNo key.
     */
    private String companyNo;
    
    @Override
    public void initData(Bundle savedInstanceState) {
        setup("曝光台", R.mipmap.res_ic_back, v -> {
            onBackPressed();
        });
        companyNo = getIntent().getStringExtra("companyNo");
        listData = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ExposureListAdapter(listData);
        rvContent.setAdapter(adapter);
        
        // Load-more stays off until the first reply reports a next page, so the user cannot ask
        // for page 2 before page 1 has arrived.
        smartRefresh.setEnableLoadMore(false);
        refreash();
        
    }
    
    @Override
    public void setListener() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreash();
            }
        });
    
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                load();
            }
        });
        
        
    }
    
    /**
     * Page number of the request in flight. updateView compares it with 1 to decide whether to
     * replace or append.
     */
    private int curPage;
    
    // last page that was loaded successfully
    private int curState;
    
    /**
     * Always asks for page 1. The reply then clears listData before adding rows, so a refresh
     * replaces the list instead of growing it.
     */
    private void refreash() {
        curPage = 1;
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(companyNo)) {
            params.put("companyNo", companyNo);
        }
        params.put("articleType", 5);
        params.put("pageNum", curPage);
        params.put("pageSize", 10);
        actionsCreator().gateway(ExposureListAct.this, "company.review.list", params);
        
        
    }
    
    private void load() {
        // Builds on the last answered page, not the last requested one. Example: pages 1 and 2
        // arrived, so curState is 2 and page 3 is requested; if that request fails, curState stays
        // 2 and the next pull asks for page 3 again.
        curPage = curState + 1;
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(companyNo)) {
            params.put("companyNo", companyNo);
        }
        params.put("articleType", 5);
        params.put("pageNum", curPage);
        params.put("pageSize", 10);
        actionsCreator().gateway(ExposureListAct.this, "company.review.list", params);
        
        
    }
    
    
    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Replies without code 200 change nothing here, so listData, curState and the load-more
        // switch keep their values.
        if (event.code != 200) {
            return;
        }
        switch (event.url) {
            case "company.review.list":
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                String json = event.data.toString();
                ExposureBean bean = new Gson().fromJson(json, ExposureBean.class);
                // Marks the page as answered only now, which is what lets load() retry a page
                // whose request failed.
                curState = curPage;
                if (curPage == 1) {
                    listData.clear();
                }
                if (bean.getReviewList() != null)
                    listData.addAll(bean.getReviewList());
                adapter.notifyDataSetChanged();
                // Only the exact string "no" ends paging. Any other value, including null, turns
                // load-more back on.
                if ("no".equals(bean.getHaveNextPage())) {
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    smartRefresh.setEnableLoadMore(true);
                }
                
                break;
        }
        
        
    }
    
    @Override
    public void onError(int code, String msg, String action) {
        // A failed list request still ends both spinners.
        if ("company.review.list".equals(action)) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
        // Runs after the spinners are stopped, so the base class still handles the error for every
        // action.
        super.onError(code, msg, action);
    }
    
    
    @Override
    protected boolean flux() {
        return true;
    }
    
    
    @Override
    public int getLayoutId() {
        return R.layout.act_exposure_list;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing in the analytics agent. The name must match the one passed to
        // onPageEnd in onPause so the two calls form a pair.
        TCAgent.onPageStart(getApplicationContext(), "曝光台");
        
    }
    
    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "曝光台");
    }
}
