/*
 * Wires MyBankAct's view fields to views looked up by resource id beneath a root view and releases
 * them in unbind. The one-argument constructor passes the activity window's decor view as that
 * root to the two-argument constructor. Lookups use Utils.findRequiredViewAsType, which throws
 * when an id is missing or the found view has a different class. Every one of these twelve ids
 * must therefore exist in the layout with the listed type.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class MyBankAct_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null afterwards signals the bindings are
     * already released.
     */
    private MyBankAct target;

    @UiThread
    public MyBankAct_ViewBinding(MyBankAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBankAct_ViewBinding(MyBankAct target, View source) {
        // Storing target first lets unbind later detect whether this binding is still live.
        this.target = target;

        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
        target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
        target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
        target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
        target.ll_card = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'll_card'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBankAct target = this.target;
        // A second call throws rather than repeating the clear, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's hold on views from the destroyed layout.
        target.tv_submit = null;
        target.toolbarTitle = null;
        target.toolbarIvRight = null;
        target.toolbarTvRight = null;
        target.toolbar = null;
        target.llToolbar = null;
        target.ivBank = null;
        target.tvBank = null;
        target.tvBankType = null;
        target.tvBankNum = null;
        target.tv_card = null;
        target.ll_card = null;
    }
}
