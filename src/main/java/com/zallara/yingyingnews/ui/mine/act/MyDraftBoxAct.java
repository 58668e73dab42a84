/*
 * Lists the user's drafts page by page, opens a tapped draft in the editor that matches its type,
 * and lets the user select and delete drafts. Requests go out through actionsCreator().gateway
 * with a method name, and a successful reply is handled in updateView under that same name. There,
 * list pages are merged into listData and deletions are applied. The right toolbar label doubles
 * as the edit-mode state. delPos tells the delete reply whether one row or a selected batch was
 * removed.
 */
package com.zallara.yingyingnews.ui.mine.act;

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

import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.MyDraftBoxBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.EditerWebviewAct;
import com.zallara.yingyingnews.ui.mine.adapter.DraftListAdapter;
import com.zallara.yingyingnews.ui.publish.PusblichReviewAct;
import com.zallara.yingyingnews.ui.publish.PusblishVideoAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyDraftBoxAct extends BaseFluxActivity<HomeStore, HomeActions> {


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
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    DraftListAdapter adapter;

    /**
     * This is the list handed to the adapter, and the positions passed to the adapter callbacks
     * index into it.
     */
    private List<MyDraftBoxBean.ListBean> listData;
    /**
     * curPage is the page last requested, while curState is the page whose list reply was last
     * applied, and load continues from curState.
     */
    private int curPage;
    private int curState;

    /**
     * Used only to hide the loading indicator one second after edit mode is entered or left.
     */
    Timer timer = new Timer();

    @Override
    public int getLayoutId() {
        return R.layout.act_my_darft_box;
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setup("草稿箱", R.mipmap.res_ic_back, (view) -> finish());

        toolbarTvRight.setText("管理");
        toolbarTvRight.setVisibility(View.VISIBLE);

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList<>();
        adapter = new DraftListAdapter(listData, false);
        rvContent.setAdapter(adapter);

        // Requests page 1 at once, and the reply fills the list in updateView.
        refreash();
    }

    @Override
    public void setListener() {

        // Pull-down reloads from page 1, and pull-up asks for the page after the last one applied.
        smartRefresh.setOnRefreshListener((refreshLayout) ->
                refreash());
        smartRefresh.setOnLoadMoreListener((refreshLayout) -> {
            load();
        });

        // The label text is the only record of edit mode: Manage enters it, Cancel leaves it, and
        // any other text, which selectItem sets to Delete, deletes every selected draft.
        click(toolbarTvRight).subscribe(o -> {
            //草稿管理
            if ("管理".equals(toolbarTvRight.getText().toString())) {
                toolbarTvRight.setText("取消");
                showLoading();
                if (adapter != null)
                    adapter.setEdit(true);
                TimerTask task = new TimerTask() {
                    public void run() {
                        hideLoading();
                    }
                };
                timer.schedule(task, 1000);
            } else if ("取消".equals(toolbarTvRight.getText().toString())) {
                showLoading();
                toolbarTvRight.setText("管理");
                if (adapter != null)
                    adapter.setEdit(false);
                TimerTask task = new TimerTask() {
                    public void run() {
                        hideLoading();
                    }
                };
                timer.schedule(task, 1000);
            } else {
                List<String> draftList = new ArrayList<>();
                for (MyDraftBoxBean.ListBean bean : listData) {
                    if (bean.isSelect())
                        draftList.add(bean.getArticleDraftId());
                }
                // A delPos of -1 marks a batch delete, so the reply reloads the list and leaves
                // edit mode instead of removing one row.
                delPos = -1;
                draftDel(draftList);
            }


        });

        // adapter is created in initData, so this call needs initData to have run first or adapter
        // is null here.
        adapter.setOperation(new DraftListAdapter.Operation() {
            @Override
            public void selectItem(int position) {
                // Deselecting the last selected row sets the label back to Cancel, so a tap leaves
                // edit mode instead of deleting. Selecting any row switches the label to Delete.
                if (listData.get(position).isSelect()) {
                    listData.get(position).setSelect(false);
                    boolean flag = false;
                    for (MyDraftBoxBean.ListBean bean : listData) {
                        if (bean.isSelect())
                            flag = true;
                    }
                    if (!flag)
                        toolbarTvRight.setText("取消");
                } else {
                    listData.get(position).setSelect(true);
                    toolbarTvRight.setText("删除");
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void itemClick(int position) {

                // Types 2 and 3 open the web editor, 4 opens the video publisher, and 5 and 9 open
                // the review publisher, with articleType sent as a String. Any other type does
                // nothing.
                switch (listData.get(position).getArticleType()) {

                    case 2:
                    case 3:
                        startActivity(new Intent(mContext, EditerWebviewAct.class)
                                .putExtra("articleType", "" + listData.get(position).getArticleType())
                                .putExtra("draftId", listData.get(position).getArticleDraftId()));
                        break;
                    //视频
                    case 4:
                        startActivity(new Intent(mContext, PusblishVideoAct.class)
                                .putExtra("draftId", listData.get(position).getArticleDraftId()));
                        break;
                    case 5:
                        //评论
                    case 9:
                        startActivity(new Intent(mContext, PusblichReviewAct.class)
                                .putExtra("articleType", "" + listData.get(position).getArticleType())
                                .putExtra("draftId", listData.get(position).getArticleDraftId()));
                        break;

                }

            }

            @Override
            public void delItem(int position) {
                List<String> draftList = new ArrayList<>();
                // The id is turned into a String, and delPos remembers the row so the reply can
                // remove just that one.
                draftList.add(listData.get(position).getArticleDraftId()+"");
                delPos=position;
                draftDel(draftList);
            }
        });
        registerRxBus(rxBusMessage -> {
            // A bus message whose what is 1029 reloads the list from page 1.
            if (1029 == rxBusMessage.what) {
                refreash();
            }
        });

    }

    private int delPos = -1;

    /**
     * 更新UI状态
     *
     * @param event
     */
    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
        // Only replies with code 200 are handled here.
        if (event.code == 200) {
            switch (event.url) {
                case "bbs.article.draft.list":
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    MyDraftBoxBean bean = new Gson().fromJson(event.data.toString(), MyDraftBoxBean.class);
                    // Recording the applied page lets load continue from it: after page 2 arrives,
                    // load requests page 3.
                    curState = curPage;
                    // Page 1 replaces the list and chooses the empty or content view. Later pages
                    // are only appended and never change the view state.
                    if (curPage == 1) {
                        if (bean.getList() == null || bean.getList().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }
                        listData.clear();
                    }
                    if (bean.getList() != null)
                        listData.addAll(bean.getList());
                    adapter.notifyDataSetChanged();
                    // Load-more is enabled only when the reply says "yes", and any other value,
                    // including null, turns it off.
                    if ("yes".equals(bean.getHaveNextPage())) {
                        smartRefresh.setEnableLoadMore(true);
                    } else {
                        smartRefresh.setEnableLoadMore(false);
                    }
                    break;

                case "bbs.article.draft.delete":
                    showToast("删除成功");
                    // After a batch delete the list is reloaded and edit mode is reset. After a
                    // single delete only that row is removed locally and delPos goes back to -1.
                    if (delPos==-1){
                        refreash();
                        if (adapter != null)
                            adapter.setEdit(false);
                        toolbarTvRight.setText("管理");

                    }else {
                        listData.remove(delPos);
                        adapter.notifyDataSetChanged();
                        delPos=-1;
                    }

                    break;

            }
        }

    }


    private void draftDel(List<String> list) {
        showLoading();
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The ids are sent as one JSON array string; for example, two ids a and b become
        // ["a","b"].
        params.put("draftList", new Gson().toJson(list));
        actionsCreator().gateway(this, "bbs.article.draft.delete", params);
    }


    private void refreash() {

        // Resetting to page 1 makes the reply clear listData before adding rows.
        curPage = 1;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageNum", curPage);
        params.put("pageSize", 10);
        actionsCreator().gateway(this, "bbs.article.draft.list", params);
    }

    private void load() {
        // If page 2 was requested but its reply never arrived, curState is still 1, so this asks
        // for page 2 again instead of skipping it.
        curPage = curState + 1;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageNum", curPage);
        params.put("pageSize", 10);
        actionsCreator().gateway(this, "bbs.article.draft.list", params);
    }
}
