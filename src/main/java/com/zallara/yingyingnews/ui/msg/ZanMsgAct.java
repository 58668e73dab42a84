/*
 * Shows a paged, pull-to-refresh list of likes and favourites and sends a "message.read.like"
 * request when the screen opens. It uses the same layout as the notice list. initData sets up the
 * list and adapter and sends "like.message.list" requests through refreash(). The refresh and
 * load-more listeners call refreash() and load(). Replies reach updateView as store events, where
 * the JSON is parsed into AddFandsBean and either replaces or extends listData.
 */
package com.zallara.yingyingnews.ui.msg;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.AddFandsBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.msg.adapter.ZanAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZanMsgAct extends BaseFluxActivity<HomeStore, HomeActions> {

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
    ZanAdapter msgAdapter;
    private List<AddFandsBean.ListBean> listData;
    /**
     * curPage is the page last requested, while curState is the page whose reply last arrived.
     */
    private int curPage, curState;
    @Override
    public void initData(Bundle savedInstanceState) {
        //设置标题
        setup("赞与收藏", R.mipmap.res_ic_back, v -> finish());
        //初始化RecyclerView
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives this list, which is then only cleared and appended to, never
        // reassigned.
        listData = new ArrayList<>();
        msgAdapter = new ZanAdapter(listData);
        rvContent.setAdapter(msgAdapter);
        refreash();
        //设置已读
        actionsCreator().gateway(this, "message.read.like", new HashMap<String,Object>());
        refreash();

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_notice_msg_list;
    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshListener(refreshLayout -> refreash());
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load());
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only 200 replies to "like.message.list" change the view; all other events are ignored.
        if (event.code == 200) {
            switch (event.url) {
                case "like.message.list":
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    AddFandsBean addFandsBean = new Gson().fromJson(event.data.toString(), AddFandsBean.class);
                    // load() continues from here: with curState 2 the next load requests page 3,
                    // and a page 3 that never returns 200 is requested again.
                    curState = curPage;
                    // Page 1 means a refresh, so the old rows are dropped before the new rows are
                    // added.
                    if (curPage == 1){
                        listData.clear();
                    }
                    if (addFandsBean.getList() != null) {
                        listData.addAll(addFandsBean.getList());
                    }
                    msgAdapter.notifyDataSetChanged();
                    // Only the exact string "no" disables load-more; null or any other value
                    // enables it.
                    if ("no".equals(addFandsBean.getHaveNextPage())) smartRefresh.setEnableLoadMore(false);
                    else smartRefresh.setEnableLoadMore(true);
                    break;
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void refreash(){
        curPage = 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", curPage);
        params.put("pageSize", 10);
        actionsCreator().gateway(this, "like.message.list", params);
    }
    private void load(){
        curPage = curState+1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", curPage);
        params.put("pageSize", 10);
        actionsCreator().gateway(this, "like.message.list", params);
    }
}
