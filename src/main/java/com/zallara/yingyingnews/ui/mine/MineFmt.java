/*
 * Builds the signed-in user's profile screen. It has a header filled from a "my.info" gateway
 * reply, an optional ad banner, a five-tab pager of MineBottomFmt children, and a full-height side
 * popup menu that opens from the toolbar's navigation icon. Requests go out through
 * actionsCreator().gateway and their replies arrive in updateView, which switches on the request
 * key. The parsed infoBean is the shared state that popLeft and the account-link click read later.
 * Pull-to-refresh is coordinated over the RxBus: pulling posts 1005, and a 1006 message ends the
 * spinner. Static helpers measure the status bar and navigation bar heights so the popup can cover
 * the whole display.
 */
package com.zallara.yingyingnews.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.loopj.android.http.HttpGet;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.cache.DataCleanManager;
import com.zalbemex.common.utils.dialog.DialogUtil;
import com.zalbemex.common.utils.img.GlideUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.InfoBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.activity.h5.OrganPageDetailActs;
import com.zallara.yingyingnews.ui.home.activity.h5.UtilWebviewActs;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mimc.UserManager;
import com.zallara.yingyingnews.ui.mine.act.MyAboutUsAct;
import com.zallara.yingyingnews.ui.mine.act.MyBankAct;
import com.zallara.yingyingnews.ui.mine.act.MyCouponAct;
import com.zallara.yingyingnews.ui.mine.act.MyDraftBoxAct;
import com.zallara.yingyingnews.ui.mine.act.MyScoresAct;
import com.zallara.yingyingnews.ui.mine.act.SuggestionAct;
import com.zallara.yingyingnews.ui.mine.act.VerifiedAct;
import com.zallara.yingyingnews.ui.mine.act.h5.MyFansListAct;
import com.zallara.yingyingnews.ui.mine.act.h5.MyFollowListAct;
import com.zallara.yingyingnews.ui.mine.act.h5.MyServiceCenterAct;
import com.zallara.yingyingnews.ui.mine.adapter.MineBannerAdapter;
import com.zallara.yingyingnews.ui.mine.fmt.MineBottomFmt;
import com.zallara.yingyingnews.ui.msg.MsgAct;
import com.zallara.yingyingnews.ui.product.MyOrderAct;
import com.zallara.yingyingnews.util.ToastUtil;
import com.zallara.yingyingnews.util.header_viewpager.ScrollTabHolder;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * The fragment is typed to HomeStore and HomeActions from the base fragment. It implements
 * ScrollTabHolder and ViewPager.OnPageChangeListener only through the empty callbacks further
 * down.
 */
public class MineFmt extends BaseFluxFragment<HomeStore, HomeActions> implements ScrollTabHolder, ViewPager.OnPageChangeListener {

    @BindView(R.id.banner_home_top)
    Banner ratioBanner;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_user)
    QMUIRadiusImageView ivUser;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_followCount)
    TextView tvFollowCount;
    @BindView(R.id.tv_fansCount)
    TextView tvFansCount;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_signTip)
    TextView tvSignTip;
    @BindView(R.id.sliTab)
    SlidingTabLayout sliTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab titles by position. Entry i labels the fragment that initData adds i-th, so both lists
     * must keep the same length and order or getPageTitle will index past the array.
     */
    String[] mTitles = {"笔记", "视频", "攻略", "问答", "提问"};
    @BindView(R.id.tv_favoriteCount)
    TextView tvFavoriteCount;
    @BindView(R.id.ll_ads)
    LinearLayout ll_ads;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.ll_his)
    LinearLayout ll_his;
    @BindView(R.id.ll_collec)
    LinearLayout ll_collec;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.ll_msg_count)
    LinearLayout ll_msg_count;
    /**
     * These three header measurements are filled in getLayoutId from dimension resources.
     * mMinHeaderTranslation is stored as the negative of the minimum header height.
     */
    private int mHeaderHeight;
    private int mMinHeaderHeight;
    private int mMinHeaderTranslation;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private QBadgeView mQBadgeView;
    @BindView(R.id.ll_follow)
    LinearLayout ll_follow;
    @BindView(R.id.ll_fans)
    LinearLayout ll_fans;
    @BindView(R.id.ll_daren)
    LinearLayout ll_daren;
    @BindView(R.id.tv_userinfo)
    TextView tv_userinfo;
    @BindView(R.id.iv_edit_name)
    ImageView iv_edit_name;
    PopupWindow popupWindow;

    /**
     * The header dimensions are read here as a side step while the base class asks for the layout
     * id, so they are set before initData runs.
     */
    @Override
    public int getLayoutId() {
        mMinHeaderHeight = getResources().getDimensionPixelSize(R.dimen.min_header_height);
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.header_height);
        mMinHeaderTranslation = -mMinHeaderHeight;
        return R.layout.fmt_mines;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar_title.setText("个人中心");
        toolbar.setNavigationIcon(R.mipmap.res_ic_mine_left);
        // Each tap on the navigation icon builds and shows a new side popup.
        toolbar.setNavigationOnClickListener(view -> {
            popLeft();
        });
        List<Fragment> mFragments = new ArrayList<>();
        mQBadgeView = new QBadgeView(mContext);

        toolbarIvRight.setBackgroundResource(R.mipmap.res_ic_mine_right_top);
        toolbarIvRight.setVisibility(View.GONE);

        // The first argument differs per tab, in the order "3", "4", "2", "6", "7". That order
        // pairs each child with the matching title in mTitles, so reordering one list means
        // reordering the other.
        mFragments.add(MineBottomFmt.newInstance("3", ""));
        mFragments.add(MineBottomFmt.newInstance("4", ""));
        mFragments.add(MineBottomFmt.newInstance("2", ""));
        mFragments.add(MineBottomFmt.newInstance("6", ""));
        mFragments.add(MineBottomFmt.newInstance("7", ""));
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mTitles, mFragments);

        viewPager.setAdapter(mPagerAdapter);
        // The offscreen limit equals the page count (five), so every child fragment stays attached
        // and switching tabs never rebuilds them.
        viewPager.setOffscreenPageLimit(mFragments.size());

        sliTab.setViewPager(viewPager);
        sliTab.setCurrentTab(0);

        initListener();

        smartRefresh.setEnableLoadMore(false);
        // A pull only broadcasts 1005. The spinner stops when some listener answers with 1006,
        // which the subscription below handles.
        smartRefresh.setOnRefreshListener(refreshlayout -> {
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1005));
        });
        // Handled bus codes: 1006 ends both refresh and load-more, 1013 re-posts 1005 to start
        // another refresh round, and 1026 opens the order screen with the message text passed as
        // "orderId". Other codes are ignored.
        registerRxBus(message -> {
            if (1006 == message.what) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }
            if (1013 == message.what) {
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1005));
            }
            if (1026 == message.what) {
                startActivity(new Intent(mContext, MyOrderAct.class).putExtra("orderId", message.msg));
            }
        });
    }

    /**
     * The user id is turned into a string by concatenation before it is sent. The reply is handled
     * under "login.out" in updateView, which also hides the loading indicator shown here.
     */
    final void getLogout() {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", "" + TokenManager.getInstance().getUserId());
        actionsCreator().gateway(this, "login.out", params);
    }

    /**
     * Sends an empty parameter map. The reply is parsed under "my.info" in updateView, which sets
     * infoBean.
     */
    private void getUserInfo() {
        actionsCreator().gateway(this, "my.info", new HashMap<String, Object>());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. A logged-out user only triggers a 1007 broadcast, while a
        // logged-in user re-fetches my.info, which redraws the header and rebuilds the banner, and
        // the unread count behind the message badge.
        if (!TokenManager.getInstance().isLogin()) {
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1007));
        } else {
            getUserInfo();
            actionsCreator().gateway(this, "message.not.read", new HashMap<String, Object>());
        }
    }

    /**
     * Both the avatar and the edit icon open the same user-information route. The follow and fans
     * lists receive the current user's own id as "otherUserId". toolbarIvRight gets a handler even
     * though initData hides it.
     */
    private void initListener() {
        click(iv_edit_name).subscribe(o -> RouterUtils.goAct(mContext, "qutanlu://page/userInformation", ""));
        click(ivUser).subscribe(o -> RouterUtils.goAct(mContext, "qutanlu://page/userInformation", ""));
        click(ll_collec).subscribe(o -> RouterUtils.goAct(mContext, "qutanlu://page/myCollectList", ""));
        click(toolbarIvRight).subscribe(o -> startActivity(new Intent(mContext, MsgAct.class)));
        click(ll_msg).subscribe(o -> startActivity(new Intent(mContext, MsgAct.class)));
        click(ll_daren).subscribe(o -> {
            // Opens the in-app web view on a fixed page, passed under the "urls" extra.
            startActivity(new Intent(mContext, UtilWebviewActs.class).putExtra("urls", "https://m.news-portal.example/pathfinder/ftl/page.htm?fn=daren/daren"));
        });
        click(ll_his).subscribe(o -> RouterUtils.goAct(mContext, "qutanlu://page/myHistoryList", ""));
        click(ll_follow).subscribe(o -> {
            startActivity(new Intent(mContext, MyFollowListAct.class).putExtra("otherUserId", TokenManager.getInstance().getUserId()));
        });
        click(ll_fans).subscribe(o -> {
            startActivity(new Intent(mContext, MyFansListAct.class).putExtra("otherUserId", TokenManager.getInstance().getUserId()));
        });
    }

    /**
     * Builds a fresh popup on each call, fills its header from infoBean, and sizes it to span the
     * status bar, the content area and the navigation bar. While it is open the activity window is
     * dimmed to 40% alpha; the dismiss listener restores it.
     */
    private void popLeft() {
        View inflate = getLayoutInflater().inflate(R.layout.pop_mine_left, null);
        LinearLayout llScore = (LinearLayout) inflate.findViewById(R.id.ll_score);
        LinearLayout llOrder = (LinearLayout) inflate.findViewById(R.id.ll_order);
        LinearLayout llColl = (LinearLayout) inflate.findViewById(R.id.ll_coll);
        LinearLayout llCpoun = (LinearLayout) inflate.findViewById(R.id.ll_cpoun);
        LinearLayout llUserType = (LinearLayout) inflate.findViewById(R.id.ll_user_type);
        LinearLayout llBindBank = (LinearLayout) inflate.findViewById(R.id.ll_bind_bank);
        LinearLayout llSugg = (LinearLayout) inflate.findViewById(R.id.ll_sugg);
        LinearLayout llAbout = (LinearLayout) inflate.findViewById(R.id.ll_about);
        LinearLayout llClearCache = (LinearLayout) inflate.findViewById(R.id.ll_clear_cache);
        LinearLayout llDraft = (LinearLayout) inflate.findViewById(R.id.ll_draft);
        LinearLayout llServiceCenter = (LinearLayout) inflate.findViewById(R.id.ll_service_center);
        TextView tvUserType = (TextView) inflate.findViewById(R.id.tv_user_type);
        TextView tvPopName = (TextView) inflate.findViewById(R.id.tv_pop_name);
        TextView tvPopDesc = (TextView) inflate.findViewById(R.id.tv_pop_desc);
        ImageView ivPopUser = (ImageView) inflate.findViewById(R.id.iv_user);
        View vTop = inflate.findViewById(R.id.v_top);

        // If my.info has not come back yet, infoBean is null and the popup header keeps the
        // layout's default texts and image.
        if (infoBean != null) {
            if (infoBean.getUserInfo() != null) {
                tvPopName.setText("" + infoBean.getUserInfo().getNickName());
                GlideUtils.getInstance().loadImg(mContext, infoBean.getUserInfo().getUserImgUrl(), ivPopUser);
                // Concatenating with "" turns a null gender into the string "null", so it falls
                // into the default branch. "M" and "W" pick their own labels. The line reads
                // gender, then " | ", then country and city.
                switch ("" + infoBean.getUserInfo().getGender()) {
                    case "M":
                        tvPopDesc.setText("男" + " | " + infoBean.getUserInfo().getCountry() + " " + infoBean.getUserInfo().getCity());
                        break;
                    case "W":
                        tvPopDesc.setText("女" + " | " + infoBean.getUserInfo().getCountry() + " " + infoBean.getUserInfo().getCity());
                        break;
                    default:
                        tvPopDesc.setText("未知" + " | " + infoBean.getUserInfo().getCountry() + " " + infoBean.getUserInfo().getCity());
                        break;
                }
            }
        }
        // A userType of 0 shows the unverified label, and any other value shows the verified one.
        // The llUserType click below depends on this label text.
        if (infoBean != null) {
            tvUserType.setText(infoBean.getUserInfo().getUserType() == 0 ? "未认证" : "已认证");
        }
        TextView tvLogout = (TextView) inflate.findViewById(R.id.tv_logout);
        View mTop = inflate.findViewById(R.id.v_right);

        int height = getActivity().getResources().getDisplayMetrics().heightPixels;
        // vTop is shown only when getBottomKeyboardHeight reports a non-zero navigation bar
        // height.
        if (getBottomKeyboardHeight(getActivity()) == 0) {
            vTop.setVisibility(View.GONE);
        } else {
            vTop.setVisibility(View.VISIBLE);
        }
        // Example: heightPixels 2208, status bar 72 and navigation bar 132 give a popup height of
        // 2208 + 72 + 132 = 2412, the full physical height.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, height + getStatusBarHeight(mContext) + getBottomKeyboardHeight(getActivity()));

        click(llScore).subscribe(o -> {
            startActivity(new Intent(mContext, MyScoresAct.class));
            popupWindow.dismiss();
        });
        click(llOrder).subscribe(o -> {
            startActivity(new Intent(mContext, MyOrderAct.class));
            popupWindow.dismiss();
        });
        click(llColl).subscribe(o -> {
            RouterUtils.goAct(mContext, "qutanlu://page/myCollectList", "");
            popupWindow.dismiss();
        });
        click(llCpoun).subscribe(o -> {
            startActivity(new Intent(mContext, MyCouponAct.class));
            popupWindow.dismiss();
        });
        // Only users still labelled unverified are sent to verification. Verified users just close
        // the popup.
        click(llUserType).subscribe(o -> {
            if ("未认证".equals(tvUserType.getText().toString())) {
                startActivity(new Intent(mContext, VerifiedAct.class));
            }
            popupWindow.dismiss();
        });
        click(llBindBank).subscribe(o -> {
            startActivity(new Intent(mContext, MyBankAct.class));
            popupWindow.dismiss();
        });
        click(llSugg).subscribe(o -> {
            startActivity(new Intent(mContext, SuggestionAct.class));
            popupWindow.dismiss();
        });
        click(llServiceCenter).subscribe(o -> {
            startActivity(new Intent(mContext, MyServiceCenterAct.class));
            popupWindow.dismiss();
        });
        click(llAbout).subscribe(o -> {
            startActivity(new Intent(mContext, MyAboutUsAct.class));
            popupWindow.dismiss();
        });
        click(llDraft).subscribe(o -> {
            startActivity(new Intent(mContext, MyDraftBoxAct.class));
            popupWindow.dismiss();
        });
        // Clearing the cache opens its own confirmation dialog and leaves the popup open.
        click(llClearCache).subscribe(o -> {
            clearCache();
        });
        // The popup closes as soon as the logout dialog appears. Logout itself happens only on the
        // positive button, through getLogout.
        click(tvLogout).subscribe(o -> {
            DialogUtil.createAlertDialog(mContext, "退出登录", "是否确认退出登录?", "退出登录", "点错了", true, new DialogUtil.DialogButtonClickListener() {
                @Override
                public void onPositiveButtonClick(QMUIDialog qmuiDialog) {
                    getLogout();
                    qmuiDialog.dismiss();
                }

                @Override
                public void onNegativeButtonClick(QMUIDialog qmuiDialog) {
                    qmuiDialog.dismiss();
                }
            });
            popupWindow.dismiss();
        });
        popupWindow.setAnimationStyle(R.style.LeftFade);
        // The window is dimmed here, before showing. The dismiss listener undoes it on every close
        // path: item clicks, the right-side area and logout.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        // v_right is the strip beside the menu, and tapping it closes the popup.
        click(mTop).subscribe(o -> {
            popupWindow.dismiss();
        });
        // Clipping is turned off and mLayoutInScreen is forced on so the popup can extend under
        // the status bar. It is then anchored to the left edge of the window that holds
        // toolbar_title.
        popupWindow.setClippingEnabled(false);
        fitPopupWindowOverStatusBar(true, popupWindow);
        popupWindow.showAtLocation(toolbar_title, Gravity.LEFT, 0, 0);
    }

    /**
     * Stays null until the first successful "my.info" reply and is replaced on each later one.
     * popLeft and the tv_userinfo click read it when they run.
     */
    InfoBean infoBean;

    /**
     * The loading indicator is hidden for every reply, including failed ones. Only code 200 is
     * handled, and the request key picks the branch.
     */
    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        hideLoading();
        if (event.code == 200) {
            switch (event.url) {
                case "my.info":
                    // The reply data is parsed from its string form into InfoBean.
                    infoBean = new Gson().fromJson(event.data.toString(), InfoBean.class);
                    // ll_daren is shown only when abilityType is 1.
                    if (infoBean.getUserInfo().getAbilityType() == 1) {
                        ll_daren.setVisibility(View.VISIBLE);
                    } else {
                        ll_daren.setVisibility(View.GONE);
                    }
                    // Account types 1 and 2 show tv_userinfo. Other types make it INVISIBLE, which
                    // keeps its layout space instead of collapsing it.
                    if (infoBean.getUserInfo().getAccountType() == 1 || infoBean.getUserInfo().getAccountType() == 2) {
                        tv_userinfo.setVisibility(View.VISIBLE);
                    } else {
                        tv_userinfo.setVisibility(View.INVISIBLE);
                    }
                    tv_nickname.setText("" + infoBean.getUserInfo().getNickName());
                    GlideUtils.getInstance().loadImg(mContext, infoBean.getUserInfo().getUserImgUrl(), ivUser);
                    tvFansCount.setText("" + infoBean.getFansCount());
                    tvFavoriteCount.setText("" + ConvertUtils.timeTok(infoBean.getFavoriteCount()));
                    tvFollowCount.setText("" + infoBean.getFollowCount());
                    tvAddr.setText("");
                    // A null or empty sign tip shows as blank text instead of the literal "null"
                    // that concatenation would produce.
                    if (!TextUtils.isEmpty(infoBean.getUserInfo().getSignTip())) {
                        tvSignTip.setText("" + infoBean.getUserInfo().getSignTip());
                    } else {
                        tvSignTip.setText("");
                    }
                    // Uses the same gender mapping as the popup, but here a plain space separates
                    // the label from the location.
                    switch ("" + infoBean.getUserInfo().getGender()) {
                        case "M":
                            tvAddr.setText("男" + " " + infoBean.getUserInfo().getCountry() + " " + infoBean.getUserInfo().getCity());
                            break;
                        case "W":
                            tvAddr.setText("女" + " " + infoBean.getUserInfo().getCountry() + " " + infoBean.getUserInfo().getCity());
                            break;
                        default:
                            tvAddr.setText("未知" + " " + infoBean.getUserInfo().getCountry() + " " + infoBean.getUserInfo().getCity());
                            break;
                    }
                    // The banner and its container show only when the ad list is non-empty. Every
                    // page is drawn by a MineBannerAdapter built with the same fixed label.
                    if (infoBean.getAds() != null && infoBean.getAds().size() > 0) {
                        ll_ads.setVisibility(View.VISIBLE);
                        ratioBanner.setAutoPlay(true)
                                .setPages(infoBean.getAds(), new HolderCreator<BannerViewHolder>() {
                                    @Override
                                    public BannerViewHolder createViewHolder() {
                                        return new MineBannerAdapter("个人中心banner");
                                    }
                                }).start();
                        ratioBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int i) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {
                            }
                        });
                    } else {
                        ll_ads.setVisibility(View.GONE);
                    }
                    // The switch reads infoBean at tap time, so it uses the latest parsed account.
                    // Type 1 opens the detail page as "mch", type 2 as "gov", both with companyNo
                    // as a string, and any other type does nothing.
                    click(tv_userinfo).subscribe(o -> {
                        switch (infoBean.getUserInfo().getAccountType()) {
                            case 1:
                                startActivity(new Intent(mContext, OrganPageDetailActs.class).putExtra("organType", "mch")
                                        .putExtra("companyNo", "" + infoBean.getUserInfo().getCompanyNo()));
                                break;
                            case 2:
                                startActivity(new Intent(mContext, OrganPageDetailActs.class).putExtra("organType", "gov")
                                        .putExtra("companyNo", "" + infoBean.getUserInfo().getCompanyNo()));
                                break;
                            default:
                                break;
                        }
                    });
                    break;
                case "message.not.read":
                    // The cast only works if the store delivers a boxed Integer for this key. Any
                    // other type throws ClassCastException here.
                    int unReadCount = (int) event.data;
                    if (unReadCount > 0) {
                        // A positive count binds the badge to the top end of ll_msg_count with
                        // empty text, so no number is shown. Zero or a negative count hides it.
                        mQBadgeView.bindTarget(ll_msg_count).setBadgeText("").setBadgeGravity(Gravity.END | Gravity.TOP);
                    } else {
                        mQBadgeView.hide(true);
                    }
                    break;
                case "login.out":
                    // After the popup reference is dropped and the token cleared, the MIMC user is
                    // logged out and destroyed if one exists. The user is then routed to the login
                    // screen.
                    popupWindow = null;
                    TokenManager.getInstance().clearToken();
                    if (UserManager.getInstance().getMIMCUser() != null) {
                        UserManager.getInstance().getMIMCUser().logout();//登出服务器
                        UserManager.getInstance().getMIMCUser().destroy();//登出服务后注销用户
                    }
                    RouterUtils.goAct(mContext, "qutanlu://LoginAct", "");
                    break;
            }
        }
    }

    /**
     * These ScrollTabHolder and page-change callbacks exist only to satisfy the implemented
     * interfaces and have empty bodies.
     */
    @Override
    public void adjustScroll(int scrollHeight) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollY) {

    }

    @Override
    protected boolean flux() {
        return true;
    }

    /**
     * Serves the fixed list of fragments built in initData. getItem returns those same instances
     * and never creates new ones. The page count comes from the list, and titles come from the
     * parallel array by position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> mFragments = new ArrayList<>();
        String[] mTitles;

        public MyPagerAdapter(FragmentManager fm, String[] mTitles, List<Fragment> mFragments) {
            super(fm);
            // Replaces the field's initial empty list, so the adapter shares the caller's list
            // object.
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

    /**
     * Makes a synchronous GET with a 5-second connect timeout. On HTTP 200 it copies the body into
     * memory in 1024-byte chunks and decodes it with the given charset name; any other status
     * returns null. Exceptions pass to the caller, and Android rejects network calls on the main
     * thread, so callers need a background thread.
     */
    public String getHTML(String str, String encode) throws Exception {
        URL url = new URL(str);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setConnectTimeout(5000);
        urlConnection.setRequestMethod("GET");
        if (urlConnection.getResponseCode() == 200) {
            InputStream inputStream = urlConnection.getInputStream();
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int len = 0;
            byte[] buffer = new byte[1024];
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            String htmlSource = new String(outputStream.toByteArray(), encode);
            inputStream.close();
            outputStream.close();
            return htmlSource;
        }
        return null;
    }

    /**
     * Makes a synchronous GET through an Apache-style client. Only a 200 reply fills the result. A
     * non-200 status or an IOException both return "", and the exception is only logged. The
     * finally block closes the reader and shuts down the client's connection manager in every
     * case.
     */
    public String getDataByGet(String path) {
        Log.e("qwe", "content");
        String content = "";
        HttpClient httpClient = new DefaultHttpClient();
        Log.e("qwe", "content1");
        HttpGet get = new HttpGet(path);
        BufferedReader bufferedReader = null;
        try {
            HttpResponse response = httpClient.execute(get);
            if (response.getStatusLine().getStatusCode() == 200) {
                InputStream inputStream = response.getEntity().getContent();
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    // readLine strips line breaks, so a body of "a\nb" comes back as "ab".
                    content += line;
                }
            }
        } catch (IOException e) {
            Log.e("http", e.toString());
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Log.e("http", e.toString());
                }
            }
            httpClient.getConnectionManager().shutdown();
        }
        Log.e("sdf", content);
        return content;
    }

    private Handler handler;

    // 反射设置mLayoutInScreen，使弹窗可以覆盖状态栏
    public void fitPopupWindowOverStatusBar(boolean needFullScreen, PopupWindow popupWindow) {
        // Runs only on Lollipop and later. If the private field is missing or inaccessible, the
        // stack trace is printed and the popup keeps its default layout behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Field mLayoutInScreen = null;
            try {
                mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(popupWindow, needFullScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * totalCacheSize holds the cache size measured when the dialog opens, so the toast reports
     * what existed before clearing.
     */
    String size = "0MB";
    String totalCacheSize = "0MB";

    /**
     * The cache size is measured first and the clear happens only on confirmation. If measuring
     * throws, the previous value is reported; it is "0MB" on first use.
     */
    protected void clearCache() {
        try {
            totalCacheSize = DataCleanManager.getTotalCacheSize(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DialogUtil.createAlertDialog(mContext, "提示", "是否清除缓存?", "确定", "取消", true, new DialogUtil.DialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(QMUIDialog qmuiDialog) {
                qmuiDialog.dismiss();
                DataCleanManager.clearAllCache(mContext);
                ToastUtil.show("已清除" + totalCacheSize + "缓存");
                size = "0MB";
            }

            @Override
            public void onNegativeButtonClick(QMUIDialog qmuiDialog) {
                qmuiDialog.dismiss();
            }
        });
    }

    /**
     * Looks up the platform dimension named status_bar_height. If the platform lacks it, the id is
     * 0 and getDimensionPixelSize throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        final int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }


    /**
     * Subtracts the usable display height from the real physical height. Example: 2340 − 2208 =
     * 132 pixels of navigation bar; with no bar the result is 0. If the real-size lookup failed,
     * its height is 0 and the result is negative.
     */
    public static int getBottomKeyboardHeight(final Activity activity) {
        int[] screenDpi = getAccurateScreenDpi(activity);
        int fullScreenExceptNavigationHeight = screenDpi[1];
        final DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return fullScreenExceptNavigationHeight - metrics.heightPixels;
    }


    /**
     * 获取设备的屏幕大小
     */
    public static int[] getAccurateScreenDpi(Activity activity) {
        // Despite the name, it returns pixel width and height from Display.getRealMetrics, called
        // by reflection. If the lookup fails, both entries stay 0 and the stack trace is printed.
        int[] screenDpi = new int[2];
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenDpi[0] = dm.widthPixels;
            screenDpi[1] = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenDpi;
    }
}
