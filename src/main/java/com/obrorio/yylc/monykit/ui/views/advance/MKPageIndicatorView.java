/*
 * Creates a CircleIndicator for a pageControl and styles it from JSON. Inactive and current dot
 * colors default to gray and white, and one dotSize value sets both spacing and circle size.
 * MKBannerView can find this indicator in its view tree and drive it, so this class only sets its
 * appearance.
 */
package com.obrorio.yylc.monykit.ui.views.advance;

import android.common.view.baseview.viewpager.indicator.CircleIndicator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.ui.views.AMKView;
import com.obrorio.yylc.monykit.utils.AttributeValueHelper;
import com.google.gson.JsonElement;

@MKViewAnnotation(typeName = "pageControl")
public class MKPageIndicatorView extends AMKView {
    public int dotColor;
    public int currentDotColor;
    public int dotSize;

    public MKPageIndicatorView(MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    @Override
    protected android.view.View onCreateView(Context context) {
        return new CircleIndicator(context);
    }

    @Override
    protected void onInitStyle(JsonElement styleElement) {
        dotColor = AttributeValueHelper.getColorValue(styleElement, "dotColor", Color.GRAY);
        currentDotColor = AttributeValueHelper.getColorValue(styleElement, "currentDotColor", Color.WHITE);
        dotSize = AttributeValueHelper.getDimensionPixelSize(styleElement, "dotSize", 10);
        CircleIndicator targetView = (CircleIndicator) view;
        targetView.setCircleInterval(dotSize);
        targetView.setCircleColors(dotColor, currentDotColor);
        // Circle size is half of dotSize, truncated; dotSize 10 gives spacing 10 and size 5.
        targetView.setCircleSize((int) (dotSize * 0.5));
    }
}
