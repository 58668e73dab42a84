/*
 * Binds the article-publishing screen's eighteen views from the layout into fields on the
 * activity, and later sets those fields back to null. The one-argument constructor passes the
 * window's decor view as the root for the search. The two-argument constructor then looks up every
 * id under that root and casts it to the field's type. unbind() releases the activity and nulls
 * every field it set, and may run only once per binding.
 */
package com.zallara.yingyingnews.ui.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbemex.common.utils.FlowTagLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.view.SwitchView;

public class PusblishArticleAct_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbind(); a null value marks the bindings as already
     * cleared.
     */
    private PusblishArticleAct target;

    @UiThread
    public PusblishArticleAct_ViewBinding(PusblishArticleAct target) {
        // Searches the whole window from its decor view, so the activity's content view must
        // already be set or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PusblishArticleAct_ViewBinding(PusblishArticleAct target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent under the root or the view is not of
        // the given class; the quoted field description is used in that error message.
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
        target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.flowTag, "field 'flowTagLayout'", FlowTagLayout.class);
        target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
        target.ll_topic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'll_topic'", LinearLayout.class);
        target.flowTopic = Utils.findRequiredViewAsType(source, R.id.flow_topic, "field 'flowTopic'", FlowTagLayout.class);
        target.switchs_canShowOut = Utils.findRequiredViewAsType(source, R.id.switchs_canShowOut, "field 'switchs_canShowOut'", SwitchView.class);
        target.switchs_canReprint = Utils.findRequiredViewAsType(source, R.id.switchs_canReprint, "field 'switchs_canReprint'", SwitchView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        target.switchs_yc = Utils.findRequiredViewAsType(source, R.id.switchs_yc, "field 'switchs_yc'", SwitchView.class);
        // The field name and the layout id differ here (ll_go_log against ll_go_gl), so renaming
        // either one means changing this line to keep them paired.
        target.ll_go_log = Utils.findRequiredViewAsType(source, R.id.ll_go_gl, "field 'll_go_log'", LinearLayout.class);
        target.tv_hint_country = Utils.findRequiredViewAsType(source, R.id.tv_hint_country, "field 'tv_hint_country'", TextView.class);
        target.tv_area_name = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tv_area_name'", TextView.class);
        target.toolbar_tv_right = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbar_tv_right'", TextView.class);
        target.tv_hint_topic = Utils.findRequiredViewAsType(source, R.id.tv_hint_topic, "field 'tv_hint_topic'", TextView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
        target.tv_hint_tag = Utils.findRequiredViewAsType(source, R.id.tv_hint_tag, "field 'tv_hint_tag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PusblishArticleAct target = this.target;
        // A second unbind() fails fast instead of silently nulling fields on an activity it no
        // longer tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity's fields are null, so any activity code that reads
        // them after unbinding sees null rather than a view.
        target.iv_head = null;
        target.tv_add = null;
        target.flowTagLayout = null;
        target.ll_tag = null;
        target.ll_topic = null;
        target.flowTopic = null;
        target.switchs_canShowOut = null;
        target.switchs_canReprint = null;
        target.tv_submit = null;
        target.switchs_yc = null;
        target.ll_go_log = null;
        target.tv_hint_country = null;
        target.tv_area_name = null;
        target.toolbar_tv_right = null;
        target.tv_hint_topic = null;
        target.tv_tag = null;
        target.ll_setting = null;
        target.tv_hint_tag = null;
    }
}
