/*
 * Fills the thirteen view fields of a PhoneLoginAct from its layout and nulls them again on
 * unbind. Both constructors end in the two-argument one, which resolves each id under the given
 * root view and throws on the first missing or mistyped view. The lookups here mirror the
 * @BindView fields in PhoneLoginAct one for one, including tv_forget_pwd and ll_country. unbind
 * may run only once, and afterwards the binding no longer holds the activity.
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

public class PhoneLoginAct_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private PhoneLoginAct target;

    @UiThread
    public PhoneLoginAct_ViewBinding(PhoneLoginAct target) {
        // Searches from the window's decor view, which requires the content view to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneLoginAct_ViewBinding(PhoneLoginAct target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw, naming the quoted field
        // in the message.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
        target.tv_country_code = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tv_country_code'", TextView.class);
        target.tv_to_email = Utils.findRequiredViewAsType(source, R.id.tv_to_email, "field 'tv_to_email'", TextView.class);
        target.ll_country = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'll_country'", LinearLayout.class);
        target.tv_forget_pwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
        target.tv_err_title = Utils.findRequiredViewAsType(source, R.id.tv_err_title, "field 'tv_err_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneLoginAct target = this.target;
        // Rejects a repeated unbind, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every bound field in the activity is null, and touching one in a later
        // callback throws a NullPointerException.
        target.toolbarTitle = null;
        target.toolbarIvRight = null;
        target.toolbarTvRight = null;
        target.toolbar = null;
        target.llToolbar = null;
        target.et_phone = null;
        target.tv_phone = null;
        target.tv_next = null;
        target.tv_country_code = null;
        target.tv_to_email = null;
        target.ll_country = null;
        target.tv_forget_pwd = null;
        target.tv_err_title = null;
    }
}
