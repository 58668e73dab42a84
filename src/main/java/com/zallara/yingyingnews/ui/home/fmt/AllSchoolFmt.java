/*
 * Shows a paged list of schools filtered by the type given to newInstance and by the country,
 * oprType and fee held in static fields of AllSchollAct. Pull-to-refresh, a tap on the state view
 * and an RxBus message whose what is 1023 all restart at page 1 through refreash, while pull-up
 * calls load for the page after the last one received. Both build their parameters in
 * getTemplateData and send a school.search gateway request. The reply arrives in updateView, which
 * fills listDatas, and failures arrive in onError. The first request is made lazily, when the
 * fragment becomes visible and no reply has been parsed yet.
 */
package com.zallara.yingyingnews.ui.home.fmt;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.AllSchoolListBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.activity.AllSchollAct;
import com.zallara.yingyingnews.ui.home.adapter.AllSchoolListAdapter;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllSchoolFmt extends BaseFluxFragment<HomeStore, HomeActions>
{


    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    AllSchoolListAdapter allSchoolListAdapter;
    /**
     * Page number of the request last sent; refreash sets it to 1 and load sets it to curState +
     * 1, and page 1 is what updateView and onError treat as a fresh list.
     */
    private int curPage;
    /**
     * Page number of the last successful reply, so load asks for the following page; a failed
     * page-3 load leaves this at 2, and the next pull-up asks for page 3 again.
     */
    private int curState;
    private List<AllSchoolListBean.SchoolBean> listDatas;

    @Override
    protected boolean flux()
    {
        return true;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fmt_topic_guide;
    }

    /**
     * Last parsed reply; it stays null until a school.search reply is handled, and
     * onFragmentVisibleChange uses that null to decide whether to load.
     */
    AllSchoolListBean schoolListBean;
    /**
     * Gives the error and empty views the same message, ties the refresh and load-more gestures,
     * the RxBus reload and the state-view tap to refreash or load, and creates listDatas and the
     * adapter that replies are added to.
     */
    @Override
    public void initData(Bundle savedInstanceState)
    {

        ((TextView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.tv_emp_title)).setText("很抱歉未找到相关内容");
        ((TextView) multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_emp_title)).setText("很抱歉未找到相关内容");
        smartRefresh.setOnRefreshListener(refreshLayout -> refreash());
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load());
        registerRxBus(message -> {
            // Message 1023 switches to the loading view first, then reloads from page 1.
            if (1023 == message.what) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                refreash();
            }
        });
        listDatas = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        allSchoolListAdapter = new AllSchoolListAdapter(listDatas);
        rv_content.setAdapter(allSchoolListAdapter);
        // A tap anywhere on the state view, for example while it shows the error or empty view,
        // retries page 1.
        click(multiStateView).subscribe(o -> refreash());
    }
    String type = "";
    /**
     * The type travels in the arguments under the key "type", which onCreateView reads back, so
     * the fragment needs to be made through this method.
     */
    public static AllSchoolFmt newInstance(String type) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("type", type);
        AllSchoolFmt fragment = new AllSchoolFmt();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }
    private void getTemplateData()
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("organType", "" + type);
        // The country filter is sent only when it is set and differs from both literal labels
        // compared here; otherwise the key is left out of the request.
        if (!TextUtils.isEmpty(AllSchollAct.country) && !"全部地区".equals(AllSchollAct.country)&& !"全部".equals(AllSchollAct.country)){
            params.put("country", "" + AllSchollAct.country);
        }
        params.put("oprType", "" + AllSchollAct.oprType);
        params.put("fee", "" + AllSchollAct.fee);
        // pageNum is 1 from refreash or curState + 1 from load, and each page asks for 20 rows.
        params.put("pageNum", curPage);
        params.put("pageSize", 20);
        actionsCreator().gateway(this, "school.search", params);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event)
    {
        // Replies with any code other than 200 change nothing here.
        if (event.code == 200) {
            switch (event.url)
            {
                case "school.search":
                    // Both spinners are stopped because a reply may answer either a refresh or a
                    // load-more.
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    schoolListBean = new Gson().fromJson(event.data.toString(), AllSchoolListBean.class);
                    // The page counts as received only here, on success, so load never skips past
                    // a page that failed.
                    curState = curPage;
                    // On page 1 the empty or content view is chosen from this reply alone, and the
                    // old rows are cleared before the new ones are appended.
                    if (curState == 1)
                    {
                        Log.e("Ccccccccc",listDatas+"----"+allSchoolListAdapter);
                        if (schoolListBean.getSchool() == null || schoolListBean.getSchool().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }
                        listDatas.clear();
                    }
                    if (schoolListBean.getSchool() != null) {
                        listDatas.addAll(schoolListBean.getSchool());
                    }
                    // Load-more stays on only while haveNextPage is "yes"; a missing or other
                    // value turns it off. For example, a page 1 reply with "yes" lets pull-up ask
                    // for page 2.
                    if (!"yes".equals(schoolListBean.getHaveNextPage()))
                    {
                        smartRefresh.setEnableLoadMore(false);
                    }
                    else
                    {
                        smartRefresh.setEnableLoadMore(true);
                    }
                    allSchoolListAdapter.notifyDataSetChanged();
                    break;

            }
        }
    }

    @Override
    public void onError(int code, String msg, String action)
    {
        // A failed school.search reply stops the spinners and, for page 1, shows the error state.
        if ("school.search".equals(action)) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
            if (curPage == 1) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        }
        super.onError(code, msg, action);
    }

    private void refreash()
    {
        curPage = 1;
        getTemplateData();
    }

    private void load()
    {
        curPage = curState + 1;
        getTemplateData();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The type is read before the base view is built, so getTemplateData has it for the first
        // request.
        type = getArguments().getString("type");
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    private String TAG = "AllSchoolFmt";

    /**
     * Becomes true once setUserVisibleHint runs with the view already built, after which
     * onViewCreated makes no visibility call of its own.
     */
    private boolean hasCreateView;
    private boolean isFragmentVisible;

    /**
     * 实现Fragment数据的懒加载
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);
        // Before the view exists the hint is only recorded by the super call; onViewCreated acts
        // on it later through getUserVisibleHint.
        if (mContentView == null) {
            return;
        }
        hasCreateView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        } else {
            // The hidden callback fires only on a change from visible, never twice in a row.
            if (isFragmentVisible) {
                //Fragment处于可见状态，需要变成不可见
                onFragmentVisibleChange(false);
                isFragmentVisible = false;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags start false for each new instance, so the first onViewCreated can make the
        // visible call.
        initVariable();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the case where the fragment was already marked visible before its view was built.
        if (!hasCreateView){
            if (getUserVisibleHint()) {
                //判断是否需要通知Fragment可见
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
    }

    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }


    /**
     * 当fragment是否可见的状态改变的时候回调这个方法来更新数据显示
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + isVisible);

        if (isVisible) {
            Log.w(TAG, "onFragmentVisibleChange -> isVisible: 2222222");
            //读取数据
            if (schoolListBean == null) {
                if (allSchoolListAdapter == null) {

                }
                refreash();
            }
        }
    }
}
