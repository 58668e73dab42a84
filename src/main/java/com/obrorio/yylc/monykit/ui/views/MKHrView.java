/*
 * Draws a horizontal rule with a LineView: the lineType key, 0 by default, picks the line style,
 * and the inherited background colour becomes the line colour.
 */
package com.obrorio.yylc.monykit.ui.views;

import android.content.Context;
import android.view.View;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.google.gson.JsonElement;

@MKViewAnnotation(typeName = "hr")
public class MKHrView extends AMKView {

    public MKHrView(MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    @Override
    protected View onCreateView(Context context) {
        return new LineView(context, false);
    }

    @Override
    protected void onInitStyle(JsonElement obj) {
        final int lineType = JsonElementUtil.intForKey(obj, "lineType", 0);
        ((LineView) view).setLineType(lineType);
        ((LineView) view).setLineColor(backgroundColor);
    }

}
