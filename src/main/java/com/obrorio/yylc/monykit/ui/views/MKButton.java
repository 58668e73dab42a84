/*
 * Renders a clickable button whose label and text colour follow the press, select and enable
 * state. onParseStyle reads a normal, pressed, disable and selected text style, plus flags, from
 * the style JSON. onInitStyle reads those fields back and, when the normal style has non-empty
 * text, attaches a centred text child with a colour state list built by getStateColor. After that,
 * the MKClickLayout state callbacks and the enable listener call setTextByState, which swaps the
 * label string on that first child.
 */
package com.obrorio.yylc.monykit.ui.views;

import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.ui.views.advance.JxFrameLayout;
import com.obrorio.yylc.monykit.ui.views.advance.MKClickLayout;
import com.obrorio.yylc.monykit.utils.AttributeValueHelper;
import com.obrorio.yylc.monykit.utils.BackgroundHelper;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.google.gson.JsonElement;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements EnableStateListener so that the JxFrameLayout can report enable changes through
 * onSetEnable, which switches the label between the normal and disable strings.
 */
@MKViewAnnotation(typeName = "button")
public class MKButton extends MKClickLayout implements JxFrameLayout.EnableStateListener {

    public static final int DEFAULT_TEXT_COLOR = Color.BLACK;

    /**
     * Created in the constructor, but its view becomes a child only in onInitStyle, and only when
     * the normal style has text.
     */
    public ButtonTextView mkTextView = null;

    public MKButton(MKPageContext mkPageContext) {
        super(mkPageContext);
        mkTextView = new ButtonTextView(mMKPageContext);
    }

    @Override
    public void createView() {
        super.createView();
        // Runs after the parent's createView so that mkTextView.getView() has a view when
        // onInitStyle attaches it.
        mkTextView.createView();
    }

    @Override
    protected void onParseStyle(JsonElement obj) {
        // initWith returns null when a key is absent, so a missing state leaves its field null;
        // setTextByState then keeps the current label and getStateColor falls back to the normal
        // colour.
        normal = new MKButtonTextStyle().initWith(obj.getAsJsonObject().get("normal"));
        pressed = new MKButtonTextStyle().initWith(obj.getAsJsonObject().get("pressed"));
        disable = new MKButtonTextStyle().initWith(obj.getAsJsonObject().get("disable"));
        selected = new MKButtonTextStyle().initWith(obj.getAsJsonObject().get("selected"));

        enable = JsonElementUtil.boolForKey(obj, "enable", true);
        select = JsonElementUtil.boolForKey(obj, "select", false);
        // Uses the same -34953 default that marks a text colour as not given.
        maskColor = AttributeValueHelper.getColorValue(obj, "maskColor", -34953);
        uniformScale = JsonElementUtil.boolForKey(obj, "uniformScale", false);
    }

    @Override
    protected void onInitStyle(JsonElement obj) {
        super.onInitStyle(obj);
        ((JxFrameLayout) view).setEnableStateListener(this);
        mkTextView.initStyleWith(obj);
        final FrameLayout vg = (FrameLayout) view;
        // Without normal text no child is added, so setText later does nothing and the button
        // shows no label.
        if (normal != null && StringUtils.isNotEmpty(((MKButtonTextStyle) normal).text)) {
            TextView child;
            // Reuses the existing first child when init runs again, so a second TextView is not
            // stacked on top.
            if (vg.getChildCount() == 0) {
                child = (TextView) mkTextView.getView();
                vg.addView(child, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                child = (TextView) vg.getChildAt(0);
            }
            child.setPadding(0, 0, 0, 0);
            // Colours arrive in normal, pressed, selected, disable order, matching the four
            // arguments of getStateListColor.
            int[] colors = getStateColor();
            child.setTextColor(BackgroundHelper.getStateListColor(colors[0], colors[1], colors[2], colors[3]));
            child.setSelected(select);
            child.setEnabled(enable);

            // Only on versions before ICE_CREAM_SANDWICH is the starting normal or disable label
            // applied directly from here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                onSetEnable(enable);
            }
        }
    }

    @Override
    public void onNormal() {
        super.onNormal();
        setTextByState(0);
    }

    @Override
    public void onPressed() {
        super.onPressed();
        setTextByState(1);
    }

    @Override
    public void onSelected() {
        super.onSelected();
        setTextByState(2);
    }

    /**
     * State codes are 0 normal, 1 pressed, 2 selected and 3 disable, and any other value is
     * treated as normal; a null style for the state leaves the current text unchanged.
     */
    private void setTextByState(int state) {
        switch (state) {
            case 1:
                if (pressed != null) {
                    setText(((MKButtonTextStyle) pressed).text);
                }
                break;
            case 2:
                if (selected != null) {
                    setText(((MKButtonTextStyle) selected).text);
                }
                break;
            case 3:
                if (disable != null) {
                    setText(((MKButtonTextStyle) disable).text);
                }
                break;
            default:
                if (normal != null) {
                    setText(((MKButtonTextStyle) normal).text);
                }
                break;
        }
    }

    /**
     * Writes only to the first child and is a no-op when the button has no children.
     */
    private void setText(String text) {
        if (((ViewGroup) view).getChildCount() > 0) {
            ((TextView) ((ViewGroup) view).getChildAt(0)).setText(text);
        }
    }

    @Override
    public void onSetEnable(boolean enable) {
        if (enable) {
            setTextByState(0);
        } else {
            setTextByState(3);
        }
    }

    // attention: 0 -> normal; 1 -> pressed; 2 -> selected; 3 -> disable
    private int[] getStateColor() {
        // Each slot takes its own textColor unless the style is null or still -34953; it then
        // falls back to normal's colour, or to black when normal's is also unset. For example,
        // with normal red and pressed unset, the result is red, red, red, red; with both unset,
        // pressed becomes black.
        MKButtonTextStyle[] clickStyles = new MKButtonTextStyle[]{(MKButtonTextStyle) normal, (MKButtonTextStyle) pressed, (MKButtonTextStyle) selected, (MKButtonTextStyle) disable};
        int[] textColors = new int[4];
        for (int i = 0; i < 4; i++) {
            if (clickStyles[i] != null && clickStyles[i].textColor != -34953) {
                textColors[i] = clickStyles[i].textColor;
            } else {
                if (((MKButtonTextStyle) normal).textColor == -34953) {
                    textColors[i] = DEFAULT_TEXT_COLOR;
                } else {
                    textColors[i] = ((MKButtonTextStyle) normal).textColor;
                }
            }
        }
        return textColors;
    }

    /**
     * Exists only to centre the label by overriding the default text alignment.
     */
    private static class ButtonTextView extends MKTextView {

        public ButtonTextView(MKPageContext mkPageContext) {
            super(mkPageContext);
        }

        @Override
        protected int getDefaultTextAlign() {
            return Gravity.CENTER;
        }

    }

    /**
     * Non-static, so instances are tied to the enclosing button; initWith returns null on null
     * input rather than an empty style.
     */
    public class MKButtonTextStyle extends MKClickLayout.MKClickBackgroundStyle {
        public int textColor;
        public String text;

        @Override
        public MKClickLayout.MKClickBackgroundStyle initWith(JsonElement obj) {
            if (obj == null) {
                return null;
            }
            super.initWith(obj);
            // Stays -34953 when the key is missing, which getStateColor reads as "not set".
            textColor = AttributeValueHelper.getColorValue(obj, "textColor", -34953);
            text = JsonElementUtil.stringForKey(obj, "text");
            return this;
        }
    }

}
