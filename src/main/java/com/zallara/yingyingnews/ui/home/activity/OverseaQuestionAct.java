/*
 * Shows a tabbed pager of module items and can be opened through any of three router paths.
 * initData reads the raw route and the "columnPlace" extra, shows the loading state and calls
 * getData. getData picks the column place and a page label from the route, then sends a
 * "module.item" gateway request. updateView parses the reply into a ModuleBean, sets the title and
 * builds one CommunityChildFmt per item, with that item's title in the tab strip. On failure,
 * onError shows the error state, and tapping the state view retries. modulelStr is the page name
 * that onResume and onPause report to TCAgent.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModuleBean;
import com.zallara.yingyingnews.ui.community.CommunityChildFmt;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each listed path opens this activity, and the matched URL is read back from Routers.KEY_RAW_URL
 * to choose which column to load.
 */
@Router({"page/question", "page/information", "page/modulePage"})
public class OverseaQuestionAct extends BaseFluxActivity<HomeStore, HomeActions> {


    @BindView(R.id.sliTab)
    SlidingTabLayout sliTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    // Holds one tab title per module item, index-aligned with the fragment list that updateView
    // builds in the same loop.
    String[] mTitles;
    String columnPlace="";
    String rouUrl="";
    // Page label, overwritten on every getData call and passed to TCAgent when the page starts and
    // ends.
    String modulelStr="";
    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_oversea_question;
    }

    @Override
    public void initData(Bundle bundle) {
        columnPlace=getIntent().getStringExtra("columnPlace");
        rouUrl=getIntent().getStringExtra(Routers.KEY_RAW_URL);
        if (TextUtils.isEmpty(columnPlace)){
            setup("", R.mipmap.res_ic_back, v -> onBackPressed());
        }else{
            setup("", R.mipmap.res_ic_back, v -> onBackPressed());
        }
        // The loading state stays up until updateView or onError replaces it with content, empty
        // or error.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        getData();

        // Tapping the state view in any state, including error or empty, sends the request again
        // and returns to loading.
        click(multiStateView).subscribe(o -> {
            getData();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });

    }


    private void getData() {
        Map<String,Object> map=new HashMap<>();
        // The "question" test runs first, so a raw URL containing both words is treated as a
        // question page. The columnPlace extra is used only when neither word matches, and a
        // missing extra becomes the text "null" through string concatenation.
        if (rouUrl != null && rouUrl.contains("question")){
            modulelStr="问答";
            map.put("columnPlace","question");
        }else if (rouUrl != null && rouUrl.contains("information")){
            modulelStr="资讯";
            map.put("columnPlace","information");
        }else{
            modulelStr="模版";
            map.put("columnPlace",""+columnPlace);
        }
        // The result comes back through updateView, or through onError, under the url
        // "module.item".
        actionsCreator().gateway(this, "module.item",map);
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Events with a code other than 200 are ignored here.
        if (event.code==200){
            switch (event.url) {
                case "module.item":
                    List<Fragment> fragments=new ArrayList<>();
                    ModuleBean moduleBean=new Gson().fromJson(event.data.toString(),ModuleBean.class);
                    try {
                        setup(""+moduleBean.getModuleItem().getItemName());
                    }catch (Exception e){

                    }
                    if (moduleBean.getModuleItem() != null) {
                        setup(""+moduleBean.getModuleItem().getItemName());
                    }
                    // Null items show the empty state and stop. An empty list also shows empty but
                    // falls through, leaving a pager with zero pages and a bound tab strip.
                    if (moduleBean.getItems()==null||moduleBean.getItems().size() == 0){
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        if (moduleBean.getItems()==null) {
                            break;
                        }
                    }else{
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }
                    mTitles=new String[moduleBean.getItems().size()];
                    for (int i=0;i<moduleBean.getItems().size();i++){
                        mTitles[i]=moduleBean.getItems().get(i).getItemTitle();
                        fragments.add(CommunityChildFmt.newInstance(""+moduleBean.getItems().get(i).getModuleConfigId(),modulelStr));
                    }

                    // The adapter gets mTitles and fragments built in the same loop, so title i
                    // always names page i.
                    viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(),mTitles,fragments));
                    // Keeps every page alive so switching tabs does not recreate fragments. With
                    // three items the limit is 3.
                    viewPager.setOffscreenPageLimit(mTitles.length);
                    // A single item hides the tab strip. Any other count binds the strip to the
                    // pager and selects the first tab.
                    if (moduleBean.getItems().size()==1){
                        sliTab.setVisibility(View.GONE);
                    }else{
                        sliTab.setViewPager(viewPager);
                        sliTab.setCurrentTab(0);
                    }



                    break;

            }
        }
    }

    @Override
    public void onError(int code, String message, String url) {
        // Only a failed module request switches to the error view, which the click handler above
        // turns into a retry. Other failures still reach the base handler.
        if ("module.item".equals(url)){
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        super.onError(code, message, url);
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), modulelStr);
    }




    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), modulelStr);
    }

    // Serves the prebuilt fragments and titles by position. The count comes from the fragment
    // list, which updateView fills to the same length as the title array.
    private class MyPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> mFragments=new ArrayList<>();
        String[] mTitles;
        public MyPagerAdapter(FragmentManager fm, String[] mTitles, List<Fragment> fragments) {
            super(fm);
            this.mFragments=fragments;
            this.mTitles=mTitles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
