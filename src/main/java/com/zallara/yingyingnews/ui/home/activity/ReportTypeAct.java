/*
 * Lists the report categories fetched from the backend and opens ReportSubmitAct for the one the
 * user taps. initData publishes the instance through a static field, builds an empty list shared
 * with the adapter and requests user.report.type. updateView fills that list from the JSON reply.
 * Tapping a row passes the article id, plus the row's remark and value, to the submit screen,
 * which later finishes this activity through getInstance.
 */
package com.zallara.yingyingnews.ui.home.activity;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ReportTypeBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.ReportTypeAdapter;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportTypeAct extends BaseFluxActivity<HomeStore, HomeActions> {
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
    /**
     * Shared by reference with the adapter, so it is changed in place and not reassigned after
     * initData.
     */
    private List<ReportTypeBean> listDatas;

    ReportTypeAdapter adapter;
    private String articleId;

    /**
     * Holds the latest instance so that ReportSubmitAct can finish it; it is set in initData and
     * cleared in onDestroy.
     */
    private static ReportTypeAct ins;
    public static ReportTypeAct getInstance(){
        return ins;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        ins = ReportTypeAct.this;
        articleId = getIntent().getStringExtra("articleId");
        setup("举报类型", R.mipmap.res_ic_back, view -> finish());
        listDatas = new ArrayList<>();
        adapter = new ReportTypeAdapter(listDatas);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(adapter);
        // The type-list request needs no parameters, so an empty map is sent.
        HashMap<String, Object> params = new HashMap<>();
        actionsCreator().gateway(this, "user.report.type", params);
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes listDatas directly, which holds because the adapter was built
                // over that same list.
                startActivity(new Intent(mContext, ReportSubmitAct.class)
                        .putExtra("articleId", "" + articleId)
                        .putExtra("remark", listDatas.get(position).getRemark())
                        .putExtra("reportType", "" + listDatas.get(position).getValue()));
            }
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent changeEvent) {
        hideLoading();
        if (changeEvent.code == 200) {
            switch (changeEvent.url) {
                case "user.report.type":
                    if (changeEvent.url.equals("user.report.type")) {
                        // The reply data is turned into text with toString and parsed as a JSON
                        // array of ReportTypeBean.
                        List<ReportTypeBean> datas = new Gson().fromJson(changeEvent.data.toString(), new TypeToken<List<ReportTypeBean>>() {
                        }.getType());
                        // Clearing and refilling the same list, instead of assigning a new one,
                        // keeps the adapter pointing at the data it displays.
                        listDatas.clear();
                        listDatas.addAll(datas);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The static reference is cleared only if it still points at this instance, so a newer
        // ReportTypeAct opened meanwhile keeps its registration.
        if (ins == this) {
            ins = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_report_type;
    }

    @Override
    protected boolean flux() {
        return true;
    }
}
