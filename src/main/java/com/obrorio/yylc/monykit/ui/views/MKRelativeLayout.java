/*
 * Wraps a RelativeLayout and turns positioning flags and sibling references from the style JSON
 * into RelativeLayout rules. initWith reads seven parent-relative flags and eight sibling
 * references. getLayoutParams builds params with the size and margins, then addRule adds a rule
 * for each set flag. It also adds a rule for each reference other than -1, translating it to a
 * view id through mViewIdMap, which initWith does not fill.
 */
package com.obrorio.yylc.monykit.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.utils.AttributeValueHelper;
import com.google.gson.JsonElement;

import java.util.Map;

@MKViewAnnotation(typeName = "relative")
public class MKRelativeLayout extends AMKView {

    public MKRelativeLayout(MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    @Override
    protected View onCreateView(Context context) {
        return new RelativeLayout(context);
    }

    /**
     * Intentionally empty: this layout has no style keys of its own.
     */
    @Override
    protected void onInitStyle(JsonElement obj) {
    }

    public static final class MKLayoutParams extends MKViewGroup.MKLayoutParams {
        public boolean alignParentTop;
        public boolean alignParentBottom;
        public boolean alignParentLeft;
        public boolean alignParentRight;
        public boolean centerHorizontal;
        public boolean centerVertical;
        public boolean centerInParent;

        /**
         * Each sibling field holds -1 when absent; any other value is a key into mViewIdMap, not a
         * view id itself.
         */
        public int above;
        public int below;
        public int toLeftOf;
        public int toRightOf;
        public int alignTop;
        public int alignBottom;
        public int alignLeft;
        public int alignRight;
        /**
         * Not set by initWith; the caller must fill it before getLayoutParams or addRule whenever
         * any sibling reference is not -1.
         */
        public Map<Integer, Integer> mViewIdMap;

        @Override
        @CallSuper
        public MKLayoutParams initWith(JsonElement obj) {
            super.initWith(obj);
            // Each flag is read as a boolean and, when true, adds one parent-relative rule in
            // addRule.
            alignParentTop = AttributeValueHelper.getBooleanValue(obj, "alignParentTop");
            alignParentBottom = AttributeValueHelper.getBooleanValue(obj, "alignParentBottom");
            alignParentLeft = AttributeValueHelper.getBooleanValue(obj, "alignParentLeft");
            alignParentRight = AttributeValueHelper.getBooleanValue(obj, "alignParentRight");
            centerHorizontal = AttributeValueHelper.getBooleanValue(obj, "centerHorizontal");
            centerVertical = AttributeValueHelper.getBooleanValue(obj, "centerVertical");
            centerInParent = AttributeValueHelper.getBooleanValue(obj, "centerInParent");

            above = AttributeValueHelper.getIntValue(obj, "above", -1);
            below = AttributeValueHelper.getIntValue(obj, "below", -1);
            toLeftOf = AttributeValueHelper.getIntValue(obj, "toLeftOf", -1);
            toRightOf = AttributeValueHelper.getIntValue(obj, "toRightOf", -1);
            alignTop = AttributeValueHelper.getIntValue(obj, "alignTop", -1);
            alignBottom = AttributeValueHelper.getIntValue(obj, "alignBottom", -1);
            alignLeft = AttributeValueHelper.getIntValue(obj, "alignLeft", -1);
            alignRight = AttributeValueHelper.getIntValue(obj, "alignRight", -1);
            return this;
        }

        @Override
        public RelativeLayout.LayoutParams getLayoutParams() {
            RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(width, height);
            ll.setMargins(marginLeft, marginTop, marginRight, marginBottom);

            // Rules are added after the margins so that the returned params carry both.
            addRule(ll);

            return ll;
        }

        /**
         * Public so that rules can also be applied to params created elsewhere; calling it twice
         * on the same params adds the same rules again.
         */
        public void addRule(RelativeLayout.LayoutParams ll) {
            if (alignParentLeft) {
                ll.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            if (alignParentTop) {
                ll.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            if (alignParentRight) {
                ll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            if (alignParentBottom) {
                ll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            if (centerHorizontal) {
                ll.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            if (centerVertical) {
                ll.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            if (centerInParent) {
                ll.addRule(RelativeLayout.CENTER_IN_PARENT);
            }

            // For example, below = 3 with mViewIdMap {3 -> 42} adds a BELOW rule anchored to the
            // view whose id is 42.
            if (above != -1) {
                ll.addRule(RelativeLayout.ABOVE, mViewIdMap.get(above));
            }
            if (below != -1) {
                ll.addRule(RelativeLayout.BELOW, mViewIdMap.get(below));
            }
            if (toLeftOf != -1) {
                ll.addRule(RelativeLayout.LEFT_OF, mViewIdMap.get(toLeftOf));
            }
            if (toRightOf != -1) {
                ll.addRule(RelativeLayout.RIGHT_OF, mViewIdMap.get(toRightOf));
            }
            if (alignTop != -1) {
                ll.addRule(RelativeLayout.ALIGN_TOP, mViewIdMap.get(alignTop));
            }
            if (alignBottom != -1) {
                ll.addRule(RelativeLayout.ALIGN_BOTTOM, mViewIdMap.get(alignBottom));
            }
            if (alignLeft != -1) {
                ll.addRule(RelativeLayout.ALIGN_LEFT, mViewIdMap.get(alignLeft));
            } if (alignRight != -1) {
                ll.addRule(RelativeLayout.ALIGN_RIGHT, mViewIdMap.get(alignRight));
            }
        }
    }

}
