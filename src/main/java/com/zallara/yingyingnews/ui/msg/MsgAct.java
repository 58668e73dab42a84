package com.zallara.yingyingnews.ui.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mimc.act.ChatActivity;
import com.zallara.yingyingnews.ui.mimc.adapter.ImMsgAdapter;
import com.zallara.yingyingnews.ui.mimc.bean.UsetChatListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息中心: the four message kinds (notices, new fans, comments, likes) with their unread counts,
 * and below them the chat list. A chat row opens the chat; its swipe menu deletes the chat. Counts
 * and chats are reloaded on every return to this screen and when a chat is sent or read (RxBus
 * 1035).
 */
public class MsgAct extends BaseFluxActivity<HomeStore, HomeActions> {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.tv_notice_count)
    TextView tvNoticeCount;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    ImMsgAdapter adapter;
    private List<UsetChatListBean.ListBean> listData;
    /**
     * curPage is the chat page last requested; curState the last one whose response arrived.
     */
    private int curPage, curState;
    /**
     * The chat whose deletion is on its way.
     */
    private UsetChatListBean.ListBean deleting;

    @Override
    public int getLayoutId() {
        return R.layout.act_msg;
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setup("消息", R.mipmap.res_ic_back, v -> finish());
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList<>();
        adapter = new ImMsgAdapter(listData);
        rvContent.setAdapter(adapter);
        registerRxBus(message -> {
            if (1035 == message.what) {
                getCount();
                refreash();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getCount();
        refreash();
    }

    @Override
    public void setListener() {
        click(llNotice).subscribe(o -> startActivity(new Intent(mContext, NoticeMsgAct.class)));
        click(llFans).subscribe(o -> startActivity(new Intent(mContext, AddFandsMsgAct.class)));
        click(llComment).subscribe(o -> startActivity(new Intent(mContext, CommetMsgAct.class)));
        click(llZan).subscribe(o -> startActivity(new Intent(mContext, ZanMsgAct.class)));
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            getCount();
            refreash();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load());
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (position < 0 || position >= listData.size()) {
                return;
            }
            UsetChatListBean.ListBean item = listData.get(position);
            switch (view.getId()) {
                case R.id.content:
                    startActivity(new Intent(mContext, ChatActivity.class).putExtra("mTargetId", item.getUserId()));
                    break;
                case R.id.right:
                    deleting = item;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("chatUserId", "" + item.getUserId());
                    actionsCreator().gateway(this, "delete.user.chat", params);
                    break;
            }
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        if (event.code == 200) {
            switch (event.url) {
                case "message.count":
                    JsonElement element = JsonParser.parseString(event.data.toString());
                    if (element.isJsonObject()) {
                        JsonObject counts = element.getAsJsonObject();
                        showCount(tvNoticeCount, counts, "notifyCount");
                        showCount(tvFansCount, counts, "fansCount");
                        showCount(tvCommentCount, counts, "commentCount");
                        showCount(tvZanCount, counts, "likeCount");
                    }
                    break;
                case "user.chat.list":
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    UsetChatListBean bean = new Gson().fromJson(event.data.toString(), UsetChatListBean.class);
                    curState = curPage;
                    // Page 1 replaces the list.
                    if (curPage == 1) {
                        listData.clear();
                    }
                    if (bean.getList() != null) {
                        listData.addAll(bean.getList());
                    }
                    adapter.notifyDataSetChanged();
                    smartRefresh.setEnableLoadMore(!"no".equals(bean.getHaveNextPage()));
                    break;
                case "delete.user.chat":
                    if (deleting != null) {
                        listData.remove(deleting);
                        deleting = null;
                        adapter.notifyDataSetChanged();
                    }
                    getCount();
                    break;
            }
        }
    }

    /**
     * An unread count above 0 is shown next to its entry; 0 or a missing count hides it.
     */
    private void showCount(TextView tv, JsonObject counts, String key) {
        int count = counts.has(key) && !counts.get(key).isJsonNull() ? counts.get(key).getAsInt() : 0;
        if (count > 0) {
            tv.setText(count > 99 ? "99+" : String.valueOf(count));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    private void getCount() {
        actionsCreator().gateway(this, "message.count", new HashMap<String, Object>());
    }

    /**
     * Always restarts at page 1 with 10 chats per page.
     */
    private void refreash() {
        curPage = 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", curPage);
        params.put("pageSize", 10);
        actionsCreator().gateway(this, "user.chat.list", params);
    }

    private void load() {
        curPage = curState + 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", curPage);
        params.put("pageSize", 10);
        actionsCreator().gateway(this, "user.chat.list", params);
    }
}
