/*
 * Feedback screen reachable by the router path "page/feedback". The user types text, and a counter
 * shows its length. The toolbar's right-hand "提交" (submit) label sends the text as
 * "app.suggestion" through the flux gateway. The activity is its own TextWatcher on the EditText,
 * and a reply for that key shows a success toast and closes the screen.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import java.util.Map;

@Router("page/feedback")
public class SuggestionAct extends BaseFluxActivity<HomeStore, HomeActions> implements TextWatcher {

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
     * Used only as the denominator in the counter text; nothing in this class limits the input to
     * this length.
     */
    private final String MAX_LENGTH = "100";
    UserInfoBean userInfoBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        setup("意见反馈", R.mipmap.res_ic_back, view -> finish());
        toolbarTvRight.setText("提交");
        toolbarTvRight.setTextColor(Color.parseColor("#FEA622"));
        toolbarTvRight.setVisibility(View.VISIBLE);
        // A user who is not logged in has the screen finished right after the toolbar is set up.
        if (!TokenManager.getInstance().isLogin()) {
            finish();
        }
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_suggestion;
    }

    @Override
    public void setListener() {
        etContent.addTextChangedListener(this);
        click(toolbarTvRight).subscribe(aVoid -> {
            String content = etContent.getText().toString();
            // TextUtils.isEmpty rejects only an empty string, so whitespace-only text is still
            // sent.
            if (TextUtils.isEmpty(content)) {
                showToast("请输入您的建议");
                return;
            }
            Map<String, Object> requestParamsMap = new HashMap<>();
            requestParamsMap.put("suggestion", content);
            actionsCreator().gateway(SuggestionAct.this, "app.suggestion", requestParamsMap);
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Reacts to any event for "app.suggestion" without looking at event.code.
        switch (event.url) {
            case "app.suggestion":
                showToast("反馈成功");
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field again rather than using s; for 37 characters the counter shows "37/100".
        String contentStr = etContent.getText().toString();
        String length = contentStr.length() + "/" + MAX_LENGTH;
        tvCount.setText(length);
    }

    @Override
    public void onPause() {
        // Page timing is paired with onResume under the same page name.
        TCAgent.onPageEnd(getApplicationContext(), "意见反馈");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "意见反馈");
    }
}
