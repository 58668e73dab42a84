/*
 * Binds MyCheckBankAct's one field, rv_content, to the RecyclerView with that id under a root
 * view, which defaults to the window's decor view, and nulls it in unbind. The lookup throws if
 * the id is missing or not a RecyclerView, and unbind throws if called a second time.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class MyCheckBankAct_ViewBinding implements Unbinder {
    private MyCheckBankAct target;

    @UiThread
    public MyCheckBankAct_ViewBinding(MyCheckBankAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCheckBankAct_ViewBinding(MyCheckBankAct target, View source) {
        this.target = target;

        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCheckBankAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_content = null;
    }
}
