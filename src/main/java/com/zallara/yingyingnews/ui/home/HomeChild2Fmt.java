/*
 * A fragment that shows one channel of articles page by page, either as a two-column staggered
 * grid when layoutType is "WaterFall" or as a linear list, loaded through the flux actions and
 * store. newInstance stores the arguments and onCreateView reads them back. The first time the
 * fragment becomes visible with nothing loaded, onFragmentVisibleChange makes fresh lists and
 * initRec picks the layout manager and adapter, then calls refreash. getTabData sends each request
 * under the tag "aaaaa", and updateView parses the reply, merges new articles into listData,
 * notifies whichever adapter exists and turns load-more on or off. curPage holds the page being
 * requested and curState the last page received, so load always asks for the page after the last
 * reply.
 */
package com.zallara.yingyingnews.ui.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.HomeBean;
import com.zallara.yingyingnews.ui.bean.HomeGridBean;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.ui.community.adapter.SearchResultsAdp;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.view.ViewUtils;
import com.zallara.yingyingnews.util.LinerItemDecoration;
import com.zallara.yingyingnews.util.MyStaggeredGridLayoutManager;
import com.zallara.yingyingnews.util.StaggMarginDecoration;
import com.zallara.yingyingnews.util.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;

/**
 * Both ViewUtils.Operation callbacks, callReq and callTablayout, are empty here, so the list is
 * driven only by lifecycle, bus and click events.
 */
public class HomeChild2Fmt extends BaseFluxFragment<HomeStore, HomeActions> implements ViewUtils.Operation {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    private OkHttpClient mClient;
    HomeGridAdapter adapter;
    
    /**
     * The adapter built in initRec holds this exact list instance. Code that replaces it with a
     * new ArrayList must call initRec afterwards so that the new adapter sees the new list.
     */
    private List<HomeGridBean.DataBean.ArticleBean> listData;
    private List<HomeGridBean.DataBean.ArticleBean> listListView;
    private HomeGridBean homeListBean;
    private HomeGridBean.DataBean homeGridBean;
    private Handler handler;
    HomeBean homeBean;
    String modulelStr;
    String layoutType;
    /**
     * This is set to 1 by refreash and to curState + 1 by load, and it is sent as pageNum.
     */
    private int curPage;
    /**
     * This is copied from curPage when a reply arrives. A curState of 1 marks a first-page reply,
     * which clears the list instead of appending to it.
     */
    private int curState;
    private String TAG = "CommunityChildFmt";
    private boolean hasCreateView;
    private boolean isFragmentVisible;
    /**
     * This is the channel index from the arguments. Bus message 1015 rebuilds the list only when
     * its obj equals this index, and the login check in onResume and the refresh on message 1005
     * apply only to index 0.
     */
    private int curr;
    private String url = "";
    /**
     * This is the list size before a WaterFall page is appended, so it is the first position
     * passed to notifyItemRangeInserted.
     */
    int start = 0;
    SearchResultsAdp listViewsAdapter;
    boolean sIsScrolling;

    @Override
    public void initData(Bundle savedInstanceState) {
        final HomeChild2Fmt that = this;

        // Pull-to-refresh is off, so only the load-more gesture and the click and bus paths start
        // requests.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener((layout) -> {
            if (!TextUtils.isEmpty(url)) {
                load();
            }
        });

        // Message 1015 rebuilds the lists and adapter and then refreshes through initRec. Message
        // 1005 refreshes channel 0 in place.
        registerRxBus((message) -> {
            if (1015 == message.what) {
                try {
                    // An obj that is not an Integer makes this cast throw, and the empty catch
                    // below swallows that exception, so the message is ignored.
                    int msg = (int) message.obj;
                    if (msg == curr) {
                        listData = new ArrayList<>();
                        listListView = new ArrayList<>();
                        if (!TextUtils.isEmpty(that.layoutType)) {

                            initRec(that.layoutType);
                        }
                    }
                } catch (Exception e) {

                }
            }
            if (1005 == message.what) {
                if (curr == 0) {

                    refreash();
                }
            }
        });
        // A tap in the error state clears the token, opens the login screen and posts bus message
        // 1000. A tap in any other state reloads page 1.
        click(multiStateView).subscribe((o) -> {

            if (that.multiStateView.getViewState() == MultiStateView.VIEW_STATE_ERROR) {
                // 未登录或者登录失效
                TokenManager.getInstance().clearToken();
                RouterUtils.goAct(that.mContext, "qutanlu://LoginAct", "");
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1000));
            } else {

                refreash();
            }
        });
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                try {

                    // Glide requests are paused while the list moves and resumed once it stops, so
                    // images for rows that are only passing by are not fetched.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(mContext).resumeRequests();
                    } else {
                        Glide.with(mContext).pauseRequests();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (curr == 0) {

            // This check runs on every resume of channel 0. It does not reload the list, so rows
            // that are already loaded stay under the error view.
            if (!TokenManager.getInstance().isLogin()) {

                //未登录或者登录失效
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                TextView errText = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.tv_err_title);
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.tv_sub_err_title).setVisibility(View.GONE);
                errText.setText("未登录，点击页面登录");
            }
        }
    }

    /**
     * curr                频道序号
     */
    public static HomeChild2Fmt newInstance(String layout_type, String service_url, int curr, String modulelStr) {
        // onCreateView reads these keys back, so any key renamed here must also be renamed there.
        Bundle args = new Bundle();
        args.putString("layoutType", layout_type);
        args.putString("serviceUrl", service_url);
        args.putString("modulelStr", modulelStr);
        args.putInt("curr", curr);
        HomeChild2Fmt fragment = new HomeChild2Fmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments is only filled when the fragment was built through newInstance.
        layoutType = getArguments().getString("layoutType");
        url = getArguments().getString("serviceUrl");
        curr = getArguments().getInt("curr");
        modulelStr = getArguments().getString("modulelStr");
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: 1111111");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onError(int syntax, String serverMsg, String type) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();

        // For "item.page" the base class handles the error after the empty state is set. For any
        // other type the login or toast handling below runs only after a page has already been
        // parsed into homeGridBean.
        if ("item.page".equals(type)) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            super.onError(syntax, serverMsg, type);
        } else {

            hideLoading();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            if (homeGridBean != null) {

                if ("40000".equals(String.valueOf(syntax))) {
                    //未登录或者登录失效
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    TextView errText = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.tv_err_title);
                    multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.tv_sub_err_title).setVisibility(View.GONE);
                    errText.setText("未登录，点击页面登录");
                } else {

                    showToast(serverMsg + "");
                }
            }
        }
    }

    @Override
    protected void updateView(Store.StoreChangeEvent changeEvent) {
        // Replies whose code is not 200 are ignored here.
        if (changeEvent.code == 200) {
            switch (changeEvent.url) {
                case "item.page":
                    break;
                case "aaaaa":
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    smartRefresh.getRefreshFooter();
                    // The reply payload is parsed directly as HomeGridBean.DataBean, not as the
                    // whole HomeGridBean.
                    homeGridBean = new Gson().fromJson(changeEvent.data.toString(), HomeGridBean.DataBean.class);
                    // Example: refreash sets curPage to 1, the reply sets curState to 1, and the
                    // next load asks for page 2.
                    curState = curPage;
                    if (curState == 1) {

                        listData.clear();
                    } else {

                        //瀑布流
                        if ("WaterFall".equals(layoutType)) {

                            // start is only updated for WaterFall because the linear adapter is
                            // refreshed with notifyDataSetChanged.
                            start = listData.size();
                        }
                    }

                    //去除重复的数据
                    for (int i = 0; i< homeGridBean.getArticle().size(); i++) {
                        boolean isSame = false;
                        for (int j = 0; j<listData.size(); j++){
                            if ( homeGridBean.getArticle().get(i).getArticleId().equals( listData.get(j).getArticleId())) {
                                isSame = true;
                            }
                        }
                        if (!isSame) {
                            listData.add( homeGridBean.getArticle().get(i));
                        }
                    }
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    if (adapter != null) {

                        if (curState == 1) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // Example: with start 20 and 35 rows after the merge, 15 rows are
                            // reported as inserted at position 20.
                            adapter.notifyItemRangeInserted(start, listData.size() - start);
                        }
                    }
                    if (listViewsAdapter != null) {
                        listViewsAdapter.notifyDataSetChanged();
                    }

                    // Load-more stays enabled only when haveNextPage is exactly "yes". Any other
                    // value or null turns it off.
                    if ("yes".equals(homeGridBean.getHaveNextPage())) {
                        smartRefresh.setEnableLoadMore(true);
                    } else {

                        smartRefresh.setEnableLoadMore(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    private void getTabData() {
        // The paging parameters are joined with "&", so url must already carry a query part.
        // Example: page 2 gives url + "&pageNum=2&pageSize=20".
        String urlTemp = url + "&pageNum=" + curPage + "&pageSize=20";
        actionsCreator().gatewayGet(this, urlTemp, "aaaaa");
    }

    private void refreash() {
        // The list is not cleared here. It is cleared when the page-1 reply arrives in updateView.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        curPage = 1;
        getTabData();
    }

    private void load() {
        curPage = curState + 1;
        getTabData();
    }

    @Override
    public void onDestroy() {
        if (handler != null) {

            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    // 按 key 去重的过滤条件
    @RequiresApi(api = Build.VERSION_CODES.N)
    private static <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
        // Each call makes its own seen map, so a returned predicate keeps out repeated keys only
        // within the stream it filters. ConcurrentHashMap does not accept null keys, so a key
        // extractor that returns null makes the predicate throw.
        Map<Object, Boolean> seen = new ConcurrentHashMap<>();
        return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }

    @SuppressLint("WrongConstant")
    private void initRec(String layoutType) {
        try {

            if ("WaterFall".equals(layoutType)) {
                //设置RecyclerView管理器
                MyStaggeredGridLayoutManager manager = new MyStaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
                // Adding the decoration only when none exists keeps repeated initRec calls from
                // stacking margins.
                if (rv_content.getItemDecorationCount() == 0) {

                    rv_content.addItemDecoration(new StaggMarginDecoration(mContext));
                }
                rv_content.setLayoutManager(manager);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // The screen width in pixels is passed to the adapter.
                adapter = new HomeGridAdapter(listData, dm.widthPixels);
                rv_content.setAdapter(adapter);
            } else {
                if (rv_content.getItemDecorationCount() == 0) {
    
                    rv_content.addItemDecoration(new LinerItemDecoration(1, 4, Color.parseColor("#f5f5f5"), 2));
                }
                rv_content.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
                DisplayMetrics dm = getResources().getDisplayMetrics();
                listViewsAdapter = new SearchResultsAdp(mContext, listData, dm.widthPixels);
                rv_content.setAdapter(listViewsAdapter);
            }
            // The refresh comes after the adapter is attached, so the first reply can notify it.
            refreash();
        } catch (Exception e) {

        }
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
            // Data is loaded only while homeGridBean and homeListBean are both null. After the
            // first reply, becoming visible again leaves the list as it is.
            if (homeGridBean == null && homeListBean == null) {

                listData = new ArrayList<>();
                listListView = new ArrayList<>();

                if (!TextUtils.isEmpty(layoutType)) {
                    initRec(layoutType);
                }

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
        // Returning true makes the base class use the store and actions, and updateView depends on
        // them.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_home_child;
    }


}
