/*
 * Shows a paged list of point-log entries in a fragment. The first page loads the first time the
 * fragment becomes visible, and further pages load through load-more. refreash and load each send
 * a "point.log" gateway request with pageNum and a pageSize of 10. updateView parses the reply,
 * appends it to listData and switches the MultiStateView between loading, empty, content and
 * error. curPage holds the page last requested and curState the last page whose reply was handled.
 * listData and adapter are created only in onFragmentVisibleChange, and updateView assumes both
 * exist.
 */
package com.zallara.yingyingnews.ui.mine.fmt;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ScoreLogBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.adapter.ScoreLogAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScoreBottomLogFmt extends BaseFluxFragment<HomeStore, HomeActions> {
    private String TAG = "SearchResultFmt";
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    ScoreLogBean homeBean;
    ScoreLogAdapter adapter;
    /**
     * Page number of the request last sent: refreash resets it to 1 and load sets it to curState +
     * 1.
     */
    private int curPage;
    /**
     * Last page whose reply was handled. After page 2 succeeds it is 2, so load asks for page 3.
     * If that request fails it stays 2, and the next load asks for page 3 again.
     */
    private int curState;
    /**
     * List shared with the adapter. It stays null until the fragment first becomes visible.
     */
    private List<ScoreLogBean.ListBean> listData;

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_score_bottom;
    }

    @Override
    public void initData(Bundle bundle) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Pull-down refresh starts disabled, so the first page is fetched through the visibility
        // callbacks instead.
        smartRefresh.setEnableRefresh(false);
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        // An RxBus message whose what is 1019 reloads page 1, but only while the fragment is
        // marked visible.
        registerRxBus(msg -> {
            if (1019 == msg.what) {
                if (isFragmentVisible) {
                    refreash();
                }
            }
        });
        // Tapping the state view reloads page 1 and shows the loading layout.
        click(multiStateView).subscribe((obj) -> {
            refreash();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            refreash();
        });

        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            load();
        });
    }

    private void refreash() {
        curPage = 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", curPage);
        map.put("pageSize", 10);
        // The reply comes back through updateView under the "point.log" url, or through onError.
        actionsCreator().gateway(this, "point.log", map);
    }

    private void load() {
        curPage = curState + 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", curPage);
        map.put("pageSize", 10);
        actionsCreator().gateway(this, "point.log", map);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // An RxBus message with code 1006 is posted for every store change, before the status code
        // is checked.
        RxBusUtil.getIntanceBus().post(new RxBusMessage(1006));
        if (event.code == 200) {
            switch (event.url) {
                case "point.log":
                    // Both the refresh and the load-more indicators are stopped, whichever request
                    // this reply answers.
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    homeBean = new Gson().fromJson(event.data.toString(), ScoreLogBean.class);
                    // Recording the page as handled here is what lets load compute the next page
                    // number.
                    curState = curPage;
                    // A first-page reply replaces the list. The state view is set from this page
                    // alone, and the old entries are cleared before the new ones are added.
                    if (curPage == 1) {

                        if (homeBean.getList() == null || homeBean.getList().size() == 0) {

                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }
                        listData.clear();
                    }
                    if (homeBean.getList() != null)
                        listData.addAll(homeBean.getList());
                    // The check runs again after appending, so an empty later page never hides
                    // entries already shown.
                    if (listData.size() == 0) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    } else {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }
                    // Load-more stays enabled only when haveNextPage is exactly "yes"; null or any
                    // other value turns it off.
                    if (!"yes".equals(homeBean.getHaveNextPage())) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                    }
                    adapter.notifyDataSetChanged();
                    break;

            }
        }

    }

    public static ScoreBottomLogFmt newInstance() {
        return new ScoreBottomLogFmt();
    }

    @Override
    public void onError(int code, String msg, String url) {
        // Only failures of the log request switch to the error layout, and the base class still
        // receives every error.
        if ("point.log".equals(url))
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        super.onError(code, msg, url);
    }

    /**
     * True while the fragment counts as shown to the user; the visibility callbacks maintain it.
     */
    private boolean isFragmentVisible;

    /**
     * Becomes true once setUserVisibleHint runs with a view present. That stops onViewCreated from
     * sending a second visible event.
     */
    private boolean hasCreateView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);

        // 视图尚未创建时不处理
        if (mContentView == null) {
            return;
        }
        hasCreateView = true;

        // 在这里进行通知界面初始化操作
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a fragment that was visible before its view existed. setUserVisibleHint returned
        // early then, so the first visible event is sent here.
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }

    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }

    /**
     * Loads only while homeBean is null, that is, until a "point.log" reply succeeds. Later
     * visibility changes do not reload, but a failed first load is retried on the next visible
     * event. The list and adapter are created once, before the first request.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + isVisible);
        if (isVisible) {
            Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + "2222222");
            if (homeBean == null) {
                if (adapter == null) {
                    listData = new ArrayList<>();
                    adapter = new ScoreLogAdapter(listData);
                    rv_content.setAdapter(adapter);
                }
                refreash();
            }
        }
    }
}
