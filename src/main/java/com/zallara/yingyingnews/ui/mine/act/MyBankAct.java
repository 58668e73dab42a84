/*
 * Shows the user's bound bank card, if any, and sends the user to the card-binding page from its
 * submit button. initData requests "card.bind.info" once at start and again whenever an RxBus
 * message with what 1022 arrives. Each reply is parsed in updateView into bankInfoBeans, which
 * fills the card views and also decides which binding URI the click handler in setListener opens.
 * submitLabel carries the button's layout text across replies so it can be put back after being
 * replaced.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.BankInfoBeans;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.HashMap;

@Router("page/bankCard")
public class MyBankAct extends BaseFluxActivity<HomeStore, HomeActions> {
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
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_bank)
    TextView  tvBank;
    @BindView(R.id.tv_bank_type)
    TextView  tvBankType;
    @BindView(R.id.tv_bank_num)
    TextView  tvBankNum;
    @BindView(R.id.tv_card)
    TextView  tv_card;
    @BindView(R.id.tv_submit)
    TextView  tv_submit;
    @BindView(R.id.ll_card)
    LinearLayout  ll_card;

    /**
     * Null until the first successful "card.bind.info" reply; the submit handler checks for null
     * before using it.
     */
    BankInfoBeans bankInfoBeans;

    /**
     * Original text of tv_submit, saved the first time a reply has no bank info. For example, a
     * first reply without a card saves the layout label and shows "新增银行卡"; a later reply with a
     * card restores that saved label.
     */
    private CharSequence submitLabel;

    @Override
    public int getLayoutId() {
        return R.layout.act_my_bank;
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void setListener() {
        click(tv_submit).subscribe(o -> {
            // With a bound card the route carries a cardId query parameter; otherwise the plain
            // binding route is opened.
            if (bankInfoBeans != null && bankInfoBeans.getBankInfo() != null) {
                RouterUtils.goAct(mContext, "qutanlu://page/bindBankCard?cardId=123456", "");

            } else {
                RouterUtils.goAct(mContext, "qutanlu://page/bindBankCard", "");

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = "银行卡";
        int rightImg = R.mipmap.res_ic_back;
        setup(title, rightImg, (view1 -> {
            finish();
        }));

        actionsCreator().gateway(this, "card.bind.info", new HashMap<>());
        registerRxBus(msg -> {
            if (1022 == msg.what) {
                actionsCreator().gateway(this, "card.bind.info", new HashMap<>());
            }
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        if (event.code == 200) {

            switch (event.url) {

                case "card.bind.info":
                    // Each reply replaces the previous bean wholesale, so the click handler always
                    // sees the most recent state.
                    bankInfoBeans = new Gson().fromJson(event.data.toString(), BankInfoBeans.class);
                    if (bankInfoBeans.getBankInfo() != null) {
                        tv_card.setVisibility(View.VISIBLE);
                        ll_card.setVisibility(View.VISIBLE);
                        tvBank.setText("" + bankInfoBeans.getBankInfo().getBankName());
                        if (submitLabel != null) {
                            tv_submit.setText(submitLabel);
                        }
                        // Only the value from getCardNo is shown, after a fixed mask prefix.
                        tvBankNum.setText("**** " + bankInfoBeans.getCardNo());
                        // Card type 1 is labelled as a debit card; every other value, including 0,
                        // is labelled as a credit card.
                        if(bankInfoBeans.getBankInfo().getCardType()==1){
                            tvBankType.setText("储蓄卡");
                        }else{
                            tvBankType.setText("信用卡");
                        }
                        GlideUtils.getInstance().loadImg(mContext, bankInfoBeans.getBankInfo().getBankLogo(), ivBank);
                    } else {
                        if (submitLabel == null) {
                            submitLabel = tv_submit.getText();
                        }
                        tv_submit.setText("新增银行卡");
                    }
                    break;
            }

        }
    }
}
