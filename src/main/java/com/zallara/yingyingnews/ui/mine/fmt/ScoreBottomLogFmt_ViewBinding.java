/*
 * Binds the fragment's refresh layout, list and state view from an inflated view, and clears those
 * fields again on unbind.
 */
package com.zallara.yingyingnews.ui.mine.fmt;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;

public class ScoreBottomLogFmt_ViewBinding  implements Unbinder {

    private ScoreBottomLogFmt target;

    @UiThread
    public ScoreBottomLogFmt_ViewBinding(ScoreBottomLogFmt target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has another type, and the message
        // names the field.
        target.smartRefresh=Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'",SmartRefreshLayout.class);
        target.rv_content=Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        ScoreBottomLogFmt target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefresh = null;
        target.rv_content = null;
        target.multiStateView = null;
    }
}
