/*
 * Screen for posting a question, with a counter and a submit action in the toolbar. Every text
 * change rewrites the counter as the current length over 200. Tapping the right toolbar text trims
 * the input, rejects it if empty, and otherwise disables the button and sends the text to the
 * gateway as "bbs.question.add". A store event with code 200 for that url shows a toast and closes
 * the screen, while onError turns the button back on. onResume and onPause open and close a "提问"
 * page-tracking span.
 */
package com.zallara.yingyingnews.ui.publish;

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
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.HashMap;

@Router("openPage/questionPublish")
public class PusblishQuestionAct extends BaseFluxActivity<HomeStore, HomeActions> implements TextWatcher {
    @BindView(R.id.toolbar_title)
    TextView           toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView           toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar            toolbar;
    @BindView(R.id.et_content)
    EditText           etContent;
    @BindView(R.id.tv_count)
    TextView           tvCount;

    /**
     * Used only as the denominator text in the counter; nothing in this class caps how much the
     * user can type.
     */
    private final String MAX_LENGTH = "200";

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_pusblish_qus;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setup("提问", R.mipmap.res_ic_back, view -> {
            finish();
        });
        toolbarTvRight.setText("提问");
        toolbarTvRight.setTextColor(Color.parseColor("#FEA622"));
        toolbarTvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener() {
        etContent.addTextChangedListener(this);
        click(toolbarTvRight).subscribe(aVoid -> {
            String trim = etContent.getText().toString().trim();
            // Input made only of whitespace trims to empty, so it gets the prompt toast and no
            // request is sent.
            if (TextUtils.isEmpty(trim)) {
                showToast("请输入问题");
                return;
            }
            showLoading();
            // Blocks repeated taps while the request is in flight; the button comes back only
            // through onError, and success closes the screen instead.
            toolbarTvRight.setEnabled(false);
            HashMap<String, Object> map = new HashMap<>();
            map.put("questionDesc", trim);
            actionsCreator().gateway(this, "bbs.question.add", map);
        });
    }


    @Override
    public void onError(int code, String message, String url) {
        super.onError(code, message, url);
        toolbarTvRight.setEnabled(true);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Events with any other code, or for any other url, change nothing here.
        if (event.code == 200) {
            String type = event.url;
            if (type.equals("bbs.question.add")) {
                showToast("提问成功");
                finish();
            }
        }
    }



    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts the untrimmed text, so "  hi" shows "4/200" even though only "hi" would be
        // submitted.
        String trim = etContent.getText().toString();
        tvCount.setText(trim.length()+"/"+MAX_LENGTH);
    }


    @Override
    public void onPause() {
        // Closes the tracking span under the same page name that onResume opened, so every pause
        // ends the span that the last resume started.
        TCAgent.onPageEnd( getApplicationContext(), "提问");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart( getApplicationContext(), "提问");
    }

}
