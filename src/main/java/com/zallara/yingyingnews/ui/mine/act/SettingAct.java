/*
 * Builds the settings screen. It loads the user's verification status through the flux gateway and
 * shows the cache size. It offers rows that open other screens, clear the cache, log out or switch
 * the network base address. Requests go out through actionsCreator().gateway with a key such as
 * "my.info" or "login.out", and results come back to updateView or onError under the same key. The
 * MultiStateView starts in the loading state in initData and leaves it only when the user info
 * succeeds or fails, and the text set on tv_check and tv_user_type is read back later as state.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.cache.DataCleanManager;
import com.zalbemex.common.utils.dialog.DialogUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.InfoBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.act.h5.MyAboutAct;
import com.zallara.yingyingnews.ui.mine.act.h5.MyServiceCenterAct;
import com.zallara.yingyingnews.ui.product.MyOrderAct;
import com.zallara.yingyingnews.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class SettingAct extends BaseFluxActivity<HomeStore, HomeActions> {

    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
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
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.tv_user_type)
    TextView tv_user_type;
    @BindView(R.id.ll_clear_cache)
    LinearLayout ll_clear_cache;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.ll_about)
    LinearLayout ll_about;
    @BindView(R.id.ll_sugg)
    LinearLayout ll_sugg;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.ll_service_center)
    LinearLayout ll_service_center;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.ll_bind_bank)
    LinearLayout ll_bind_bank;
    @BindView(R.id.ll_user_type)
    LinearLayout ll_user_type;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;

    /**
     * Written only by the clear-cache confirmation, which sets it to "0MB" and shows it.
     */
    String size = "0MB";
    /**
     * Cache size text last computed by DataCleanManager; it keeps its previous value whenever a
     * recomputation throws.
     */
    String totalCacheSize = "0MB";

    @Override
    public void initData(Bundle savedInstanceState) {
        // 3: loading state
        multiStateView.setViewState(3);
        setup("设置", R.mipmap.res_ic_back, view -> finish());
        getUserInfo();
        try {
            // A failure here is only logged, leaving tv_cache with its layout text.
            totalCacheSize = DataCleanManager.getTotalCacheSize(mContext);
            tv_cache.setText(totalCacheSize + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Compares the current global domain with the first host string. A match shows "切换测试地址"
        // (switch to test address). Anything else, including a null domain turned into "null" by
        // String.valueOf, shows "切换地址". The ll_check handler reads this label back to decide which
        // way to switch.
        if ("https://m.host.example/".equals(String.valueOf(RetrofitUrlManager.getInstance().getGlobalDomain()))) {
            tv_check.setText("切换测试地址");
        } else {
            tv_check.setText("切换地址");
        }
    }

    private void getUserInfo() {
        // Sends an empty parameter map; the reply arrives in updateView or onError under the same
        // "my.info" key.
        actionsCreator().gateway(this, "my.info", new HashMap<String, Object>());
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Loading is hidden for every event, but only code 200 is acted on; any other code leaves
        // the screen as it is, still in the loading state if this was the first user-info reply.
        hideLoading();
        if (event.code == 200) {
            switch (event.url) {
                case "login.out":
                    // Clears the stored token, opens the login route, then finishes this screen.
                    TokenManager.getInstance().clearToken();
                    RouterUtils.goAct(mContext, "qutanlu://LoginAct", "");
                    finish();
                    break;
                case "my.info":
                    InfoBean bean = new Gson().fromJson(event.data.toString(), InfoBean.class);
                    // 0: content state
                    multiStateView.setViewState(0);
                    // userType 0 shows "未认证" (not verified) and any other value shows "已认证"; the
                    // ll_user_type click checks for exactly the "未认证" text.
                    tv_user_type.setText(bean.getUserInfo().getUserType() == 0 ? "未认证" : "已认证");
                    break;
            }
        }
    }

    @Override
    public void onError(int code, String msg, String url) {
        // Only a failed user-info request switches the page to its error state, while every error,
        // logout included, still reaches the base handler.
        if ("my.info".equals(url)) {
            // 1: error state
            multiStateView.setViewState(1);
        }
        super.onError(code, msg, url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_setting;
    }

    @Override
    public void setListener() {
        // Uses the label as the current state. With "切换地址" shown it sets the first host, and
        // otherwise it sets the second. Both branches clear the token and route to login before
        // flipping the label, so the next click goes the other way.
        click(ll_check).subscribe(aVoid -> {
            if ("切换地址".equals(tv_check.getText().toString())) {
                TokenManager.getInstance().clearToken();
                RetrofitUrlManager.getInstance().setGlobalDomain("https://m.host.example/");
                RouterUtils.goAct(mContext, "qutanlu://LoginAct", "");
                tv_check.setText("切换测试地址");
            } else {
                TokenManager.getInstance().clearToken();
                RetrofitUrlManager.getInstance().setGlobalDomain("http://192.168.0.98:8881/");
                RouterUtils.goAct(mContext, "qutanlu://LoginAct", "");
                tv_check.setText("切换地址");
            }
        });
        click(ll_user_type).subscribe(aVoid -> {
            // The verification screen opens only while the label reads "未认证"; until my.info
            // succeeds, the label holds its layout text.
            if ("未认证".equals(tv_user_type.getText().toString())) {
                startActivity(new Intent(mContext, VerifiedAct.class));
            }
        });
        click(ll_bind_bank).subscribe(aVoid -> {
            startActivity(new Intent(mContext, MyBankAct.class));
        });
        click(ll_user).subscribe(aVoid -> RouterUtils.goAct(mContext, "qutanlu://page/userInformation", ""));
        click(tv_logout).subscribe(aVoid ->
                DialogUtil.createAlertDialog(mContext, "退出登录", "是否确认退出登录?",
                        "退出登录", "点错了", true, new DialogUtil.DialogButtonClickListener() {
                            @Override
                            public void onPositiveButtonClick(QMUIDialog dialog) {
                                // The loading indicator shown here is hidden by updateView once
                                // the "login.out" reply arrives.
                                showLoading();
                                Map<String, Object> params = new HashMap<>();
                                params.put("userId", TokenManager.getInstance().getUserId() + "");
                                actionsCreator().gateway(SettingAct.this, "login.out", params);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeButtonClick(QMUIDialog dialog) {
                                dialog.dismiss();
                            }
                        }));
        click(ll_clear_cache).subscribe(aVoid -> clearCache());
        click(ll_about).subscribe(aVoid -> {
            startActivity(new Intent(mContext, MyAboutAct.class));
        });
        click(ll_sugg).subscribe(aVoid -> {
            startActivity(new Intent(mContext, SuggestionAct.class));
        });
        click(ll_service_center).subscribe(aVoid -> {
            startActivity(new Intent(mContext, MyServiceCenterAct.class));
        });
        click(ll_coupon).subscribe(aVoid -> {
            startActivity(new Intent(mContext, MyCouponAct.class));
        });
        click(ll_order).subscribe(aVoid -> {
            startActivity(new Intent(mContext, MyOrderAct.class));
        });
    }

    protected void clearCache() {
        try {
            // Recomputes the size before asking, so the toast reports the amount present at this
            // click rather than the figure read in initData.
            totalCacheSize = DataCleanManager.getTotalCacheSize(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DialogUtil.createAlertDialog(mContext, "提示", "是否清除缓存?",
                "确定", "取消", true, new DialogUtil.DialogButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick(QMUIDialog dialog) {
                        dialog.dismiss();
                        // After the cache is cleared, the toast still reports the size measured
                        // before clearing. The label is then set to "0MB" without measuring again.
                        DataCleanManager.clearAllCache(mContext);
                        ToastUtil.show("已清除" + totalCacheSize + "缓存");
                        size = "0MB";
                        tv_cache.setText(size);
                    }

                    @Override
                    public void onNegativeButtonClick(QMUIDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onPause() {
        // Page-end is recorded before the base pause and page-start after the base resume, both
        // under the same page name, so TCAgent can pair them.
        TCAgent.onPageEnd(getApplicationContext(), "设置");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "设置");
    }
}
