/*
 * Shows search results for one article type on a single page without tabs. The keyword and article
 * type come from intent extras. initData hides the tab strip, fills the title field and gives the
 * pager one SearchResultChildFmt built from both values. The back area and the search bar both
 * leave the screen, and a search action with text posts it on the bus under code 10141 rather than
 * searching here.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.fmt.SearchResultChildFmt;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.ArrayList;
import java.util.List;

@Router("page/searchResult/:searchName/:articleType")
public class SearchResultChildAct extends BaseFluxActivity<HomeStore, HomeActions> {
    @BindView(R.id.ll_x)
    LinearLayout llX;
    @BindView(R.id.tv_search_title)
    TextView tvSearchTitle;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.sliTab)
    SlidingTabLayout sliTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    String searchName;
    String articleType;

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The shared layout contains a tab strip, which is hidden because there is only one page.
        sliTab.setVisibility(View.GONE);
        searchName = getIntent().getStringExtra("searchName");
        articleType = getIntent().getStringExtra("articleType");
        // Concatenation turns a missing extra into the text "null": with no searchName extra, the
        // field shows "null". The same happens to articleType when the page is built.
        tvSearchTitle.setText("" + searchName);
        List<Fragment> mFragments = new ArrayList<Fragment>();
        mFragments.add(SearchResultChildFmt.newInstance("" + articleType, searchName));
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments));
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void setListener() {
        click(llX).subscribe(unit -> {
            onBackPressed();
        });
        // Tapping the search area goes back rather than starting a new input.
        click(rlSearch).subscribe(unit -> {
            onBackPressed();
        });
        tvSearchTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                // Editor action id 3 with non-empty text posts it under code 10141, and an empty
                // field only shows a toast. Both branches return true, and any other action id is
                // left to the default handling.
                if (action == 3) {
                    String charSequence = tvSearchTitle.getText().toString();
                    if (!TextUtils.isEmpty(charSequence)) {
                        RxBusUtil.getIntanceBus().post(new RxBusMessage(10141, charSequence));
                    } else {
                        showToast("请输入关键字");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Adapter with no page titles, fed the one-element list from initData; its count always
     * follows that list's size.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> mFragments = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
