/*
 * Shows the user's point total and task list in a single, non-paged list. getScore sends
 * "my.point" on first visibility, on every onResume while logged in, on a tap of the state view,
 * and on RxBus message 1019 while visible. updateView parses the MyScoreBean, posts the point
 * total as RxBus message 1006, and replaces listData with the task list. RxBus message 1018
 * carries a URL that getClickReq fetches on a background thread. A successful reply is handed to
 * handler, which reloads the score and shows the reply's message.
 */
package com.zallara.yingyingnews.ui.mine.fmt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.network.bean.ResponseBean;
import com.zalbemex.network.utils.Net;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.HomeGridBean;
import com.zallara.yingyingnews.ui.bean.MyScoreBean;
import com.zallara.yingyingnews.ui.bean.SignBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.adapter.ScoreAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;


public class ScoreBottomFmt extends BaseFluxFragment<HomeStore, HomeActions> {


    @Override
    protected boolean flux() {
        return true;
    }

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    private String TAG = "SearchResultFmt";
    private boolean isFragmentVisible;
    private boolean hasCreateView;
    private Handler handler;
    ScoreAdapter adapter;
    private OkHttpClient mClient;
    private int curPage;
    private int curState;
    private HomeGridBean homeGridBean;
    String stats;
    int start = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_score_bottom;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        // Both gestures are off because one response holds the whole task list.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);

        rv_content.setLayoutManager(new LinearLayoutManager(mContext));

        registerRxBus(rxBusMessage -> {



            // Message 1019 reloads the score only while this fragment is visible.
            if (1019 == rxBusMessage.what && isFragmentVisible) {
                getScore();
            }

            // Message 1018 is handled whether or not the fragment is visible, and its msg is used
            // as the request URL.
            if (1018 == rxBusMessage.what) {
                getClickReq(rxBusMessage.msg);
            }
        });

        // A tap on the state view, for example on the error screen, retries "my.point" and shows
        // the loading state.
        click(multiStateView).subscribe(o -> {
            getScore();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });

        // Reloads the score and shows the server message once a task request has finished
        handler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                // obj is the SignBean sent by getClickReq. A null obj does nothing.
                SignBean result = (SignBean) msg.obj;
                if (result != null) {
                    getScore();
                    showToast("" + result.getMsg());

                }

            }
        };

    }

    SignBean signBean;

    @Override
    public void onResume() {
        super.onResume();
        // The score is reloaded on each resume, but only for a logged-in user.
        if (TokenManager.getInstance().isLogin()) {
            getScore();
        }

    }

    /**
     * Net.get blocks, so it runs on a new thread. Loading is hidden on both the success path and
     * the exception path.
     */
    private void getClickReq(final String url) {
        showLoading();
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    String json = Net.get(url, null);
                    final SignBean result = new Gson().fromJson(json, SignBean.class);
                    hideLoading();
                    // Only a SUCCESS error code reaches the handler. Any other code just hides
                    // loading, with no reload and no toast.
                    if (ResponseBean.SUCCESS.equals(result.getErrorCode())) {
                        handler.obtainMessage(1, result).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                }
            }
        }).start();

    }
    private void getScore(){
        // The point request takes no parameters.
        actionsCreator().gateway(this, "my.point",  new HashMap<>());
    }
    MyScoreBean myScoreBean;
    @Override
    protected void updateView(final Store.StoreChangeEvent storeChangeEvent) {

        if (200 == storeChangeEvent.code) {
            switch (storeChangeEvent.url) {

                case "my.point":
                    myScoreBean = new Gson().fromJson(storeChangeEvent.data.toString(), MyScoreBean.class);
                    // The point total is sent as a string in message 1006.
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1006,myScoreBean.getPoint()+""));
                    // Each response replaces the whole list, and the state is empty when it has no
                    // tasks.
                    listData.clear();
                    listData.addAll(myScoreBean.getTaskList());
                    if (listData.size() == 0){
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }else {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }


                    adapter.notifyDataSetChanged();
                    break;


            }
        }

    }
    private List<MyScoreBean.TaskListBeanX> listData;

    /**
     * No arguments are needed; the fragment reads nothing from a Bundle.
     */
    public static ScoreBottomFmt newInstance() {

        return new ScoreBottomFmt();
    }


    @Override
    public void onError(final int errorCode, final String errorInfo, final String action) {
        // Only "my.point" failures switch to the error view. Task requests in getClickReq do not
        // go through this callback.
        if ("my.point".equals(action)) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        super.onError(errorCode, errorInfo, action);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);
        if (mContentView == null) {
            return;
        }
        hasCreateView = true;
        // This uses the same visibility tracking as in onViewCreated: the first visible hint after
        // the view exists triggers the lazy load.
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
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;

        }
    }

    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }

    protected void onFragmentVisibleChange(final boolean isVisible) {
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + isVisible);
        if (isVisible) {
            Log.w(TAG, "onFragmentVisibleChange -> isVisible: 2222222");
            // myScoreBean stays null until the first successful "my.point" response. After that,
            // becoming visible again does not reload.
            if (myScoreBean == null) {
                if (adapter == null) {
                    listData = new ArrayList<>();
                    getResources().getDisplayMetrics();
                    // The adapter wraps the same listData list that updateView refills.
                    adapter = new ScoreAdapter(listData);
                    rv_content.setAdapter(adapter);
                }
                getScore();
            }
        }
    }

}
