/*
 * Connects the view fields of an EmailRegisterAct to views in its layout, and later clears them.
 * The constructor looks up each view by id under a root view and assigns it directly into the
 * activity's package-visible fields. unbind reverses this once. Between the two calls the binding
 * holds the activity in target, and a second unbind is rejected.
 */
package com.zallara.yingyingnews.ui.login;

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

public class EmailRegisterAct_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null here means the fields were already cleared.
     */
    private EmailRegisterAct target;

    @UiThread
    public EmailRegisterAct_ViewBinding(EmailRegisterAct target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmailRegisterAct_ViewBinding(EmailRegisterAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class; the quoted field name goes into that error message.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
        target.tv_to_email = Utils.findRequiredViewAsType(source, R.id.tv_to_email, "field 'tv_to_email'", TextView.class);
        target.tv_err_title = Utils.findRequiredViewAsType(source, R.id.tv_err_title, "field 'tv_err_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmailRegisterAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated unbind hits the check above instead
        // of nulling an already released activity again.
        this.target = null;

        target.toolbarTitle = null;
        target.toolbarIvRight = null;
        target.toolbarTvRight = null;
        target.toolbar = null;
        target.llToolbar = null;
        target.et_phone = null;
        target.tv_phone = null;
        target.tv_next = null;
        target.tv_to_email = null;
        target.tv_err_title = null;
    }
}
