/*
 * Shows an album screen with two tabbed pages, each an AlbumVideoFmt built for "official" or
 * "user", plus a popup for choosing a file type. initData reads the "type" and "id" intent extras
 * into static fields, copies the id into schoolId, cityId or countryId according to the type, then
 * wires up the pager and the tab strip. Picking an option in the popup writes the chosen kind into
 * the static fileType and posts an RxBusMessage with code 1024 through RxBusUtil, so other code
 * can react. onDestroy puts fileType and the three location ids back to their defaults.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.kennyc.view.MultiStateView;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.fmt.AlbumVideoFmt;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.util.discussionavatarview.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

@Router("openPage/album")
public class AlbumVideoAct extends BaseFluxActivity<HomeStore, HomeActions> {
    @BindView(R.id.ll_x)
    LinearLayout llX;
    @BindView(R.id.sliTab)
    SlidingTabLayout sliTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    QuickPopup quickPopup;
    /**
     * Filled in initData, and the entry at index i pairs with mTitles[i], so the tab labels follow
     * the order in which the fragments are added.
     */
    List<Fragment> mFragments = new ArrayList<>();
    String[] mTitles = {"官方", "网友"};
    /**
     * Static, so the value outlives this instance and is shared by any code that reads the class;
     * it starts as "pic" and is set back to "pic" in onDestroy.
     */
    public static String fileType = "pic";
    /**
     * type and id are set from the intent in initData, and unlike the three fields below they are
     * not reset in onDestroy.
     */
    public static String type = "";
    /**
     * Only the field that matches type receives id; the other two keep whatever value they held
     * before, and onDestroy clears all three to empty.
     */
    static public String countryId = "";
    static public String cityId = "";
    static public String schoolId = "";
    public static String id = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_album_video;
    }

    /**
     * Serves the list and titles passed in, so getCount comes from the fragment list while
     * getPageTitle indexes the title array by the same position; the two must have matching
     * lengths or a title lookup goes out of range.
     */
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

    @Override
    public void initData(Bundle savedInstanceState) {
        // A type other than school, city or country matches no case, so no location id is stored.
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        switch (type) {
            case "school":
                schoolId = id;
                break;
            case "city":
                cityId = id;
                break;
            case "country":
                countryId = id;
                break;
        }

        // Both pages use the same fragment class and differ only in the argument given to
        // newInstance.
        mFragments.add(AlbumVideoFmt.newInstance("official"));
        mFragments.add(AlbumVideoFmt.newInstance("user"));
        //ViewPager
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mTitles, mFragments));
        // Setting the limit to the page count keeps both pages alive while swiping, so they are
        // not rebuilt.
        viewPager.setOffscreenPageLimit(mFragments.size());
        // The tab strip reads its labels from the adapter, so the adapter has to be set on the
        // pager first.
        sliTab.setViewPager(viewPager);
        sliTab.setCurrentTab(0);
    }

    @Override
    public void setListener() {
        // Kept so the inner click listeners can pass the activity to DensityUtil as a context.
        AlbumVideoAct act = this;
        // Each tap builds a new popup and stores it in quickPopup, which the option listeners then
        // use to dismiss it.
        click(ll_more).subscribe(o -> {
            // A school album gets the pop_album layout with photo, ll_zl and video options; any
            // other type gets pop_albums with only photo and video.
            if ("school".equals(type)) {
                 // The offsets are converted from dp to pixels: 55 dp on Y and -40 dp on X,
                 // relative to where the popup would sit when shown at ll_more.
                 quickPopup = QuickPopupBuilder.with(this)
                        .contentView(R.layout.pop_album)
                        .config(new QuickPopupConfig()
                                .offsetY(DensityUtil.dip2px(act, 55))
                                .offsetX(-DensityUtil.dip2px(act, 40))
                                .withClick(R.id.ll_photo, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // fileType is set before the post, so a receiver of the
                                        // 1024 message that reads fileType sees the new choice.
                                        fileType = "pic";
                                        RxBusUtil.getIntanceBus().post(new RxBusMessage(1024));
                                        quickPopup.dismiss();
                                    }
                                })
                                .withClick(R.id.ll_zl, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Same sequence as the photo option, with "information" as
                                        // the file type.
                                        fileType = "information";
                                        RxBusUtil.getIntanceBus().post(new RxBusMessage(1024));
                                        quickPopup.dismiss();
                                    }
                                })
                                .withClick(R.id.ll_video, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        fileType = "video";
                                        RxBusUtil.getIntanceBus().post(new RxBusMessage(1024));
                                        quickPopup.dismiss();
                                    }
                                }))
                        .show(ll_more);
            } else {
                // Uses the same offsets and click handling as the school popup, but without the
                // information option.
                quickPopup = QuickPopupBuilder.with(this)
                        .contentView(R.layout.pop_albums)
                        .config(new QuickPopupConfig()
                                .offsetY(DensityUtil.dip2px(act, 55))
                                .offsetX(-DensityUtil.dip2px(act, 40))
                                .withClick(R.id.ll_photo, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        fileType = "pic";
                                        RxBusUtil.getIntanceBus().post(new RxBusMessage(1024));
                                        quickPopup.dismiss();
                                    }
                                })
                                .withClick(R.id.ll_video, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        fileType = "video";
                                        RxBusUtil.getIntanceBus().post(new RxBusMessage(1024));
                                        quickPopup.dismiss();
                                    }
                                }))
                        .show(ll_more);
            }
        });
        // The close button finishes the activity, which leads to onDestroy resetting the shared
        // fields.
        click(llX).subscribe(o -> finish());
    }

    @Override
    public void onDestroy() {
        // Clears the static state so the next album opened starts from "pic" with no leftover
        // location ids.
        fileType = "pic";
        countryId = "";
        cityId = "";
        schoolId = "";
        super.onDestroy();
    }
}
