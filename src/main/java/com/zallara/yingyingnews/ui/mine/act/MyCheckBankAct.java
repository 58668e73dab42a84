/*
 * Lists banks for the user to pick from and reports the pick over RxBus before closing. initData
 * asks the gateway for "bank.info" with page 1 and a page size of 50, and the reply, handled in
 * updateView, builds a CheckBankAdapter from the parsed list. Tapping an item posts an
 * RxBusMessage with what 1021 carrying that list entry, then finishes the activity. onResume and
 * onPause bracket the visit with TCAgent page start and end calls.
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
import com.zallara.yingyingnews.ui.bean.CheckBankBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.adapter.CheckBankAdapter;

import java.util.HashMap;
import java.util.Map;

public class MyCheckBankAct extends BaseFluxActivity<HomeStore, HomeActions> {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    CheckBankAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.act_check_addr;
    }

    @Override
    public void setListener() {

    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = "选择银行";
        int rightImg = R.mipmap.res_ic_back;
        setup(title, rightImg, (view1 -> {
            finish();
        }));
        rv_content.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        // Only this one page is requested; nothing here loads further pages.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", 1);
        params.put("pageSize", 50);
        actionsCreator().gateway(this, "bank.info", params);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        if (event.code == 200) {
            switch (event.url) {
                case "bank.info":
                    CheckBankBean checkBankBean = new Gson().fromJson(event.data.toString(), CheckBankBean.class);
                    // A new adapter and click listener are built per reply, replacing any earlier
                    // ones.
                    adapter = new CheckBankAdapter(checkBankBean.getList());
                    rv_content.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The position indexes checkBankBean.getList(), the same list the
                            // adapter was built from, so the posted entry matches the tapped row.
                            RxBusUtil.getIntanceBus().post(new RxBusMessage(1021, checkBankBean.getList().get(position)));
                            MyCheckBankAct.this.finish();
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        // onPageEnd runs before super.onPause and uses the same page name as onPageStart so
        // TCAgent can pair the two calls.
        TCAgent.onPageEnd(getApplicationContext(),"选择银行");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(),"选择银行");
    }
}
