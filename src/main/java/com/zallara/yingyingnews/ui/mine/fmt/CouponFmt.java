/*
 * Lists the user's coupons for one status, in pages of 20. newInstance stores the status as
 * "type". initData sets up the list and calls refreash, and the refresh and load-more gestures
 * call refreash or load, which set curPage and send a "my.coupon" request. updateView stores the
 * answered page in curState, replaces the list on page 1 or appends otherwise, and turns load more
 * on or off from the reply. onError stops the spinners. The pick-none row is hidden and taps on
 * coupons do nothing.
 */
package com.zallara.yingyingnews.ui.mine.fmt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CanUseCouponBean;
import com.zallara.yingyingnews.ui.bean.MyCouponBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.adapter.CouponAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponFmt extends BaseFluxFragment<HomeStore, HomeActions> {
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


    public static CouponFmt newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        CouponFmt fragment = new CouponFmt();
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
        ((TextView)multiStateView.getView(2).findViewById(R.id.tv_emp_title)).setText("很抱歉，暂无优惠劵");
        skuId = getArguments().getString("skuId");
        type = getArguments().getString("type");
        llAll.setVisibility(View.GONE);
        listDatas = new ArrayList<>();
        // Load more starts off and is switched on only once a reply reports another page.
        smartRefresh.setEnableLoadMore(false);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds the same list object as listDatas, so updateView changes it in place
        // and then notifies the adapter.
        couponAdapter = new CouponAdapter(listDatas, type, true);
        rvContent.setAdapter(couponAdapter);
        refreash();
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        smartRefresh.setOnRefreshListener(refreshLayout -> refreash());
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load());
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        if (event.code == 200) {
            switch (event.url) {
                case "my.coupon":
                    MyCouponBean myCheckCouponBean = new Gson().fromJson(event.data.toString(), MyCouponBean.class);
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    // curState keeps the last page that actually came back, and load builds the
                    // next request from it.
                    curState = curPage;
                    // Page 1 decides between the empty view and the content view, and drops old
                    // rows before new ones are added, so a refresh replaces the list.
                    if (curState == 1) {
                        if (myCheckCouponBean.getList() == null || myCheckCouponBean.getList().size() == 0) {
                            multiStateView.setViewState(2);
                        } else {
                            multiStateView.setViewState(0);
                        }
                        listDatas.clear();
                    }

                    // A null list adds nothing; on page 1 it has already left the empty view
                    // showing.
                    if (myCheckCouponBean.getList() != null) {
                        listDatas.addAll(myCheckCouponBean.getList());
                    }
                    // Only the exact string "yes" keeps load more on; null or any other value
                    // turns it off.
                    if (!"yes".equals(myCheckCouponBean.getHaveNextPage())) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                    }
                    couponAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onError(int code, String msg, String action) {
        // A failed page request still ends both spinners.
        if ("my.coupon".equals(action)) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
        super.onError(code, msg, action);
    }

    /**
     * The page sent in the next request: 1 from refreash, curState + 1 from load.
     */
    private int curPage;
    private int curState;

    private void refreash() {
        curPage = 1;
        getData();
    }

    /**
     * Counts from the last answered page, not the last requested one. After page 1 succeeds and a
     * page 2 request fails, curState is still 1, so the next load asks for page 2 again.
     */
    private void load() {
        curPage = curState + 1;
        getData();
    }

    /**
     * The status comes from the type argument, and updateView picks up the reply under
     * "my.coupon".
     */
    private void getData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("status", type);
        param.put("pageNum", curPage);
        param.put("pageSize", 20);
        actionsCreator().gateway(this, "my.coupon", param);
    }


}
