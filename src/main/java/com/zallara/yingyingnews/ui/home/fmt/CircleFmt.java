/*
 * Shows a paged two-column grid of articles, filtered by the type, id, articleType and schoolId
 * passed to newInstance. onCreateView copies these from the arguments, and the first time the
 * fragment is visible onFragmentVisibleChange builds the list, layout and adapter, then requests
 * page 1. Refresh, a tap on the state view and pull-up go through refreash or load to
 * getTemplateData, which sends a bbs.article.list gateway request. updateView appends the reply to
 * listData and notifies the adapter of either a full change or only the inserted range; onError
 * stops the spinners and shows the error view for page 1.
 */
package com.zallara.yingyingnews.ui.home.fmt;

import android.os.Bundle;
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
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.HomeGridBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.util.StaggMarginDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleFmt extends BaseFluxFragment<HomeStore, HomeActions>
{


    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    HomeGridAdapter adapter;
    /**
     * Page number of the request last sent: 1 from refreash, curState + 1 from load.
     */
    private int curPage;
    /**
     * Page number of the last successful reply, so after a failed load the next pull-up asks for
     * the same page again.
     */
    private int curState;
    private List<HomeGridBean.DataBean.ArticleBean> listData;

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
     * Last parsed reply; it stays null until a list reply is handled, and onFragmentVisibleChange
     * loads only while it is null.
     */
    private HomeGridBean.DataBean homeGridBean;

    /**
     * Only the listeners are set here; the list, layout manager and adapter are built later in
     * onFragmentVisibleChange.
     */
    @Override
    public void initData(Bundle savedInstanceState)
    {

        smartRefresh.setOnRefreshListener(refreshLayout -> refreash());
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load());

        click(multiStateView).subscribe(o -> refreash());
    }
    String type = "";
    String id = "";
    String articleType = "";
    String schoolId = "";

    /**
     * The four values are stored under their own keys and read back in onCreateView, so the
     * fragment needs to be made through this method.
     */
    public static CircleFmt newInstance(String articleType, String type, String id, String schoolId) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("type", type);
        fragmentArgs.putString("id", id);
        fragmentArgs.putString("articleType", articleType);
        fragmentArgs.putString("schoolId", schoolId);
        CircleFmt fragment = new CircleFmt();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }
    private void getTemplateData()
    {
        HashMap<String, Object> params = new HashMap<>();
        // type decides which key id goes under: countryId, cityId or schoolId; any other type
        // sends no id.
        if ("country".equals(type)){
            params.put("countryId", "" + id);
        }
        if ("city".equals(type)){
            params.put("cityId", "" + id);
        }
        if ("school".equals(type)){
            params.put("schoolId", "" + id);
        }
        // A non-empty schoolId argument replaces any schoolId put above, since the map keeps one
        // value per key. For example, type "school", id "7" and schoolId "9" send schoolId "9".
        if (!TextUtils.isEmpty(schoolId)){
            params.put("schoolId", "" + schoolId);
        }
        params.put("articleType", "" + articleType);
        params.put("pageNum", curPage);
        // Each page asks for 20 articles.
        params.put("pageSize", 20);
        actionsCreator().gateway(this, "bbs.article.list", params);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event)
    {
        // Replies with any code other than 200 change nothing here.
        if (event.code == 200) {
            switch (event.url)
            {
                case "bbs.article.list":
                    // Both spinners are stopped because a reply may answer either a refresh or a
                    // load-more.
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    homeGridBean = new Gson().fromJson(event.data.toString(), HomeGridBean.DataBean.class);
                    curState = curPage;
                    // Page 1 picks the empty or content view from this reply, clears old rows and
                    // starts at 0; a later page starts where the current list ends.
                    if (curState == 1)
                    {
                        if (homeGridBean.getArticle() == null || homeGridBean.getArticle().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }
                        listData.clear();
                        start = 0;
                    } else {
                        start = listData.size();
                    }

                    if (homeGridBean.getArticle() != null) {
                        listData.addAll(homeGridBean.getArticle());
                    }
                    // Load-more stays on only while haveNextPage is "yes"; any other or missing
                    // value turns it off.
                    if (!"yes".equals(homeGridBean.getHaveNextPage()))
                    {
                        smartRefresh.setEnableLoadMore(false);
                    }
                    else
                    {
                        smartRefresh.setEnableLoadMore(true);
                    }
                    // Later pages notify only the new range. For example, 20 rows plus a page of
                    // 15 gives an insert of 15 starting at position 20.
                    if (curState == 1) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeInserted(start, listData.size() - start);
                    }
                    break;

            }
        }
    }

    @Override
    public void onError(int code, String msg, String action)
    {
        // A failed list request stops the spinners and, for page 1, shows the error state.
        if ("bbs.article.list".equals(action)) {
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



    private String TAG = "CircleFmt";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All four filters are read before the base view is built, so they are set before the
        // first request.
        id = getArguments().getString("id");
        type = getArguments().getString("type");
        articleType = getArguments().getString("articleType");
        schoolId = getArguments().getString("schoolId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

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
        // on it later.
        if (mContentView == null) {
            return;
        }
        hasCreateView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        } else {
            // The hidden callback fires only on a change from visible.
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
            if (homeGridBean == null) {
                if (adapter == null) {
                    listData=new ArrayList<>();
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    // The margin decoration is added only when none is present, so the
                    // RecyclerView never gets a second one.
                    if(rv_content.getItemDecorationCount() == 0){
                        rv_content.addItemDecoration(new StaggMarginDecoration(mContext));
                    }
                    rv_content.setLayoutManager(layoutManager);
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    // The adapter gets the screen width in pixels along with the shared list.
                    adapter = new HomeGridAdapter(listData, dm.widthPixels);
                    rv_content.setAdapter(adapter);
                }
                refreash();
            }

        }
    }

    /**
     * Position of the first row added by the latest reply, used for the range insert in
     * updateView.
     */
    int start = 0;
}
