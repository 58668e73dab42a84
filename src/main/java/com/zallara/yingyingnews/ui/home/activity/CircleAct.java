/*
 * Shows a tabbed list of circle posts for one area or school, with a bottom bar for starting new
 * posts. initData reads the area, type, school and title extras, builds four CircleFmt pages that
 * differ only in their first argument, and wires them to the ViewPager and tab strip. setListener
 * opens the editor or the video screen with the same area data. Pages and tab labels are matched
 * by index.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.fmt.CircleFmt;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.EditerWebviewAct;
import com.zallara.yingyingnews.ui.publish.PusblishVideoAct;

import java.util.ArrayList;
import java.util.List;

@Router({"page/schoolCircle", "page/areaCircle"})
public class CircleAct extends BaseFluxActivity<HomeStore, HomeActions> {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.sliTab)
    SlidingTabLayout sliTab;
    @BindView(R.id.ll_bj)
    LinearLayout llBj;
    @BindView(R.id.ll_gl)
    LinearLayout llGl;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    String areaId = "";
    String areaType = "";
    // Tab labels by position; entry i must describe fragment i in mFragments.
    String[] mTitles = {"全部", "笔记", "攻略", "视频"};
    List<Fragment> mFragments = new ArrayList<>();
    String title = "";
    String schoolId = "";

    @Override
    public void initData(final Bundle extras) {
        areaId = getIntent().getStringExtra("areaId");
        title = getIntent().getStringExtra("title");
        areaType = getIntent().getStringExtra("areaType");
        schoolId = getIntent().getStringExtra("schoolId");

        // An absent or empty title leaves the toolbar title blank; the back button finishes either
        // way.
        if (!TextUtils.isEmpty(title)){
            setup(title, R.mipmap.res_ic_back, v -> finish());
        }else {
            setup("", R.mipmap.res_ic_back, v -> finish());
        }


        // The first argument selects the post kind per tab: empty for all, then "3", "2" and "4"
        // in the order of the note, guide and video labels; the note and guide buttons send the
        // same "3" and "2" as articleType.
        mFragments.add(CircleFmt.newInstance("", areaType, areaId,schoolId));
        mFragments.add(CircleFmt.newInstance("3", areaType, areaId,schoolId));
        mFragments.add(CircleFmt.newInstance("2", areaType, areaId,schoolId));
        mFragments.add(CircleFmt.newInstance("4", areaType, areaId,schoolId));


        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mTitles, mFragments));
        // A limit equal to the page count keeps all four fragments alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(mFragments.size());
        // Must follow setAdapter, since the tab strip reads its page count and titles from the
        // pager's adapter.
        sliTab.setViewPager(viewPager);
        sliTab.setCurrentTab(0);


    }

    @Override
    public void setListener() {
        // The note and guide buttons open the same editor screen and differ only in articleType;
        // the area id travels as "id" and the area type as "type", and schoolId is not passed.
        click(llBj).subscribe(v -> {
                    startActivity(new Intent(mContext, EditerWebviewAct.class)
                            .putExtra("articleType", "3")
                            .putExtra("id", areaId)
                            .putExtra("title", title)
                            .putExtra("type", areaType)
                    );
                }
        );
        click(llGl).subscribe(v -> {
                    startActivity(new Intent(mContext, EditerWebviewAct.class)
                            .putExtra("articleType", "2")
                            .putExtra("id", areaId)
                            .putExtra("title", title)
                            .putExtra("type", areaType)
                    );
                }
        );
        click(llVideo).subscribe(v -> {
                    // The video screen gets the same id, title and type extras but no articleType.
                    startActivity(new Intent(mContext, PusblishVideoAct.class)
                            .putExtra("id", areaId)
                            .putExtra("title", title)
                            .putExtra("type", areaType)
                    );
                }
        );

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_circle;
    }

    // Serves a fixed, prebuilt fragment list instead of creating pages on demand; getPageTitle
    // indexes mTitles directly, so mTitles must be at least as long as the list.
    private class MyPagerAdapter extends FragmentPagerAdapter {

        String[] mTitles;
        List<Fragment> mFragments = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm, String[] mTitles, List<Fragment> mFragments) {
            super(fm);
            this.mFragments = mFragments;
            this.mTitles = mTitles;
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
