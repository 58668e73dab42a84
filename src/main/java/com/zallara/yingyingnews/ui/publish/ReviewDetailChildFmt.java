/*
 * Shows one company's reviews as a paged list with pull-to-refresh and load-more, for the company
 * number and item type passed in through newInstance. The list is first fetched when the fragment
 * becomes visible: setUserVisibleHint or onViewCreated calls onFragmentVisibleChange, which calls
 * refreash. Each fetch goes through getCompanyList as a "company.review.list" gateway call, and
 * the result comes back asynchronously in updateView, keyed by that url string. curPage holds the
 * page being asked for and curState the last page applied. Follow and unfollow replies find their
 * row through pos, which postGzs sets.
 */
package com.zallara.yingyingnews.ui.publish;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CompanyReviewListBean;
import com.zallara.yingyingnews.ui.bean.HomeBean;
import com.zallara.yingyingnews.ui.bean.HomeGridBean;
import com.zallara.yingyingnews.ui.community.adapter.SearchResultsAdp;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.publish.adapter.CompanyDpAdapter;
import com.zallara.yingyingnews.ui.view.MyLLAddViewOnLayoutView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

public class ReviewDetailChildFmt extends BaseFluxFragment<HomeStore, HomeActions> {

    @BindView(R.id.ll_all)
    MyLLAddViewOnLayoutView ll_all;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    private String TAG = "ReviewDetailChildFmt";

    HomeBean homeBean;

    /**
     * The adapter is built over this same list instance, so updateView changes it in place and
     * then calls notifyDataSetChanged rather than handing the adapter a new list.
     */
    private List<CompanyReviewListBean.ReviewListBean> listData;
    CompanyDpAdapter  adapter;
    SearchResultsAdp listViewsAdapter;
    private HomeGridBean homeGridBean;

    private String url = "";
    int start = 0;
    int flag = 0;
    private OkHttpClient mClient;
    /**
     * Page number sent with the next request. refreash sets it to 1 and load sets it to curState +
     * 1.
     */
    private int curPage;
    /**
     * Page number of the last successful review response. A failed load-more leaves it unchanged,
     * so the next load asks for the same page again.
     */
    private int curState;
    String modulelStr, itemtype,companyNo;
    @Override
    public void initData(Bundle bundle) {
        // State 3 is shown until the first response or error replaces it.
        multiStateView.setViewState(3);
        // Load-more starts off and is switched on only by a response whose haveNextPage is "yes".
        smartRefresh.setEnableLoadMore(false);
        // Tapping the state view repeats the request for the current curPage and goes back to
        // state 3.
        click(multiStateView).subscribe(o -> {
            getCompanyList();
            multiStateView.setViewState(3);
        });
        listData = new ArrayList<>();
        adapter = new CompanyDpAdapter(listData,false);
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content.setAdapter(adapter);
        smartRefresh.setOnRefreshListener(smartRefresh ->
                refreash());
        smartRefresh.setOnLoadMoreListener(smartRefresh ->
                 load());
    }

    private Handler handler;
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * These argument keys must match the ones onCreateView reads back.
     */
    public static ReviewDetailChildFmt newInstance(String companyNo,String itemType) {
        Bundle bundle = new Bundle();
        bundle.putString("companyNo", companyNo);
        bundle.putString("itemtype", itemType);
        ReviewDetailChildFmt  fragment = new ReviewDetailChildFmt();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment created without newInstance has no arguments, so these reads would throw.
        itemtype = getArguments().getString("itemtype");
        companyNo = getArguments().getString("companyNo");
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: 1111111" );
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onError(int code, String message, String url) {
        // Both indicators are stopped because the error may come from either a refresh or a
        // load-more.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // A failed load-more with rows already shown keeps those rows. Only a failed first page,
        // or an empty list, switches to state 1.
        if (curPage == 1 || listData.isEmpty()) {
            multiStateView.setViewState(1);
        }
        super.onError(code, message, url);
    }

    private boolean isFragmentVisible;

    private boolean hasCreateView;
    @Override
    protected void updateView(Store.StoreChangeEvent change) {
        if (change.code == 200) {
            switch (change.url) {
                case "company.review.list":
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    CompanyReviewListBean  reviewListBean  =  new Gson().fromJson(change.data.toString(), CompanyReviewListBean.class);
                   // Any value other than "yes", including null, turns load-more off.
                   if(!"yes".equals(  reviewListBean.getHaveNextPage())){
                       smartRefresh.setEnableLoadMore(false);
                   }else{
                       smartRefresh.setEnableLoadMore(true);
                   }

                    // For example, refreash sets curPage to 1, so curState becomes 1 and the old
                    // rows are cleared before page 1 is added. A later load then asks for page 2,
                    // and those rows are appended.
                    curState = curPage;
                    if(curState == 1){
                        listData.clear();
                    }
                    listData.addAll( reviewListBean.getReviewList());
                    if(listData == null || listData.size() == 0){
                        // State 2 is chosen when the merged list is empty, and state 0 when it has
                        // rows.
                        multiStateView.setViewState(2);
                    }else{
                        multiStateView.setViewState(0);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case "user.follow":
                    showToast("关注成功");
                    // Marks the row whose index postGzs stored in pos when it sent the request.
                    listData.get(pos).setFollowed("yes");
                    listViewsAdapter.notifyDataSetChanged();
                    break;
                case "user.unfollow":
                    showToast("取消关注成功");
                    listData.get(pos).setFollowed("no");
                    listViewsAdapter.notifyDataSetChanged();
                    break ;
            }
        }
    }
    /**
     * Index of the row whose follow or unfollow request is pending. Only one is kept, so a second
     * postGzs before the first reply arrives overwrites it.
     */
    private int pos = 0;
    /**
     * Sends whatever curPage the caller set, with a fixed page size of 10 and articleType 9.
     */
    private  void getCompanyList(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyNo", companyNo);
        map.put("itemType", itemtype);
        map.put("articleType", 9);
        map.put("pageNum", curPage);
        map.put("pageSize", 10);
        actionsCreator().gateway(this, "company.review.list", map);
    }

    private void refreash(){
        curPage = 1;
        getCompanyList();
    }
    private void load(){
        curPage = curState + 1;
        getCompanyList();
    }

    /**
     * A followed value of "no" sends a follow. Any other value, null included, sends an unfollow.
     * The user id is sent as a string.
     */
    private  void postGzs(int pos){
        this.pos = pos;
        if("no".equals( listData.get(pos).getFollowed())){
            HashMap<String, Object> map2 = new HashMap<>();
            map2.put("followUserId", ""+listData.get(pos).getUserId());
            actionsCreator().gateway(this,"user.follow", map2);
        }else{
            HashMap<String,Object> map = new HashMap<>();
            map.put("followUserId", ""+listData.get(pos).getUserId());
            actionsCreator().gateway(this,"user.unfollow", map);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser );
        // Hints that arrive before the content view exists are ignored here. onViewCreated checks
        // getUserVisibleHint itself, so a fragment that is visible from the start still loads.
        if(mContentView == null){
            return;
        }
        // This tells onViewCreated that visibility has already been handled here, so it does not
        // fire a second time.
        hasCreateView = true;

        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // A hidden event is reported only after a visible one, so repeated false hints do nothing.
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the visibility flags on every creation, so a recreated fragment starts with
        // nothing handled yet.
        initVariable();
    }

    @Override
    public void onViewCreated( View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a fragment that is visible when its view is created, before any later hint
        // handling has run.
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
     * While homeBean is null, every change to visible reloads page 1 through refreash.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + isVisible );
        if(isVisible){
            Log.w(TAG, "onFragmentVisibleChange -> isVisible: 2222222" );
            if(homeBean == null){
                refreash();
            }
        }
    }
    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_community_child;
    }

}
