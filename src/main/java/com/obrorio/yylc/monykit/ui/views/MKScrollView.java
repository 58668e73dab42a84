/*
 * Wraps a vertical ScrollView and applies three style flags from the JSON: bounce maps to the
 * overscroll mode, plus scroll bar visibility and fill-viewport. Bounce defaults to off and the
 * scroll bar to on.
 */
package com.obrorio.yylc.monykit.ui.views;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ScrollView;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.google.gson.JsonElement;

@MKViewAnnotation(typeName = "scrollView")
public class MKScrollView extends AMKView {

    public static final boolean DEFAULT_BOUNCES = false;
    public static final boolean DEFAULT_ENABLE_SCROLL_BAR = true;

    public MKScrollView(MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    @Override
    protected View onCreateView(Context context) {
        return new ScrollView(context);
    }

    @Override
    protected void onInitStyle(JsonElement obj) {
        boolean bounces = JsonElementUtil.boolForKey(obj, "bounces", DEFAULT_BOUNCES);
        boolean enableScrollBar = JsonElementUtil.boolForKey(obj, "enableScrollBar", DEFAULT_ENABLE_SCROLL_BAR);
        // Read from the key "aFillViewport", and false when that key is absent.
        boolean fillViewport = JsonElementUtil.boolForKey(obj, "aFillViewport");

        final ScrollView scrollView = (ScrollView) view;

        // Only turns fill-viewport on; false leaves the ScrollView's current setting.
        if (fillViewport) {
            scrollView.setFillViewport(true);
        }

        scrollView.setVerticalScrollBarEnabled(enableScrollBar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // With bounces true overscroll is always allowed, otherwise it is never allowed; this
            // is set only on GINGERBREAD and later.
            scrollView.setOverScrollMode(bounces ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
        }
    }

}
