/*
 * Wires eight views of a ProductListAct to its fields and clears them again. Each constructor
 * looks up fixed view ids under a root view and assigns the typed results to the activity's
 * package-visible fields. unbind then nulls those same fields and may be called only once per
 * binding.
 */
package com.zallara.yingyingnews.ui.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class ProductListAct_ViewBinding implements Unbinder {
    /**
     * Activity whose fields were filled; set to null by unbind, which is how a second unbind is
     * detected.
     */
    private ProductListAct target;

    @UiThread
    public ProductListAct_ViewBinding(ProductListAct target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductListAct_ViewBinding(ProductListAct target, View source) {
        this.target = target;

        // Butterknife's findRequiredViewAsType fails if the id is absent or the view has another
        // type; the quoted text names the field in that error.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductListAct target = this.target;
        if (target == null) {
            // A second unbind lands here because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields so that the binding no longer holds the
        // activity.
        this.target = null;

        target.toolbarTitle = null;
        target.toolbarIvRight = null;
        target.toolbarTvRight = null;
        target.toolbar = null;
        target.llToolbar = null;
        target.rvContent = null;
        target.smartRefresh = null;
        target.multiStateView = null;
    }
}
