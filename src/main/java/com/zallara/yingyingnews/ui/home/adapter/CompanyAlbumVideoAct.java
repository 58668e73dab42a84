/*
 * Shows a company's media pictures as a paged three-column grid with pull-to-refresh and
 * load-more, and opens a swipeable full-screen preview when a cell is tapped. initData reads the
 * company number from the launching intent, connects the adapter to listDatas and asks for page 1.
 * refreash and load set curPage and call getTemplateData, which sends a "company.media.list"
 * gateway request. The answer arrives in updateView, which parses it, records the applied page in
 * curState, replaces or appends rows, and turns load-more on or off from the haveNextPage flag.
 * Because curState only moves when an answer arrives, a failed load-more asks for the same page
 * again.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.AlbumBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 企业相册
 */
@Router("subAlbum")
public class CompanyAlbumVideoAct extends BaseFluxActivity<HomeStore, HomeActions> {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    AlbumAdapter albumAdapter;
    private List<AlbumBean.ListBean> listDatas;
    /**
     * Page number of the request most recently sent; updateView copies it into curState when an
     * answer comes back.
     */
    private int curPage;
    /**
     * Last page whose answer was applied to listDatas; load asks for the page after it.
     */
    private int curState;
    String companyNo;

    @Override
    public int getLayoutId() {
        return R.layout.act_company_album_video;
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void initData(Bundle extras) {
        companyNo=getIntent().getStringExtra("companyNo");
        setup("机构相册", R.mipmap.res_ic_back, view -> finish());
        listDatas=new ArrayList<>();

        rv_content.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The guard keeps a repeated initData on the same RecyclerView from stacking a second
        // 12-unit spacing.
        if (rv_content.getItemDecorationCount() == 0) {
            rv_content.addItemDecoration(new SpaceItemDecoration(12));
        }
        // The adapter is given this same listDatas instance, so updateView edits the list in place
        // and only needs notifyDataSetChanged, never a new adapter.
        albumAdapter = new AlbumAdapter(listDatas);
        rv_content.setAdapter(albumAdapter);

        refreash();
    }
    private void getTemplateData(){
        HashMap<String,Object> map=new HashMap<>();
        // The string concatenation means a missing "companyNo" extra is sent as the text "null".
        map.put("companyNo",""+companyNo);
        map.put("pageNum",curPage);
        // 21 items per page fill seven full rows of the three-column grid.
        map.put("pageSize",21);
        actionsCreator().gateway(this, "company.media.list", map);
    }

    private void refreash(){
        curPage=1;
        getTemplateData();
    }
    private void load(){
        // Example: after pages 1 and 2 have loaded, curState is 2, so this asks for page 3.
        curPage=curState+1;
        getTemplateData();
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        switch (event.code) {
            case 200:
                switch (event.url) {
                    case "company.media.list":
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        AlbumBean bean=new Gson().fromJson(event.data.toString(),AlbumBean.class);

                        curState = curPage;
                        // Page 1 counts as a refresh: the empty or content state is chosen from
                        // this page alone, and old rows are dropped before the new ones are
                        // appended.
                        if (curState == 1) {
                            if (bean.getList() == null || bean.getList().size() == 0) {
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            } else {
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            }
                            listDatas.clear();
                        }
                        // A later page with a null list adds nothing but still updates load-more
                        // and redraws the grid.
                        if (bean.getList() != null) {
                            listDatas.addAll(bean.getList());
                        }

                        // Any value other than exactly "yes", null included, switches load-more
                        // off; a later refresh that reports "yes" switches it back on.
                        if (!"yes".equals(bean.getHaveNextPage())) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                        albumAdapter.notifyDataSetChanged();

                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int code, String msg, String action) {
        // A failed list request still ends both spinners.
        if ("company.media.list".equals(action)) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
        // Requests for other actions skip the spinner handling and go straight to the base-class
        // handler.
        super.onError(code, msg, action);
    }

    @Override
    public void setListener() {
        // Tapping the state view, for example while it shows the empty state, reloads from page 1.
        click(multiStateView).subscribe(unit->{refreash();});
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            refreash();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            load();
        });

        albumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int p) {
                // The preview gets every loaded URL in list order, so the tapped position p is
                // also the picture's index; pages not yet loaded are not part of the swipe set.
                List<String> list=new ArrayList<>();
                for (int i=0;i<listDatas.size();i++){
                    list.add(listDatas.get(i).getPicUrl());
                }
                ImagePreview.getInstance()
                        .setContext(mContext)
                        .setIndex(p)
                        .setImageList(list)
                        .setShowDownButton(true)
                        .setEnableDragClose(true)
                        .start();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
