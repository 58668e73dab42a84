/*
 * Wraps a LinearLayout whose orientation and gravity come from the style JSON. Its nested params
 * class extends the frame params, so children get layoutGravity plus an optional weight.
 */
package com.obrorio.yylc.monykit.ui.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.utils.AttributeValueHelper;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.google.gson.JsonElement;

@MKViewAnnotation(typeName = "linear")
public class MKLinearLayout extends AMKView {

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    public MKLinearLayout(MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    @Override
    protected LinearLayout onCreateView(Context context) {
        return new LinearLayout(context);
    }

    @Override
    protected void onInitStyle(JsonElement obj) {
        boolean isVertical;
        int orientation = AttributeValueHelper.getIntValue(obj, "orientation", ORIENTATION_HORIZONTAL);
        // Only 1 gives vertical; 0, absent or any other value such as 2 gives horizontal.
        isVertical = ORIENTATION_VERTICAL == orientation ? true : false;
        int gravity = AttributeValueHelper.getGravity(obj, "gravity", -1);

        final LinearLayout layout = (LinearLayout) view;
        layout.setOrientation(isVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // -1 means "not given" and keeps the LinearLayout's own gravity.
        if (gravity != -1) {
            layout.setGravity(gravity);
        }
    }

    /**
     * Extending the frame params inherits layoutGravity and its -1 sentinel as well as the size
     * and margins.
     */
    public static final class MKLayoutParams extends MKFrameLayout.MKLayoutParams {
        public float weight = 0.0f;

        @Override
        @CallSuper
        public MKLayoutParams initWith(JsonElement obj) {
            super.initWith(obj);
            weight = JsonElementUtil.floatForKey(obj, "weight", 0.0f);
            return this;
        }

        @Override
        public ViewGroup.MarginLayoutParams getLayoutParams() {
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(width, height);
            ll.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            // Unlike the frame params, an absent gravity gets no left|top default here.
            if (layoutGravity != -1) {
                ll.gravity = layoutGravity;
            }
            // A weight of 0 leaves the params' own default weight.
            if (weight != 0) {
                ll.weight = weight;
            }
            return ll;
        }
    }

}
