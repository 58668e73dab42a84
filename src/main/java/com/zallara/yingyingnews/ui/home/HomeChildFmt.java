/*
 * A fragment that shows a two-column staggered grid of articles, loaded page by page straight from
 * serviceUrl with Net.get and not through the store. initData builds the grid, then a Handler that
 * turns result codes into view states, then the load-more and click listeners. refreash and load
 * set curPage and call getData. getData fetches and parses on a new thread, then posts the list
 * update and result dispatch back to the handler. Each time the fragment becomes visible while
 * homeBean is null, the list is emptied and page 1 is loaded again.
 */
package com.zallara.yingyingnews.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.network.utils.Net;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.HomeBean;
import com.zallara.yingyingnews.ui.bean.HomeGridBean;
import com.zallara.yingyingnews.ui.bean.HomeListBean;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.view.ViewUtils;
import com.zallara.yingyingnews.util.StaggMarginDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class HomeChildFmt extends BaseFluxFragment<HomeStore, HomeActions> implements ViewUtils.Operation {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    private OkHttpClient mClient;
    HomeGridAdapter adapter;
    
    /**
     * This list is created once and only ever cleared or appended, so the adapter keeps the same
     * instance for the fragment's whole life.
     */
    private List<HomeGridBean.DataBean.ArticleBean> listData = new ArrayList<>();
    private List<HomeListBean.DataBean.ArticleBean> listListView;
    private HomeListBean homeListBean;
    private HomeGridBean homeGridBean;
    private Handler handler;
    HomeBean homeBean;
    String modulelStr;
    String serviceUrl;
    /**
     * This is the page being requested: 1 from refreash and curState + 1 from load.
     */
    private int curPage;
    /**
     * This is written on the worker thread after Net.get returns, so a failed request leaves the
     * next load on the same page.
     */
    private int curState;
    private String TAG = "CommunityChildFmt";
    private boolean hasCreateView;
    private boolean isFragmentVisible;
    /**
     * This is the list size before an appended page, used as the first position for
     * notifyItemRangeInserted in case 2.
     */
    int start = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        final HomeChildFmt that = this;

        smartRefresh.setEnableRefresh(false);
        // initRec runs before any request can start, so adapter is already set when the handler
        // runs.
        initRec();
        // Created in initData, so handleMessage runs on that thread's looper. The worker in
        // getData only posts 1 (refresh), 2 (appended page), 3 (errorCode other than 10000) or
        // 4 (I/O error).
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every result, including a failure, ends both indicators and turns load-more back
                // on after the load-more listener switched it off.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                smartRefresh.setEnableLoadMore(true);
                switch (msg.what) {
                    case 1:
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        if (adapter != null) {
                            
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 2:
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        if (adapter != null) {
                            
                            adapter.notifyItemRangeInserted(start, listData.size() - start);
                        }
                        break;
                    case 3:
                        hideLoading();
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        // homeGridBean is the bean set just before this message was dispatched
                        // from the posted block.
                        if ("40000".equals(homeGridBean.getErrorCode())) {
                            TokenManager.getInstance().clearToken();
                            RouterUtils.goAct(mContext, "qutanlu://LoginAct", "");
                            RxBusUtil.getIntanceBus().post(new RxBusMessage(1000));
                        } else {
                            
                            showToast(homeGridBean.getMsg());
                        }
                        break;
                    case 4:
                        hideLoading();
                        // A failed load-more keeps the rows already shown.
                        if (listData.isEmpty()) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        break;
                }
                
            }
        };
        smartRefresh.setOnLoadMoreListener((layout) -> {
            if (!TextUtils.isEmpty(serviceUrl)) {
                // Turning load-more off while a page is in flight stops a second load from
                // starting before the handler turns it back on.
                that.smartRefresh.setEnableLoadMore(false);
                load();
            }
        });

        // A tap anywhere on the state view reloads page 1, whatever the current state is.
        click(multiStateView).subscribe((o) -> {
            that.refreash();
            that.multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });
    }

    /**
     * onCreateView reads the serviceUrl and modulelStr keys back.
     */
    public static HomeChildFmt newInstance(String service_url, String modulelStr) {
        Bundle args = new Bundle();
        args.putString("serviceUrl", service_url);
        args.putString("modulelStr", modulelStr);
        HomeChildFmt fragment = new HomeChildFmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        serviceUrl = getArguments().getString("serviceUrl");
        modulelStr = getArguments().getString("modulelStr");
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: 1111111");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onError(int syntax, String serverMsg, String type) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();

        // Only the "item.page" type switches to the error state. The base class handles every
        // type.
        if ("item.page".equals(type)) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        super.onError(syntax, serverMsg, type);
    }

    private void refreash() {
        curPage = 1;
        getData(true);
    }

    private void load() {
        // Example: after the page-2 reply, curState is 2, so the next load asks for page 3.
        curPage = curState + 1;
        getData(false);
    }
    
    
    private void getData(boolean isRefreash) {
        // The page size here is 10. Example: page 3 gives serviceUrl + "&pageNum=3&pageSize=10".
        String tempUrl = serviceUrl + "&pageNum=" + curPage + "&pageSize=10";
        // Once the list has rows, the id of the last row is added as lastId. Example: a last
        // article with id "a9" adds "&lastId=a9". A refresh that follows a clear sends no lastId.
        final String finalTempUrl = listData != null && listData.size() > 0 ? tempUrl + "&lastId=" + listData.get(listData.size() - 1).getArticleId() : tempUrl;

        // Network I/O stays off the main thread. Only IOException is caught, and then message 4
        // is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    String repData = Net.get(finalTempUrl, mClient);
                    curState = curPage;
                    final HomeGridBean bean = new Gson().fromJson(repData, HomeGridBean.class);
                    // The list is changed on the handler's thread, where the adapter reads it.
                    handler.post(() -> {
                        homeGridBean = bean;
                        if (isRefreash) {

                            listData.clear();
                        } else {

                            //瀑布流
                            start = listData.size();
                        }

                        // Only errorCode "10000" adds the articles. Any other value leaves the list as
                        // it stands after the clear or offset step and handles 3.
                        if ("10000".equals(homeGridBean.getErrorCode())) {
                            listData.addAll(homeGridBean.getData().getArticle());
                            // Calling handleMessage directly runs the result handling at once,
                            // inside the posted block, and does not queue a second message.
                            handler.handleMessage(handler.obtainMessage(isRefreash ? 1 : 2));
                        } else {

                            handler.handleMessage(handler.obtainMessage(3));
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    // sendEmptyMessage queues message 4 from the worker thread onto the handler's
                    // thread.
                    handler.sendEmptyMessage(4);
                }
            }
        }).start();
    }

    private void initRec() {
        //瀑布流

        //设置RecyclerView管理器
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // A decoration is added on every call, and initRec is only called once, from initData.
        rv_content.addItemDecoration(new StaggMarginDecoration(mContext));
        rv_content.setLayoutManager(manager);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The screen width in pixels is passed to the adapter together with the shared list.
        adapter = new HomeGridAdapter(listData, dm.widthPixels);
        rv_content.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);
        // Until the content view exists, visibility changes are left to onViewCreated. Setting
        // hasCreateView stops onViewCreated from firing a second visible event.
        if (mContentView == null) {
            return;
        }

        hasCreateView = true;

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

        // This covers a fragment that is already marked visible before its view is created, in
        // which case setUserVisibleHint returned early.
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }


    private void initVariable() {
        hasCreateView = false;

        isFragmentVisible = false;
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + isVisible);
        if (isVisible) {
            Log.w(TAG, "onFragmentVisibleChange -> isVisible: 2222222");

        }
        if (isVisible) {
            // While homeBean is null, each time the fragment becomes visible the list is emptied
            // and page 1 is fetched again.
            if (homeBean == null) {

                listData.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                refreash();
            }
        }
    }

    @Override
    public void callReq(String id, int isRegistered, HomeGridBean.DataBean psb) {

    }

    @Override
    public void callTablayout(ModulesBean currentData) {

    }

    @Override
    protected boolean flux() {
        // Returning true makes the base class set up the store and actions, even though pages here
        // are fetched with Net.get.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_home_child;
    }


}
