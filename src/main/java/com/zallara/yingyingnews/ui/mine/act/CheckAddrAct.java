/*
 * Shows a pickable list of countries or regions loaded through the flux gateway under the
 * "country" url, keeping only entries whose serviceEnable is 1. initData sets the title bar and
 * layout manager, then requests the data; updateView rebuilds the list and adapter from the store
 * event. Tapping a row posts RxBus message 1002 carrying that entry's region code and closes the
 * screen. onResume and onPause bracket the page with TCAgent start and end calls under the same
 * title.
 */
package com.zallara.yingyingnews.ui.mine.act;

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
import com.zallara.yingyingnews.ui.bean.CheckAddrBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.adapter.CheckAddrAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckAddrAct extends BaseFluxActivity<HomeStore, HomeActions> {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    /**
     * Holds only the enabled countries, so adapter positions and the click handler's
     * list.get(position) refer to the same entries.
     */
    List<CheckAddrBean.CountryBean> list;
    CheckAddrAdapter addrAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        list = new ArrayList<>();

        // The back icon's listener simply finishes, with no result sent back.
        setup("选择国家或地区", R.mipmap.res_ic_back, v -> finish());

        rv_content.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁止 recyclerview 自身竖向滚动
                return false;
            }
        });
        // Issued last so that list and the layout manager exist before any "country" event reaches
        // updateView.
        getData();
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected void updateView(final Store.StoreChangeEvent event) {
        switch (event.url) {
            case "country":
                // The payload is turned into a string and parsed again with Gson, so event.data
                // must render as the JSON of a CheckAddrBean.
                CheckAddrBean checkAddrBean = new Gson().fromJson(event.data.toString(), CheckAddrBean.class);
                // Clearing first keeps a repeated "country" response from appending duplicates to
                // the previous entries.
                list.clear();
                if (checkAddrBean.getCountry() != null) {
                    for (int i = 0; i < checkAddrBean.getCountry().size(); i++) {
                        // Filter example: three countries with serviceEnable 1, 0, 1 leave two
                        // rows, the first and third.
                        if (checkAddrBean.getCountry().get(i).getServiceEnable() == 1)
                            list.add(checkAddrBean.getCountry().get(i));
                    }

                    // A fresh adapter and click listener are attached on every response; if
                    // getCountry() is null, the list stays cleared and the old adapter remains.
                    addrAdapter = new CheckAddrAdapter(list);
                    rv_content.setAdapter(addrAdapter);
                    addrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The region code travels only through the bus message; nothing is
                            // returned via setResult.
                            RxBusUtil.getIntanceBus().post(new RxBusMessage(1002,list.get(position).getRegionCode()));
                            finish();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_check_addr;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onPause() {
        // Page end is recorded before the superclass pause and page start after the superclass
        // resume, pairing each visit.
        TCAgent.onPageEnd(getApplicationContext(), "选择国家或地区");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "选择国家或地区");
    }

    private void getData() {

        // The "country" request carries an empty parameter map.
        actionsCreator().gateway(this,"country",new HashMap<String, Object>());
    }
}
