/*
 * Abstract base for container elements. Its nested MKLayoutParams reads a child's width, height
 * and four margins from JSON and turns them into Android margin layout params. initWith fills the
 * fields and returns the same instance, so a caller can chain it straight into getLayoutParams.
 */
package com.obrorio.yylc.monykit.ui.views;

import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.utils.AttributeValueHelper;
import com.google.gson.JsonElement;

/**
 * ViewGroup for Mony Kit
 */
public abstract class MKViewGroup extends AMKView {

    public MKViewGroup(@NonNull MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    /**
     * LayoutParams for ViewGroup
     */
    public static class MKLayoutParams {
        /**
         * All fields start at 0, so params used before initWith produce a 0×0 size with no
         * margins.
         */
        public int width = 0;
        public int height = 0;
        public int marginLeft = 0;
        public int marginTop = 0;
        public int marginRight = 0;
        public int marginBottom = 0;

        public ViewGroup.MarginLayoutParams getLayoutParams() {
            // A new params object is built on every call, so children never share one instance.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(width, height);
            layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            return layoutParams;
        }

        @CallSuper
        public MKLayoutParams initWith(JsonElement dataJson) {
            width = AttributeValueHelper.getViewSize(dataJson, "width");
            height = AttributeValueHelper.getViewSize(dataJson, "height");
            marginLeft = AttributeValueHelper.getDimensionPixelSize(dataJson, "marginLeft", 0);
            marginTop = AttributeValueHelper.getDimensionPixelSize(dataJson, "marginTop", 0);
            marginRight = AttributeValueHelper.getDimensionPixelSize(dataJson, "marginRight", 0);
            marginBottom = AttributeValueHelper.getDimensionPixelSize(dataJson, "marginBottom", 0);
            return this;
        }
    }
}
