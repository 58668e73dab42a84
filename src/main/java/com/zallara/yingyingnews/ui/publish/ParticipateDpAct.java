/*
 * Shows a paged list of users for the company whose companyNo arrives in the intent, and lets each
 * row follow or unfollow that user. Every request goes through the flux gateway, and every reply
 * comes back in updateView, which dispatches on event.url. refreash and load only set curPage
 * before calling getTemplateData, which reads it into the request. curState records the page whose
 * reply was last handled, so load-more can continue from it. A follow click stores the row index
 * in likePos, and the matching success reply updates that row's followed flag.
 */
package com.zallara.yingyingnews.ui.publish;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ReviewUserLIstBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.publish.adapter.ParticipateDpAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParticipateDpAct extends BaseFluxActivity<HomeStore, HomeActions> {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    ParticipateDpAdapter adapter;
    /**
     * Page number sent with the next list request; refreash sets it to 1 and load sets it to
     * curState + 1.
     */
    private int curPage;
    /**
     * Copied from curPage when a list reply arrives. For example, after the page-1 reply it is 1,
     * so the next load requests page 2, and after that reply it is 2.
     */
    private int curState;
    private List<ReviewUserLIstBean.UserListBean> listData;
    private String companyNo;
    /**
     * Index of the row whose follow or unfollow request is pending, or -1 when there is none.
     */
    private int likePos = -1;

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        companyNo = getIntent().getStringExtra("companyNo");
        listData = new ArrayList<>();
        // The title string is also the page name used for analytics in onPause and onResume.
        setup("参与点评", R.mipmap.res_ic_back, v -> {
            finish();
        });
        adapter = new ParticipateDpAdapter(listData);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(adapter);
        // Loads page 1 once on open; the spinner set above stays until the reply or an error
        // changes the state.
        refreash();
        //下拉刷新
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            refreash();
        });
        //上拉加载
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            load();
        });

        //重试
        click(multiStateView).subscribe(s -> {
            refreash();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_participate_dp;
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        switch (event.code) {
            case 200: {
                switch (event.url) {
                    case "review.user.list": {
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // The reply body is turned back into a string and parsed as
                        // ReviewUserLIstBean.
                        ReviewUserLIstBean userData = new Gson().fromJson(event.data.toString(), ReviewUserLIstBean.class);
                        curState = curPage;
                        // A page-1 reply replaces the list and chooses the empty or content view.
                        // likePos is cleared because an old index would point at the wrong row in
                        // the new list.
                        if (curState == 1) {
                            if (userData.getUserList() == null || userData.getUserList().size() == 0) {
                                //没有参与点评的用户
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            } else {
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            }
                            listData.clear();
                            likePos = -1;
                        }
                        // A later page with a null user list appends nothing but still updates the
                        // load-more flag.
                        if (userData.getUserList() != null) {
                            listData.addAll(userData.getUserList());
                        }
                        // Any value other than "yes", including null, turns off pull-up loading
                        // until a reply says "yes" again.
                        if (!"yes".equals(userData.getHaveNextPage())) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    case "user.follow": {
                        showToast("关注成功");
                        // The row at likePos is marked followed, and the adapter refresh redraws
                        // its button.
                        if (likePos != -1)
                            listData.get(likePos).setFollowed("yes");
                        likePos = -1;
                        adapter.notifyDataSetChanged();

                        break;
                    }
                    case "user.unfollow": {
                        showToast("取消关注成功");
                        if (likePos != -1)
                            listData.get(likePos).setFollowed("no");
                        likePos = -1;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onError(int status, String error, String url) {
        // Only first-page list failures switch to the error view; follow failures leave the rows
        // and likePos as they are.
        if ("review.user.list".equals(url)) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
            if (curPage == 1) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        }
        super.onError(status, error, url);
    }

    /**
     * Always asks for 10 rows of the current page for companyNo; the reply is handled in
     * updateView under the same url key.
     */
    private void getTemplateData() {
        Map<String, Object> map = new HashMap<>();
        map.put("companyNo", companyNo);
        map.put("pageNum", curPage);
        map.put("pageSize", 10);
        actionsCreator().gateway(this, "review.user.list", map);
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
    public void setListener() {
        // Chooses the request from the row's current flag: "yes" sends unfollow, and any other
        // value, including null, sends follow. The user id goes as a string.
        adapter.setOperation(new ParticipateDpAdapter.Operation() {
            @Override
            public void followClick(int position) {
                likePos = position;
                if ("yes".equals(listData.get(position).getFollowed())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("followUserId", listData.get(position).getUserId() + "");
                    actionsCreator().gateway(ParticipateDpAct.this, "user.unfollow", map);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("followUserId", listData.get(position).getUserId() + "");
                    actionsCreator().gateway(ParticipateDpAct.this, "user.follow", map);
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Ends the analytics page before the superclass pause runs; onResume starts it after the
        // superclass resume, under the same name.
        TCAgent.onPageEnd(getApplicationContext(), "参与点评");             //统计页面
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "参与点评");         //统计页面
    }
}
