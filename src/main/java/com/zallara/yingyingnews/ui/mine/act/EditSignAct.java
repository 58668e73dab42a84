/*
 * Activity screen for editing the signed-in user's signature text. It loads the current signature
 * into an edit box and keeps a "length/100" counter updated as the text changes. On a toolbar tap
 * it sends "update.user.info" with the new text. When a store event for that url arrives, it
 * writes the text into the cached user info, saves it through TokenManager and closes.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.zalbemex.base.app.UserInfoBean;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.HashMap;

/**
 * 修改用户简介Activity
 */
@Router("page/userInformationAbout")
public class EditSignAct extends BaseFluxActivity<HomeStore, HomeActions> implements TextWatcher {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Used only in the counter label; this code does not limit the text to this length.
     */
    private final String MAX_LENGTH = "100";

    UserInfoBean userInfoBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        setup("修改签名", R.mipmap.res_ic_back, v -> finish());

        toolbarTvRight.setText("完成");
        toolbarTvRight.setTextColor(Color.parseColor("#FEA622"));
        toolbarTvRight.setVisibility(View.VISIBLE);

        if (TokenManager.getInstance().isLogin()) {
            userInfoBean = TokenManager.getInstance().getUserInfoBean();
            // Prefills the box with the stored signature converted to a String. Setting the text
            // also fires afterTextChanged once the watcher is registered.
            etContent.setText(""+userInfoBean.getUser().getSignTip());
        }else{
            finish();
        }
    }

    @Override
    public void setListener() {
        etContent.addTextChangedListener(this);
        // The only check is that the text differs from the stored signature; an empty text that
        // differs is still sent.
        click(toolbarTvRight).subscribe(o -> {
            String content = etContent.getText().toString();

            if(content.equals(TokenManager.getInstance().getUserInfoBean().getUser().getSignTip())){
                showToast("个性签名与原本一致");
                return;
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("signTip",content);

            // The result arrives in updateView as a store event for this url.
            actionsCreator().gateway(this, "update.user.info", params);
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Matched on url alone, so any event for update.user.info, whatever its code, takes this
        // branch.
        switch (event.url) {
            case "update.user.info":
                showToast("个性签名修改成功");
                // Writes the field's current text into the cached user and saves it so later reads
                // see the new signature.
                userInfoBean.getUser().setSignTip(etContent.getText().toString());
                TokenManager.getInstance().setUserInfoBean(userInfoBean);
                finish();
                break;
        }
    }

    /**
     * Only afterTextChanged is needed for the counter; the other two TextWatcher callbacks are
     * left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Counts UTF-16 chars of the full text; "hello" shows "5/100".
        String content = etContent.getText().toString();
        tvCount.setText(content.length() + "/" + MAX_LENGTH);
    }

    @Override
    public void onPause() {
        // Analytics page end is recorded before the superclass pause, matching the start in
        // onResume.
        TCAgent.onPageEnd(getApplicationContext(),"修改签名");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "修改签名");
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_edit_sign;
    }
}
