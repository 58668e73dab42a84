/*
 * Assigns the six view fields of an OrganPageDetailActs activity from views found by id under a
 * root view, and nulls them again in unbind. The activity stays held from construction until
 * unbind, and each instance allows exactly one unbind.
 */
package com.zallara.yingyingnews.ui.home.activity.h5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvino.market.appcontainer.view.LABridgeWebView;
import com.zallara.yingyingnews.R;

public class OrganPageDetailActs_ViewBinding implements Unbinder {
    private OrganPageDetailActs target;

    @UiThread
    public OrganPageDetailActs_ViewBinding(OrganPageDetailActs target) {
        // The window's decor view serves as the root, so any view in the activity's window can be
        // matched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrganPageDetailActs_ViewBinding(OrganPageDetailActs target, View source) {
        this.target = target;

        // Each call throws an exception that names the quoted field when the id is absent or the
        // view's type does not match, so all six ids are required.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.web_smoothprogressbar, "field 'progressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", LABridgeWebView.class);
        target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganPageDetailActs target = this.target;
        // Since target is cleared before the fields are reset, calling unbind again throws here
        // rather than writing nulls into the activity a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbarTvRight = null;
        target.toolbar = null;
        target.progressBar = null;
        target.mWebView = null;
        target.ll_toolbar = null;
    }
}
