/*
 * Shows the form where the user describes a report against an article and sends it to the backend.
 * initData reads the report type, article id and remark from the launching intent, and setListener
 * wires the character counter and the submit button. updateView handles the store's reply. On
 * success it finishes itself and, if it is still open, the ReportTypeAct screen that launched it,
 * so the user goes back past both screens.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.HashMap;

public class ReportSubmitAct extends BaseFluxActivity<HomeStore, HomeActions> implements TextWatcher {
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
    @BindView(R.id.ll_his)
    LinearLayout llHis;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Used only as text in the counter label, so 12 typed characters show as 12/200.
     */
    private final String MAX_LENGTH = "200";
    /**
     * This and the next two fields are copied from intent extras in initData; the type and article
     * id are later sent as request parameters.
     */
    private String reportType;
    private String articleId;
    private String remark;

    @Override
    public void initData(Bundle savedInstanceState) {
        reportType = getIntent().getStringExtra("reportType");
        articleId = getIntent().getStringExtra("articleId");
        remark = getIntent().getStringExtra("remark");

        setup("举报", R.mipmap.res_ic_back, view -> finish());

        // The remark becomes the screen's heading only when it is non-empty; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(remark)) {
            tvTitle.setText("" + remark);
        }
        // The right-hand toolbar text acts as the submit button; it is made visible here because
        // setListener subscribes to its clicks.
        toolbarTvRight.setText("提交");
        toolbarTvRight.setTextColor(Color.parseColor("#FEA622"));
        toolbarTvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener() {
        etContent.addTextChangedListener(this);
        click(toolbarTvRight).subscribe(o -> {
            // An empty description blocks the request and only shows a toast; whitespace-only text
            // still has length and counts as non-empty.
            if (TextUtils.isEmpty(etContent.getText().toString())) {
                showToast("请输入您的举报描述");
            } else {

                HashMap<String, Object> params = new HashMap<>();
                params.put("articleName", "123");
                params.put("articleId", ""+articleId);
                params.put("reportType", ""+reportType);
                params.put("memo", etContent.getText().toString());
                // The request goes through the shared actions creator under the bbs.user.report
                // key; its result comes back later in updateView, keyed by that same string.
                actionsCreator().gateway(this, "bbs.user.report", params);
            }
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent changeEvent) {
        // The loading indicator is hidden before the result code is checked.
        hideLoading();
        // Only code 200 is handled; any other code leaves the screen open with the typed text
        // intact.
        if (changeEvent.code == 200) {
            switch (changeEvent.url) {
                case "bbs.user.report":
                    if (changeEvent.url.equals("bbs.user.report")) {
                        showToast("举报成功");

                        // The report-type screen is reached through its static instance, which is
                        // null once that screen has been destroyed, hence the check.
                        if (ReportTypeAct.getInstance() != null){
                            ReportTypeAct.getInstance().finish();
                        }

                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_report_submit;
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reads the field rather than the callback's sequence; the count is the string length, so
        // 5 typed characters show 5/200.
        String num = etContent.getText().toString();
        tvCount.setText(num.length() + "/" + MAX_LENGTH);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
