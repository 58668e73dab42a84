/*
 * Lists regions for an address choice and either completes the choice or passes it on to a city
 * step. initData records the instance in ins, sets up the toolbar and a non-scrolling list, and
 * requests "region". updateView parses the reply and installs an adapter over its region list.
 * Tapping one of two named regions posts message 10100 with that name and closes the address
 * screens. Any other region starts CheckCityAct with the region object.
 */
package com.zallara.yingyingnews.ui.publish;

import android.content.Intent;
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
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.AddrBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.publish.adapter.CheckProvinceAdapter;

import java.io.Serializable;
import java.util.HashMap;

public class CheckProvinceAct extends BaseFluxActivity<HomeStore, HomeActions> {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    CheckProvinceAdapter provinceAdapter;


    /**
     * Holds the most recently initialised instance so other screens can close it. It is cleared
     * when that instance is destroyed.
     */
    private static CheckProvinceAct ins;


    public static CheckProvinceAct getInstance(){
        return ins;
    }

    @Override
    public void onDestroy() {
        // A newer instance may already have replaced ins, so clearing only on a match keeps that
        // newer reference.
        if (ins == this) {
            ins = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_check_addr;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set here rather than at construction, so getInstance returns null until some instance
        // has run initData.
        ins=this;
        setup("选择国家或地区", R.mipmap.res_ic_back, view -> finish());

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
            case "region":
                AddrBean addrBean = new Gson().fromJson(changeEvent.data.toString(), AddrBean.class);
                provinceAdapter=new CheckProvinceAdapter(addrBean.getRegion());
                rv_content.setAdapter(provinceAdapter);
                provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // These two names skip the city step: only the name is posted, and the
                        // screens close.
                        if("澳门特别行政区".equals(addrBean.getRegion().get(position).getRegionName()) ||
                                "香港特别行政区".equals(addrBean.getRegion().get(position).getRegionName())){
                            RxBusUtil.getIntanceBus().post(new RxBusMessage( 10100,addrBean.getRegion().get(position).getRegionName()));
                            // Finishes the CheckAddrActs instance and the one held in ins, each
                            // only if present, then this activity.
                            if(CheckAddrActs.getInstance()!=null){
                                CheckAddrActs.getInstance().finish();
                            }
                            if(CheckProvinceAct.getInstance()!=null){
                                CheckProvinceAct.getInstance().finish();
                            }
                            finish();
                        }else {
                            // The tapped region object goes to the next screen as a Serializable
                            // extra under "cityBean".
                            startActivity(new Intent(mContext,CheckCityAct.class).putExtra("cityBean", (Serializable) addrBean.getRegion().get(position)));
                        }

                    }
                });
                break;
        }
    }

    @Override
    public void setListener() {

    }
    private void getData() {
        actionsCreator().gateway(this, "region", new HashMap<String, Object>());
    }

    @Override
    protected boolean flux() {
        return true;
    }

}
