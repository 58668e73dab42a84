/*
 * A ButterKnife binder for LoginAct. Its constructors find ten required views by ID under a root
 * view and assign them into LoginAct's package-visible fields. unbind nulls the same fields and
 * drops the target, so the activity must not touch those views afterwards.
 */
package com.zallara.yingyingnews.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

/**
 * LoginAct的ButterKnife视图绑定类。
 * 用于将布局中的视图绑定到对应的字段，以便在LoginAct中直接访问。
 *
 * 该类生成了用于binding的view的引用，方便了对于View的绑定和访问。
 * 作用：
 * 1. 将布局文件中特定的View绑定到Activity中指定的字段，以便后续直接使用。
 * 2. 提供了解绑的方法，以防止内存泄漏。
 */
public class LoginAct_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; its null state is what makes a second
     * unbind throw.
     */
    private LoginAct target; // 目标Activity实例

    /**
     * 构造函数，初始化视图的绑定。
     *
     * @param target 目标Activity，使用UiThread注解表明该方法必须在主线程中调用。
     */
    @UiThread
    public LoginAct_ViewBinding(LoginAct target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * 构造函数，初始化视图的绑定。
     *
     * @param target  目标Activity，使用UiThread注解表明该方法必须在主线程中调用。
     * @param source  源视图，用于查找目标Activity中的子视图。
     */
    @UiThread
    public LoginAct_ViewBinding(LoginAct target, View source) {
        // Assigned before any lookup, so unbind can later clear the same activity.
        this.target = target;

        // 将布局中的toolbar_title绑定到target的toolbarTitle字段
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // 将布局中的toolbar_tv_right绑定到target的toolbarTvRight字段
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        // 将布局中的toolbar绑定到target的toolbar字段
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // 将布局中的et_phone绑定到target的etPhone字段
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // 将布局中的et_code绑定到target的etCode字段
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // 将布局中的tv_send_code绑定到target的tvSendCode字段
        target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        // 将布局中的tv_login绑定到target的tvLogin字段
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        // 将布局中的tv_desc绑定到target的tvDesc字段
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // 将布局中的ll_country绑定到target的ll_country字段
        target.ll_country = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'll_country'", LinearLayout.class);
        // 将布局中的tv_country_code绑定到target的tv_country_code字段
        target.tv_country_code = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tv_country_code'", TextView.class);
    }

    /**
     * 解绑方法，必须在Activity销毁时调用，以避免内存泄漏。
     * 清空target中的视图引用。
     */
    @CallSuper
    @Override
    public void unbind() {
        LoginAct target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder's reference is cleared before the fields, so it no longer points at the
        // activity.
        this.target = null;

        // 清空target中的视图引用
        target.toolbarTitle = null;
        target.toolbarTvRight = null;
        target.toolbar = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.tvLogin = null;
        target.tvDesc = null;
        target.ll_country = null;
        target.tv_country_code = null;
    }
}
