/*
 * Searches articles as the user types and hands the chosen one to another screen. Each non-empty
 * text change resets to page 1 and sends a gateway request keyed "bbs.article.search.insert". The
 * reply comes back through updateView, which replaces the list on page 1 and appends to it on
 * later pages. curPage holds the page being requested and curState the page last answered, so
 * load-more continues from the latest reply. Tapping a row posts its title and url on the RxBus
 * under code 1033 and closes the activity.
 */
package com.zallara.yingyingnews.ui.mine;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ArticleSearchInsertBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.adapter.ArticleSearchInsertListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleSearchInsertAct extends BaseFluxActivity<HomeStore, HomeActions> implements TextWatcher {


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
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private List<ArticleSearchInsertBean.ListBean> listDatas;
    /**
     * Page number sent with the next request: refreash sets it to 1, and load sets it to curState
     * + 1.
     */
    private int curPage;
    /**
     * Copied from curPage when a reply arrives. For example, once page 1 is answered it holds 1,
     * so the next load asks for page 2.
     */
    private int curState;


    @Override
    public void initData(Bundle savedInstanceState) {
        setup("文章列表", R.mipmap.res_ic_back, view -> finish());
        listDatas = new ArrayList<>();
        // The adapter keeps this same listDatas instance, so the clear and addAll in updateView
        // change what it shows once notifyDataSetChanged runs.
        adapter = new ArticleSearchInsertListAdapter(listDatas);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // String concatenation turns a null name or url into the text "null" instead of
                // leaving the bundle value null.
                bundle.putString("title", "" + listDatas.get(position).getArticleName());
                bundle.putString("url", "" + listDatas.get(position).getArticleUrl());
                // A subscriber to code 1033 reads the "title" and "url" keys from this bundle.
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1033, bundle));
                finish();
            }
        });

        // Both gestures read the keyword field at the moment they fire, and that field is "" after
        // the box is cleared.
        smartRefresh.setOnRefreshListener(refreshLayout -> refreash(keyword));

        smartRefresh.setOnLoadMoreListener(refreshLayout -> load(keyword));

    }

    ArticleSearchInsertListAdapter adapter;


    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only code 200 replies for this search url are handled. Any other code or url is ignored,
        // and finishRefresh and finishLoadMore are not called for it.
        switch (event.code) {
            case 200:
                switch (event.url) {

                    case "bbs.article.search.insert":
                        // Shows the list again after onTextChanged hid it for an empty box.
                        rvContent.setVisibility(View.VISIBLE);
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // event.data is parsed as JSON through its toString() form.
                        ArticleSearchInsertBean bean = new Gson().fromJson(event.data.toString(), ArticleSearchInsertBean.class);
                        curState = curPage;
                        // Page 1 sets the empty or content state and clears old rows before adding
                        // new ones. Later pages only append and leave the state unchanged.
                        if (curState == 1) {
                            if (bean.getList() == null||bean.getList().size()==0) {
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);

                            }else {
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            }
                            listDatas.clear();
                        }
                        if (bean.getList() != null) {
                            listDatas.addAll(bean.getList());
                        }
                        // Any value other than exactly "yes", null included, turns load-more off.
                        if ("yes".equals(bean.getHaveNextPage())) {
                            smartRefresh.setEnableLoadMore(true);

                        } else {
                            smartRefresh.setEnableLoadMore(false);

                        }
                        adapter.notifyDataSetChanged();
                        break;
                }

                break;
        }
    }

    /**
     * Callers must set curPage first, because it is sent as pageNum with a fixed pageSize of 20.
     */
    private void getTemplateData(String keyWord) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "article");
        params.put("keyWord", keyWord);
        params.put("pageNum", curPage);
        params.put("pageSize", 20);

        actionsCreator().gateway(this, "bbs.article.search.insert", params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_article_search;
    }


    @Override
    public void setListener() {
        etSearch.addTextChangedListener(this);

    }

    /**
     * Holds the last non-empty search text, or "" after the box is cleared, and is shared by the
     * refresh and load-more listeners.
     */
    String keyword = "";

    private void refreash(String keyword) {
        curPage = 1;
        getTemplateData(keyword);
    }

    private void load(String keyword) {
        // Builds on curState rather than curPage, so two load-more gestures before a reply both
        // ask for the same page.
        curPage = curState + 1;
        getTemplateData(keyword);
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the box hides the results without sending a request. Any other change, each
        // keystroke included, starts a fresh page-1 search.
        if (TextUtils.isEmpty(s.toString())) {
            keyword = "";
            rvContent.setVisibility(View.GONE);

        } else {
            keyword = s.toString();
            refreash(s.toString());
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
