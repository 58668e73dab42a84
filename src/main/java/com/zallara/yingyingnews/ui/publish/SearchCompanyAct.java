/*
 * Lets the user search companies by name and pick one, and is reachable through the router path
 * "page/storeSearch". Pressing the keyboard's search action with non-empty text sends a
 * "company.search" gateway request for the first page. The reply arrives in updateView, which
 * shows the results in a fresh ComSearchAdapter. Picking a row posts that item on the RxBus with
 * code 1009 and closes the screen. Tapping the state view opens AddServiceOrgAct, the clear button
 * empties the field, and the search text view closes the screen. onResume and onPause report page
 * start and end to TCAgent under one fixed page name.
 */
package com.zallara.yingyingnews.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CompanySearchBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.publish.adapter.ComSearchAdapter;

import java.util.HashMap;

@Router(value = {"page/storeSearch"})
public class SearchCompanyAct extends BaseFluxActivity<HomeStore, HomeActions> {
    @BindView(R.id.et_search_title)
    EditText etSearchTitle;
    @BindView(R.id.ll_x)
    LinearLayout llX;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search_company;
    }

    @Override
    public void initData(Bundle bundle) {
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        // Sets the prompt text on the view that state 2 shows, so the empty result of a search
        // carries it.
        TextView textView = multiStateView.getView(2).findViewById(R.id.tv_emp_title);
        textView.setText("点击页面添加企业");
    }

    private void getSearchKey() {
        HashMap<String, Object> map = new HashMap<>();
        // Only the first page is ever asked for, and pageNum is sent as the string "1" while
        // pageSize is sent as the number 10.
        map.put("companyName", etSearchTitle.getText().toString());
        map.put("pageNum", "1");
        map.put("pageSize", 10);
        actionsCreator().gateway(SearchCompanyAct.this, "company.search",
                map);
    }

    @Override
    public void setListener() {
        click(multiStateView).subscribe(o -> {
            startActivity(new Intent(mContext, AddServiceOrgAct.class));
        });
        click(llX).subscribe(o -> {
            etSearchTitle.setText("");
        });
        click(tvSearch).subscribe(o -> {
            finish();
        });
        etSearchTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it even
                // when the toast is shown instead of a request, and other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //软键盘操作
                    if (!TextUtils.isEmpty(etSearchTitle.getText().toString())) {

                        getSearchKey();
                    } else {
                        showToast("请输入关键字");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onError(int code, String message, String url) {
        // Errors from other urls leave the state view as it is.
        if ("company.search".equals(url)) {
            multiStateView.setViewState(1);
        }
        super.onError(code, message, url);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent change) {
        if (change.code == 200) {
            switch (change.url) {
                case "company.search":
                    CompanySearchBean searchBean = new Gson().fromJson(change.data.toString(), CompanySearchBean.class);
                    // A null reply shows state 2 and stops. An empty list also shows state 2 but
                    // still falls through, so the new empty adapter replaces the previous results.
                    if(searchBean == null || searchBean.getSearchList().size() == 0){
                        multiStateView.setViewState(2);
                        if (searchBean == null) {
                            break;
                        }
                    }else{
                        multiStateView.setViewState(0);
                    }
                    // A new adapter is set on every reply, so each search replaces the earlier
                    // list instead of adding to it.
                    ComSearchAdapter adapter = new ComSearchAdapter(searchBean.getSearchList());
                    rv_content.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The selected item itself is the message payload. The screen closes
                            // right after posting, so any reaction to code 1009 happens in a
                            // subscriber outside this activity.
                            RxBusUtil.getIntanceBus().post(new RxBusMessage(1009,
                                    (Object) searchBean.getSearchList().get(position)));
                            finish();
                        }
                    });

            }
        }

    }

    @Override
    public void onPause() {
        // Start and end use the same page name so that each onResume is paired with the following
        // onPause.
        TCAgent.onPageEnd(getApplicationContext(), "企业搜索");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "企业搜索");
    }
}
