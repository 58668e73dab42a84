/*
 * Lets the user pick a log entry to attach, either from the default list or from keyword search
 * results. initData sets up the history list and requests its first page, and the IME search
 * action stores a keyword and requests again. updateView sends each "bbs.relate.log" reply either
 * into the history list or into a newly built search list. Tapping an entry in either list posts
 * it on the RxBus with code 1025 and closes the screen. Emptying the text field hides the results
 * and shows the history view again.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kennyc.view.MultiStateView;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.PushLogBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.PusblishGlAdapter;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushSearchLogAct extends BaseFluxActivity<HomeStore, HomeActions> implements TextWatcher {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Backing list of logAdapter. It is mutated in place so the adapter sees the changes.
     */
    private List<PushLogBean> logBeanList;

    PusblishGlAdapter logAdapter;
    @BindView(R.id.et_search_title)
    EditText etSearchTitle;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.ll_his)
    LinearLayout ll_his;
    @BindView(R.id.tv_titles)
    TextView tv_titles;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    /**
     * Search results, cleared and refilled on each search reply and wrapped in a fresh adapter.
     */
    private List<PushLogBean> logBeanSearch;
    /**
     * Current search term. Null or empty means history mode. It is set only by the IME search
     * action and reset when the field is emptied.
     */
    private String keyWord;
    /**
     * The keyword that was current when the last request was sent. updateView uses it to tell a
     * history reply from a stale search reply.
     */
    private String requestKeyWord;
    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search_log;
    }

    @Override
    public void initData(Bundle bundle) {
        setup("添加关联", R.mipmap.res_ic_back, view -> finish());
        logBeanList = new ArrayList<>();
        logBeanSearch=new ArrayList<>();

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        logAdapter = new PusblishGlAdapter(logBeanList);
        rvContent.setAdapter(logAdapter);

        // keyWord is still null here, so no keyWord parameter is sent and the reply fills the
        // history list.
        getBbsRelateLog();
    }

    private void getBbsRelateLog() {
        Map<String, Object> map = new HashMap<>();
        // Always asks for the first page of ten entries. There is no further paging.
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        requestKeyWord = keyWord;
        // An empty or null keyword leaves the parameter out, so the request becomes a plain
        // history request.
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyWord", "" + keyWord);
        }
        actionsCreator().gateway(this, "bbs.relate.log", map);
    }

    @Override
    public void setListener() {
        etSearchTitle.addTextChangedListener(this);
        etSearchTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search key acts. Empty text shows a toast and sends nothing, and
                // true consumes the action either way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = etSearchTitle.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        keyWord = content;
                        getBbsRelateLog();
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
        super.onError(code, message, url);
        // Any error shows the empty state, whichever request failed.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        if (event.code == 200) {
            switch (event.url) {
                case "bbs.relate.log":
                    List<PushLogBean> logBeans = new Gson().fromJson(event.data.toString(), new TypeToken<List<PushLogBean>>() {
                    }.getType());
                    // Gson yields null for a null JSON value. Substituting an empty list keeps the
                    // clear and addAll calls below safe.
                    if (logBeans == null) {
                        logBeans = new ArrayList<>();
                    }
                    if (logBeans == null || logBeans.size() == 0) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    } else {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }
                    // keyWord at the time the reply arrives picks the target list. A keyword reply
                    // that lands after the field was cleared is dropped.
                    if (!TextUtils.isEmpty(keyWord)) {
                        // Each search reply replaces the list contents and gets a new adapter. The
                        // click listener indexes the same list, so a position maps to the tapped
                        // entry.
                        logBeanSearch.clear();
                        logBeanSearch.addAll(logBeans);
                        rvSearch.setLayoutManager(new LinearLayoutManager(mContext));
                        PusblishGlAdapter pusblishGlAdapter=new PusblishGlAdapter(logBeanSearch);
                        rvSearch.setAdapter(pusblishGlAdapter);
                        // Switches to search mode: the results container is shown and the history
                        // block is hidden.
                        multiStateView.setVisibility(View.VISIBLE);
                        ll_his.setVisibility(View.GONE);
                        pusblishGlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The chosen entry travels back on the bus with code 1025, and
                                // closing the screen ends the selection.
                                RxBusUtil.getIntanceBus().post(new RxBusMessage(1025,logBeanSearch.get(position)));
                                finish();
                            }
                        });
                    } else if (TextUtils.isEmpty(requestKeyWord)) {
                        // Reached only when both the current keyword and the keyword of the
                        // request are empty, meaning this is a reply to a history request.
                        logBeanList.clear();
                        logBeanList.addAll(logBeans);
                        // The list was mutated in place, so the adapter must be told to redraw.
                        logAdapter.notifyDataSetChanged();
                        logAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                             // The position indexes logBeanList, the same list the adapter was
                             // built on.
                             RxBusUtil.getIntanceBus().post(new RxBusMessage(1025,logBeanList.get(position)));
                             finish();
                            }
                        });
                    }

                    break;

            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only an empty field acts; typing text does not start a search. Clearing resets keyWord
        // and shows the history block, which keeps its earlier contents because no new request is
        // sent.
        if (TextUtils.isEmpty(s.toString())) {
            multiStateView.setVisibility(View.GONE);
            ll_his.setVisibility(View.VISIBLE);
            keyWord="";
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
