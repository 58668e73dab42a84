/*
 * Registers the "view" type as a bare Android View; onInitStyle reads no attributes of its own, so
 * only what the base class applies takes effect.
 */
package com.obrorio.yylc.monykit.ui.views;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.google.gson.JsonElement;

/**
 * View for Mony Kit
 */
@MKViewAnnotation(typeName = "view")
public class MKView extends AMKView {

    public MKView(@NonNull MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    @Override
    protected View onCreateView(Context context) {
        return new View(context);
    }

    @Override
    protected void onInitStyle(JsonElement dataJson) {
    }
}
