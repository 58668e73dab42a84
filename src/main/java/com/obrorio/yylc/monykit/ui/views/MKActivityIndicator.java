/*
 * Builds an indeterminate ProgressBar for the page element type registered as "activityIndicator".
 * When the style object has a color key, the spinner is tinted with that color.
 */
package com.obrorio.yylc.monykit.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.utils.AttributeValueHelper;
import com.google.gson.JsonElement;

/**
 * Spinning indeterminate progress indicator. The optional style key "color" tints the spinner.
 */
@MKViewAnnotation(typeName = "activityIndicator")
public class MKActivityIndicator extends AMKView {

    public MKActivityIndicator(MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    @Override
    protected View onCreateView(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        return progressBar;
    }

    @Override
    protected void onInitStyle(JsonElement style) {
        // A missing style, a style that is not an object, or one without a color key leaves the
        // platform's default tint in place.
        if (style != null && style.isJsonObject() && style.getAsJsonObject().has("color")) {
            int color = AttributeValueHelper.getColorValue(style, "color", 0);
            ((ProgressBar) view).setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }
}
