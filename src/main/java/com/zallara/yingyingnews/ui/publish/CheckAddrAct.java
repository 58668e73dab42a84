/*
 * Lets the user pick a country or region from the list returned for the "country" gateway request.
 * initData records the instance, sets up the toolbar and list, then fires the request. The store's
 * answer comes back through updateView, which keeps only entries whose serviceEnable is 1 and
 * wires up click handling. Choosing the region named "中国" opens CheckProvinceAct; any other choice
 * is posted on the RxBus with code 1002 and closes this screen. onResume and onPause bracket each
 * visit with TCAgent page start and end events under the same page title.
 */
package com.zallara.yingyingnews.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.annotation.Router;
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
import com.zallara.yingyingnews.ui.publish.adapter.CheckCountryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Router("page/editAddr")
public class CheckAddrAct extends BaseFluxActivity<HomeStore,HomeActions> {

    /**
     * Points to the most recent instance; it is assigned in initData and cleared when that
     * instance is destroyed.
     */
    private static CheckAddrAct ins;

    /**
     * Returns null before initData has run and after the recorded instance has been destroyed.
     */
    public static CheckAddrAct getInstance() {
        return ins;
    }

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    CheckCountryAdapter addrAdapter;
    List<CheckAddrBean.CountryBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.act_check_addr;
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ins = this;
        list = new ArrayList<>();
        // The toolbar's back icon just finishes this screen without posting anything.
        setup("选择国家或地区", R.mipmap.res_ic_back, v -> finish());
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView does not
        // scroll by itself.
        rv_content.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The request is sent only after list exists, because updateView writes into list when the
        // answer arrives.
        getData();
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        switch (event.url) {
            case "country":
                // event.data is turned into a string and parsed again with Gson. If the country
                // array is null, the list stays cleared and no adapter is set, so the screen stays
                // blank.
                CheckAddrBean cb = new Gson().fromJson(event.data.toString(), CheckAddrBean.class);
                list.clear();
                if (cb.getCountry() != null) {
                    for (int i = 0; i < cb.getCountry().size(); i++) {
                        // Only entries with serviceEnable equal to 1 are kept; for example, values
                        // 1, 0, 1 give a two-item list.
                        if (cb.getCountry().get(i).getServiceEnable() == 1) {
                            list.add(cb.getCountry().get(i));
                        }
                    }
                    // The adapter is built on the same list object that the click handler indexes,
                    // so an adapter position maps straight to list.get(position).
                    addrAdapter = new CheckCountryAdapter(list);
                    rv_content.setAdapter(addrAdapter);

                    addrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Comparing from the constant side means a null region name takes the
                            // else branch and is posted as null.
                            if ("中国".equals(list.get(position).getRegionName())) {
                                // This screen is not finished here; it stays open behind the
                                // province picker.
                                startActivity(new Intent(mContext,CheckProvinceAct.class));
                            } else {
                                RxBusUtil.getIntanceBus().post(new RxBusMessage(1002, list.get(position).getRegionName()) );
                                finish();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private void getData() {
        actionsCreator().gateway(this,"country",new HashMap<>());
    }

    @Override
    public void onPause() {
        // The page-end event is sent before super.onPause, and the page-start event after
        // super.onResume, both under the same title string so they pair up.
        TCAgent.onPageEnd(getApplicationContext(), "选择国家或地区");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "选择国家或地区");
    }

    @Override
    public void onDestroy() {
        // The static reference is cleared only if it still points to this instance, so a newer
        // instance that was created earlier stays reachable.
        if (ins == this) {
            ins = null;
        }
        super.onDestroy();
    }
}
