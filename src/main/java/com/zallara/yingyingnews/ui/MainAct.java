/*
 * Hosts the app's four bottom tabs, each a fragment created on first use and afterwards hidden or
 * shown in one shared container, with a radio button row that setSelect, reset and resetColor keep
 * in step. On start, initData reads the requested tab from the launching intent and may show a
 * one-time agreement dialog. It also requests a chat token and a home popup ad, and the ad
 * response in turn triggers the version check. Once the token arrives, the activity logs the chat
 * user in and becomes its message listener, turning incoming peer messages into notifications. A
 * separate publish menu opens and closes with circular-reveal and slide animations.
 */
package com.zallara.yingyingnews.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jaychang.st.OnTextClickListener;
import com.jaychang.st.Range;
import com.jaychang.st.SimpleText;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.zalbemex.base.app.RequestPermissionListener;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.utils.AesUtil;
import com.zalbemex.base.utils.TokenFetcherModel;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.NavigationUtil;
import com.zalbemex.common.utils.SPUtils;
import com.zalbemex.common.utils.dialog.DialogUtil;
import com.zalbemex.common.utils.fOnFocusListenable;
import com.zalbemex.common.utils.img.GlideUtils;
import com.tendcloud.tenddata.TCAgent;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCOnlineMessageAck;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.common.MIMCConstant;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.app.App;
import com.zallara.yingyingnews.ui.bean.AdInfoBean;
import com.zallara.yingyingnews.ui.bean.DeviceBean;
import com.zallara.yingyingnews.ui.home.HomeFmt;
import com.zallara.yingyingnews.ui.home.HomeShopFmt;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.activity.PusblishAct;
import com.zallara.yingyingnews.ui.home.activity.h5.UtilWebviewActs;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.login.PhoneLoginAct;
import com.zallara.yingyingnews.ui.mimc.ChatMsg;
import com.zallara.yingyingnews.ui.mimc.UserManager;
import com.zallara.yingyingnews.ui.mimc.act.ChatActivity;
import com.zallara.yingyingnews.ui.mimc.bean.SendMsgBean;
import com.zallara.yingyingnews.ui.mine.EditerWebviewAct;
import com.zallara.yingyingnews.ui.mine.MineFmt;
import com.zallara.yingyingnews.ui.product.MyOrderAct;
import com.zallara.yingyingnews.ui.publish.PusblichReviewAct;
import com.zallara.yingyingnews.ui.publish.PusblishQuestionAct;
import com.zallara.yingyingnews.ui.publish.PusblishVideoAct;
import com.zallara.yingyingnews.ui.shop.ShopFmt;
import com.zallara.yingyingnews.ui.view.KickBackAnimator;
import com.zallara.yingyingnews.util.CustomUpdateParser;
import com.zallara.yingyingnews.util.CustomUpdatePrompter;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.ScreenUtil;
import com.zallara.yingyingnews.util.Utils;

import java.util.HashMap;

/**
 * 主页
 */
@Router("page/tab")
public class MainAct extends BaseFluxActivity<HomeStore, HomeActions>
        implements RequestPermissionListener, UserManager.OnHandleMIMCMsgListener {
    /**
     * Container that setSelect adds every tab fragment to, and in which it hides or shows them.
     */
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * The four tab buttons are checked and unchecked by hand through reset(), not by a radio
     * group, so each click handler must clear the others itself.
     */
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_tl)
    RadioButton rbTl;
    /**
     * Publish button; it opens the publish screen when logged in and the phone login screen
     * otherwise.
     */
    @BindView(R.id.iv_push)
    ImageView iv_push;
    @BindView(R.id.rb_act)
    RadioButton rbAct;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Full-screen overlay for the publish menu, made visible at the start of the reveal animation
     * and set to GONE when the closing animation ends.
     */
    @BindView(R.id.createView)
    ConstraintLayout createView;

    /**
     * Kept as a field so the ad image's click handler can read the jump URL after updateView has
     * returned.
     */
    AdInfoBean adInfoBean;
    DrawableTransitionOptions transitionOptions;
    /**
     * Replaced with a fresh transaction on every setSelect call and committed at the end of that
     * call.
     */
    private FragmentTransaction transaction;
    /**
     * Each fragment stays null until its tab is first selected; after that, the same instance is
     * only hidden and shown, never recreated.
     */
    private Fragment mFrgHome, mFrgTl,  mFrgAct, mFrgMine;
    private View cancelImageView;
    /**
     * Time of the last back press that showed the exit hint; 0 until then, so the first press
     * always shows the hint.
     */
    private long touchTime;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called from a non-activity context; the jumpUrl extra is
     * routed to its target page by initData.
     */
    public static void startAct(Context context, String jumpUrl) {
        Intent intent = new Intent(context, MainAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("jumpUrl", jumpUrl);
        context.startActivity(intent);
    }

    @Override
    protected boolean flux() {
        return true;
    }

    /**
     * Runs when the activity is already running and is brought back with a new intent; it
     * reselects the tab named by the "index" extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If the extra is missing, s is null and switch(s) throws a NullPointerException, which
        // the catch below turns into the home tab.
        String s = intent.getStringExtra("index");
        try {
            // Clears all four buttons first, so only the one set in the matching case ends up
            // checked.
            reset();
            switch (s) {
                case "0":
                    rbHome.setChecked(true);
                    setSelect(0);
                    break;
                case "1":
                    rbTl.setChecked(true);
                    setSelect(1);
                    break;
                case "2":
                    rbAct.setChecked(true);
                    setSelect(2);
                    break;
                case "3":
                    rbMine.setChecked(true);
                    setSelect(3);
                    // Only the "3" case looks at orderId; a non-empty value opens the order screen
                    // on top of the mine tab.
                    String orderId = intent.getStringExtra("orderId");
                    if (!TextUtils.isEmpty(orderId)) {
                        Log.e("Cccllll", "11111" + orderId);
                        startActivity(new Intent(mContext, MyOrderAct.class).putExtra("orderId", orderId));
                    }
                    break;
                default:
                    rbHome.setChecked(true);
                    setSelect(0);
                    break;
            }
        } catch (Exception e) {
            rbHome.setChecked(true);
            setSelect(0);
        }

    }

    /**
     * Without the super call, no view or fragment state is saved, so a recreated activity starts
     * with an empty container and null fragment fields, and setSelect adds fresh fragments.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {


    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main;
    }

    /**
     * Order matters here: the immersion bar must exist before setSelect, because every tab case
     * calls mImmersionBar.statusBarDarkFont.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Logged-in users request a chat token; its response is handled under "user.chat.token" in
        // updateView, which logs in the chat user.
        if (TokenManager.getInstance().isLogin()) {
            HashMap<String, Object> params = new HashMap<>();
            actionsCreator().gateway(this, "user.chat.token", params);
        }
        transitionOptions = new DrawableTransitionOptions().crossFade();
        initImmersionBar();
        // jumpUrl comes from startAct; it is routed only after the tab and listeners below are set
        // up.
        String jumpUrl = getIntent().getStringExtra("jumpUrl");
        String s = getIntent().getStringExtra("index");
        // An empty stored flag means the agreement dialog was never accepted; firstXy stores
        // "true" once the user agrees, so the dialog is skipped on later launches.
        if (TextUtils.isEmpty(SPUtils.getIsFirst(mContext))) {
            firstXy();
        }

        // Same tab selection as onNewIntent, with the same null fallback, but the "3" case here
        // does not open an order.
        try {
            reset();
            switch (s) {
                case "0":
                    rbHome.setChecked(true);
                    setSelect(0);
                    break;
                case "1":
                    rbTl.setChecked(true);
                    setSelect(1);
                    break;
                case "2":
                    rbAct.setChecked(true);
                    setSelect(2);
                    break;
                case "3":
                    rbMine.setChecked(true);
                    setSelect(3);
                    break;
                default:
                    rbHome.setChecked(true);
                    setSelect(0);
                    break;
            }
        } catch (Exception e) {
            rbHome.setChecked(true);
            setSelect(0);
        }

        // Request code 1000; onPermissionGranted and onPullNotification are the callbacks for this
        // request and both have empty bodies.
        requestPermission(this, 1000, Manifest.permission.ACCESS_NOTIFICATION_POLICY, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE);
        // Bus event 1007 returns to the home tab. Event 1016 carries a push id in message.msg,
        // which upDeviceInfo uploads with the device details.
        registerRxBus(message -> {
            if (1007 == message.what) {
                setSelect(0);
                reset();
                rbHome.setChecked(true);
            }
            if (message.what == 1016) {
                upDeviceInfo(message.msg + "");
            }

        });
        // The route opens above this activity, so going back from it lands on the selected tab.
        if (!TextUtils.isEmpty(jumpUrl))
            RouterUtils.goAct(mContext, jumpUrl, "");

        // deviceId is concatenated with "", so a null id is sent as the text "null"; the response
        // goes to the "ads.homePopup" case in updateView.
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", SPUtils.getUnId(mContext) + "");
        actionsCreator().gateway(this, "ads.homePopup", params);
    }

    /**
     * Asks the update library to check the server for a newer version with a timestamped
     * signature; the result is parsed and shown by CustomUpdateParser and CustomUpdatePrompter.
     */
    private void chexkVersin() {
        long t = System.currentTimeMillis();


        // The signed text joins the action name, the timestamp and a salt literal with "&"; the
        // same t is sent as a parameter so the server can rebuild it.
        String r = "app.version.check&" + t + "&YOUR_SIGN_SALT";
        String s = "";
        try {
            // If encryption throws, s stays an empty string and the request below is still sent,
            // with an empty signature.
            s = AesUtil.encrypt(r, "YOUR_AES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
try {
    // The whole build-and-update chain is wrapped so that an exception from the library is only
    // printed and never reaches the caller.
    XUpdate.newBuild(mContext).updateUrl("https://m.newsapp.example/pathfinder/api2/gateway.do")
            .param("platform", "Android")
            .param("actionName", "app.version.check").param("appCode", App.VERSION_CODE)
            .param("t", t)
            .param("s", s)
            .updateChecker(new DefaultUpdateChecker() {
                @Override
                public void onBeforeCheck() {
                    super.onBeforeCheck();
                }

                @Override
                public void onAfterCheck() {
                    super.onAfterCheck();

                }
            })
            .updateParser(new CustomUpdateParser())
            .updatePrompter(new CustomUpdatePrompter(mContext))
            .update();
}catch (Exception e){
    e.printStackTrace();
}



    }

    /**
     * Handles store responses from the gateway calls made in this activity; only events with code
     * 200 reach the switch, so failed responses are ignored.
     */
    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
        if (event.code == 200)
            switch (event.url) {
                case "ads.homePopup":
                    // The version check runs whenever the popup ad request succeeds, even when it
                    // returns no ad data.
                    chexkVersin();
                    if (event.data != null) {
                        // The ad dialog is inflated and shown only when data is present; otherwise
                        // nothing is displayed.
                        adInfoBean = new Gson().fromJson(event.data.toString(), AdInfoBean.class);
                        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_ad, null);
                        Dialog center = DialogUtil.getDialog(mContext, v, Gravity.CENTER, false);
                        ImageView iv_ad = center.findViewById(R.id.iv_ad);
                        ImageView iv_ad_x = center.findViewById(R.id.iv_ad_x);

                        GlideUtils.getInstance().loadImg(mContext, adInfoBean.getAdUrl(), iv_ad);

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Both the ad width and the ad height pass through ScreenUtil.getWidth to
                        // become pixel sizes for the image.
                        int width = ScreenUtil.getWidth(mContext, adInfoBean.getWidth());
                        int heigth = ScreenUtil.getWidth(mContext, adInfoBean.getHeight());
                        layoutParams.height = heigth;
                        layoutParams.width = width;


                        iv_ad.setLayoutParams(layoutParams);
                        // Tapping the ad closes the dialog and routes to the ad's jump URL; the
                        // close icon only dismisses the dialog.
                        click(iv_ad).subscribe((o) -> {
                            center.dismiss();
                            RouterUtils.goAct(mContext, adInfoBean.getJumpUrl(), "");
                        });
                        click(iv_ad_x).subscribe((o) ->
                                center.dismiss()
                        );
                        center.show();
                    }
                    break;
                case "user.chat.token":
                    // The token model is stored before login, so onResume sees a non-null model
                    // and does not request the token again.
                    TokenFetcherModel model =
                            new Gson().fromJson(event.data.toString(), TokenFetcherModel.class);
                    TokenManager.getInstance().setTokenFetcherModel(model);
                    // Creates the chat user from the account in the token model and logs it in,
                    // then registers this activity to receive its message callbacks.
                    UserManager.getInstance().newMIMCUser(model.getData().getAppAccount()).login();
                    UserManager.getInstance().setHandleMIMCMsgListener(this);

                    break;
            }
    }

    /**
     * Shows the agreement dialog on first run; the user must either agree, which saves the flag,
     * or exit the app.
     */
    private void firstXy() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_xy, null);
        Dialog center = DialogUtil.getDialog(mContext, v, Gravity.CENTER, false);
        TextView tv_exit = v.findViewById(R.id.tv_exit);
        TextView tv_down = v.findViewById(R.id.tv_down);
        TextView tv_xy = v.findViewById(R.id.tv_xy);
        // SimpleText makes the first occurrence of each bracketed title in the dialog text colored
        // and clickable, and each one opens its own web page in UtilWebviewActs.
        tv_xy.setText(SimpleText.from(tv_xy.getText().toString()).first("《注册协议》").textColor(R.color.res_colors).onClick(tv_xy, new OnTextClickListener() {
            @Override
            public void onClicked(CharSequence text, Range range, Object data) {
                startActivity(new Intent(mContext, UtilWebviewActs.class).putExtra("urls", "http://yun.newsapp.example/register.html"));
            }
        }).first("《隐私政策》").textColor(R.color.res_colors).onClick(tv_xy, new OnTextClickListener() {
            @Override
            public void onClicked(CharSequence text, Range range, Object data) {
                startActivity(new Intent(mContext, UtilWebviewActs.class).putExtra("urls", "http://yun.newsapp.example/user_privacy.html"));
            }
        }));
        // Exit kills the process 100 ms later through System.exit; the flag is not saved, so the
        // dialog returns on the next launch.
        click(tv_exit).subscribe(o -> {
            Handler handler = new Handler();
            handler.postDelayed(() -> System.exit(0), 100);

        });
        // Agreeing stores "true", the value initData checks for emptiness on the next launch.
        click(tv_down).subscribe(o -> {
            SPUtils.setIsFirst(mContext, "true");
            center.dismiss();
        });
        center.show();

    }


    /**
     * Unchecks all four tab buttons; callers then check the one they want.
     */
    private void reset() {
        rbHome.setChecked(false);
        rbTl.setChecked(false);
        rbAct.setChecked(false);
        rbMine.setChecked(false);
    }

    /**
     * Tab clicks switch the fragment first and then reset and check the button. The mine tab
     * checks login first, because setSelect(3) would otherwise open the login screen.
     */
    @Override
    public void setListener() {
        // When logged out, the mine button is unchecked again and the login route opens, so the
        // current tab stays selected.
        click(rbMine).subscribe((o -> {
            //处理登录
            if (TokenManager.getInstance().isLogin()) {
                setSelect(3);
                reset();
                rbMine.setChecked(true);
            } else {
                rbMine.setChecked(false);
                RouterUtils.goAct(mContext, "qutanlu://LoginAct", "");
            }
        }));
        //攻略
        click(rbTl).subscribe((o -> {
            setSelect(1);
            reset();
            rbTl.setChecked(true);
        }));
        //发布
        click(iv_push).subscribe((o -> {
            //处理登录
            if (TokenManager.getInstance().isLogin()) {
                // Publishing requires login; when logged out, the phone login screen opens
                // instead.
                startActivity(new Intent(mContext,PusblishAct.class));
            } else {
                startActivity(new Intent(mContext, PhoneLoginAct.class));
            }
        }));
        //商城
        click(rbAct).subscribe((o -> {
            setSelect(2);
            reset();
            rbAct.setChecked(true);
        }));
        //首页
        click(rbHome).subscribe((o -> {

            setSelect(0);
            reset();
            rbHome.setChecked(true);
        }));
    }

    /**
     * 切换fragment
     */
    private void setSelect( int i) {

        // Switches the content area to tab i, 0 through 3: every existing fragment is hidden, all
        // labels turn gray, and the chosen label turns dark. The chosen fragment is then added on
        // first use or shown again. Any other value of i commits an empty transaction.
        transaction = getSupportFragmentManager().beginTransaction();
        switch (i) {
            //首页
            case 0:
                // hideFragment also closes the analytics page for every fragment created so far,
                // and the matching onPageStart below opens the new one.
                hideFragment(transaction);
                mImmersionBar.statusBarDarkFont(true).init();
                resetColor();
                rbHome.setTextColor(Color.parseColor("#333333"));
                TCAgent.onPageStart(getApplicationContext(), "首页");
                // First use: the fragment is created and added. On later selections only show() is
                // needed, because the instance is kept in mFrgHome.
                if (mFrgHome == null) {
                    rbHome.setSelected(true);
                    mFrgHome = new HomeFmt();
                    transaction.add(R.id.fl_content, mFrgHome);
                } else {
                    transaction.show(mFrgHome);
                }
                break;
            //攻略
            case 1:
                hideFragment(transaction);
                resetColor();
                TCAgent.onPageStart(getApplicationContext(), "攻略");
                rbTl.setTextColor(Color.parseColor("#333333"));
                mImmersionBar.statusBarDarkFont(true).init();
                if (mFrgTl == null) {
                    rbTl.setSelected(true);
                    mFrgTl = new HomeShopFmt();
                    transaction.add(R.id.fl_content, mFrgTl);
                } else {
                    transaction.show(mFrgTl);
                }
                break;
            //问答
            case 2:
                hideFragment(transaction);
                resetColor();
                TCAgent.onPageStart(getApplicationContext(), "问答");
                rbAct.setTextColor(Color.parseColor("#333333"));

                mImmersionBar.statusBarDarkFont(true).init();
                if (mFrgAct == null) {
                    mFrgAct = new ShopFmt();
                    transaction.add(R.id.fl_content, mFrgAct);
                } else {
                    transaction.show(mFrgAct);
                }

                break;

            //我的
            case 3:
                // The mine tab is only shown when logged in. Otherwise the current fragment stays
                // visible, the login screen opens, and the transaction below commits with no
                // changes.
                if (TokenManager.getInstance().isLogin()) {
                    hideFragment(transaction);
                    resetColor();
                    rbMine.setTextColor(Color.parseColor("#333333"));
                    TCAgent.onPageStart(getApplicationContext(), "我的");
                    if (mFrgMine == null) {
                        rbMine.setSelected(true);
                        mFrgMine = new MineFmt();
                        transaction.add(R.id.fl_content, mFrgMine);
                    } else {
                        transaction.show(mFrgMine);
                    }
                } else {
                    startActivity(new Intent(mContext, PhoneLoginAct.class));
                }
                break;
        }
        // commitAllowingStateLoss does not throw when this runs after state has been saved, for
        // example from onNewIntent or a bus event while the activity is in the background.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sets all four labels to gray; setSelect then darkens the selected one.
     */
    private void resetColor() {
        rbHome.setTextColor(Color.parseColor("#999999"));
        rbTl.setTextColor(Color.parseColor("#999999"));

        rbAct.setTextColor(Color.parseColor("#999999"));
        rbMine.setTextColor(Color.parseColor("#999999"));

    }

    /**
     * Hides each fragment that has been created, hidden or not, and ends its analytics page; a
     * fragment that is still null is skipped.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mFrgHome != null) {
            TCAgent.onPageEnd(getApplicationContext(), "首页");
            transaction.hide(mFrgHome);
        }
        if (mFrgTl != null) {
            TCAgent.onPageEnd(getApplicationContext(), "攻略");
            transaction.hide(mFrgTl);

        }

        if (mFrgAct != null) {
            TCAgent.onPageEnd(getApplicationContext(), "问答");
            transaction.hide(mFrgAct);
        }
        if (mFrgMine != null) {
            TCAgent.onPageEnd(getApplicationContext(), "我的");
            transaction.hide(mFrgMine);
        }
    }

    /**
     * Only the home fragment is told about window focus changes, and only if it implements
     * fOnFocusListenable.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mFrgHome instanceof fOnFocusListenable) {
            ((fOnFocusListenable) mFrgHome).onWindowFocusChanged(hasFocus);
        }
    }








    /**
     * menuLayout holds the second row of publish menu items and mennyLayouts the first row; both
     * are filled by createWeiboView.
     */
    private LinearLayout menuLayout;
    private LinearLayout mennyLayouts;
    /**
     * Icons and labels are paired by index, and createWeiboView reads indexes 0 to 5 of both
     * arrays.
     */
    private int[] menuIconItems = new int[]{R.mipmap.res_ic_add_strategy, R.mipmap.res_ic_add_video,R.mipmap.res_ic_add_diary,
    R.mipmap.res_ic_add_question,R.mipmap.res_ic_add_exposure,R.mipmap.res_ic_add_exposure};
    private String[] menuTextItems = new String[]{ "攻略", "视频", "笔记", "提问", "曝光", "点评"};
    /**
     * Builds the six publish menu items from the two arrays, three per row, and wires the cancel
     * button and each item's click. Every item's click handler closes the menu before starting its
     * screen.
     */
    private void createWeiboView() {
        menuLayout = (LinearLayout) findViewById(R.id.icon_group);
        mennyLayouts = (LinearLayout)findViewById(R.id.icon_groups);
        cancelImageView = findViewById(R.id.cancel_iv);
        MyTools.click(cancelImageView).subscribe(o -> {
           closeAnimation();
        });
        // Items start as GONE with weight 1, so the three items in a row share its width equally
        // once showMunu makes them visible.
        for (int i = 0; i < 6; i++) {
            View menuItem = View.inflate(this, R.layout.item_icon, null);
            ImageView iconImageView = (ImageView) menuItem.findViewById(R.id.menu_icon_iv);
            TextView textView = (TextView) menuItem.findViewById(R.id.menu_text_tv);
            iconImageView.setImageResource(menuIconItems[i]);
            textView.setText(menuTextItems[i]);


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1.0f;
            menuItem.setLayoutParams(layoutParams);
            menuItem.setVisibility(View.GONE);
            // Items 0 to 2 go into the first row and items 3 to 5 into the second, so child j of
            // menuLayout is array item j + 3.
            if(i<3){
                mennyLayouts.addView(menuItem);
            }else{
                menuLayout.addView(menuItem);
            }
        }
        // First row: child 0 opens the editor with articleType "2", child 1 opens video
        // publishing, and child 2 opens the editor with articleType "3".
        mennyLayouts.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAnimation();
                startActivity(new Intent(mContext, EditerWebviewAct.class).putExtra("articleType", "2"));
            }
        });
        mennyLayouts.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAnimation();
                startActivity(new Intent(mContext, PusblishVideoAct.class));
            }
        });
        mennyLayouts.getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAnimation();
                startActivity(new Intent(mContext, EditerWebviewAct.class).putExtra("articleType", "3"));
            }
        });
        // Second row: child 0 opens question publishing, and children 1 and 2 open the review
        // screen with articleType "5" and "9".
        menuLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAnimation();
                startActivity(new Intent(mContext, PusblishQuestionAct.class));
            }
        });
        menuLayout.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAnimation();
                startActivity(new Intent(mContext, PusblichReviewAct.class).putExtra("articleType", "5"));
            }
        });
        menuLayout.getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAnimation();
                startActivity(new Intent(mContext, PusblichReviewAct.class).putExtra("articleType", "9"));
            }
        });





    }

    /**
     * Main-thread handler shared by the menu animations for posted and delayed steps.
     */
    private Handler mHandler = new Handler();

    /**
     * Opens the publish menu: the overlay is revealed, the cancel icon turns to 90 degrees, and
     * each item slides up from 600 px below its place.
     */
    private void showMunu() {


        // startAnimation posts its reveal, and the rotation is posted after it, so both run on the
        // main thread in that order.
        startAnimation();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                cancelImageView.animate().rotation(90.0f).setDuration(400);
            }

        });
        if (mennyLayouts.getChildCount() != 0) {
            for (int i = 0; i < mennyLayouts.getChildCount(); i++) {
                View childLayout = mennyLayouts.getChildAt(i);
                // Items are made INVISIBLE right away so that none shows at its final place before
                // its own delayed slide begins.
                childLayout.setVisibility(View.INVISIBLE);
                // Delay is i * 50 + 100 ms, so items 0, 1 and 2 start at 100, 150 and 200 ms. Both
                // rows use the same delays, so items in the same column start together, and each
                // slide lasts 500 ms with the KickBackAnimator evaluator.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        childLayout.setVisibility(View.VISIBLE);
                        ValueAnimator slideAnimator = ObjectAnimator
                                .ofFloat(childLayout, "translationY", 600f, (float) 0)
                                .setDuration(500);
                        KickBackAnimator kickBackAnimator = new KickBackAnimator();
                        kickBackAnimator.setDuration(500);
                        slideAnimator.setEvaluator(kickBackAnimator);
                        slideAnimator.start();
                    }
                }, i * 50 + 100);
            }
        }
        if (menuLayout.getChildCount() != 0) {
            for (int i = 0; i < menuLayout.getChildCount(); i++) {
                View childLayout = menuLayout.getChildAt(i);
                childLayout.setVisibility(View.INVISIBLE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        childLayout.setVisibility(View.VISIBLE);
                        ValueAnimator slideAnimator = ObjectAnimator
                                .ofFloat(childLayout, "translationY", 600f, (float) 0)
                                .setDuration(500);
                        KickBackAnimator kickBackAnimator = new KickBackAnimator();
                        kickBackAnimator.setDuration(500);
                        slideAnimator.setEvaluator(kickBackAnimator);
                        slideAnimator.start();
                    }
                }, i * 50 + 100);
            }
        }
    }
    /**
     * Reveals the overlay as a circle that grows from radius 0 to the overlay's height over 300
     * ms.
     */
    private void startAnimation() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);


        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Circular reveal needs API 21 or later; on older versions nothing in this
                    // block runs, so the overlay is not made visible by this method.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        // The circle's center sits at the horizontal middle of the screen, 25 dp
                        // above its bottom edge; for example, 1080 by 1920 px at density 3 gives
                        // the point (540, 1845).
                        int cx = NavigationUtil.getScreenWidth(mContext) / 2;
                        int cy = NavigationUtil.getScreenHeith(mContext) - NavigationUtil.dip2px(mContext, 25);

                        // The radius is read inside the posted runnable, after createView has been
                        // laid out; a height of 0 would give an empty reveal.
                        float finalRadius = (float) createView.getHeight();

                        Animator anim =
                                ViewAnimationUtils.createCircularReveal(createView, cx, cy, 0, finalRadius);
                        anim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                createView.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });
                        anim.setDuration(300);
                        anim.start();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reverses startAnimation: the cancel icon turns back to 0 degrees, and the circle shrinks
     * from the overlay's height to 0 around the same center.
     */
    private void closeAnimation() {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                cancelImageView.animate().rotation(0.0f).setDuration(400);
            }
        });




        // Any exception from the reveal is swallowed. Below API 21 the overlay is never hidden
        // here, so it stays as it is.
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                int cx = NavigationUtil.getScreenWidth(this) / 2;
                int cy = NavigationUtil.getScreenHeith(this) - NavigationUtil.dip2px(this, 25);
                float finalRadius = (float) createView.getHeight();
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(createView, cx, cy, finalRadius, 0);

                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The overlay is hidden only when the shrinking circle finishes; until
                        // then it stays visible.
                        createView.setVisibility(View.GONE);

                    }
                });
                anim.setDuration(300);
                anim.start();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Re-registers this activity as the chat message listener on every resume, and starts the page
     * analytics for the main screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserManager.getInstance().setHandleMIMCMsgListener(this);
        // The token is requested again only when the user is logged in and no token model is held
        // yet, for example after logging in on another screen or after an earlier request failed.
        if (TokenManager.getInstance().isLogin() && TokenManager.getInstance().getTokenFetcherModel() == null) {
            HashMap<String, Object> params = new HashMap<>();
            actionsCreator().gateway(this, "user.chat.token", params);
        }
        TCAgent.onPageStart(getApplicationContext(), "主页");
    }

    /**
     * Pairs with the onPageStart call in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "主页");

    }

    /**
     * Starts with a transparent status bar and light icons; each tab in setSelect switches the
     * icons to dark.
     */
    @Override
    protected void initImmersionBar() {

        mImmersionBar = ImmersionBar.with(this)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(false, 0.2f);
        mImmersionBar.init();
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPullNotification() {
    }

    /**
     * A second back press within 2000 ms of the first exits the app. For example, presses at 10000
     * and 11500 ms exit, while presses at 10000 and 12500 only show the hint again and move
     * touchTime to 12500.
     */
    @Override
    public void onBackPressed() {
        long t = System.currentTimeMillis();
        if (t - touchTime >= 2000) {
            showToast("再点一次退出");
            touchTime = t;
        } else {
            super.onBackPressed();
            // After the normal back handling, the process is ended 100 ms later through
            // System.exit.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            }, 100);

        }
    }


    /**
     * Uploads device and push details for the current user; it is triggered by bus event 1016 with
     * the push id as its argument.
     */
    private void upDeviceInfo(String pushId) {
        DeviceBean deviceBean = new DeviceBean(
                SPUtils.getUnId(mContext),
                "yingyongbao",
                DeviceUtils.getVersionName(mContext),
                pushId,
                DeviceUtils.getBuildVersion(),
                DeviceUtils.getPhoneBrand(),
                DeviceUtils.getPhoneModel()
        );


        // Every value is concatenated with "", so a null field is sent as the text "null".
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", TokenManager.getInstance().getUserId() + "");
        params.put("deviceId", deviceBean.getDeviceId() + "");
        params.put("channelId", deviceBean.getChannel() + "");
        // The push id is sent twice, as appId and as deviceTokens.
        params.put("appId", deviceBean.getPushId() + "");
        params.put("appVersion", deviceBean.getVersion() + "");
        params.put("deviceTokens", deviceBean.getPushId() + "");
        params.put("osType", "Android");
        params.put("osVersion", deviceBean.getBuildVersion() + "");
        params.put("mobileFactory", deviceBean.getPhoneBrand() + "");
        params.put("mobileType", deviceBean.getPhoneModel() + "");
        actionsCreator().gateway(this, "user.device.info", params);
    }

    /**
     * Turns incoming peer chat messages into system notifications; only messages whose payload is
     * a SendMsgBean are handled.
     */
    @Override
    public void onHandleMessage(ChatMsg chatMsg) {
        if(chatMsg.getMsg()!=null&&chatMsg.getMsg() instanceof SendMsgBean) {

            // Messages sent from the user's own account produce no notification.
            if(chatMsg.getFromAccount().equals(TokenManager.getInstance().getUserId())){
                return;
            }
            // Messages with biz type "TEXT_READ" are skipped; any other type raises a notification
            // that targets ChatActivity for the sender's account.
            if(!"TEXT_READ".equals(chatMsg.getBizType())){
                // notifyCount is passed and then incremented, so successive notifications get 0,
                // 1, 2 and so on.
                Utils.showMessages(mContext, ChatActivity.class,"趣探路","您的好友给您发来一条新消息",chatMsg.getFromAccount(),notifyCount++);
            }

        }
    }
    /**
     * Counter handed to Utils.showMessages; it grows by one for each notification raised and is
     * never reset within this activity.
     */
    int notifyCount = 0;
    /**
     * This callback and every remaining chat callback below, except updateMsg, have empty bodies,
     * so those events have no effect here.
     */
    @Override
    public void onHandleMessageList(String account, boolean success) {

    }

    @Override
    public void onHandleGroupMessage(ChatMsg chatMsg) {

    }

    @Override
    public void onHandleStatusChanged(MIMCConstant.OnlineStatus status) {

    }

    @Override
    public void onHandleServerAck(MIMCServerAck serverAck) {

    }

    @Override
    public void onHandleOnlineMessageAck(MIMCOnlineMessageAck onlineMessageAck) {

    }

    @Override
    public void updateMsg(String msgList, boolean typePull) {
        showToast("wwwwwwwwwwwwwwwww");
    }


    @Override
    public void onHandleSendMessageTimeout(MIMCMessage message) {

    }

    @Override
    public void onHandleSendGroupMessageTimeout(MIMCGroupMessage groupMessage) {

    }

    @Override
    public void onHandleCreateGroup(String groupId, boolean success) {

    }

    @Override
    public void onHandleJoinGroup(String groupId, boolean success) {

    }

    @Override
    public void onHandleQuitGroup(String groupId, boolean success) {

    }

    @Override
    public void onHandleDismissGroup(String groupId, boolean success) {

    }

    @Override
    public void onHandleUpdateGroup(String groupId, boolean success) {

    }

    @Override
    public void onHandleQueryGroupInfo(String groupInfo, boolean success) {

    }

    @Override
    public void onHandleQueryGroupsOfAccount(String groupsInfo, boolean success) {

    }

    @Override
    public void onHandleKickGroup(String kickGroupMemberInfo, boolean success) {

    }

    @Override
    public void onHandleJoinUnlimitedGroup(long topicId, int code, String message) {

    }

    @Override
    public void onHandleQuitUnlimitedGroup(long topicId, int code, String message) {

    }

    @Override
    public void onHandleDismissUnlimitedGroup(String topicId, boolean success) {

    }

    @Override
    public void onHandleQueryUnlimitedGroups(String groupsInfo, boolean success) {

    }

    @Override
    public void onHandleQueryUnlimitedGroupMembers(String result, boolean success) {

    }

    @Override
    public void onHandleQueryUnlimitedGroupOnlineUsers(String result, boolean success) {

    }

    @Override
    public void onHandlePullP2PHistory(String p2pHistory, boolean success) {

    }

    @Override
    public void onHandlePullP2THistory(String p2pHistory, boolean success) {

    }

}
