/*
 * Shows a paged, pull-to-refresh list of notification messages and marks all notifications as read
 * when the screen opens. initData builds the list and adapter, requests page 1 through refreash(),
 * and sends a read-all request. The refresh and load-more listeners call refreash() and load(),
 * which both send "message.list" requests. Replies arrive later as store events in updateView,
 * which parses the JSON, replaces or extends listData and turns load-more on or off.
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

import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.MsgListBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.msg.adapter.NoticeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers this activity with the router under this path, so it can be opened by route as well as
 * by class.
 */
@Router("page/messageNotice")
public class NoticeMsgAct extends BaseFluxActivity<HomeStore, HomeActions> {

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
    NoticeAdapter adapter;
    private List<MsgListBean.MessageBean> listData;
    /**
     * curPage is the page last requested, while curState is the page whose reply last arrived;
     * load() builds on curState.
     */
    private int curPage, curState;
    @Override
    public void initData(Bundle savedInstanceState) {
        //设置标题
        setup("通知消息", R.mipmap.res_ic_back, v -> finish());
        //初始化RecyclerView
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given this list, which is afterwards only cleared and appended to, never
        // reassigned, with notifyDataSetChanged after each change.
        listData = new ArrayList<>();
        adapter = new NoticeAdapter(mContext,listData);
        rvContent.setAdapter(adapter);
        refreash();
        //设置已读
        HashMap<String, Object> params = new HashMap<>();
        params.put("messageType", "notify");
        // The reply to this read request has no case in updateView.
        actionsCreator().gateway(this, "message.read.all", params);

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
        // Events with any code other than 200 are ignored, and only "message.list" changes the
        // view.
        if (event.code == 200) {
            switch (event.url) {
                case "message.list":
                    // Both indicators are stopped because the same reply serves a refresh and a
                    // load-more.
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    MsgListBean msgListBean = new Gson().fromJson(event.data.toString(), MsgListBean.class);
                    curState = curPage;
                    // curPage 1 means the reply is for a refresh, so the old rows are dropped
                    // before the new ones are added.
                    if (curPage == 1) {
                        listData.clear();
                    }
                    if (msgListBean.getMessage() != null) {
                        listData.addAll(msgListBean.getMessage());
                    }
                    adapter.notifyDataSetChanged();
                    // Only the exact string "no" turns load-more off; null or any other value
                    // turns it on.
                    if ("no".equals(msgListBean.getHaveNextPage())) smartRefresh.setEnableLoadMore(false);
                    else smartRefresh.setEnableLoadMore(true);
                    break;
            }
        }
    }

    private void refreash(){
        curPage = 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("messageType", "notify");
        params.put("pageNum", curPage);
        params.put("pageSize", 10);
        actionsCreator().gateway(this, "message.list", params);
    }
    private void load(){
        // With curState 2 this requests page 3; if no 200 reply comes back, curState stays 2, so
        // the next load asks for page 3 again.
        curPage = curState+1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("messageType", "notify");
        params.put("pageNum", curPage);
        params.put("pageSize", 10);
        actionsCreator().gateway(this, "message.list", params);
    }
}
