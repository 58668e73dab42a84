/*
 * Offers a searchable country and region picker with a letter index, loaded by the "country"
 * gateway request. When the store answers, updateView copies the entries into beans that carry an
 * index letter, sorts them with PinyinComparator and shows them in rv_content. It also prepares
 * rv_search for search results. Typing in the filter box swaps the two lists and refills the
 * results through filterData, and the side bar jumps rv_content to a letter. A pick opens
 * CheckProvinceAct for "中国"; any other pick posts the name with RxBus code 1002 and closes the
 * screen.
 */
package com.zallara.yingyingnews.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CheckAddrBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.publish.adapter.CheckCountryAdapter;
import com.zallara.yingyingnews.util.ClearEditText;
import com.zallara.yingyingnews.util.PinyinComparator;
import com.zallara.yingyingnews.util.PinyinUtils;
import com.zallara.yingyingnews.util.TitleItemDecoration;
import com.zallara.yingyingnews.util.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@Router("page/editAddrs")
public class CheckAddrActs extends BaseFluxActivity<HomeStore,HomeActions> {

    /**
     * Set in initData and cleared in onDestroy only while it still points to this instance.
     * CheckCityAct reads it through getInstance to finish this screen after a city is chosen.
     */
    private static CheckAddrActs ins;
    public static CheckAddrActs getInstance() {
        return ins;
    }

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.sideBar)
    WaveSideBar mSideBar;

    CheckCountryAdapter addrAdapter;
    CheckCountryAdapter mSearchAdp;
    /**
     * Reassigned in updateView to the list that filledData returns. The main adapter and its click
     * handler both read that object.
     */
    List<CheckAddrBean.CountryBean> mDateList;
    /**
     * Created once in initData and only refilled in place, so mSearchAdp, which holds this same
     * object, sees new contents after notifyDataSetChanged.
     */
    private List<CheckAddrBean.CountryBean> mSearchList;
    TitleItemDecoration mDecoration;
    private PinyinComparator mComparator;
    /**
     * Stays null until the country data arrives; the side-bar listener checks for this.
     */
    private LinearLayoutManager manager;

    @Override
    public int getLayoutId() {
        return R.layout.act_check_addrs;
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ins = this;
        mDateList = new ArrayList<CheckAddrBean.CountryBean>();
        mSearchList = new ArrayList<CheckAddrBean.CountryBean>();
        setup("选择国家或地区", R.mipmap.res_ic_back, v -> finish());
        mComparator = new PinyinComparator();
        getData();
        //设置右侧触摸监听
        mSideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {

            @Override
            public void onLetterChange(String letter) {
                // Before the country data has arrived, the adapter and manager are null, so letter
                // touches are ignored.
                if (addrAdapter == null || manager == null) {
                    return;
                }
                // Only the letter's first character is used. A -1 result skips the scroll, so the
                // list stays where it is.
                int position = addrAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    // Offset 0 puts the section's first row at the top edge of the list.
                    manager.scrollToPositionWithOffset(position, 0);
                }

            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        switch (event.url) {
            case "country":
                CheckAddrBean cb = new Gson().fromJson(event.data.toString(), CheckAddrBean.class);
                mDateList.clear();
                // Unlike CheckAddrAct, every entry is kept here whatever its serviceEnable value.
                if (cb.getCountry() != null) {
                    mDateList.addAll(cb.getCountry());
                    // Letters are filled in before sorting, and the sorted list is what the
                    // adapter and the TitleItemDecoration receive, so both index the same order.
                    mDateList = filledData(mDateList);
                    Collections.sort(mDateList, mComparator);
                    Log.e("ccccccsss",new Gson().toJson(mDateList));
                    // A LayoutManager can belong to only one RecyclerView, which is why rv_search
                    // gets its own instance below.
                    manager = new LinearLayoutManager(this);
                    rv_content.setLayoutManager(manager);
                    addrAdapter = new CheckCountryAdapter(mDateList);
                    rv_content.setAdapter(addrAdapter);
                    mDecoration = new TitleItemDecoration(this, mDateList);
                    rv_content.addItemDecoration(mDecoration);
                    //如果add两个，那么按照先后顺序，依次渲染。
                    rv_content.addItemDecoration(new DividerItemDecoration(this,
                            DividerItemDecoration.VERTICAL));

                    LinearLayoutManager secManager = new LinearLayoutManager(this);

                    rv_search.setLayoutManager(secManager);
                    // The search adapter starts on the empty mSearchList; filterData fills it
                    // later.
                    mSearchAdp  = new CheckCountryAdapter(mSearchList);
                    rv_search.setAdapter(mSearchAdp);
                    TitleItemDecoration searchDecoration = new TitleItemDecoration(this, mSearchList);
                    rv_search.addItemDecoration(searchDecoration);
                    //如果add两个，那么按照先后顺序，依次渲染。
                    rv_search.addItemDecoration(new DividerItemDecoration(this,
                            DividerItemDecoration.VERTICAL));

                    // The filter box is looked up here rather than bound, and the cast needs the
                    // view with id filter_edit to be a ClearEditText.
                    ClearEditText mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
                    //根据输入框输入值的改变来过滤搜索
                    mClearEditText.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                            if (s.length() == 0){
                                // Clearing the text hides the results and shows the full list
                                // again; mSearchList keeps its last results while hidden.
                                rv_search.setVisibility(View.GONE);
                                rv_content.setVisibility(View.VISIBLE);
                            }else{
                                rv_search.setVisibility(View.VISIBLE);
                                rv_content.setVisibility(View.GONE);
                                // Any non-empty text refilters, so each keystroke rebuilds the
                                // result list from mDateList.
                                filterData(s.toString());
                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                    addrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The position comes from addrAdapter, which holds this same mDateList
                            // object, so the lookup matches the tapped row.
                            if ("中国".equals(mDateList.get(position).getRegionName())) {
                                startActivity(new Intent(mContext,CheckProvinceAct.class));
                            } else {
                                RxBusUtil.getIntanceBus().post(new RxBusMessage(1002, mDateList.get(position).getRegionName()) );
                                finish();
                            }
                        }
                    });

                    mSearchAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Search taps index mSearchList, the list the search adapter shows,
                            // rather than mDateList.
                            if ("中国".equals(mSearchList.get(position).getRegionName())) {
                                startActivity(new Intent(mContext,CheckProvinceAct.class));
                            } else {
                                RxBusUtil.getIntanceBus().post(new RxBusMessage(1002, mSearchList.get(position).getRegionName()) );
                                finish();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private void getData() {
        actionsCreator().gateway(this,"country",new HashMap<>());
    }

    /**
     * Returns a new list of fresh beans that copy the listed fields and add an index letter; the
     * input list is left unchanged. For example, a name whose pinyin starts with "b" gets "B", and
     * one whose pinyin starts with a digit or symbol gets "#".
     */
    private List<CheckAddrBean.CountryBean> filledData(List<CheckAddrBean.CountryBean> date) {
        List<CheckAddrBean.CountryBean> mSortList = new ArrayList<CheckAddrBean.CountryBean>();
        for (int i = 0; i < date.size(); i++) {
            CheckAddrBean.CountryBean sortModel = new CheckAddrBean.CountryBean();
            sortModel.setEnName( date.get(i).getEnName());
            sortModel.setId(date.get(i).getId());
            sortModel.setInterRegion( date.get(i).getInterRegion());
            sortModel.setNickName( date.get(i).getNickName());
            sortModel.setOrderNum( date.get(i).getOrderNum());
            sortModel.setRegionCode( date.get(i).getRegionCode());
            sortModel.setRegionName( date.get(i).getRegionName());
            sortModel.setServiceEnable( date.get(i).getServiceEnable());
            sortModel.setRegionCode( date.get(i).getRegionCode());
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(date.get(i).getRegionName());
            // Takes the first character of the pinyin and uppercases it, so the pinyin must have
            // at least one character.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     */
    private void filterData(String filterStr) {
        // A match is an entry whose region name contains filterStr, or whose
        // PinyinUtils.getFirstSpell result starts with filterStr as typed, lowercased or
        // uppercased. For example, if that result is "ZG", both "zg" and "ZG" match. Empty input
        // leaves mSearchList as it was.
        List<CheckAddrBean.CountryBean> filterDateList = new ArrayList<CheckAddrBean.CountryBean>();

        if (!TextUtils.isEmpty(filterStr)) {
            filterDateList.clear();
            for (CheckAddrBean.CountryBean sortModel : mDateList) {
                String name = sortModel.getRegionName();
                if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())
                        ) {
                    filterDateList.add(sortModel);
                }
            }

            // 根据a-z进行排序
            Collections.sort(filterDateList, mComparator);
            mSearchList.clear();
            mSearchList.addAll(filterDateList);
            // The list was refilled in place, so a full refresh is enough for the adapter to
            // redraw it.
            mSearchAdp.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        // The page-end and page-start events use the same title string so the two calls pair up.
        TCAgent.onPageEnd(getApplicationContext(), "选择国家或地区");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "选择国家或地区");
    }

    @Override
    public void onDestroy() {
        // Cleared only when still pointing to this instance, so a newer instance stays reachable.
        if (ins == this) {
            ins = null;
        }
        super.onDestroy();
    }
}
