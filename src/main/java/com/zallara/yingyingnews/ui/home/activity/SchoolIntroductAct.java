/*
 * Shows either a school's introduction or its reasons for choosing it, selected by the route that
 * opened the screen. initData sends one gateway request, and updateView fills a horizontal list of
 * sections from the reply. It also sets a blurred background image and shows the first section's
 * HTML in the web view. Tapping a list item moves the single selected flag and loads that item's
 * HTML. The adapter, the click handler and updateView all share listDatas, so it is refilled in
 * place rather than replaced.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.just.agentweb.AgentWebView;
import com.solvino.market.appcommon.utils.AppUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.SchoolIntroductBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.SchoolIntroductHorAdapter;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

@Router({"page/schoolIntroduct","page/schoolReason"})
public class SchoolIntroductAct extends BaseFluxActivity<HomeStore, HomeActions> {

    // Taken from the "schoolId" extra; if the extra is absent, the ""+ concatenation in the
    // request builders sends the text "null".
    String schoolId;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.rv_hor)
    RecyclerView rvHor;
    @BindView(R.id.webView)
    AgentWebView mWebView;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_x)
    LinearLayout ll_x;
    @BindView(R.id.iv_bag)
    ImageView iv_bag;
    @BindView(R.id.tv_title)
    TextView tv_title;

    SchoolIntroductHorAdapter adapter;

    // The same instance is handed to the adapter in initData, so it must only be mutated
    // (clear/addAll), never reassigned, or the list would stop reflecting new data.
    private List<SchoolIntroductBean.SchoolDataBean> listDatas;

    @Override
    public int getLayoutId() {
        return R.layout.act_school_introduce;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must exist before the adapter is built below, since the adapter keeps this list.
        listDatas=new ArrayList<>();
        // Runs before either gateway request is dispatched further down.
        sysnCookies();
        // Both routes declared in @Router land here; the raw matched URL is what tells them apart.
        String url=getIntent().getStringExtra(Routers.KEY_RAW_URL);
        schoolId=getIntent().getStringExtra("schoolId");

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvHor.setLayoutManager(layoutManager);
        adapter = new SchoolIntroductHorAdapter(listDatas);
        rvHor.setAdapter(adapter);


        // A raw URL containing "schoolReason" (page/schoolReason) requests "school.reason"; a null
        // or empty URL, or any other one such as page/schoolIntroduct, falls back to
        // "school.intro". The isEmpty check keeps contains from running on null.
        if(!TextUtils.isEmpty(url)&&url.contains("schoolReason")) {
            getDataReason();
            tv_title.setText("择校理由");
        }else{
            getData();
            tv_title.setText("学校介绍");
        }
    }

    protected void sysnCookies() {//同步一下cookie
        AppUtil appUtil = AppUtil.getInstance();
        appUtil.synCookiesSotre(getContext(), "https://m.portal.example/pathfinder/ftl/page.htm?");
    }

    // Both request builders send one "schoolId" entry; updateView matches the reply by the same
    // gateway name.
    private void getData() {
        Map<String,Object>map=new HashMap<>();
        map.put("schoolId",""+schoolId);
        actionsCreator().gateway(this,"school.intro",map);
    }

    private void getDataReason() {
        Map<String,Object>map=new HashMap<>();
        map.put("schoolId",""+schoolId);
        actionsCreator().gateway(this,"school.reason",map);
    }

    @Override
    public void setListener() {
        // Clears every select flag, then sets the tapped one, so exactly one item is selected;
        // notifyDataSetChanged redraws all rows to show it.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for(int i=0;i<listDatas.size();i++){
                    listDatas.get(i).setSelect(false);
                }
                listDatas.get(position).setSelect(true);
                // Each "<img" opening gains an inline width cap, e.g. "<img src=a>" becomes "<img
                // style=max-width:80%;height:auto src=a>", so images shrink to the page with their
                // aspect ratio kept.
                String html = listDatas.get(position).getDetailContent().replace("<img", "<img style=max-width:80%;height:auto");
                mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
                // The charset in the MIME type together with the UTF-8 default lets non-ASCII text
                // render; a null encoding means the string is not treated as base64.
                mWebView.loadData(html, "text/html; charset=UTF-8", null);
                adapter.notifyDataSetChanged();
            }
        });

        click(ll_x).subscribe(o->{finish();});
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only code 200 is handled; other codes leave the previous list and page unchanged.
        if (event.code == 200) {
            switch (event.url) {
                case "school.intro":
                case "school.reason":
                    SchoolIntroductBean bean =
                            new Gson().fromJson(event.data.toString(), SchoolIntroductBean.class);
                    // Refilled in place so the adapter's list reference stays valid.
                    listDatas.clear();
                    listDatas.addAll(bean.getSchoolData());
                    adapter.notifyDataSetChanged();
                    // The background is only set when the reply has a school object.
                    if(bean.getSchool()!=null){
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        ViewGroup.LayoutParams params=iv_bag.getLayoutParams();
                        // The image is made 500 px taller than the screen, e.g. 1920 px becomes
                        // 2420 px, so it reaches past the visible area; centerCrop then fills that
                        // box after blurring.
                        params.height=dm.heightPixels+500;
                        params.width=dm.widthPixels;
                        iv_bag.setLayoutParams(params);
                        Glide.with(mContext)
                                .load(""+bean.getSchool().getBackImg())
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .centerCrop())
                                .into( iv_bag);
                    }
                    // Selects and shows the first section automatically; an empty list leaves the
                    // web view as it was.
                    if(listDatas.size()>0){
                        listDatas.get(0).setSelect(true);
                        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
                        mWebView.loadData(listDatas.get(0).getDetailContent().replace("<img", "<img style=max-width:80%;height:auto"), "text/html; charset=UTF-8", null);
                    }
                    break;
            }
        }
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        // Transparent status bar with light icons; keyboardEnable lets the layout adjust when the
        // soft keyboard opens.
        mImmersionBar = ImmersionBar.with(this)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(false, 0.2f);
        mImmersionBar.init();
    }
}
