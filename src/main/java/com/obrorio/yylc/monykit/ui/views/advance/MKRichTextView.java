/*
 * Shows HTML text in a JxRichTextView, configured from JSON style for text, font size, color, base
 * URL and gravity. onInitStyle applies each property in turn, skipping color and size when the
 * view already has those values.
 */
package com.obrorio.yylc.monykit.ui.views.advance;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.ui.views.AMKView;
import com.obrorio.yylc.monykit.utils.AttributeValueHelper;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.google.gson.JsonElement;

import org.apache.commons.lang3.StringUtils;

@MKViewAnnotation(typeName = "richTextView")
public class MKRichTextView extends AMKView {
    public static final int DEFAULT_FONT_SIZE = 15;
    public static final int DEFAULT_TEXT_COLOR = 0xff000000;
    public String text;   // html
    public int fontSize;
    public int textColor;
    public String baseUrl;
    public int gravity;

    public MKRichTextView(MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    @Override
    protected android.view.View onCreateView(Context context) {
        return new JxRichTextView(context);
    }

    @Override
    protected void onInitStyle(JsonElement styleElement) {
        text = JsonElementUtil.stringForKey(styleElement, "text");
        // The result is a pixel size, which is why it is later set with COMPLEX_UNIT_PX.
        fontSize = AttributeValueHelper.getDimensionPixelSize(styleElement, "fontSize", DEFAULT_FONT_SIZE);
        textColor = AttributeValueHelper.getColorValue(styleElement, "textColor", DEFAULT_TEXT_COLOR);
        baseUrl = JsonElementUtil.stringForKey(styleElement, "baseUrl");
        // -1 means no gravity given
        gravity = AttributeValueHelper.getGravity(styleElement, "gravity", -1);

        JxRichTextView richTextView = (JxRichTextView) view;
        richTextView.setBaseUrl(baseUrl);
        // Comparing first avoids resetting values the view already has.
        if (richTextView.getCurrentTextColor() != textColor) {
            richTextView.setTextColor(textColor);
        }
        if (richTextView.getTextSize() != fontSize) {
            richTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
        if (gravity != -1) {
            richTextView.setGravity(gravity);
        }
        // An empty or missing text keeps whatever the view already shows.
        if (StringUtils.isNotEmpty(text)) {
            richTextView.setRichText(text);
        }
    }
}
