/*
 * Screen where the user enters a phone number, submits it through the shared gateway action, and
 * on success requests a redirect target and opens it. Clicks on the next button validate the text
 * and send the "supply.account.phone" request, and replies come back through updateView keyed by
 * event.url. A success there triggers getDbUrl, whose "duiba.autoLogin" reply is routed to with
 * RouterUtils before the screen closes. Separately, the activity watches the phone field itself
 * and enables the next button only while the text is exactly 11 characters long.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.HashMap;
import java.util.Map;

@Router("page/addPhone")
public class MyAddPhoneAct extends BaseFluxActivity<HomeStore, HomeActions> implements TextWatcher {
    @BindView(R.id.toolbar_title)
    TextView     toolbarTitle;
    @BindView(R.id.toolbar_iv_right)
    ImageView    toolbarIvRight;
    @BindView(R.id.toolbar_tv_right)
    TextView     toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar      toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.tv_err_title)
    TextView     tvErrTitle;
    @BindView(R.id.et_phone)
    EditText     etPhone;
    @BindView(R.id.tv_next)
    TextView     tvNext;

    @Override
    public int getLayoutId() {
        return R.layout.act_add_phone;
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void setListener() {

        click(tvNext).subscribe(o -> {
            String s = etPhone.getText().toString();
            if (TextUtils.isEmpty(s)) {
                showToast("请输入手机号");
                return;
            }

            // Only the length is checked. "12345678901" passes, while a 10-character entry shows
            // the invalid-number toast and sends nothing.
            if (s.length() != 11) {
                showToast("输入手机号不合法");
                return;
            }
            // The loading indicator shown here is dismissed by updateView, which hides it for
            // every store event, successful or not.
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("phone", s);
            actionsCreator().gateway(this, "supply.account.phone", params);
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = "预填手机号";
        int rightImg = R.mipmap.res_ic_back;
        setup(title, rightImg, (view1 -> {
            finish();
        }));

        etPhone.addTextChangedListener(this);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        hideLoading();
        // Non-200 replies only hide the loading indicator; no toast or retry follows for them.
        if (event.code == 200) {
            switch (event.url) {
                case "supply.account.phone":
                    showToast("添加成功");
                    // The phone request and the redirect request run in sequence: the second is
                    // sent only after the first reports code 200.
                    getDbUrl();
                    break;
                case "duiba.autoLogin":
                    // The reply's data, as a string, is the route opened; the screen then finishes
                    // so back navigation skips it.
                    RouterUtils.goAct(mContext, event.data.toString(), "");
                    finish();
                    break;
            }
        }
    }

    private void getDbUrl() {
        showLoading();
        actionsCreator().gateway(this, "duiba.autoLogin", new HashMap<>());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than the s argument, which holds the same text since this watcher
        // is attached only to etPhone. Until the first edit, the button keeps whatever state the
        // layout gives it.
        if (etPhone.getText().toString().length() == 11) {
            tvNext.setBackgroundColor(Color.parseColor("#FFDC20"));
            tvNext.setEnabled(true);
        } else {
            tvNext.setBackgroundColor(Color.parseColor("#29000000"));
            tvNext.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
