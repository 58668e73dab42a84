/*
 * Activity that lists comment and reply messages ten per page. Pull-to-refresh reloads page 1 and
 * load-more fetches the next page. refreash and load send a "comment.message.list" gateway
 * request. updateView parses the reply into AddFandsBean, clears listData on a first-page reply,
 * appends the entries and notifies the shared adapter. curPage is the page requested and curState
 * the last page handled. On opening, the activity also sends a "message.read.comment" request.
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
import com.zallara.yingyingnews.ui.msg.adapter.CommentMsgAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommetMsgAct extends BaseFluxActivity<HomeStore, HomeActions> {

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

    /**
     * Holds AddFandsBean entries, the same item type as the follower list, and is shared with
     * msgAdapter.
     */
    private List<AddFandsBean.ListBean> listData ;

    CommentMsgAdapter msgAdapter;
    private int curPage;
    private int curState;
    @Override
    public void initData(Bundle savedInstanceState) {
        // Toolbar titled "评论与回答" whose back icon closes the activity.
        setup("评论与回答", R.mipmap.res_ic_back, view->{
            finish();
        });
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList<>();
        msgAdapter = new CommentMsgAdapter(listData);
        rvContent.setAdapter(msgAdapter);

        // The read request carries empty parameters and is sent before the first page of comments
        // is requested.
        actionsCreator().gateway(this, "message.read.comment", new HashMap<>());
        refreash();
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
    protected void updateView(Store.StoreChangeEvent event) {
        if (event.code == 200) {
            switch (event.url) {
                case "comment.message.list":
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    AddFandsBean bean = new Gson().fromJson(event.data.toString(), AddFandsBean.class);
                    // If page 2 was handled, curState is 2 and the next load asks for page 3; a
                    // failed load keeps it at 2.
                    curState = curPage;
                    // A first-page reply, from the initial request or a pull-to-refresh, replaces
                    // the list instead of appending.
                    if (curPage == 1) {
                        listData.clear();
                    }
                    if (bean.getList() != null)
                        listData.addAll(bean.getList());
                    msgAdapter.notifyDataSetChanged();
                    // Load-more is turned off only by an explicit "no"; null or any other value
                    // keeps it on.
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
    protected void onResume() {
        super.onResume();
    }

    private void refreash() {
        curPage = 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", curPage);
        map.put("pageSize", 10);
        actionsCreator().gateway(this, "comment.message.list", map);
    }

    private void load() {
        curPage = curState + 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", curPage);
        map.put("pageSize", 10);
        actionsCreator().gateway(this, "comment.message.list", map);
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_notice_msg_list;
    }

}
