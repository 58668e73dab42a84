/*
 * Connects AnswerDetailActs' view fields to the views in its layout using ButterKnife. The
 * one-argument constructor looks the views up under the activity's window decor view, while the
 * two-argument one accepts any root view. Each lookup fails if its id is missing or the view is of
 * the wrong type. unbind nulls every field and the stored target, so a second call to unbind
 * throws.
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

public class AnswerDetailActs_ViewBinding implements Unbinder {
    private AnswerDetailActs target;

    @UiThread
    public AnswerDetailActs_ViewBinding(AnswerDetailActs target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnswerDetailActs_ViewBinding(AnswerDetailActs target, View source) {
        this.target = target;

        // Each lookup names its field in the error text, so a missing R.id.toolbar_title is
        // reported against toolbarTitle.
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
        AnswerDetailActs target = this.target;
        // Because target is cleared right after this check, the check catches any repeated unbind.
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
