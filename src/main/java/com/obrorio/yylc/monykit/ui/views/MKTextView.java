/*
 * Builds a "label" element as a plain TextView and styles it from a JSON element. onInitStyle
 * reads text, font size, color, alignment, line limit, text style, line spacing and a hyperlink
 * flag into fields, then applies each one to the view. bindViewData runs later and replaces the
 * text with a formatted value when a "text" formatter is registered. getDefaultTextAlign supplies
 * the gravity that any alignment is combined with, and subclasses can override it.
 */
package com.obrorio.yylc.monykit.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.FormatterValueManager;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.ui.style.MKTextStyle;
import com.obrorio.yylc.monykit.utils.AttributeValueHelper;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.google.gson.JsonElement;

import org.apache.commons.lang3.StringUtils;

/**
 * TextView for Mony Kit
 */
@MKViewAnnotation(typeName = "label")
public class MKTextView extends AMKView {
    public static final int DEFAULT_TEXT_COLOR = Color.BLACK;

    public static final int DEFAULT_FONT_SIZE = 15;

    protected String text;
    protected float fontSize;
    protected int textColor;
    protected int textAlign;
    protected boolean hyperlink;
    protected int lines;
    protected int textStyle;
    protected int verticalSpace;

    public MKTextView(@NonNull MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    @Override
    protected View onCreateView(Context context) {
        return new TextView(context);
    }

    @Override
    protected void onInitStyle(JsonElement dataJson) {
        text = JsonElementUtil.stringForKey(dataJson, "text");
        // fontSize holds a pixel value from getDimensionPixelSize, with DEFAULT_FONT_SIZE as the
        // fallback passed to the helper.
        fontSize = AttributeValueHelper.getDimensionPixelSize(dataJson, "fontSize", DEFAULT_FONT_SIZE);
        textColor = AttributeValueHelper.getColorValue(dataJson, "textColor", DEFAULT_TEXT_COLOR);
        // -34952 serves as the "not set" marker for textAlign and textStyle, and the checks
        // further down compare against it.
        textAlign = AttributeValueHelper.getTextAlignment(dataJson, "textAlign", -34952);
        lines = AttributeValueHelper.getIntValue(dataJson, "lines", 0);
        textStyle = AttributeValueHelper.getIntValue(dataJson, "textStyle", -34952);
        verticalSpace = AttributeValueHelper.getDimensionPixelSize(dataJson, "verticalSpace", 0);
        hyperlink = AttributeValueHelper.getBooleanValue(dataJson, "hyperlink");
        TextView textView = (TextView) view;
        // Color and size are only set when they differ from what the view already has, so an
        // unchanged value causes no setter call.
        if (textView.getCurrentTextColor() != textColor) {
            textView.setTextColor(textColor);
        }
        if (textView.getTextSize() != fontSize) {
            // COMPLEX_UNIT_PX is used because fontSize is already in pixels; a scaled unit here
            // would convert the value a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
        if (-34952 != textStyle) {
            MKTextStyle.setTextStyle(textView, textStyle);
        }

        int defaultTextAlign = getDefaultTextAlign();
        if (textAlign != -34952) {
            // The alignment value is OR'ed onto the default gravity, so both take effect when they
            // use separate gravity bits.
            textView.setGravity(defaultTextAlign | textAlign);
        } else {
            textView.setGravity(defaultTextAlign);
        }
        // A value of 0 or less means no line limit. A value of 1 uses single-line mode. Larger
        // values cap the line count and apply the spacing. Any limit also ellipsizes the text at
        // its end.
        if (lines > 0) {
            if (lines == 1) {
                textView.setSingleLine();
            } else {
                textView.setMaxLines(lines);
                textView.setLineSpacing(verticalSpace, 1);
            }
            textView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            textView.setLineSpacing(verticalSpace, 1);
        }
        if (hyperlink) {
            TextPaint tp = textView.getPaint();
            //加下划线, 抗锯齿
            tp.setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        // Null or empty text leaves whatever text the view already shows.
        if (StringUtils.isNotEmpty(text)) {
            textView.setText(text);
        }
    }

    @Override
    public void bindViewData(View pageView, JsonElement dataJson) {
        super.bindViewData(pageView, dataJson);
        // A registered "text" formatter overrides the static text. pageView is cast to TextView,
        // so it must be this element's view.
        if (mFormatterMap.containsKey("text")) {
            ((TextView) pageView).setText(FormatterValueManager.formatter(mFormatterMap.get("text"), dataJson));
        }
    }

    protected int getDefaultTextAlign() {
        return Gravity.CENTER_VERTICAL;
    }
}
