/*
 * Shows a paged grid of album files, either images or videos, and opens a tapped item in a player
 * or an image preview. Page requests go through the actions creator to a gateway call, and results
 * come back through updateView, which fills the one shared list that both adapters display.
 * curPage holds the page being asked for and curState holds the last page that was delivered, so
 * load-more always follows the last success. The first load starts once the fragment becomes
 * visible, and the query filters are read from static fields on AlbumVideoAct.
 */
package com.zallara.yingyingnews.ui.home.fmt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.AlbumBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.activity.AlbumVideoAct;
import com.zallara.yingyingnews.ui.home.activity.VideoPlayAct;
import com.zallara.yingyingnews.ui.home.adapter.AlbumAdapter;
import com.zallara.yingyingnews.ui.home.adapter.AlbumVideoAdapter;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.util.GridMarginDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumVideoFmt extends BaseFluxFragment<HomeStore, HomeActions> {


    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Tracks whether the first-visibility load has already been handled, so that onViewCreated and
     * setUserVisibleHint do not both start one.
     */
    private boolean isFragmentVisible;
    private boolean hasCreateView;

    AlbumAdapter albumAdapter;
    AlbumVideoAdapter videoAdapter;

    private String TAG = "AllSchoolFmt";
    AlbumBean albumBean;
    /**
     * Number of the last page that was applied; load() asks for the page after it.
     */
    private int curState;
    private int curPage;
    /**
     * The backing list for both adapters, so an update to it shows in whichever grid is visible.
     */
    private List<AlbumBean.ListBean> listDatas;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_album_video;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        smartRefresh.setOnRefreshListener(refreshLayout -> refreash());
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            load();
        });
        // An RxBus message with what equal to 1024 reloads from page 1 with the loading view
        // shown, but only while this fragment is the visible one.
        registerRxBus(rxBusMessage -> {
            if (1024 == rxBusMessage.what && getUserVisibleHint()) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                refreash();
            }
        });

        listDatas = new ArrayList<>();

        rv_content.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Adds the spacing only when none is attached yet, so running initData again on the same
        // RecyclerView does not stack the gaps.
        if (rv_content.getItemDecorationCount() == 0) {
            rv_content.addItemDecoration(new SpaceItemDecoration(12));
        }
        albumAdapter = new AlbumAdapter(listDatas);
        rv_content.setAdapter(albumAdapter);


        rv_video.setLayoutManager(new GridLayoutManager(mContext, 2));
        if (rv_video.getItemDecorationCount() == 0) {
            rv_video.addItemDecoration(new GridMarginDecoration(mContext));
        }
        videoAdapter = new AlbumVideoAdapter(listDatas);
        rv_video.setAdapter(videoAdapter);


        albumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A video item opens only when it has a non-empty URL; with an empty URL the tap
                // does nothing.
                if ("video".equals(listDatas.get(position).getFileType())) {
                    if (!TextUtils.isEmpty(listDatas.get(position).getVideoUrl())) {
                        startActivity(new Intent(mContext, VideoPlayAct.class).putExtra("videoUrl", listDatas.get(position).getVideoUrl()).putExtra("picUrl", listDatas.get(position).getPicUrl()));

                    }
                } else {
                    // Collects every item's picture URL in list order, so the tapped position is
                    // also the index of that image in the preview.
                    List<String> picList = new ArrayList<>();
                    for (int i = 0; i < listDatas.size(); i++) {
                        picList.add(listDatas.get(i).getPicUrl());
                    }
                    ImagePreview.getInstance()
                            .setContext(mContext)

                            // 设置从第几张开始看（索引从0开始）
                            .setIndex(position)

                            .setImageList(picList)

                            .setShowDownButton(true)
                            .setEnableDragClose(true)
                            .start();

                }
            }
        });

        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if ("video".equals(listDatas.get(position).getFileType())) {
                    if (!TextUtils.isEmpty(listDatas.get(position).getVideoUrl())) {
                        startActivity(new Intent(mContext, VideoPlayAct.class).putExtra("videoUrl", listDatas.get(position).getVideoUrl()).putExtra("picUrl", listDatas.get(position).getPicUrl()));

                    }
                } else {
                    List<String> picList = new ArrayList<>();
                    for (int i = 0; i < listDatas.size(); i++) {
                        picList.add(listDatas.get(i).getPicUrl());
                    }
                    ImagePreview.getInstance()
                            .setContext(mContext)

                            // 设置从第几张开始看（索引从0开始）
                            .setIndex(position)

                            .setImageList(picList)

                            .setShowDownButton(true)
                            .setEnableDragClose(true)
                            .start();

                }
            }
        });
        // Tapping the state view, for example the empty view after a failed load, reloads from
        // page 1.
        click(multiStateView).subscribe(o -> {
            refreash();
        });
    }

    /**
     * The type argument is read back in onCreateView and sent as sourceType.
     */
    public static AlbumVideoFmt newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        AlbumVideoFmt fragment = new AlbumVideoFmt();
        fragment.setArguments(args);
        return fragment;
    }

    String type = "";

    /**
     * Picks the endpoint by priority: a school id sends school.file, otherwise a country id and
     * then a city id send area.file. If none of the three is set, no request is made. Each page
     * holds up to 21 items.
     */
    private void getTemplateData() {
        Map<String, Object> params = new HashMap<>();
        params.put("sourceType", "" + type);
        params.put("fileType", "" + AlbumVideoAct.fileType);
        params.put("pageNum", curPage);
        params.put("pageSize", 21);
        if (!TextUtils.isEmpty(AlbumVideoAct.schoolId)) {
            params.put("schoolId", "" + AlbumVideoAct.schoolId);
            actionsCreator().gateway(this, "school.file", params);

        } else if (!TextUtils.isEmpty(AlbumVideoAct.countryId)) {
            params.put("countryId", "" + AlbumVideoAct.countryId);
            actionsCreator().gateway(this, "area.file", params);

        } else if (!TextUtils.isEmpty(AlbumVideoAct.cityId)) {
            params.put("cityId", "" + AlbumVideoAct.cityId);
            actionsCreator().gateway(this, "area.file", params);

        }
    }

    @Override
    protected boolean flux() {
        return true;
    }


    @Override
    public void setListener() {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the type here, before the base class builds the view and calls initData, so that
        // type is set before any request is sent.
        type = getArguments().getString("type");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);
        // A hint that arrives before the view exists is ignored; onViewCreated then handles the
        // first visibility.
        if (mContentView == null) {
            return;
        }
        // Once a hint has been seen with a view, onViewCreated no longer starts the load.
        hasCreateView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // The hidden change is reported only if a visible one came first.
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
        // 由ViewPager控制Fragment时在onViewCreated中首次可见则加载数据
        // 单独使用Fragment时由于在setUserVisibleHint()之前调用了onViewCreated所以此时不加载数据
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
            Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + 2222222);
            // Loads only while no page has arrived yet, so showing the fragment again keeps the
            // data it already has.
            if (albumBean == null) {
                refreash();
            }
        }
    }


    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Responses with any other code are ignored here; onError stops the refresh and load-more
        // indicators.
        if (event.code == 200) {

            switch (event.url) {
                case "area.file":
                case "school.file":
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    // curState records the page just delivered. For example, after a load-more for
                    // page 2 succeeds, curState becomes 2 and the next load() asks for page 3.
                    albumBean = new Gson().fromJson(event.data.toString(), AlbumBean.class);
                    curState = curPage;
                    // Only a first-page response sets the content or empty view and clears the old
                    // items; later pages are appended.
                    if (curState == 1) {
                        if (albumBean.getList() != null && albumBean.getList().size() != 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                        listDatas.clear();

                    }
                    if (albumBean.getList() != null) {
                        listDatas.addAll(albumBean.getList());
                    }
                    // Load-more stays on only when haveNextPage is exactly "yes"; any other value,
                    // null included, turns it off.
                    if (!"yes".equals(albumBean.getHaveNextPage())) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                    }
                    // Which grid is shown follows the file type set on AlbumVideoAct, and both
                    // grids draw from the same listDatas.
                    if ("video".equals(AlbumVideoAct.fileType)) {
                        //video
                        rv_video.setVisibility(View.VISIBLE);
                        rv_content.setVisibility(View.GONE);

                        if (videoAdapter != null) {
                            videoAdapter.notifyDataSetChanged();
                        }
                    } else {
                        rv_video.setVisibility(View.GONE);
                        rv_content.setVisibility(View.VISIBLE);

                        //image
                        albumAdapter.notifyDataSetChanged();
                    }

                    break;
            }

        }
    }

    @Override
    public void onError(int code, String msg, String action) {
        // A failed page request stops both spinners and leaves the loading state.
        if ("area.file".equals(action) || "school.file".equals(action)) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
            // Only a loading view is changed to empty; content that is already shown stays.
            if (multiStateView.getViewState() == MultiStateView.VIEW_STATE_LOADING) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        }
        // The base handling still runs after the spinners are stopped.
        super.onError(code, msg, action);
    }


    /**
     * 下拉
     */
    private void refreash() {
        // Starts again from page 1, so the response clears the list and sets the content or empty
        // view.
        curPage = 1;
        getTemplateData();
    }

    /**
     * 加载更多
     */
    private void load() {
        // Builds on the last delivered page, not on the last one asked for.
        curPage = curState + 1;
        getTemplateData();
    }
}
