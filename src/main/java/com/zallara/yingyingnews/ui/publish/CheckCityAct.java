/*
 * Shows the cities of one region passed in by the launching intent and reports the chosen city.
 * initData reads the AddrBean.RegionBean stored under the "cityBean" extra and builds the list
 * straight from its city list, with no network request. A tap posts code 1010 on the RxBus with
 * the city name and the whole region bean. It then finishes any live CheckAddrActs and
 * CheckProvinceAct instances and this screen, so those picker screens close together.
 */
package com.zallara.yingyingnews.ui.publish;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.AddrBean;
import com.zallara.yingyingnews.ui.bean.CheckAddrBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.publish.adapter.CheckCityAdapter;

import java.util.ArrayList;
import java.util.List;

public class CheckCityAct extends BaseFluxActivity<HomeStore,HomeActions> {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    CheckCityAdapter cityAdapter;

    List<CheckAddrBean.CountryBean> list;

    AddrBean.RegionBean regionBean;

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
        list = new ArrayList<>();
        // The extra must be present, because regionBean is used below without a null check.
        regionBean = (AddrBean.RegionBean) getIntent().getSerializableExtra("cityBean");
        setup("选择国家或地区", R.mipmap.res_ic_back, v -> finish());
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView does not
        // scroll by itself.
        rv_content.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        cityAdapter = new CheckCityAdapter(regionBean.getCityList());
        rv_content.setAdapter(cityAdapter);

        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes regionBean's city list, which is the list the adapter was
                // built from.
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1010, regionBean.getCityList().get(position).getRegionName(), regionBean) );
                // getInstance returns null once those screens are destroyed, so these checks skip
                // screens that are already gone.
                if (CheckAddrActs.getInstance() != null) {
                    CheckAddrActs.getInstance().finish();
                }
                if (CheckProvinceAct.getInstance() != null) {
                    CheckProvinceAct.getInstance().finish();
                }
                finish();
            }
        });
    }

    @Override
    public void setListener() {

    }
}
