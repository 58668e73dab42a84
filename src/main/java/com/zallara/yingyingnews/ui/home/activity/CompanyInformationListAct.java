/*
 * Shows a paginated list of a company's articles, ten per page, loaded through the
 * company.article.list gateway action and titled according to the type intent extra. initData
 * reads companyNo and type, attaches the adapter and requests page 1. Pull-to-refresh calls
 * refreash and load-more calls load; both send the same request and differ only in the page
 * number. updateView parses the response, resets the list and the empty/content state only for
 * page 1, appends the rows, and turns load-more on or off from haveNextPage. curPage is the page
 * asked for and curState the page last received.
 */
package com.zallara.yingyingnews.ui.home.activity;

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
import com.zallara.yingyingnews.ui.bean.CompanyInformationListBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.CompanyInformationListAdapter;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers the activity with the router under this route, so it is opened by route rather than by
 * class.
 */
@Router("page/companyInformation")
public class CompanyInformationListAct extends BaseFluxActivity<HomeStore, HomeActions> {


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
     * Backing list shared with the adapter; it is cleared and appended in place rather than
     * reassigned, so notifyDataSetChanged sees the new rows.
     */
    private List<CompanyInformationListBean.ListBean> listData;
    CompanyInformationListAdapter adapter;
    String companyNo;
    private String type;

    /**
     * Page most recently requested; refreash sets it to 1 and load sets it to curState + 1.
     */
    private int curPage;
    /**
     * Page most recently received with code 200, and the base for load; e.g. page 1 received, page
     * 2 fails, and the next load asks for page 2 again because this is still 1.
     */
    private int curState;

    @Override
    public void initData(Bundle savedInstanceState) {
        companyNo = getIntent().getStringExtra("companyNo");
        type = getIntent().getStringExtra("type");

        // Passes a listener that finishes the activity along with the back icon; the title is then
        // chosen by type: info picks one title, and any other value, null included, picks the
        // other.
        setup("攻略", R.mipmap.res_ic_back, v -> finish());
        if("info".equals(type)){
            setup("资讯");
        }else {
            setup("攻略");
        }
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList<>();
        adapter = new CompanyInformationListAdapter(listData);
        rvContent.setAdapter(adapter);
        refreash();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        if (event.code == 200) {
            switch (event.url) {
                case "company.article.list":
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    CompanyInformationListBean bean = new Gson().fromJson(event.data.toString(), CompanyInformationListBean.class);
                    // Recorded before the list changes, so the next load asks for the page after
                    // the one just shown.
                    curState = curPage;
                    if (curPage == 1) {
                        // 2 = empty, 0 = content
                        if (bean.getList() == null ||bean.getList().size() == 0) {
                            multiStateView.setViewState(2);
                        }else {
                            multiStateView.setViewState(0);
                        }
                        // Only a page 1 response replaces the rows; later pages are appended below
                        // them.
                        listData.clear();
                    }
                    if(bean.getList() != null){
                        listData.addAll(bean.getList());
                    }
                    adapter.notifyDataSetChanged();
                    // Only the exact value no stops load-more; a missing or different value leaves
                    // it enabled.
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
        if ("company.article.list".equals(action)) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
        super.onError(code, msg, action);
    }

    /**
     * Restarting at page 1 makes the response clear the list; companyNo and type are sent as read
     * from the intent, null included.
     */
    private void refreash() {
        curPage = 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyNo", companyNo);

        map.put("articleType", type);
        map.put("pageNum", curPage);
        map.put("pageSize", 10);
        actionsCreator().gateway(this, "company.article.list", map);
    }

    private void load() {
        curPage = curState + 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyNo", companyNo);

        map.put("pageNum", curPage);
        map.put("articleType", type);
        map.put("pageSize", 10);
        actionsCreator().gateway(this, "company.article.list", map);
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

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_product_list;
    }

}
