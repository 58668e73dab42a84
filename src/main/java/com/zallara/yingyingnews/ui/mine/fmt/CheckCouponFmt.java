/*
 * Shows the coupons for one SKU so the user can pick one, or pick none, and hands the choice back
 * over the RxBus. newInstance packs type, skuId and couponId into the arguments. initData reads
 * them, sets up the list and sends a single "can.use.coupon" request, and updateView fills the
 * list from the reply. With type "1" the usable coupons are listed, and a tap posts message 1027
 * with that coupon and finishes the activity. Any other type lists the unusable coupons, and taps
 * on them do nothing.
 */
package com.zallara.yingyingnews.ui.mine.fmt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CanUseCouponBean;
import com.zallara.yingyingnews.ui.bean.MyCheckCouponBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.adapter.CouponAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckCouponFmt extends BaseFluxFragment<HomeStore, HomeActions> {
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    CouponAdapter couponAdapter;
    @BindView(R.id.iv_select)
    ImageView iv_select;

    String skuId;
    private String type;
    private String couponId;


    /**
     * Arguments must come from here, because initData reads them through getArguments(), which is
     * null for an instance built any other way.
     */
    public static CheckCouponFmt newInstance(String type, String skuId, String couponId) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("skuId", skuId);
        args.putString("couponId", couponId);
        CheckCouponFmt fragment = new CheckCouponFmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_check_coupon;
    }

    private List<CanUseCouponBean> listDatas;

    @Override
    public void initData(Bundle savedInstanceState) {
        skuId = getArguments().getString("skuId");
        type = getArguments().getString("type");
        couponId= getArguments().getString("couponId");
        // An empty or null couponId means no coupon is chosen yet, so the ll_all row's check icon
        // is shown as the picked option.
        if(TextUtils.isEmpty(couponId)){
            iv_select.setBackgroundResource(R.mipmap.res_ic_gou);

        }
        // Only type "2" hides the pick-none row; every other type keeps it.
        if ("2".equals(type)) {
            llAll.setVisibility(View.GONE);
        }
        listDatas = new ArrayList<>();
        // The list comes from one request with no paging, so load more stays off.
        smartRefresh.setEnableLoadMore(false);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        couponAdapter = new CouponAdapter(listDatas, type);
        rvContent.setAdapter(couponAdapter);
        getData();
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if("1".equals(type)){
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1027,listDatas.get(position)));
                    getActivity().finish();
                }
            }
        });
        click(llAll).subscribe(o -> {
            // Choosing the ll_all row sends a new, empty CanUseCouponBean under the same message
            // code 1027 as a real coupon. It then closes the activity.
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1027,new CanUseCouponBean()));
            getActivity().finish();
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only successful responses are handled; any other code leaves the list and the view state
        // as they were.
        if (event.code == 200) {
            switch (event.url) {
                case "can.use.coupon":
                    MyCheckCouponBean myCheckCouponBean = new Gson().fromJson(event.data.toString(), MyCheckCouponBean.class);
                    if("1".equals(type)){
                        listDatas.addAll( myCheckCouponBean.getCanUseCoupon());
                        // Marks each incoming coupon whose coupon number equals couponId. If
                        // several share it, all are marked, and if none match, nothing is.
                        // Example: couponId "A7" against numbers "B1" and "A7" marks only the
                        // second item.
                        if(!TextUtils.isEmpty(couponId)){
                            for (int i = 0; i < listDatas.size(); i++) {
                                if(couponId.equals(listDatas.get(i).getCouponNo())){
                                    listDatas.get(i).setSelect(true);
                                }
                            }
                        }
                    }else{
                        listDatas.addAll( myCheckCouponBean.getCantUsecoupon());

                    }
                    // State 2 is the view that holds the empty title, and state 0 shows the list.
                    if (listDatas.size() == 0) {
                        multiStateView.setViewState(2);
                    } else {
                        multiStateView.setViewState(0);
                    }
                    couponAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Sends the skuId from the arguments; updateView picks up the reply by matching the same
     * "can.use.coupon" string.
     */
    private void getData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("skuId", skuId);
        actionsCreator().gateway(this, "can.use.coupon", param);
    }


}
