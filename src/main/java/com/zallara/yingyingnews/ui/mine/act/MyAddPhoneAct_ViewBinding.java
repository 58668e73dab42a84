/*
 * Assigns MyAddPhoneAct's view fields from the views found by resource id under a root view, and
 * nulls them again when unbound. The single-argument constructor uses the activity window's decor
 * view as the root, so it must run after the content view has been set. Each lookup throws if the
 * id is missing from the layout or names a view of another class, which surfaces layout mismatches
 * at bind time.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class MyAddPhoneAct_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its nullness is the only record that the bindings
     * were cleared.
     */
    private MyAddPhoneAct target;

    @UiThread
    public MyAddPhoneAct_ViewBinding(MyAddPhoneAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAddPhoneAct_ViewBinding(MyAddPhoneAct target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
        target.tvErrTitle = Utils.findRequiredViewAsType(source, R.id.tv_err_title, "field 'tvErrTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAddPhoneAct target = this.target;
        // Guards against double unbinding: after the first call target is null, so a repeat call
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbarIvRight = null;
        target.toolbarTvRight = null;
        target.toolbar = null;
        target.llToolbar = null;
        target.tvErrTitle = null;
        target.etPhone = null;
        target.tvNext = null;
    }
}
