/*
 * Binds the guide-publishing screen's fifteen views to fields on the activity and clears them in
 * unbind(). These are the toolbar and title input, a divider line, and a formatting bar of
 * heading, bold, color, image and erase buttons. The bar sits in a horizontal scroll view above a
 * rich-text Editor. The one-argument constructor searches from the window's decor view; unbind()
 * nulls the same fields and throws if it is called twice.
 */
package com.zallara.yingyingnews.ui.publish;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.irshulx.Editor;
import com.zallara.yingyingnews.R;

public class RaidersPublish_ViewBinding implements Unbinder {
    private RaidersPublish target;

    @UiThread
    public RaidersPublish_ViewBinding(RaidersPublish target) {
        // The search root is the whole window, so lookups fail unless the layout has already been
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RaidersPublish_ViewBinding(RaidersPublish target, View source) {
        this.target = target;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
        // Uses findRequiredView with no class argument, so the divider is kept as a plain View and
        // any view type with this id is accepted.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.actionH1 = Utils.findRequiredViewAsType(source, R.id.action_h1, "field 'actionH1'", Button.class);
        target.actionH2 = Utils.findRequiredViewAsType(source, R.id.action_h2, "field 'actionH2'", Button.class);
        target.actionH3 = Utils.findRequiredViewAsType(source, R.id.action_h3, "field 'actionH3'", Button.class);
        target.actionBold = Utils.findRequiredViewAsType(source, R.id.action_bold, "field 'actionBold'", ImageButton.class);
        target.actionColor = Utils.findRequiredViewAsType(source, R.id.action_color, "field 'actionColor'", ImageButton.class);
        target.actionInsertImage = Utils.findRequiredViewAsType(source, R.id.action_insert_image, "field 'actionInsertImage'", ImageButton.class);
        target.actionErase = Utils.findRequiredViewAsType(source, R.id.action_erase, "field 'actionErase'", ImageButton.class);
        target.tools = Utils.findRequiredViewAsType(source, R.id.tools, "field 'tools'", HorizontalScrollView.class);
        // The rich-text Editor widget from the irshulx library must exist in the layout under this
        // id, or binding throws.
        target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", Editor.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RaidersPublish target = this.target;
        // A null target means the bindings were already cleared, and clearing twice is treated as
        // an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbarTvRight = null;
        target.tv_add = null;
        target.toolbar = null;
        target.et_title = null;
        target.vLine = null;
        target.actionH1 = null;
        target.actionH2 = null;
        target.actionH3 = null;
        target.actionBold = null;
        target.actionColor = null;
        target.actionInsertImage = null;
        target.actionErase = null;
        target.tools = null;
        target.editor = null;
    }
}
