/*
 * Binds the nineteen views of the video-publishing screen to fields on the activity, and unbind()
 * nulls them all again. These include the tag and topic flow layouts, three switches, the
 * add-video image, the title input, the toolbar views, and the area and hint labels. The
 * one-argument constructor searches from the window's decor view. Each lookup in the two-argument
 * constructor both finds the id and checks the view's class, so a layout that lacks one of these
 * ids, or declares it with another class, fails at bind time. After unbind() the binding holds no
 * activity, and a second unbind() throws.
 */
package com.zallara.yingyingnews.ui.publish;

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

import com.zalbemex.common.utils.FlowTagLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.view.SwitchView;

public class PusblishVideoAct_ViewBinding implements Unbinder {
    private PusblishVideoAct target;

    @UiThread
    public PusblishVideoAct_ViewBinding(PusblishVideoAct target) {
        // The decor view covers the whole window, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PusblishVideoAct_ViewBinding(PusblishVideoAct target, View source) {
        // Store the target first so that unbind() can later find and clear the same activity.
        this.target = target;
        target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.flowTag, "field 'flowTagLayout'", FlowTagLayout.class);
        target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
        target.ll_topic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'll_topic'", LinearLayout.class);
        target.flowTopic = Utils.findRequiredViewAsType(source, R.id.flow_topic, "field 'flowTopic'", FlowTagLayout.class);
        target.switchs_canShowOut = Utils.findRequiredViewAsType(source, R.id.switchs_canShowOut, "field 'switchs_canShowOut'", SwitchView.class);
        target.switchs_canReprint = Utils.findRequiredViewAsType(source, R.id.switchs_canReprint, "field 'switchs_canReprint'", SwitchView.class);
        target.iv_add_video = Utils.findRequiredViewAsType(source, R.id.iv_add_video, "field 'iv_add_video'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The field is bound as an EditText despite its tv_ prefix, so the layout view must be an
        // editable text field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", EditText.class);
        target.switchs_yc = Utils.findRequiredViewAsType(source, R.id.switchs_yc, "field 'switchs_yc'", SwitchView.class);
        target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
        target.tv_hint_country = Utils.findRequiredViewAsType(source, R.id.tv_hint_country, "field 'tv_hint_country'", TextView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        // The field ll_go_log is paired with the id ll_go_gl, and both names must stay matched
        // here.
        target.ll_go_log = Utils.findRequiredViewAsType(source, R.id.ll_go_gl, "field 'll_go_log'", LinearLayout.class);
        target.tv_area_name = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tv_area_name'", TextView.class);
        target.tv_hint_tag = Utils.findRequiredViewAsType(source, R.id.tv_hint_tag, "field 'tv_hint_tag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PusblishVideoAct target = this.target;
        // Throws on the second call because the target reference was nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field bound in the constructor, so after unbinding the activity no longer
        // points at any of these views.
        target.flowTagLayout = null;
        target.ll_tag = null;
        target.ll_topic = null;
        target.flowTopic = null;
        target.switchs_canShowOut = null;
        target.switchs_canReprint = null;
        target.iv_add_video = null;
        target.toolbarTitle = null;
        target.toolbarTvRight = null;
        target.tv_add = null;
        target.toolbar = null;
        target.tv_title = null;
        target.switchs_yc = null;
        target.ll_setting = null;
        target.tv_hint_country = null;
        target.tv_tag = null;
        target.ll_go_log = null;
        target.tv_area_name = null;
        target.tv_hint_tag = null;
    }
}
