/*
 * Lists a company's goods page by page, with pull-to-refresh and load-more, and opens a goods
 * detail screen when an item is tapped. Requests go out through the actions creator under the key
 * company.goods.list, using a companyNo taken from the intent. Results come back to updateView,
 * which parses them into listData, the list the adapter also shows. curPage is the page last
 * requested and curState the page last received, so a failed load-more retries the same page
 * number.
 */
package com.zallara.yingyingnews.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ProductListBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.product.adapter.ProductAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the screen under this path so the router library can open it.
 */
@Router("page/serviceList")
public class ProductListAct extends BaseFluxActivity<HomeStore,HomeActions> {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Created here and handed to the adapter, so changes to it show on screen after
     * notifyDataSetChanged.
     */
    private List<ProductListBean.GoodsListBean> listData;
    ProductAdapter adapter;
    private int curPage;
    /**
     * Page number of the last successful response; load builds the next request from it.
     */
    private int curState;
    String companyNo;

    @Override
    public void initData(Bundle savedInstanceState) {
         // Null if the extra is absent; it is sent as-is in every request.
         companyNo = getIntent().getStringExtra("companyNo");
        setup("商品", R.mipmap.res_ic_back, view -> {
            finish();
        });
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList<>();
        adapter = new ProductAdapter(listData);
        rvContent.setAdapter(adapter);
        refreash();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // String concatenation passes the id as text, e.g. skuId 42 is sent as "42".
                startActivity(new Intent(mContext, GoodsDetailActs.class)
                        .putExtra("skuId", ""+listData.get(position).getSkuId()));
            }
        });
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_product_list;
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only code 200 is handled; other events go to onError, which stops the refresh and
        // load-more indicators.
        if(event.code == 200) {
            switch (event.url) {
                case "company.goods.list":
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    ProductListBean bean = new Gson().fromJson(event.data.toString(), ProductListBean.class);
                    // Records the page this response answers, e.g. after page 3 arrives, load asks
                    // for page 4.
                    curState = curPage;
                    // Page 1 replaces the list and chooses between the empty and content states;
                    // later pages only append.
                    if (curPage == 1) {
                        if (bean.getGoodsList() == null || bean.getGoodsList().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }
                        listData.clear();
                    }
                    // A null goods list adds nothing, but the adapter is still refreshed.
                    if (bean.getGoodsList() != null)
                        listData.addAll(bean.getGoodsList());
                    adapter.notifyDataSetChanged();
                    // Only the exact value "no" turns load-more off; any other value, null
                    // included, keeps it on.
                    if ("no".equals(bean.getHaveNextPage())) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(int code, String msg, String action) {
        // A failed list request still ends both spinners.
        if ("company.goods.list".equals(action)) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
        // Every action still reaches the base handler after this.
        super.onError(code, msg, action);
    }
    private void refreash() {
        // Resetting to page 1 makes the next response clear listData before adding.
        curPage = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("companyNo",companyNo);
        map.put("pageNum", curPage);
        map.put("pageSize", 10);
        actionsCreator().gateway(this, "company.goods.list", map);
    }

    private void load() {
        // Built from curState rather than curPage, so a failed request is not skipped. With pages
        // 1 and 2 loaded, curState is 2 and load asks for page 3. If that request fails, curState
        // stays 2 and the next load asks for page 3 again.
        curPage = curState + 1;
        Map<String, Object> map = new HashMap<>();
        map.put("companyNo",companyNo);
        map.put("pageNum", curPage);
        map.put("pageSize", 10);
        actionsCreator().gateway(this, "company.goods.list", map);
    }

    @Override
    public void setListener(){
        smartRefresh.setOnRefreshListener(refreshLayout -> refreash());
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load());

    }
}
