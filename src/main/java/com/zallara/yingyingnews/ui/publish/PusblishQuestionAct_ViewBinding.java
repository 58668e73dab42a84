/*
 * Binds the question screen's five views (toolbar, its title and right action text, the input
 * field and the counter) to fields on the activity. The constructors search from a root view, and
 * unbind() nulls the same five fields. Calling unbind() a second time throws.
 */
package com.zallara.yingyingnews.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;

public class PusblishQuestionAct_ViewBinding implements Unbinder {
    private PusblishQuestionAct target;

    @UiThread
    public PusblishQuestionAct_ViewBinding(PusblishQuestionAct target) {
        // Uses the window's decor view as the search root, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PusblishQuestionAct_ViewBinding(PusblishQuestionAct target, View source) {
        this.target = target;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PusblishQuestionAct target = this.target;
        // A cleared target means unbind() already ran once, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbarTvRight = null;
        target.toolbar = null;
        target.etContent = null;
        target.tvCount = null;
    }
}
