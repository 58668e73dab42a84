/*
 * A ButterKnife binder for MineFmt. It has only the (target, source) constructor, so the caller
 * supplies the fragment's inflated root view, and it uses no decor-view shortcut. The constructor
 * fills 27 view fields on the fragment: tabs, pager, toolbar parts, profile and counter texts,
 * action rows, banner and indicator, and the edit-name icon. unbind sets every one of them to null
 * and drops the target, and a second call throws. After unbind, the fragment must not use these
 * fields until a new binding runs.
 */
package com.zallara.yingyingnews.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ms.banner.Banner;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

/**
 * 该类是MineFmt的ButterKnife视图绑定类。
 * 用于将布局中的视图绑定到MineFmt实例的对应字段中。
 *
 * 该类生成了用于binding的view的引用，方便了对于View的绑定和访问。
 * 作用：
 * 1. 将布局文件中特定的View绑定到Fragment中指定的字段，以便后续直接使用。
 * 2. 提供了解绑的方法，以防止内存泄漏。
 */
public class MineFmt_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private MineFmt target; // 目标Fragment实例

    /**
     * 构造函数，初始化视图的绑定。
     *
     * @param target  目标Fragment，用于获取Fragment的实例。
     * @param source  源视图，用于查找Fragment布局中的子视图。
     */
    @UiThread
    public MineFmt_ViewBinding(MineFmt target, View source) {
        // Stored before any lookup so unbind clears the same fragment.
        this.target = target;

        // 将布局中的sliTab绑定到target的sliTab字段
        target.sliTab = Utils.findRequiredViewAsType(source, R.id.sliTab, "field 'sliTab'", SlidingTabLayout.class);
        // 将布局中的viewPager绑定到target的viewPager字段
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // From here on, each field is found by the layout ID in its call. Where the field name and
        // the ID differ, the ID decides which view is bound.
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.tv_userinfo = Utils.findRequiredViewAsType(source, R.id.tv_userinfo, "field 'tv_userinfo'", TextView.class);
        target.ll_collec = Utils.findRequiredViewAsType(source, R.id.ll_collec, "field 'll_collec'", LinearLayout.class);
        target.ll_his = Utils.findRequiredViewAsType(source, R.id.ll_his, "field 'll_his'", LinearLayout.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'",
                SmartRefreshLayout.class);
        // The field toolbarIvRight comes from the ID toolbar_iv_right; the toolbar views below
        // follow the same camel-case mapping.
        target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // llToolbar is the LinearLayout ll_toolbar, separate from the Toolbar bound just above.
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
        // The avatar is typed as QMUIRadiusImageView, so the layout view with iv_user must be that
        // class.
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", QMUIRadiusImageView.class);
        // The counter fields map to IDs written tv_followCount, tv_fansCount and tv_favoriteCount,
        // keeping their camel-case ID form.
        target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_followCount, "field 'tvFollowCount'", TextView.class);
        target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fansCount, "field 'tvFansCount'", TextView.class);
        target.tvFavoriteCount = Utils.findRequiredViewAsType(source, R.id.tv_favoriteCount, "field 'tvFavoriteCount'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
        target.tvSignTip = Utils.findRequiredViewAsType(source, R.id.tv_signTip, "field 'tvSignTip'", TextView.class);
        target.ll_follow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'll_follow'", LinearLayout.class);
        target.ll_fans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'll_fans'", LinearLayout.class);
        target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
        // ll_msg_count is a separate LinearLayout from ll_msg and is bound as its own field.
        target.ll_msg_count = Utils.findRequiredViewAsType(source, R.id.ll_msg_count, "field 'll_msg_count'", LinearLayout.class);
        // The field ratioBanner is bound to the ID banner_home_top, so a layout change must keep
        // that ID for this field to resolve.
        target.ratioBanner = Utils.findRequiredViewAsType(source, R.id.banner_home_top, "field 'ratioBanner'", Banner.class);
        // indicator is typed as a LinearLayout here, not as a view class from the banner library.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
        target.ll_ads = Utils.findRequiredViewAsType(source, R.id.ll_ads, "field 'll_ads'", LinearLayout.class);
        target.ll_daren = Utils.findRequiredViewAsType(source, R.id.ll_daren, "field 'll_daren'", LinearLayout.class);
        target.iv_edit_name = Utils.findRequiredViewAsType(source, R.id.iv_edit_name, "field 'iv_edit_name'", ImageView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    }

    /**
     * 解绑方法，应在Fragment视图销毁时调用，以避免内存泄漏。
     * 清空target中的视图引用。
     */
    @CallSuper
    @Override
    public void unbind() {
        MineFmt target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder stops holding the fragment before its fields are cleared.
        this.target = null;

        // 清空target中的视图引用
        target.sliTab = null;
        target.viewPager = null;
        target.toolbar_title = null;
        target.tv_userinfo = null;
        target.ll_collec = null;
        target.ll_his = null;
        target.smartRefresh = null;
        target.toolbarIvRight = null;
        target.toolbarTvRight = null;
        target.toolbar = null;
        target.llToolbar = null;
        target.ivUser = null;
        target.tvFollowCount = null;
        target.tvFansCount = null;
        target.tvFavoriteCount = null;
        target.tvAddr = null;
        target.tvSignTip = null;
        target.ll_follow = null;
        target.ll_fans = null;
        target.ll_msg = null;
        target.ll_msg_count = null;
        target.ratioBanner = null;
        target.indicator = null;
        target.ll_ads = null;
        target.ll_daren = null;
        target.iv_edit_name = null;
        target.tv_nickname = null;
    }
}
