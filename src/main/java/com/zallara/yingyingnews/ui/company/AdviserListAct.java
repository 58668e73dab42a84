/*
 * Shows a company's advisers as a paged list of ten per page. initData reads companyNo, sets up
 * the list and calls refreash, which asks the HomeActions gateway for page 1 of
 * "company.adviser.list"; load asks for the page after the last one that arrived. Replies come
 * back through updateView, which parses them with Gson, replaces or appends listData and turns
 * load-more on or off. Tapping a row opens the adviser's user page, and tapping the chat control
 * first tries to get a chat user logged in and then opens a chat.
 */
package com.zallara.yingyingnews.ui.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.xiaomi.mimc.common.MIMCConstant;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CompanyAdviserListBean;
import com.zallara.yingyingnews.ui.company.adapter.AdviserListAdapter;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mimc.UserManager;
import com.zallara.yingyingnews.ui.mimc.act.ChatActivity;
import com.zallara.yingyingnews.ui.mine.act.DarenUserAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Router(value = {"page/adviserList"})
public class AdviserListAct extends BaseFluxActivity<HomeStore, HomeActions> {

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
    // Page number of the request most recently sent; updateView reads it to decide between
    // clearing and appending, so it must be set before each gateway call.
    private int curPage;
    private int curState;//当前页数

    // Given to the adapter in initData and edited in place by updateView; the click handlers look
    // rows up here by adapter position, so they rely on this list matching what is shown.
    private List<CompanyAdviserListBean.ListBean> listData;
    AdviserListAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setup("顾问", R.mipmap.res_ic_back, v -> AdviserListAct.this.onBackPressed());
        // getStringExtra gives null when the caller left the extra out, and that null is then sent
        // with every request.
        companyNo = getIntent().getStringExtra("companyNo");

        listData = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AdviserListAdapter(listData);
        rvContent.setAdapter(adapter);

        // Load-more stays off until the first successful reply says whether another page exists.
        smartRefresh.setEnableLoadMore(false);

        refreash();
    }


    @Override
    public void setListener() {
        smartRefresh.setOnRefreshListener(refreshLayout -> refreash());

        smartRefresh.setOnLoadMoreListener(refreshLayout -> load());

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The row itself opens the adviser's user page, keyed by the tapped item's
                    // userId.
                    case R.id.ll_item:
                        startActivity(
                                new Intent(mContext, DarenUserAct.class)
                                        .putExtra("userId", listData.get(position).getUserId())
                        );
                        break;
                    case R.id.ll_chat:
                        // A new chat user is created from the token model's account and logged in
                        // only when there is no chat user or it is not online, and a token model
                        // exists; with no token model nothing is attempted.
                        if (UserManager.getInstance().getMIMCUser() == null || UserManager.getInstance().getMIMCUser().getOnlineStatus() != MIMCConstant.OnlineStatus.ONLINE) {
                            if (TokenManager.getInstance().getTokenFetcherModel() != null) {
                                UserManager.getInstance().newMIMCUser(TokenManager.getInstance().getTokenFetcherModel().getData().getAppAccount()).login();
                            }
                        }
                        // The chat screen opens whether or not the login branch ran, carrying the
                        // target userId and chatId.
                        startActivity(
                                new Intent(mContext, ChatActivity.class)
                                        .putExtra("mTargetId", listData.get(position).getUserId())
                                        .putExtra("chatId", listData.get(position).getChatId())
                        );

                        break;
                }
            }
        });
    }


    private void refreash() {
        // Resetting to 1 makes updateView clear the old rows when this reply arrives, instead of
        // appending to them.
        curPage = 1;

        HashMap<String, Object> arg = new HashMap<>();
        arg.put("companyNo", companyNo);
        arg.put("pageNum", curPage);
        arg.put("pageSize", 10);
        actionsCreator().gateway(this, "company.adviser.list", arg);
    }

    private void load() {
        // Builds on curState, the last page that loaded, not on curPage. After page 2 succeeds,
        // curState is 2 and load sends pageNum 3; if that request fails, curState stays 2, so the
        // next load sends 3 again.
        curPage = curState + 1;
        HashMap<String, Object> arg = new HashMap<>();
        arg.put("companyNo", companyNo);
        arg.put("pageNum", curPage);
        arg.put("pageSize", 10);
        actionsCreator().gateway(this, "company.adviser.list", arg);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        switch (event.code) {
            case 200:
                switch (event.url) {
                    case "company.adviser.list":
                        // Both spinners are stopped because refresh and load-more share this one
                        // reply.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        CompanyAdviserListBean bean = new Gson().fromJson(event.data.toString(), CompanyAdviserListBean.class);

                        // Only a successful reply advances curState, which load uses to pick the
                        // next page.
                        curState = curPage;

                        // Page 1 replaces the list and later pages are appended, so a refresh
                        // drops the rows from earlier pages.
                        if (curPage == 1) {
                            listData.clear();
                        }

                        // A null list adds nothing, but the view and the load-more state are still
                        // updated.
                        if (bean.getList() != null) {
                            listData.addAll(bean.getList());
                        }

                        adapter.notifyDataSetChanged();

                        // Any value other than "no", including a missing field, leaves load-more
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
        if ("company.adviser.list".equals(action)) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
        // The base handler still runs for every action, after the spinners are stopped.
        super.onError(code, msg, action);
    }

    /**
     * 数数
     */
    @Override
    public void onResume() {
        super.onResume();
        // The start here pairs with onPageEnd in onPause, and both calls use the same page name,
        // so the two strings must match.
        TCAgent.onPageStart(getApplicationContext(), "顾问列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "顾问列表");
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
