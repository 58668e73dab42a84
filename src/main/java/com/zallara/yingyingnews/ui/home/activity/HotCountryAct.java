/*
 * Shows one topic page. initData reads the topicId extra and asks the HomeStore/HomeActions flux
 * pair for "topic". When the store reports success, updateView fills the header, the favorite
 * label, the avatar row and a tabbed ViewPager. setListener wires favoriting, the editor and
 * video-publish launches, back and share; most of these read moduleBean, which stays null until
 * the first successful "topic" response. The app bar's scroll offset drives toolbar and title
 * transparency through changeAlpha, and sharing opens a full-screen popup that dims the activity
 * until it is dismissed.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.HotCountryBean;
import com.zallara.yingyingnews.ui.bean.ShareManager;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.fmt.ArticleFmt;
import com.zallara.yingyingnews.ui.home.fmt.TopicGuideFmt;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.EditerWebviewAct;
import com.zallara.yingyingnews.ui.publish.PusblishVideoAct;
import com.zallara.yingyingnews.util.ToastUtil;
import com.zallara.yingyingnews.util.discussionavatarview.DiscussionAvatarView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 热门国家页
 */
@Router("page/topic")
public class HotCountryAct extends BaseFluxActivity<HomeStore, HomeActions> {
    @BindView(R.id.iv_bg)
    ImageView imageview;
    @BindView(R.id.sliTab)
    SlidingTabLayout sliTab;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_topicName)
    TextView tv_topicName;
    @BindView(R.id.tv_favoriteCount)
    TextView tv_favoriteCount;
    @BindView(R.id.tv_coll)
    TextView tv_coll;
    @BindView(R.id.daview)
    DiscussionAvatarView daview;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.ll_bj)
    LinearLayout llBj;
    @BindView(R.id.ll_gl)
    LinearLayout llGl;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    /**
     * Tab titles set once by initTab; MyPagerAdapter indexes this array by page position, so it
     * must hold at least as many entries as the fragment list built in updateView.
     */
    String[] mTitles;
    /**
     * Parsed "topic" response; null until updateView handles a successful "topic" event, which is
     * why the click handlers and onPause check it first.
     */
    HotCountryBean moduleBean;
    /**
     * Topic id from the launching intent, reused for the favorite requests, the article list
     * fragment and the share link.
     */
    String topicId;
    //第三方分享的回调监听
    private UMShareListener shareListener = new UMShareListener() {
        // Each finished share outcome only shows a toast; onStart does nothing.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.show("分享取消");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        topicId = getIntent().getStringExtra("topicId");
        HashMap datas = new HashMap();
        // Concatenating with "" turns a missing extra into the text "null" instead of a null map
        // value.
        datas.put("topicId", topicId + "");
        /**
         * "topic":"国家编辑页的topicId"
         */
        actionsCreator().gateway(this, "topic", datas);
        // Titles are set here, before any store response can reach updateView, which needs them to
        // build the adapter.
        initTab();

    }

    private void initTab() {
        mTitles = new String[]{"推荐", "最新"};
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only code 200 events are handled; any other code leaves the screen unchanged. event.url
        // carries the same name that was passed to gateway, so it selects the request this
        // response belongs to.
        if (event.code == 200) {
            switch (event.url) {
                case "topic":
                    // Page order decides the tab labels: with a guide the pages are [guide,
                    // articles] under "推荐" and "最新"; without one only the article page exists and
                    // takes the first title, "推荐".
                    List<Fragment> list = new ArrayList<>();
                    ll_bottom.setVisibility(View.VISIBLE);
                    // Every later read of moduleBean.getTopic() assumes the response holds a topic
                    // object.
                    moduleBean = new Gson().fromJson(event.data.toString(), HotCountryBean.class);
                    tv_topicName.setText(moduleBean.getTopic().getTopicName() + "");
                    // Starts TCAgent page tracking under the topic name; onPause ends it under the
                    // same name.
                    TCAgent.onPageStart(getApplicationContext(),moduleBean.getTopic().getTopicName() + "");
                    tv2.setText(moduleBean.getTopic().getTopicName() + "");
                    tv_favoriteCount.setText(ConvertUtils.timeTok(moduleBean.getTopic().getFavoriteCount()) + "人收藏了");
                    GlideUtils.getInstance().loadImg(mContext, moduleBean.getTopic().getArticleCover(), imageview);
                    tv_desc.setText(moduleBean.getTopic().getTopicDesc() + "");
                    // Only the exact value "no" counts as not favorited; any other value,
                    // including null, shows the grey "已收藏" state.
                    if ("no".equals(moduleBean.getTopic().getFavorited())) {
                        tv_coll.setTextColor(Color.parseColor("#000000"));
                        tv_coll.setText("收藏");
                    } else {
                        tv_coll.setTextColor(Color.parseColor("#999999"));
                        tv_coll.setText("已收藏");
                    }
                    // With no guide text, the tab strip and its divider are hidden and no guide
                    // page is added.
                    if (TextUtils.isEmpty(moduleBean.getTopic().getTopicGuide())) {
                        sliTab.setVisibility(View.GONE);
                        v_line.setVisibility(View.GONE);
                    } else {
                        list.add(TopicGuideFmt.newInstance(moduleBean.getTopic().getTopicGuide()));
                    }

                    // The avatar row receives the user image URL list as it comes from the
                    // response.
                    daview.initDatas(moduleBean.getTopic().getUserImageUrls());
                    for (int i = 0; i < moduleBean.getTopic().getUserImageUrls().size(); i++) {

                    }
                    // The article list is always the last page and loads by the intent's topicId,
                    // not by the id inside the response.
                    list.add(ArticleFmt.newInstance(topicId));
                    viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mTitles, list));
                    // A limit of 5 is above the two pages this adapter can hold, so every page
                    // stays alive once created.
                    viewPager.setOffscreenPageLimit(5);
                    sliTab.setViewPager(viewPager);
                    sliTab.setCurrentTab(0);
                    break;
                // The favorite responses only switch the label. Its text is also the state that
                // the tv_coll click handler reads to choose the next request.
                case "topic.favorite":
                    showToast("收藏成功");
                    tv_coll.setTextColor(Color.parseColor("#999999"));
                    tv_coll.setText("已收藏");
                    break;
                case "topic.unfavorite":
                    showToast("取消收藏成功");
                    tv_coll.setTextColor(Color.parseColor("#000000"));
                    tv_coll.setText("收藏");
                    break;
            }
        }
    }


    @Override
    public void setListener() {
        /**
         * 监听appbar偏移,改变toolbar透明度
         */
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset 0 到 -appBarLayout.getTotalScrollRange()变化
                float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();//比例为0到1变化
                // percent is |offset| / total scroll range, so a range of 400 and an offset of
                // -100 give 0.25. The toolbar white then gets alpha (int)(255 * 0.25) = 63, and
                // the title fades in the same way.
                toolbar.setBackgroundColor(changeAlpha(Color.WHITE, percent));//白色
                tv2.setTextColor(changeAlpha(Color.BLACK, percent));//黑色

            }
        });
        /**
         * 调用编辑器-编辑博客
         */
        click(llBj).subscribe(o -> {
            // Until the topic has loaded there is no id or name to pass, so the tap is ignored.
            if (moduleBean == null || moduleBean.getTopic() == null)
                return;
            // articleType "3" opens the editor for a blog post, per the notes below.
            startActivity(new Intent(mContext, EditerWebviewAct.class).putExtra("articleType", "3").putExtra("topicId", moduleBean.getTopic().getTopicId() + "").putExtra("topicName", moduleBean.getTopic().getTopicName() + ""));
        });
//        topicId 	是 	国家编辑topicId
//        articleType 	是 	文章类型 1:新闻 2:攻略 3:博客
        /**
         * 调用编辑器-编辑攻略
         */
        click(llGl).subscribe(o -> {
            if (moduleBean == null || moduleBean.getTopic() == null)
                return;
            // articleType "2" opens the editor for a guide article.
            startActivity(new Intent(mContext, EditerWebviewAct.class).putExtra("articleType", "2").putExtra("topicId", moduleBean.getTopic().getTopicId() + "").putExtra("topicName", moduleBean.getTopic().getTopicName() + ""));
        });
        /**
         * 发布视频--调用发布界面
         */
        click(llVideo).subscribe(o -> {
            if (moduleBean == null || moduleBean.getTopic() == null)
                return;
            startActivity(new Intent(mContext, PusblishVideoAct.class)
                    .putExtra("topicId", moduleBean.getTopic().getTopicId() + "")
                    .putExtra("topicName", moduleBean.getTopic().getTopicName() + ""));
        });
        /**
         * 收藏
         */
        click(tv_coll).subscribe(o -> {
            // Without login the tap routes to the login screen through RouterUtils and sends no
            // request.
            if (TokenManager.getInstance().isLogin()) {
                // The current label text picks the request: "收藏" sends topic.favorite, and
                // anything else sends topic.unfavorite.
                if ("收藏".equals(tv_coll.getText().toString())) {
                    HashMap<String, Object> datas = new HashMap<>();
                    /**
                     * topicId 	是 	topic id
                     */

                    datas.put("topicId", topicId);
                    actionsCreator().gateway(HotCountryAct.this, "topic.favorite", datas);
                } else {
                    HashMap<String, Object> datas = new HashMap<>();
                    /**
                     * topicId 	是 	topic id
                     */
                    datas.put("topicId", topicId);
                    actionsCreator().gateway(HotCountryAct.this, "topic.unfavorite", datas);
                }
            } else {
                RouterUtils.goAct(mContext, "qutanlu://LoginAct", "");
            }

        });
        click(ll_back).subscribe(o -> {
            finish();
        });
        click(ll_share).subscribe(o -> {
            if (moduleBean != null) {
                // The description is used as share content, falling back to the topic name when it
                // is empty; the link embeds the intent's topicId. sliTab is only the anchor view
                // handed to showAtLocation.
                showPopupWindow(sliTab, moduleBean.getTopic().getTopicName() + "", "" + (TextUtils.isEmpty(moduleBean.getTopic().getTopicDesc()) ? moduleBean.getTopic().getTopicName() : moduleBean.getTopic().getTopicDesc()) + "", "https://m.share-site.example/pathfinder/ftl/page.htm?fn=topicPage&topicId=" + topicId, moduleBean.getTopic().getArticleCover());
            }
        });
    }

    /**
     * 分享弹窗
     *
     * @param view
     */
    private void showPopupWindow(View view, String title, String content, String url, String imageurl) {
        // The layout is inflated with no parent and becomes the popup's content. Each call builds
        // a fresh popup and fresh listeners.
        LinearLayout ll_layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null);
        LinearLayout wechat = ll_layout.findViewById(R.id.ll_wechat);
        LinearLayout friend = ll_layout.findViewById(R.id.ll_friend);
        LinearLayout ll_bottom = ll_layout.findViewById(R.id.ll_bottom);
        LinearLayout ll_copy_link = ll_layout.findViewById(R.id.ll_copy_link);
        LinearLayout rel_bottom = ll_layout.findViewById(R.id.rel_bottom);
        LinearLayout report = ll_layout.findViewById(R.id.ll_report);
        // The report and bottom rows of the shared dialog layout are hidden, so only the share
        // targets and copy-link row stay visible.
        report.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        // The popup fills the screen and is focusable, which is the fourth constructor argument.
        PopupWindow popupWindow = new PopupWindow(ll_layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        // One entity is shared by both share buttons; each click sets share_media on it just
        // before sharing.
        ShareManager.ShareEntity entity = new ShareManager.ShareEntity();
        entity.title = (title);
        entity.content = (content);
        entity.shareUrl = (url);
        entity.imageurl = (imageurl);

        try {
            // Both targets check for the required client first and show a toast instead of sharing
            // when it is missing; exceptions from the share call are printed and swallowed.
            wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isWeixinAvilible(mContext)) {
                        try {
                            entity.share_media = SHARE_MEDIA.WEIXIN;
                            ShareManager.getInstance().share(HotCountryAct.this, entity, shareListener);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        ToastUtil.show("请先安装微信客户端");
                    }
                }
            });
            friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isWeixinAvilible(mContext)) {
                        try {
                            entity.share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                            ShareManager.getInstance().share(HotCountryAct.this, entity, shareListener);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        ToastUtil.show("请先安装微信客户端");
                    }
                }
            });
        } catch (Exception ex) {
        }

        // Tapping rel_bottom dismisses the popup, which runs the dismiss listener below.
        rel_bottom.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        popupWindow.setTouchable(true);//让popupwindow可以响应触摸事件

        // 设置背景变暗
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the whole activity window while the popup is showing; the dismiss listener sets
        // alpha back to 1.0.
        params.alpha = 0.4f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });

        // Returning false leaves every touch to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A background drawable together with setOutsideTouchable lets a touch outside the content
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Called before showAtLocation so the full-screen layout applies when the window is added.
        fitPopupWindowOverStatusBar(true, popupWindow);
        popupWindow.setAnimationStyle(R.style.AnimationActivity);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected boolean flux() {
        return true;
    }

    /**
     * 进一步改变颜色的透明度
     *
     * @param baseColor 基色
     * @param alpha     0 - 1.0 颜色会逐渐变淡(透明)
     */
    public int changeAlpha(int baseColor, float alpha) {
        Log.e("Ccccccc", alpha + "///");
        // Past 20% of the collapse the back and share icons switch to the dark set for the
        // lightened toolbar; at 0.2 or below the light set is used. Each call from the offset
        // listener re-applies these backgrounds.
        if (alpha > 0.2) {
            iv_back.setBackgroundResource(R.mipmap.res_ic_back);
            iv_share.setBackgroundResource(R.mipmap.res_icc_black);
        } else {
            iv_back.setBackgroundResource(R.mipmap.res_ic_while_back);
            iv_share.setBackgroundResource(R.mipmap.res_ic_share_while);
        }
        // Only the alpha channel is scaled; for Color.BLACK at 0.5, a = (int)(255 * 0.5) = 127 and
        // r, g and b stay 0.
        int a = (int) (Color.alpha(baseColor) * alpha);
        int r = Color.red(baseColor);
        int g = Color.green(baseColor);
        int b = Color.blue(baseColor);
        return Color.argb(a, r, g, b);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_hot_country;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking only ends if updateView has loaded the topic and so started it.
        if (moduleBean != null) {
            TCAgent.onPageEnd(getApplicationContext(),moduleBean.getTopic().getTopicName() + "");
        }
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
    }

    /**
     * Page count comes from the fragment list; titles are read from the parallel array by the same
     * position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        String[] mTitles;
        List<Fragment> mFragments = new ArrayList<>();

        public MyPagerAdapter(@NonNull FragmentManager fm, String[] titles, List<Fragment> mFragments) {
            super(fm);
            this.mFragments = mFragments;
            mTitles = titles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    public void fitPopupWindowOverStatusBar(boolean needFullScreen, PopupWindow popupWindow) {
        // Below API 21 the popup keeps its default layout.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        try {
            // Sets PopupWindow's private mLayoutInScreen flag through reflection; if the field is
            // absent or not accessible, the exception is printed and the popup is shown unchanged.
            Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            mLayoutInScreen.setAccessible(true);
            mLayoutInScreen.set(popupWindow, needFullScreen);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测微信
     *
     * @param context
     * @return true 已安装 false 未安装
     */
    public boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Scans every installed package; flag 0 asks for no extra package details.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Returns true on the first exact package-name match.
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        // Reached when the list is null or holds no matching package.
        return false;
    }

}
