/*
 * Lets the user pick an institution type from a list sent by the server and hands the choice back
 * through the RxBus. initData titles the toolbar, gives the list a vertical layout and requests
 * "institution.type.list". updateView receives the reply under the same key, parses it as a JSON
 * array and builds a fresh adapter for it. A row tap posts message 1008 with the tapped item and
 * finishes the activity. onResume and onPause send a matching start and end page-tracking event.
 */
package com.zallara.yingyingnews.ui.publish;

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
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.OrgTypeBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.publish.adapter.CheckOrgTypeAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * description：选择机构类型
 */

public class CheckOrgTypeAct extends BaseFluxActivity<HomeStore, HomeActions> {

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
     * Replaced by a new instance on each reply rather than updated in place.
     */
    CheckOrgTypeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_check_org_type;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setup("机构类型选择", R.mipmap.res_ic_back, view -> finish());
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        getData();
    }

    private void getData() {
        actionsCreator().gateway(this, "institution.type.list", new HashMap<String, Object>());
    }


    @Override
    protected void updateView(Store.StoreChangeEvent changeEvent) {
        switch (changeEvent.url) {
            case "institution.type.list":
                // A TypeToken is needed because the payload is a top-level array, and Gson cannot
                // recover the List element type from List.class alone.
                List<OrgTypeBean> orgTypeBeanList = new Gson()
                        .fromJson(changeEvent.data.toString(),
                                new TypeToken<List<OrgTypeBean>>() {
                                }.getType());
                adapter = new CheckOrgTypeAdapter(orgTypeBeanList);
                rvContent.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Indexes the list captured from this reply, the same list the adapter was
                        // built from, so position matches the tapped row.
                        RxBusUtil.getIntanceBus().post(new RxBusMessage(1008, orgTypeBeanList.get(position)));
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "机构类型选择");

    }

    @Override
    public void onPause() {
        // The end event is sent before super.onPause, mirroring onResume, where the start event
        // follows super.onResume.
        TCAgent.onPageEnd(getApplicationContext(), "机构类型选择");
        super.onPause();
    }
}
