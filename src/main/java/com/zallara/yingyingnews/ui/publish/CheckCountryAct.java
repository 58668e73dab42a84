/*
 * Shows a one-screen list of countries and reports the user's pick to other screens. initData sets
 * up the toolbar and list, then getData asks the flux actions layer for "topic.country". The reply
 * comes back through updateView, which parses it, refills the shared list and installs a new
 * adapter. Tapping a row posts RxBus message 1017 with that row's item and closes the screen.
 * onResume and onPause bracket the visit with a matching pair of page-tracking calls under one
 * page name.
 */
package com.zallara.yingyingnews.ui.publish;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CheckTopicBean;
import com.zallara.yingyingnews.ui.bean.PusblishCountryBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.publish.adapter.PusblishCountryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *.介绍.选择国家
 */
public class CheckCountryAct extends BaseFluxActivity<HomeStore, HomeActions> {
    @BindView(R.id.rv_content)
    RecyclerView         rv_content;
    PusblishCountryAdapter addrAdapter;
    /**
     * Backing data for the adapter, created in initData and refilled on each reply, so the click
     * handler's position indexes the same items the rows show.
     */
    List<CheckTopicBean.BbsTopicListBean> list;
    @Override
    public int getLayoutId() {
        return R.layout.act_check_addr;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        list=new ArrayList<CheckTopicBean.BbsTopicListBean>();
        setup("选择国家", R.mipmap.res_ic_back, view -> finish());

        // The list's own vertical scrolling is turned off, so rows past the visible height can be
        // reached only if the surrounding layout scrolls.
        rv_content.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });
        getData();
    }



    @Override
    protected void updateView(Store.StoreChangeEvent changeEvent) {
        switch (changeEvent.url){
            case "topic.country":
                PusblishCountryBean bean = new Gson().fromJson(changeEvent.data.toString(), PusblishCountryBean.class);
                // Clearing before filling makes a repeated reply replace the rows rather than
                // append to them.
                list.clear();
                list.addAll(bean.getCountry());
                addrAdapter=new PusblishCountryAdapter(list);
                rv_content.setAdapter(addrAdapter);
                addrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        RxBusUtil.getIntanceBus().post(new RxBusMessage(1017, list.get(position)));
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    public void setListener() {

    }
    private void getData() {
        actionsCreator().gateway(this, "topic.country", new HashMap<String, Object>());
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "选择国家或地区");

    }

    @Override
    public void onPause() {
        TCAgent.onPageEnd(getApplicationContext(), "选择国家或地区");
        super.onPause();
    }

}
