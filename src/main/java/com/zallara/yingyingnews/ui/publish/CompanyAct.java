/*
 * Shows one company's page: a header with logo, name, scores, address, icons and a row of reviewer
 * avatars, then a paged list of reviews, with review, background-check and collect actions at the
 * bottom. initData reads the company number from the intent, builds the header and sends three
 * gateway requests. Each result comes back through updateView under its request's action name and
 * fills either the header or the list. The page counter advances only when a list response
 * arrives, and the collect state follows the last detail or favorite response. Each action first
 * checks login and otherwise opens the login route.
 */
package com.zallara.yingyingnews.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.img.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CompanyDetailBean;
import com.zallara.yingyingnews.ui.bean.CompanyReviewListBean;
import com.zallara.yingyingnews.ui.bean.ReviewUserLIstBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.act.DarenUserAct;
import com.zallara.yingyingnews.ui.publish.adapter.CompanyDeatilIconAdapter;
import com.zallara.yingyingnews.ui.publish.adapter.CompanyDpAdapter;
import com.zallara.yingyingnews.ui.publish.adapter.CompanyReviewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompanyAct extends BaseFluxActivity<HomeStore, HomeActions> {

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
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ll_dp)
    LinearLayout llDp;
    @BindView(R.id.ll_coll)
    LinearLayout llColl;
    @BindView(R.id.iv_coll)
    ImageView iv_coll;
    /**
     * Backing list shared with adapter; a list response replaces it on page 1 or appends to it,
     * and the adapter is notified afterwards.
     */
    private List<CompanyReviewListBean.ReviewListBean> listData;
    CompanyDpAdapter adapter;
    RecyclerView rv_hor;
    RatingBar ratingbar_company_score;
    TextView tv_coll;
    ImageView iv_company;
    TextView tv_name;
    TextView tv_score;
    TextView tv_score_desc;
    TextView tv_dp_empty;
    TextView tv_addr;
    RecyclerView rv_icon;
    View headerView;
    LinearLayout ll_head_bottom;
    /**
     * Set from the detail response's favorited flag and from favorite or unfavorite success, and
     * read by the collect click to choose which request to send.
     */
    private boolean isColl = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both gestures start off. Load-more is switched on only once a list response says another
        // page exists, and refresh stays off, so the first page is requested only here.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
        listData = new ArrayList<>();
        setup("企业",R.mipmap.res_ic_back,v -> finish());
        // Read before the requests below, since each of them sends it as companyNo.
        companyNo = getIntent().getStringExtra("companyNo");
        // The header must be inflated before any response arrives, because updateView writes
        // straight into its views.
        initHeadervView();
        getCompanyDetail();
        getReviewUserList();
        refreash();
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load());
    }
    /**
     * curState is the last page actually received, and curPage is the page being requested.
     */
    private int curState ;
    private int curPage ;
    private void refreash(){
        curPage = 1;
        getCompanyList();
    }
    private void load(){
        // Asks for the page after the last one received, so after page 2 arrives the next load
        // asks for page 3; a failed request leaves curState unchanged, so the next load retries
        // the same page.
        curPage = curState+1;
        getCompanyList();
    }


    private String companyNo;
    /**
     *查看企业详情
     */
    private void getCompanyDetail (){
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyNo",companyNo);
        // The result arrives later in updateView under the same action name.
        actionsCreator().gateway(this, "company.review.detail",map);
    }

    /**
     * 企业点评列表
     */
    private void getCompanyList (){
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyNo",companyNo);
        map.put("itemType",0);
        map.put("articleType",9);
        map.put("pageNum",curPage);
        // Ten reviews per page; whether more exist is read from the response's haveNextPage flag,
        // not worked out from this size.
        map.put("pageSize",10);
        actionsCreator().gateway(this, "company.review.list",map);
    }

    /**
     * 点评用户列表
     */
    private void getReviewUserList (){
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyNo",companyNo);
        map.put("pageNum",1);
        // Seven users are requested; with the blank entry appended on success, that makes eight
        // entries, one full row of the eight-column grid.
        map.put("pageSize",7);
        actionsCreator().gateway(this, "review.user.list",map);
    }

    private void initHeadervView(){
        // Inflated without a parent, then added as the adapter's header so it scrolls together
        // with the review list.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_company,null);
        iv_company = headerView.findViewById(R.id.iv_company);
        tv_name = headerView.findViewById(R.id.tv_name);
        tv_coll = headerView.findViewById(R.id.tv_coll);
        ratingbar_company_score = headerView.findViewById(R.id.ratingbar_company_score);
        tv_score = headerView.findViewById(R.id.tv_score);
        tv_score_desc = headerView.findViewById(R.id.tv_score_desc);
        tv_addr = headerView.findViewById(R.id.tv_addr);
        rv_icon = headerView.findViewById(R.id.rv_icon);
        tv_dp_empty = headerView.findViewById(R.id.tv_dp_empty);
        rv_hor = headerView.findViewById(R.id.rv_hor);
        ll_head_bottom = headerView.findViewById(R.id.ll_head_bottom);
        adapter = new CompanyDpAdapter(listData);
        // Vertical scrolling is turned off in both header grids, so they lay out in full inside
        // the outer list instead of scrolling on their own.
        rv_icon.setLayoutManager(new GridLayoutManager(mContext,4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_hor.setLayoutManager(new GridLayoutManager(mContext,8){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.addHeaderView(headerView);
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only code 200 is handled; any other code leaves the screen as it is.
        if (event.code != 200) {
            return;
        }
        CompanyReviewListBean bean ;
        switch (event.url){
            case "company.review.detail":
                CompanyDetailBean bean1 = new Gson().fromJson(event.data.toString(),CompanyDetailBean.class);
                CompanyDeatilIconAdapter adapter1 = new CompanyDeatilIconAdapter(bean1.getIconList());
                rv_icon.setAdapter(adapter1);
                if(bean1.getShopCompanyDO() != null){
                    if(!TextUtils.isEmpty(bean1.getShopCompanyDO().getCountry())){
                        tv_addr.setVisibility(View.VISIBLE);
                        tv_addr.setText(bean1.getShopCompanyDO().getCountry());
                    }
                    GlideUtils.getInstance().loadImg(mContext,bean1.getShopCompanyDO().getBrandIcon(),iv_company);
                    tv_name.setText(""+bean1.getShopCompanyDO().getName());
                    // The stars show the score rounded down while the text keeps the exact value:
                    // a score of 4.7 shows 4 stars and the text 4.7分.
                    double score = Math.floor(Double.parseDouble(bean1.getShopCompanyDO().getGeneralScore()));
                    ratingbar_company_score.setStar((float) score);
                    tv_score.setText(bean1.getShopCompanyDO().getGeneralScore()+"分");
                    tv_score_desc.setText("价格"+bean1.getShopCompanyDO().getPriceScore()+"   服务"
                            +bean1.getShopCompanyDO().getServiceScore()+"   信用"+bean1.getShopCompanyDO().getCrediteScore());
                    // Only the exact string yes counts as collected; any other value, null
                    // included, shows the uncollected icon.
                    if("yes".equals(bean1.getShopCompanyDO().getFavorited())){
                        isColl = true;
                        iv_coll.setBackgroundResource(R.mipmap.res_ic_company_is_coll);
                    }else {
                        isColl = false;
                        iv_coll.setBackgroundResource(R.mipmap.res_ic_company_coll);
                    }
                }
                break;
            case "review.user.list":
                ReviewUserLIstBean userLIstBean = new Gson().fromJson(event.data.toString(),ReviewUserLIstBean.class);
                // With no users, the empty hint and the avatar row keep their layout state;
                // otherwise the hint is hidden and a blank bean is appended as a trailing entry.
                if(userLIstBean.getUserList()==null || userLIstBean.getUserList().size() == 0){
                }else {
                    tv_dp_empty.setVisibility(View.GONE);
                    rv_hor.setVisibility(View.VISIBLE);
                    userLIstBean.getUserList().add(new ReviewUserLIstBean.UserListBean());
                }
                CompanyReviewAdapter adapter = new CompanyReviewAdapter(userLIstBean.getUserList());
                rv_hor.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // An entry with an empty user id, such as the appended blank bean, opens
                        // the join-review screen for this company; any other entry opens that
                        // user's profile.
                        if(TextUtils.isEmpty(userLIstBean.getUserList().get(position).getUserId())){
                            startActivity(new Intent(mContext,ParticipateDpAct.class).putExtra("companyNo",companyNo));
                        }else {
                            startActivity(new Intent(mContext,DarenUserAct.class).putExtra("userId",userLIstBean.getUserList().get(position).getUserId()));
                        }
                    }
                });
                break;
            case "company.review.list":
                // Both indicators are finished whether this response answers a refresh or a
                // load-more.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                  bean = new Gson().fromJson(event.data.toString(),CompanyReviewListBean.class);
                if(!"yes".equals(bean.getHaveNextPage())){
                    smartRefresh.setEnableLoadMore(false);
                }else {
                    smartRefresh.setEnableLoadMore(true);
                }
                // Recording the page only now means load() builds on pages that actually arrived;
                // page 1 replaces the list and later pages append.
                curState = curPage;
                if (curState == 1){
                    listData.clear();
                }
                listData.addAll(bean.getReviewList());
                // The section below the header is hidden while there are no reviews.
                if(listData.size() == 0){
                    ll_head_bottom.setVisibility(View.GONE);
                    }else {
                    ll_head_bottom.setVisibility(View.VISIBLE);
                }
                // this.adapter is needed because the local adapter declared in the user-list case
                // is still in scope in this switch and shadows the field.
                this.adapter.notifyDataSetChanged();
                break;
            // The collect state changes only on a successful response, so a failed request leaves
            // both the icon and the next click's choice as they were.
            case "company.favorite":
                isColl = true;
                iv_coll.setBackgroundResource(R.mipmap.res_ic_company_is_coll);
                showToast("收藏成功");
                break;
            case "company.unfavorite":
                isColl = false;
                showToast("取消收藏成功");
                iv_coll.setBackgroundResource(R.mipmap.res_ic_company_coll);
                break;
        }
    }
    @Override
    public void setListener() {
         /*点评*/
        click(llDp).subscribe(o -> {
            if(TokenManager.getInstance().isLogin()){
                startActivity(new Intent(mContext,PusblichReviewAct.class).putExtra("articleType","9").putExtra("companyNo",companyNo));
            }else {
                RouterUtils.goAct(mContext, "qutanlu://LoginAct","");
            }
        });
        /*背调*/
        click(llBg).subscribe(o -> {
            if(TokenManager.getInstance().isLogin()){
                startActivity(new Intent(mContext,PusblichReviewAct.class).putExtra("articleType","5").putExtra("companyNo",companyNo));
            }else {
                RouterUtils.goAct(mContext, "qutanlu://LoginAct","");
            }
        });
        /*收藏*/
        click(llColl).subscribe(o -> {
            if(TokenManager.getInstance().isLogin()){
                // isColl picks the request: favorite when not collected, unfavorite when
                // collected.
                if(!isColl){
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("companyNo",companyNo);
                    actionsCreator().gateway(this, "company.favorite",map);
                }else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("companyNo",companyNo);
                    actionsCreator().gateway(this, "company.unfavorite",map);
                }
            }else {
                RouterUtils.goAct(mContext, "qutanlu://LoginAct","");
            }
        });
    }


    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_company;
    }

    @Override
    public void onError(int code, String msg, String action) {
        // A failed review-list request ends the refresh and load-more indicators.
        if ("company.review.list".equals(action)) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
        super.onError(code, msg, action);
    }

    @Override
    public void onPause() {
        // Page tracking under the same 企业 label ends on pause and starts again on resume, so each
        // stretch in the foreground is timed as one span.
        TCAgent.onPageEnd(getApplicationContext(), "企业");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "企业");
    }
}
