/*
 * Wraps a JxFrameLayout as a view type with no frame-specific style. Its nested params class adds
 * an optional layout gravity to the shared margins and size when children are placed in a frame.
 */
package com.obrorio.yylc.monykit.ui.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.ui.views.advance.JxFrameLayout;
import com.obrorio.yylc.monykit.utils.AttributeValueHelper;
import com.google.gson.JsonElement;

@MKViewAnnotation(typeName = "frame")
public class MKFrameLayout extends AMKView {

    public MKFrameLayout(MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    @Override
    protected View onCreateView(Context context) {
        return new JxFrameLayout(context);
    }

    /**
     * Intentionally empty: a frame has no style keys of its own beyond what the base handles.
     */
    @Override
    protected void onInitStyle(JsonElement obj) {
    }

    public static class MKLayoutParams extends MKViewGroup.MKLayoutParams {
        /**
         * -1 means "not given"; MKLinearLayout's params inherit this field and the sentinel.
         */
        public int layoutGravity = -1;

        @Override
        @CallSuper
        public MKLayoutParams initWith(JsonElement obj) {
            super.initWith(obj);
            layoutGravity = AttributeValueHelper.getGravity(obj, "layoutGravity", -1);
            return this;
        }

        @Override
        public ViewGroup.MarginLayoutParams getLayoutParams() {
            // width, height and the margins come from the MKViewGroup params filled by
            // super.initWith.
            FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(width, height);
            ll.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            // An absent gravity becomes left|top rather than the FrameLayout default.
            if (layoutGravity == -1) {
                ll.gravity = Gravity.LEFT | Gravity.TOP;
            } else {
                ll.gravity = layoutGravity;
            }
            return ll;
        }

    }

}
