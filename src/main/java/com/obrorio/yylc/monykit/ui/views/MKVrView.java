/*
 * Shows a "vr" element as a LineView. onInitStyle sets the line type from "lineType", defaulting
 * to 0, and colors the line with the element's background color.
 */
package com.obrorio.yylc.monykit.ui.views;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.google.gson.JsonElement;

@MKViewAnnotation(typeName = "vr")
public class MKVrView extends AMKView {
    public MKVrView(@NonNull MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    @Override
    protected View onCreateView(Context context) {
        return new LineView(context, true);
    }

    @Override
    protected void onInitStyle(JsonElement dataJson) {
        int lineType = JsonElementUtil.intForKey(dataJson, "lineType", 0);
        ((LineView) view).setLineType(lineType);
        ((LineView) view).setLineColor(backgroundColor);
    }
}
