/*
 * Opens a detail screen that reads the "itemId" extra and sends it as "skuId" in a "goods.detail"
 * gateway request when its data is initialised.
 */
package com.zallara.yingyingnews.ui.shop;

import android.os.Bundle;

import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.HashMap;
import java.util.Map;

public class ShopDetailAct extends BaseFluxActivity<HomeStore, HomeActions> {



    private String itemId;

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_pusblish_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the extra is missing, getStringExtra returns null, and that null is still put into
        // the request map.
        itemId = getIntent().getStringExtra("itemId");
        getData();
    }

    /**
     * Store events go to the base class unchanged; this screen does nothing of its own with the
     * response.
     */
    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
    }

    @Override
    public void setListener() {

    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("skuId", itemId);
        actionsCreator().gateway(ShopDetailAct.this, "goods.detail", params);
    }
}
