/*
 * Shows a paged list of search results that can be filtered by place and by score, using two
 * drop-down popups. Each request goes out through actionsCreator().gateway with an action name,
 * and its answer comes back in updateView under that same name in event.url. The popups change the
 * filter fields and then call refreash, which asks for page 1 again. Nothing is loaded until
 * onFragmentVisibleChange(true) runs or an RxBus message 1023 arrives; either one first builds the
 * list adapter if it is missing. curPage is the page being asked for, and curState is the last
 * page answered, which load() counts on from.
 */
package com.zallara.yingyingnews.ui.home.fmt;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.FlowTagLayout;
import com.zalbemex.common.utils.OnTagClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CityBean;
import com.zallara.yingyingnews.ui.bean.MechanismBean;
import com.zallara.yingyingnews.ui.bean.SchoolAddrBean;
import com.zallara.yingyingnews.ui.bean.ScreenMoneyBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.AllMechanismListAdapter;
import com.zallara.yingyingnews.ui.home.adapter.MechanismAddrAdapter;
import com.zallara.yingyingnews.ui.home.adapter.MechanismCityAdapter;
import com.zallara.yingyingnews.ui.home.adapter.SchoolScreenFlowAdapter;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllMechanismFmt extends BaseFluxFragment<HomeStore, HomeActions> {


    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * First-level places for the left list of the place popup, filled by the "area.list" answer
     * with a "全部地区" row at index 0; MechanismAddrAdapter works on this same list object.
     */
    List<SchoolAddrBean> province_list;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Second-level places for the right list, replaced by each "area.city.list" answer and emptied
     * whenever a first-level row is clicked.
     */
    private List<CityBean.ListBean> city_list;
    private PopupWindow window_place;
    @BindView(R.id.v_line)
    View v_line;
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
    /**
     * Score options built in initSource; the one whose select flag is set is the one that confirm
     * takes.
     */
    private List<ScreenMoneyBean> listType;
    private PopupWindow window_type;
    /**
     * Last parsed search answer; it stays null until a search succeeds, and
     * onFragmentVisibleChange uses that to decide whether to load.
     */
    MechanismBean mechanismBean;
    /**
     * Created only the first time the place popup is built; the city request is sent only from
     * that popup, so the city branch of updateView finds it already set.
     */
    MechanismCityAdapter cityAdapter;
    /**
     * Rows shown by allSchoolListAdapter; page 1 answers clear it, and later pages are appended to
     * it.
     */
    private List<MechanismBean.ListBean> listDatas;//列表数据源
    AllMechanismListAdapter allSchoolListAdapter;

    /**
     * Page number of the last search answer; load() asks for this plus one.
     */
    private int curState;
    /**
     * Page number sent with the next search request.
     */
    private int curPage;



    private String TAG = "AllSchoolFmt";
    private boolean isFragmentVisible;
    private boolean hasCreateView;




    @Override
    public int getLayoutId() {
        return R.layout.fmt_mechanism;
    }

    public AllMechanismFmt() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The empty and error states share one layout id, so both show the same text.
        TextView tv_emp = multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_emp_title);
        tv_emp.setText("很抱歉未找到相关内容");
        TextView tv_err = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.tv_emp_title);
        tv_err.setText("很抱歉未找到相关内容");

        province_list = new ArrayList<>();
        city_list = new ArrayList<>();


        //下拉刷新
        smartRefresh.setOnRefreshListener(layout -> refreash());
        //加载更多
        smartRefresh.setOnLoadMoreListener(layout -> load());


        // Message 1023 forces a reload from page 1 with the loading view shown, creating the list
        // adapter here when the visibility path has not done so yet.
        registerRxBus(rxBusMessage -> {
            if (1023 == rxBusMessage.what) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                if (allSchoolListAdapter == null) {
                    listDatas = new ArrayList<>();
                    rv_content.setLayoutManager(new LinearLayoutManager(mContext));
                    allSchoolListAdapter = new AllMechanismListAdapter(listDatas);
                    rv_content.setAdapter(allSchoolListAdapter);
                }
                refreash();
            }
        });
        // Asks for the first-level places up front so the place popup has rows when first opened;
        // the isForeign value comes from type.
        getAddr();

    }

    @Override
    public void setListener() {
        // listType must be filled before showTypeWindow hands it to the flow adapter.
        initSource();
        click(llAddr)
                .subscribe(o -> {
                    ivAddr.setBackgroundResource(R.mipmap.ic_screen_shang);
                    tvAddr.setTextColor(Color.parseColor("#FAE204"));
                    showPlaceWindow();
                });
        click(llScreen)
                .subscribe(o -> {
                    ivScreen.setBackgroundResource(R.mipmap.ic_screen_shang);
                    tvScreen.setTextColor(Color.parseColor("#FAE204"));
                    showTypeWindow();
                });

    }


    /**
     * The answer is handled by the "area.list" case of updateView.
     */
    private void getAddr() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("isForeign",type+"");
        actionsCreator().gateway(AllMechanismFmt.this, "area.list", params);
    }

    /**
     * Asks for one page of up to 100 places under areaId; the answer is handled by the
     * "area.city.list" case.
     */
    private void getCity(String areaId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("areaId", areaId + "");
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        actionsCreator().gateway(AllMechanismFmt.this, "area.city.list", params);
    }


    /**
     * The argument passed to newInstance, read in onCreateView; the value "0" takes the domestic
     * branches and anything else takes the other branches.
     */
    String type="";
    public static AllMechanismFmt newInstance(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("type", name);
        AllMechanismFmt fragment = new AllMechanismFmt();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before the base view creation runs, so later requests send the right isForeign
        // value.
        type = getArguments().getString("type");
        return super.onCreateView(inflater,container,savedInstanceState);
    }


    /**
     * Builds the search request from the committed filters. country is left out when it is empty
     * or is the "全部地区" label, while province, city and score are always sent, empty or not. The
     * page size is fixed at 20, and the answer arrives as "company.screen.search".
     */
    private void getTemplateData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("isForeign",type+"");
        if (!TextUtils.isEmpty(country)) {
            if (! "全部地区".equals(country))
            params.put("country", country + "");
        }
        params.put("province", province + "");
        params.put("city", city + "");
        //页码
        params.put("pageNum", curPage);
        params.put("score", score + "");
        //每页20条数据
        params.put("pageSize", 20);
        actionsCreator().gateway(AllMechanismFmt.this, "company.screen.search", params);
    }

    /**
     * Area id of the first-level row clicked last, reused as the id of the "全部地区" row put at the
     * top of the city list.
     */
    String areaid = "";
    /**
     * Score code taken from listType; an empty string means no score filter.
     */
    private String score = "";
    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Answers with any other code are ignored here; failed searches are handled in onError.
        if (event.code == 200) {
            switch (event.url) {
                case "area.city.list":
                    CityBean cityBean = new Gson().fromJson(event.data.toString(), CityBean.class);
                    city_list.clear();
                    city_list.addAll(cityBean.getList());
                    if ("0".equals(type)) {//国内
                        // The top "全部地区" row carries the current province (domestic) or country
                        // value, so picking it leaves the search on the upper level only.
                        city_list.add(0, new CityBean.ListBean(areaid, "全部地区", province));
                    } else {
                        city_list.add(0, new CityBean.ListBean(areaid, "全部地区", country));
                    }
                    cityAdapter.notifyDataSetChanged();
                    break;
                case "area.list":
                    List<SchoolAddrBean> areas = new Gson().fromJson(event.data.toString(),
                            new TypeToken<List<SchoolAddrBean>>() {
                            }.getType());
                    // A null answer still ends with the "全部地区" row alone, so index 0 is always the
                    // all-places option.
                    province_list.clear();
                    if (areas != null) {
                        province_list.addAll(areas);
                    }

                    province_list.add(0, new SchoolAddrBean("全部地区"));
                    break;
                case "company.screen.search":
                    // Both are finished because the answer does not say whether a refresh or a
                    // load-more started it.
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    mechanismBean = new Gson().fromJson(event.data.toString(), MechanismBean.class);
                    // Records the page answered; for example, after page 3 comes back, load() asks
                    // for page 4.
                    curState = curPage;
                    // Only page 1 decides between the content and empty views and drops the old
                    // rows before the new ones are appended.
                    if (curState == 1)//刷新
                    {
                        if (mechanismBean.getList() != null && mechanismBean.getList().size() != 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                        listDatas.clear();
                    }
                    if (mechanismBean.getList() != null) {
                        listDatas.addAll(mechanismBean.getList());
                    }

                    // Load-more stays on only when haveNextPage is exactly "yes"; "no", null or
                    // any other value turns it off.
                    if (!"yes".equals(mechanismBean.getHaveNextPage())) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                    }
                    allSchoolListAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onError(int code, String msg, String action) {
        // A failed search stops the spinners and, for page 1, shows the error state.
        if ("company.screen.search".equals(action)) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
            if (curPage == 1) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        }
        // The base class still gets the error after the list state is updated.
        super.onError(code, msg, action);
    }


    /**
     * 刷新
     */
    private void refreash() {
        // Page 1 makes updateView replace the rows instead of appending to them.
        curPage = 1;
        getTemplateData();
    }

    /**
     * 加载更多
     */
    private void load() {
        // Counts from curState, not curPage, so a failed load-more is retried on the same page:
        // with page 2 shown, a failed request for 3 leaves curState at 2, and the next load asks
        // for 3 again.
        curPage = curState + 1;
        getTemplateData();
    }

    /**
     * country, province and city are the committed filters that getTemplateData sends; the temp
     * fields hold a first-level pick until a second-level row commits it.
     */
    private String country = "";
    private String province = "";
    private String city = "";
    private String tempcountry = "";
    private String tempprovince = "";
    private String tempcity = "";
    /**
     * The popup and its two adapters are built once and then reused, so the row selections stay as
     * they were between openings.
     */
    private void showPlaceWindow() {
        if (window_place == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_screen_addr, null);
            RecyclerView rv_place = contentView.findViewById(R.id.rv1);
            RecyclerView rv_cate = contentView.findViewById(R.id.rv2);

            rv_place.setLayoutManager(new LinearLayoutManager(mContext));
            rv_cate.setLayoutManager(new LinearLayoutManager(mContext));


            MechanismAddrAdapter addrAdapter = new MechanismAddrAdapter(province_list);
            rv_place.setAdapter(addrAdapter);


            cityAdapter = new MechanismCityAdapter(city_list);
            rv_cate.setAdapter(cityAdapter);

            addrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single choice: every flag is cleared before the clicked row is marked.
                    for (int i = 0; i < province_list.size(); i++) {
                        province_list.get(i).setSelect(false);
                    }
                    // A domestic pick goes into tempprovince and a foreign pick into tempcountry;
                    // neither is sent until committed.
                    if ("0".equals(type)) {//国内
                        tempprovince=province_list.get(position).getNameCn() + "";
                    } else {
                        tempcountry=province_list.get(position).getNameCn() + "";
                    }
                    // "全部地区" commits at once: country takes tempcountry, province and city are
                    // cleared, a page-1 search runs and the popup closes. Any other row asks for
                    // its cities and leaves the popup open.
                    if ("全部地区".equals(province_list.get(position).getNameCn())) {
                        tvAddr.setText(province_list.get(position).getNameCn() + "");
                        country=tempcountry;
                        province = "";
                        city = "";
                        refreash();
                        province_list.get(position).setSelect(true);
                        addrAdapter.notifyDataSetChanged();
                        window_place.dismiss();
                    } else {
                        String name = province_list.get(position).getNameCn();
                        province_list.get(position).setSelect(true);
                        getCity(province_list.get(position).getAreaId() + "");
                        areaid = province_list.get(position).getAreaId() + "";
                        addrAdapter.notifyDataSetChanged();
                    }

                    // Runs in both branches, so the right list stays empty until the
                    // "area.city.list" answer refills it.
                    city_list.clear();
                    cityAdapter.notifyDataSetChanged();
                }
            });
            cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A second-level click commits the filter and closes the popup. Domestic sets
                    // province from tempprovince and clears country; foreign sets country from
                    // tempcountry and clears province.
                    for (int i = 0; i < city_list.size(); i++) {
                        city_list.get(i).setSelect(false);
                    }

                    city_list.get(position).setSelect(true);
                    city = city_list.get(position).getNameCn() + "";
                    if ("0".equals(type)) {//国内
                      country="";
                      province=tempprovince;
                    } else {
                        province="";
                        country=tempcountry;
                    }
                    // The "全部地区" row shows the upper-level name on the label and sends an empty
                    // city.
                    if ("全部地区".equals(city)) {
                        if ("0".equals(type)) {
                            tvAddr.setText(province + "");
                        } else {
                            tvAddr.setText(country + "");
                        }
                        city = "";
                    } else {
                        tvAddr.setText(city + "");
                    }
                    window_place.dismiss();
                    refreash();
                }
            });
            // The true flag makes the popup focusable, so it takes touches while it is open.
            window_place = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);


        }
        // Set again on every opening; it puts the arrow image and label color back to the closed
        // look.
        window_place.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window_place.dismiss();
                ivAddr.setBackgroundResource(R.mipmap.ic_screen_xia);
                tvAddr.setTextColor(Color.parseColor("#ff000000"));
            }

        });
        window_place.setOutsideTouchable(true);
        window_place.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // On API 24 and up the height is set to the screen height minus the bottom of v_line's
        // visible rect, so the popup fills the space below the line; for example 1920 − 400 = 1520
        // pixels. Older versions keep the WRAP_CONTENT height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            v_line.getGlobalVisibleRect(visibleFrame);
            //获取屏幕的高度
            int height = v_line.getResources().getDisplayMetrics().heightPixels;
            int heights = height - visibleFrame.bottom;
            window_place.setHeight(heights);
            window_place.showAsDropDown(v_line, 0, 0);
        } else {
            window_place.showAsDropDown(v_line, 0, 0);
        }
    }

    /**
     * Each entry pairs a label with the code sent as score; the first entry's empty code means no
     * score filter.
     */
    private void initSource() {
        listType = new ArrayList<>();
        listType.add(new ScreenMoneyBean("全部", ""));
        listType.add(new ScreenMoneyBean("3分以下", "1"));
        listType.add(new ScreenMoneyBean("3～4分", "2"));
        listType.add(new ScreenMoneyBean("4分以上", "3"));
        listType.add(new ScreenMoneyBean("5分", "4"));

    }

    /**
     * Built once like the place popup, so the selected score chip stays marked between openings.
     */
    private void showTypeWindow() {
        if (window_type == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_screen_mechanism_type, null);
            FlowTagLayout rv_place = contentView.findViewById(R.id.flow_type);
            TextView tv_exit = contentView.findViewById(R.id.tv_search);
            TextView tv_reset = contentView.findViewById(R.id.tv_reset);
            SchoolScreenFlowAdapter flowAdapter = new SchoolScreenFlowAdapter(mContext, listType);
            rv_place.setAdapter(flowAdapter);
            flowAdapter.notifyDataSetChanged();
            rv_place.setOnTagClickListener(new OnTagClickListener() {
                @Override
                public void onItemClick(FlowTagLayout parent, View view, int position) {
                    // Single choice, the same as the place lists.
                    for (int i = 0; i < listType.size(); i++) {
                        listType.get(i).setSelect(false);
                    }
                    listType.get(position).setSelect(true);
                    flowAdapter.notifyDataSetChanged();
                }
            });


            click(tv_exit)
                    .subscribe(o -> {
                        // Confirm copies the code of the marked chip; if no chip is marked, score
                        // keeps its old value and the search still reloads from page 1.
                        for (int i = 0; i < listType.size(); i++) {
                            if (listType.get(i).isSelect()) {
                                score = listType.get(i).getTypes();
                            }
                        }
                        refreash();
                        window_type.dismiss();
                    });

            click(tv_reset)
                    .subscribe(o -> {
                        // Reset clears every mark and the score, then reloads page 1 with no score
                        // filter.
                        for (int i = 0; i < listType.size(); i++) {
                            listType.get(i).setSelect(false);
                        }
                        flowAdapter.notifyDataSetChanged();
                        score = "";
                        window_type.dismiss();
                        refreash();
                    });


            window_type = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);


        }

        window_type.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {


                window_type.dismiss();
                ivScreen.setBackgroundResource(R.mipmap.ic_screen_xia);
                tvScreen.setTextColor(Color.parseColor("#ff000000"));
            }

        });
        window_type.setOutsideTouchable(true);
        window_type.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            v_line.getGlobalVisibleRect(visibleFrame);
            //获取屏幕的高度
            int height = v_line.getResources().getDisplayMetrics().heightPixels;
            int heights = height - visibleFrame.bottom;
            window_type.setHeight(heights);
            window_type.showAsDropDown(v_line, 0, 0);
        } else {
            window_type.showAsDropDown(v_line, 0, 0);
        }

    }


    @Override
    protected boolean flux() {
        return true;
    }




    /**
     * 设置当前fragment在前台还是在后台, 相当于activity的onPause/onResume
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);
        // Hint changes that come before the view exists are ignored; onViewCreated handles the
        // first showing instead.
        if (mContentView == null) {
            return;
        }

        // Once the view exists the hint path takes over, so onViewCreated does not report the
        // first showing a second time.
        hasCreateView = true;

        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }

        // A hidden change is reported only if the fragment was reported visible before, so hidden
        // is never sent twice in a row.
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are reset each time the fragment instance is created.
        initVariable();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a fragment that is already visible when its view is created and that has had no
        // hint call since then.
        if ((!hasCreateView) && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }


    /**
     * initialize variables
     */
    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }

    /**
     * 相当于Fragment的onResume和onPause
     * <p>
     * 首次可见时只在onViewCreated()中执行 onFragmentVisibleChange(true),
     * 之后由 setUserVisibleHint() 直接执行 onFragmentVisibleChange()
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.w(TAG, "onFragmentVisibleChange -> isVisible: " + isVisible);
        if (isVisible) {
            Log.w(TAG, "onFragmentVisibleChange -> isVisible: 2222222");
            // Loads only while no search has succeeded yet; later showings keep the current list.
            // The null check on the adapter keeps one adapter shared with the RxBus handler.
            if (mechanismBean == null) {
                if (allSchoolListAdapter == null) {
                    listDatas = new ArrayList<>();
                    rv_content.setLayoutManager(new LinearLayoutManager(mContext));
                    allSchoolListAdapter = new AllMechanismListAdapter(listDatas);
                    rv_content.setAdapter(allSchoolListAdapter);
                }
                refreash();
            }
        }
    }
}
