/*
 * Shows an image through a GlideImageView. onInitStyle sets the scale type and border, then loads
 * the src URL resolved against the page URL. bindViewData reloads the image when a formatter is
 * registered for "src", resolving relative paths against the page URL.
 */
package com.obrorio.yylc.monykit.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.FormatterValueManager;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.ui.style.MKScaleType;
import com.obrorio.yylc.monykit.ui.views.advance.GlideImageView;
import com.obrorio.yylc.monykit.utils.AttributeValueHelper;
import com.obrorio.yylc.monykit.utils.URLHelper;
import com.google.gson.JsonElement;

@MKViewAnnotation(typeName = "imageView")
public class MKImageView extends AMKView {

    public MKImageView(MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    @Override
    protected View onCreateView(Context context) {
        return new GlideImageView(context);
    }

    @Override
    protected void onInitStyle(JsonElement obj) {
        // -34952 is the value passed to MKScaleType when no scaleType key is present.
        final int scaleType = AttributeValueHelper.getIntValue(obj, "scaleType", -34952);
        final String src = AttributeValueHelper.getUrl(obj, "src", mMKPageContext.webUrl, null);
        final GlideImageView imageView = (GlideImageView) view;
        imageView.setScaleType(MKScaleType.getScaleType(scaleType));
        // When the background is still at the -34953 default, it is replaced with transparent
        // before setBorder receives it.
        if (backgroundColor == -34953) {
            backgroundColor = Color.TRANSPARENT;
        }
        imageView.setBorder(borderColor, borderWidth, cornerRadius, backgroundColor);
        imageView.loadImage(src);
    }

    /**
     * Only relative paths are rewritten against mMKPageContext.webUrl; any other URL is returned
     * as given.
     */
    private String getImageUrl(String url) {
        if (URLHelper.isRelativeUrlPath(url)) {
            url = URLHelper.getRelativePath(mMKPageContext.webUrl, url);
        }
        return url;
    }

    @Override
    public void bindViewData(View view, JsonElement data) {
        super.bindViewData(view, data);
        // Without a "src" formatter the image loaded in onInitStyle is kept; otherwise the
        // formatted URL from the bound data replaces it.
        if (mFormatterMap.containsKey("src")) {
            String url = FormatterValueManager.formatter(mFormatterMap.get("src"), data);
            ((GlideImageView) view).loadImage(getImageUrl(url));
        }
    }

    /**
     * Returning false sends the background colour only through setBorder in onInitStyle, alongside
     * the border and corner radius.
     */
    @Override
    protected boolean isHandleBackground() {
        return false;
    }
}
