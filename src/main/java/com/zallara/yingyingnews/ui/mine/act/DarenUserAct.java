/*
 * Shows another user's profile, reached through the "page/darenUser" route with a "userId" extra.
 * initData requests "other.info" and builds five tabs of OhterUserBottomFmt, each with a type code
 * and the same userId. updateView handles only code-200 events: the profile response fills the
 * header and decides which bottom actions appear, and follow and unfollow results flip the follow
 * label. Pull-to-refresh posts RxBus 1005 and stops when a 1006 message comes back. The store,
 * chat and call buttons read infoBean, which only the profile response sets.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.zalbemex.base.app.RequestPermissionListener;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.dialog.DialogUtil;
import com.zalbemex.common.utils.img.GlideUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.InfoBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.activity.h5.OrganPageDetailActs;
import com.zallara.yingyingnews.ui.home.activity.h5.UtilWebviewActs;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mimc.act.ChatActivity;
import com.zallara.yingyingnews.ui.mine.fmt.OhterUserBottomFmt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Router("page/darenUser")
public class DarenUserAct extends BaseFluxActivity<HomeStore, HomeActions> {
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.sliTab)
    SlidingTabLayout sliTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_followCount)
    TextView tvFollowCount;
    @BindView(R.id.ll_follow)
    LinearLayout ll_followCount;
    @BindView(R.id.tv_followed)
    TextView tv_followed;
    @BindView(R.id.tv_fansCount)
    TextView tvFansCount;
    @BindView(R.id.ll_fans)
    LinearLayout ll_fansCount;
    @BindView(R.id.tv_favoriteCount)
    TextView tvFavoriteCount;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_signTip)
    TextView tvSignTip;
    @BindView(R.id.tv_userinfo)
    TextView tv_userinfo;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.iv_user)
    QMUIRadiusImageView ivUser;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ll_daren)
    LinearLayout ll_daren;
    @BindView(R.id.ll_im)
    LinearLayout ll_im;
    @BindView(R.id.ll_store)
    LinearLayout ll_store;
    @BindView(R.id.ll_call_phone)
    LinearLayout ll_call_phone;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.iv_edit_name)
    ImageView iv_edit_name;
    /**
     * Stays null until a successful "other.info" event; the click handlers in setListener
     * dereference it when they run.
     */
    InfoBean infoBean;

    private String userId="";
    /**
     * Parallel to the fragment list in initFmt: title i labels fragment i, so both must keep five
     * entries in the same order.
     */
    String[] mTitles = {"笔记", "视频", "攻略", "问答","提问"};
    /**
     * Rebuilt on each follow or unfollow tap before being handed to the gateway.
     */
    HashMap<String, Object> map;

    @Override
    public void initData(Bundle savedInstanceState) {
        setup("", R.mipmap.res_ic_back, v -> finish());
        iv_edit_name.setVisibility(View.GONE);

        // Read before getOhterInfo and initFmt, because both pass it on; getStringExtra yields
        // null when the extra is absent.
        userId=getIntent().getStringExtra("userId");

        getOhterInfo();

        initFmt();
    }

    private void initFmt() {
        List<Fragment> mFragments = new ArrayList<>();
        // Type codes "3", "4", "2", "6", "7" pair by position with mTitles; for example, the "4"
        // fragment sits under 视频.
        mFragments.add(OhterUserBottomFmt.newInstance("3",userId));
        mFragments.add(OhterUserBottomFmt.newInstance("4",userId));
        mFragments.add(OhterUserBottomFmt.newInstance("2",userId));
        mFragments.add(OhterUserBottomFmt.newInstance("6",userId));
        mFragments.add(OhterUserBottomFmt.newInstance("7",userId));

        MyPagerAdapter fm = new MyPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        viewPager.setAdapter(fm);
        // A limit equal to the page count (5) keeps every tab alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(mFragments.size());
        sliTab.setViewPager(viewPager);
        sliTab.setCurrentTab(0);
    }

    @Override
    public void setListener() {
        smartRefresh.setEnableLoadMore(false);//是否启用上拉加载功能
        //下拉刷新
        smartRefresh.setOnRefreshListener(refreshlayout -> {
            // Refreshing does not re-request the header. It only broadcasts 1005, and the spinner
            // keeps running until a 1006 message arrives.
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1005));
        });

        registerRxBus(rxBusMessage -> {
            // 1006 ends both the refresh and any load-more animation.
            if (1006 == rxBusMessage.what) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }
        });

        // Opens the in-app web view with this profile's id appended as otherUserId.
        click(ll_fansCount).subscribe(o -> {
            String urls = "https://m.host.example/pathfinder/ftl/page.htm?fn=fansList&otherUserId="+userId;
            startActivity(new Intent(mContext, UtilWebviewActs.class).putExtra("urls","https://m.host.example/pathfinder/ftl/page.htm?fn=fansList&otherUserId="+userId));
        });
        click(ll_followCount).subscribe(o -> {
            String urls = "https://m.host.example/pathfinder/ftl/page.htm?fn=fansList&otherUserId="+userId;
            startActivity(new Intent(mContext, UtilWebviewActs.class).putExtra("urls","https://m.host.example/pathfinder/ftl/page.htm?fn=followList&otherUserId="+userId));
        });
        // The request is chosen from the label's current text, which updateView sets. Text
        // matching neither case sends nothing. The local userId shadows the field, so the field is
        // read through this.userId.
        click(tv_followed).subscribe(o -> {
            String userId = tv_followed.getText().toString();
            switch (userId) {
                case "关注":
                    map = new HashMap<String, Object>();
                    map.put("followUserId", this.userId);
                    actionsCreator().gateway(this, "user.follow", map);
                    break;
                case "已关注":
                    map = new HashMap<String, Object>();
                    map.put("followUserId", this.userId);
                    actionsCreator().gateway(this, "user.unfollow", map);
                    break;
            }
        });

        click(ll_store).subscribe(o -> {//商家或政府
            // Account type 1 opens the organisation page as "mch", type 2 as "gov", and any other
            // value does nothing. companyNo is appended to "" to make it a string.
            switch (infoBean.getUserInfo().getAccountType()) {
                case 1:
                    startActivity(new Intent(mContext, OrganPageDetailActs.class).putExtra("organType", "mch").putExtra("companyNo",infoBean.getUserInfo().getCompanyNo()+""));
                    break;
                case 2:
                    startActivity(new Intent(mContext, OrganPageDetailActs.class).putExtra("organType", "gov").putExtra("companyNo",infoBean.getUserInfo().getCompanyNo()+""));
                    break;
            }
        });

        click(ll_im).subscribe(o -> {
            // The chat target is the id from the loaded profile, not the userId extra.
            startActivity(new Intent(mContext, ChatActivity.class).putExtra("mTargetId", infoBean.getUserInfo().getUserId()));
        });
        //拨打电话
        click(ll_call_phone).subscribe(o -> {
            try {
                // The dialog is built only after CALL_PHONE is granted (request code 1000);
                // ACTION_CALL dials directly and needs that permission.
                requestPermission(new RequestPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        View view2 = LayoutInflater.from(DarenUserAct.this.mContext).inflate(R.layout.dialog_phone, null);
                        Dialog dialog = DialogUtil.getDialog(mContext, view2, Gravity.CENTER, false);
                        TextView tv_phone = view2.findViewById(R.id.tv_phone);
                        // Shows the number for confirmation before anything is dialled.
                        tv_phone.setText("是否拨打 " + infoBean.getUserInfo().getPhone());
                        dialog.show();
                        TextView call = view2.findViewById(R.id.tv_call);
                        TextView exit = view2.findViewById(R.id.tv_exit);
                        // Confirm dials and closes the dialog, while exit only closes it.
                        click(call).subscribe(aVoid -> {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + infoBean.getUserInfo().getPhone()));
                            DarenUserAct.this.mContext.startActivity(intent);
                            dialog.dismiss();
                        });
                        click(exit).subscribe(aVoid -> {
                            dialog.dismiss();
                        });
                    }
                }, 1000, Manifest.permission.CALL_PHONE);
            } catch (Exception e) {
            }

        });

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapse fraction: offset -150 on a 300-pixel scroll range gives 0.5, so the
                // black title gets alpha 127. Fully expanded gives 0 (invisible) and fully
                // collapsed gives 1 (opaque).
                float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                toolbarTitle.setTextColor(changeAlpha(Color.BLACK,percent));
            }
        });
    }

    @Override
    protected boolean flux() {
        return true;
    }

    /**
     * Serves fragments and titles by index from the lists built in initFmt; getCount follows the
     * fragment list, so mTitles must be at least as long.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        String[] mTitles;
        List<Fragment> mFragments = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm, String[] mTitles, List<Fragment> mFragments) {
            super(fm);
            // Replaces the empty list from the field initializer with the caller's list, so the
            // adapter and initFmt share it.
            this.mFragments = mFragments;
            this.mTitles = mTitles;
        }

        @Override
        public Fragment getItem(int position) {

            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mTitles[position];
        }
    }

    @Override
    protected void updateView(final Store.StoreChangeEvent event) {
        // Events whose code is not 200 are ignored for every url, including follow and unfollow.
        if (event.code==200)
        switch (event.url) {
            case "other.info":
                // The follow button is revealed only once the profile has loaded, so its label is
                // set below before the user can act on it.
                tv_followed.setVisibility(View.VISIBLE);

                infoBean = new Gson().fromJson(event.data.toString(), InfoBean.class);
                toolbarTitle.setText(infoBean.getUserInfo().getNickName()+"");
                // abilityType 1 shows the ll_daren block; any other value hides it.
                if (infoBean.getUserInfo().getAbilityType() == 1)
                    ll_daren.setVisibility(View.VISIBLE);
                else
                    ll_daren.setVisibility(View.GONE);
                // Type 0 hides the bottom bar, 1 shows it with chat, and 2 shows it without chat.
                // Other values leave the bar's previous visibility.
                switch (infoBean.getUserInfo().getAccountType()) {
                    case 0:
                        ll_bottom.setVisibility(View.GONE);
                        break;
                    case 1:
                        ll_bottom.setVisibility(View.VISIBLE);
                        ll_im.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ll_bottom.setVisibility(View.VISIBLE);
                        ll_im.setVisibility(View.GONE);
                        break;
                }
                tv_nickname.setText(infoBean.getUserInfo().getNickName()+"");
                GlideUtils.getInstance().loadImg(mContext, infoBean.getUserInfo().getUserImgUrl(), ivUser);
                tvFansCount.setText(infoBean.getFansCount() + "");
                tvFavoriteCount.setText(ConvertUtils.timeTok(infoBean.getFavoriteCount()) + "");
                tvFollowCount.setText(infoBean.getFollowCount() + "");
                // Cleared here; the gender switch below always rewrites it.
                tvAddr.setText("");
                tvSignTip.setText(infoBean.getUserInfo().getSignTip() + "");


                // Only "no" gives the 关注 label; any other value, including null, gives 已关注.
                if ("no".equals(infoBean.getFavorited()))
                    tv_followed.setText("关注");
                else
                    tv_followed.setText("已关注");

                // The gender is concatenated with "" so that a null value becomes "null" and falls
                // to the default branch. For example, "M" with country X displays "男  |  X  ".
                switch (infoBean.getUserInfo().getGender() + "") {
                    case "M":
                        tvAddr.setText("男  |  " + infoBean.getUserInfo().getCountry() + "  ");
                        break;
                    case "W":
                        tvAddr.setText("女  |  " + infoBean.getUserInfo().getCountry() + "  ");
                        break;
                    default:
                        tvAddr.setText("未知  |  " + infoBean.getUserInfo().getCountry() + "  ");
                        break;
                }

                // Registered on each profile response, after infoBean is set; the preview gets a
                // one-image list holding the avatar URL.
                click(ivUser).subscribe(o -> {
                    List<String> imgLists = new ArrayList<>();
                    imgLists.add(infoBean.getUserInfo().getUserImgUrl());
                    //图片预览工具类
                    ImagePreview.getInstance()
                            .setContext(mContext)
                            .setIndex(0)//设置从第index张开始预览,默认0
                            .setImageList(imgLists)//添加图片集合，此处我使用的网络图片
                            .setShowDownButton(true)//设置是否显示下载按钮，默认显示

                            .setEnableDragClose(true)//设置是否支持下拉关闭，默认支持
                            .start();//加载预览界面
                });
                // Routes by account type exactly like the ll_store button.
                click(tv_userinfo).subscribe(o->{
                    switch (infoBean.getUserInfo().getAccountType()) {
                        case 1:
                            startActivity(new Intent(mContext, OrganPageDetailActs.class).putExtra("organType", "mch").putExtra("companyNo",infoBean.getUserInfo().getCompanyNo()+""));
                            break;
                        case 2:
                            startActivity(new Intent(mContext, OrganPageDetailActs.class).putExtra("organType", "gov").putExtra("companyNo",infoBean.getUserInfo().getCompanyNo()+""));
                            break;
                    }
                });
                break;
            // Only the label flips; the fan count shown is not updated until the profile is loaded
            // again.
            case "user.follow":
                showToast("关注成功");
                tv_followed.setText("已关注");
                break;
            case "user.unfollow":
                showToast("取消关注成功");
                tv_followed.setText("关注");
                break;
        }
    }

    private void getOhterInfo() {

        HashMap<String, Object> map = new HashMap<>();
        // Concatenating with "" turns a null userId into the string "null".
        map.put("otherUserId",userId+"");
        actionsCreator().gateway(this, "other.info", map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_daren_user;
    }

    @Override
    public void onPause() {
        // Page end is recorded before the superclass pause and page start after the superclass
        // resume, under the same name.
        TCAgent.onPageEnd(getApplicationContext(), "达人");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "达人");
    }

    /**
     * Keeps the color's RGB and scales only its alpha: Color.BLACK (alpha 255) with fraction 0.4
     * gives (int) 102.0 = 102.
     */
    public int changeAlpha(int color, float fraction) {
        Log.e("Ccccccc",fraction+"///");
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int)(Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }
}
