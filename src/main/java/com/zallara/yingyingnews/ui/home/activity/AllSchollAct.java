/*
 * Shows a two-tab list of schools, for university and middle school, that can be filtered by area,
 * fee band and school type. On start it requests "area.list" through the actions creator. The
 * store's reply comes back through updateView, which parses the areas, puts an "all" entry first,
 * picks the starting country and builds the pager the first time only. The chosen filters are kept
 * in the public static fields country, fee and oprType. Each filter change posts RxBusMessage
 * 1023, and the two popups are built once and dropped down under vLine.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kennyc.view.MultiStateView;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.FlowTagLayout;
import com.zalbemex.common.utils.OnTagClickListener;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.SchoolAddrBean;
import com.zallara.yingyingnews.ui.bean.ScreenMoneyBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.AllSchoolAddrAdapter;
import com.zallara.yingyingnews.ui.home.adapter.SchoolScreenFlowAdapter;
import com.zallara.yingyingnews.ui.home.fmt.AllSchoolFmt;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Router(value = {"openPage/allSchool"})
public class AllSchollAct extends BaseFluxActivity<HomeStore, HomeActions> {
    @BindView(R.id.ll_x)
    LinearLayout llX;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.sliTab)
    SlidingTabLayout sliTab;

    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id._iv_addr)
    ImageView ivAddr;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    @BindView(R.id.ll_screen)
    LinearLayout llScreen;

    @BindView(R.id.v_line)
    View vLine;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

     // Filled only by the first successful area.list reply, and its emptiness is what keeps the
     // pager from being built twice; the pager adapter holds this same list instance.
     List<Fragment> mFragments = new ArrayList<>();

    // These three statics belong to the class rather than to an instance, so they outlive this
    // activity. onDestroy clears fee and oprType, and initData overwrites country.
    public static String country = "";
    public static String fee = "";
    public static String oprType = "";


    // Indexed by page position in getPageTitle, so this order must match the order in which
    // updateView adds the fragments: college first, then middleSchool.
    String[] mTitles = {"大学", "中学"};

    // Each popup is created lazily on its first show and reused afterwards, so selection state in
    // its adapters persists between openings.
    private PopupWindow window_place;
    private PopupWindow window_type;

    // Each entry pairs a label with the code copied into fee or oprType, and the tag click
    // handlers keep at most one entry selected.
    private List<ScreenMoneyBean> listMoney;
    private List<ScreenMoneyBean> listType;

    // If the intent has no "defaultCountry" extra, getStringExtra gives null and country briefly
    // becomes the text "null". updateView then replaces both values with the first area's name.
    private String defaultCountry = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_all_school;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        listSchool = new ArrayList<>();
        defaultCountry = getIntent().getStringExtra("defaultCountry");
        country = ""+defaultCountry;
        getAddr();
    }

    // The request is keyed "area.list", and updateView matches the reply on that same key in
    // event.url.
    private void getAddr() {
        HashMap<String, Object> params = new HashMap<>();
        actionsCreator().gateway(AllSchollAct.this, "area.list", params);
    }

    @Override
    public void onDestroy() {
        // Resets the statics so a later instance starts without fee or type filters, while country
        // is reset by initData instead.
        oprType = "";
        fee = "";
        defaultCountry = "";
        super.onDestroy();
    }

    @Override
    public void setListener() {
        // Must run before any popup is built, because showTypeWindow hands listMoney and listType
        // to its adapters.
        initSource();
        click(llX).subscribe(o -> this.finish());
        click(llAddr).subscribe(o -> {
            // listSchool stays empty until an area.list reply arrives. In that case a tap retries
            // the request instead of opening an empty popup.
            if (listSchool.size() > 0) {
                ivAddr.setBackgroundResource(R.mipmap.ic_screen_shang);
                tvAddr.setTextColor(Color.parseColor("#FAE204"));
                showPlaceWindow();
            } else {
                getAddr();
            }
        });
        // The filter popup uses only local data, so it opens at once. The yellow text and changed
        // arrow show the open state and are undone by the dismiss listener.
        click(llScreen).subscribe(o -> {
            ivScreen.setBackgroundResource(R.mipmap.ic_screen_shang);
            tvScreen.setTextColor(Color.parseColor("#FAE204"));
            showTypeWindow();
        });
    }

    @Override
    protected boolean flux() {
        return true;
    }

    // Replaced as a whole by each area.list reply, which also puts the "all" placeholder at index
    // 0.
    List<SchoolAddrBean> listSchool;

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only code 200 is handled, so a failed request leaves listSchool empty and the area row
        // retries on its next tap.
        switch (event.code) {
            case 200:
                switch (event.url) {
                    case "area.list":
                        listSchool = new Gson().fromJson(event.data.toString(), new TypeToken<List<SchoolAddrBean>>() {
                        }.getType());
                        // The placeholder guarantees at least one entry, so the size check below
                        // always passes. Choosing it sets country to its name "全部".
                        listSchool.add(0, new SchoolAddrBean("", "", "", "", "", 0, "全部", "", 0, "", false));
                        // With no default passed in, index 0 is now the placeholder, so country
                        // becomes "全部".
                        if (TextUtils.isEmpty(defaultCountry)) {
                            if (listSchool.size() > 0) {
                                defaultCountry = listSchool.get(0).getNameCn();
                                country = ""+defaultCountry;
                            }
                        }
                        tvAddr.setText("" + country);
                        // Only the first successful area.list reply adds the two fragments to
                        // mFragments and sets up the pager.
                        if (mFragments.isEmpty()) {
                            mFragments.add(AllSchoolFmt.newInstance("college"));
                            mFragments.add(AllSchoolFmt.newInstance("middleSchool"));
                            viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mTitles, mFragments));
                            // A limit equal to the page count (2) keeps both fragments alive while
                            // the user switches tabs.
                            viewPager.setOffscreenPageLimit(mFragments.size());
                            sliTab.setViewPager(viewPager);
                            sliTab.setCurrentTab(0);
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }


    // The position of each entry is the tag position reported by the FlowTagLayout click handlers.
    // The first entry in each list carries an empty code, which stands for no filter.
    private void initSource() {
        listMoney = new ArrayList<>();
        listType = new ArrayList<>();
        listMoney.add(new ScreenMoneyBean("全部", ""));
        listMoney.add(new ScreenMoneyBean("免费", "6"));
        listMoney.add(new ScreenMoneyBean("5万以下", "1"));
        listMoney.add(new ScreenMoneyBean("5万～10万", "2"));
        listMoney.add(new ScreenMoneyBean("10万～15万", "3"));
        listMoney.add(new ScreenMoneyBean("15万～20万", "4"));
        listMoney.add(new ScreenMoneyBean("20万以上", "5"));
        listType.add(new ScreenMoneyBean("全部", ""));
        listType.add(new ScreenMoneyBean("公立", "public"));
        listType.add(new ScreenMoneyBean("私立", "private"));
    }

    private void showTypeWindow() {
        if (null == window_type) {
            // Adapters and listeners are bound once here and capture listMoney and listType
            // directly, so any change to those lists shows up in later openings.
            View bottView_student = LayoutInflater.from(this).inflate(R.layout.pop_screen_school_type, null);
            FlowTagLayout flow_type = bottView_student.findViewById(R.id.flow_type);
            FlowTagLayout flow_moneys = bottView_student.findViewById(R.id.flow_moneys);
            TextView tv_search = (TextView) bottView_student.findViewById(R.id.tv_search);
            TextView tv_reset = (TextView) bottView_student.findViewById(R.id.tv_reset);
            /**
             * 学费
             */
            SchoolScreenFlowAdapter flowMoneyAdapter = new SchoolScreenFlowAdapter(mContext, listMoney);
            flow_moneys.setAdapter(flowMoneyAdapter);
            /**
             * 办学类型
             */
            SchoolScreenFlowAdapter flowTypeAdapter = new SchoolScreenFlowAdapter(mContext, listType);
            flow_type.setAdapter(flowTypeAdapter);
            flowMoneyAdapter.notifyDataSetChanged();
            flowTypeAdapter.notifyDataSetChanged();
            // Copies the code of the selected entry; if several were selected, the last one would
            // win. If nothing is selected, fee and oprType keep their earlier values.
            click(tv_search).subscribe(o -> {
                for (int i = 0; i < listType.size(); i++) {
                    if (listType.get(i).isSelect()) {
                        oprType = listType.get(i).getTypes();
                    }
                }
                for (int i = 0; i < listMoney.size(); i++) {
                    if (listMoney.get(i).isSelect()) {
                        fee = listMoney.get(i).getTypes();
                    }
                }
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1023));
                window_type.dismiss();
            });
            // Clears both selections and filters, refreshes the tags, then notifies listeners
            // through the same message as a search.
            click(tv_reset).subscribe(o -> {
                for (int i = 0; i < listMoney.size(); i++) {
                    listMoney.get(i).setSelect(false);
                }
                for (int i = 0; i < listType.size(); i++) {
                    listType.get(i).setSelect(false);
                }
                flowMoneyAdapter.notifyDataSetChanged();
                flowTypeAdapter.notifyDataSetChanged();
                oprType = "";
                fee = "";
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1023));
                window_type.dismiss();
            });
            flow_moneys.setOnTagClickListener(new OnTagClickListener() {
                @Override
                public void onItemClick(FlowTagLayout parent, View view, int position) {
                    // Single choice: clear every entry, then mark only the tapped position.
                    for (int i = 0; i < listMoney.size(); i++) {
                        listMoney.get(i).setSelect(false);
                    }
                    listMoney.get(position).setSelect(true);
                    flowMoneyAdapter.notifyDataSetChanged();
                }
            });
            flow_type.setOnTagClickListener(new OnTagClickListener() {
                @Override
                public void onItemClick(FlowTagLayout parent, View view, int position) {
                    for (int i = 0; i < listType.size(); i++) {
                        listType.get(i).setSelect(false);
                    }
                    listType.get(position).setSelect(true);
                    flowTypeAdapter.notifyDataSetChanged();
                }
            });
            window_type = new PopupWindow(bottView_student, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
        }
        // Assigned again on each show; it restores the arrow icon and black text whichever way the
        // popup closes.
        window_type.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window_type.dismiss();
                ivScreen.setBackgroundResource(R.mipmap.ic_screen_xia);
                tvScreen.setTextColor(Color.parseColor("#ff000000"));
            }
        });
        window_type.setOutsideTouchable(true);
        // Outside touches dismiss the popup only when it has a background, hence the transparent
        // drawable.
        window_type.setBackgroundDrawable(new ColorDrawable(0));
        // On API 24 and later the height is set to the space from vLine's bottom to the screen's
        // bottom. For example, on a 1920 px screen with vLine ending at 400 px, the popup gets
        // 1520 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            vLine.getGlobalVisibleRect(visibleFrame);
            int height = vLine.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            window_type.setHeight(height);
            window_type.showAsDropDown(vLine, 0, 0);
        } else {
            window_type.showAsDropDown(vLine, 0, 0);
        }
    }


    private void showPlaceWindow() {
        if (null == window_place) {
            View bottView_student = LayoutInflater.from(this).inflate(R.layout.pop_screen_school_addr, null);
            RecyclerView rv_addr = (RecyclerView) bottView_student.findViewById(R.id.rv_addr);
            rv_addr.setLayoutManager(new LinearLayoutManager(mContext));
            // The adapter receives the listSchool instance that exists when the popup is first
            // opened.
            AllSchoolAddrAdapter addrAdapter = new AllSchoolAddrAdapter(listSchool);
            rv_addr.setAdapter(addrAdapter);
            addrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped area's name becomes the country filter and the label text, and
                    // the change is broadcast as message 1023.
                    country = ""+listSchool.get(position).getNameCn();
                    tvAddr.setText("" + country);
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1023));
                    window_place.dismiss();
                }
            });
            window_place = new PopupWindow(bottView_student, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
        }
        window_place.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window_place.dismiss();
                ivAddr.setBackgroundResource(R.mipmap.ic_screen_xia);
                tvAddr.setTextColor(Color.parseColor("#ff000000"));
            }
        });
        window_place.setOutsideTouchable(true);
        window_place.setBackgroundDrawable(new ColorDrawable(0));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            vLine.getGlobalVisibleRect(visibleFrame);
            int height = vLine.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            window_place.setHeight(height);
            window_place.showAsDropDown(vLine, 0, 0);
        } else {
            window_place.showAsDropDown(vLine, 0, 0);
        }
    }

    // Serves pages and titles by position. The count comes from the fragment list and titles are
    // read by index, so mTitles needs at least as many entries as there are fragments.
    private class MyPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> mFragments = new ArrayList<>();
        String[] mTitles;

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
