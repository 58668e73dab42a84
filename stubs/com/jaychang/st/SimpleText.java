// Stand-in for SimpleText (com.jaychang.st): a Spannable built by selecting pieces of text and styling them.
package com.jaychang.st;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UpdateAppearance;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * first(String) selects a piece of the text; textColor, bold and onClick then style the pieces
 * selected last. The result is handed to TextView.setText like any CharSequence.
 */
public class SimpleText extends SpannableStringBuilder {

    private final List<Range> selected = new ArrayList<>();

    private SimpleText(CharSequence text) {
        super(text);
    }

    public static SimpleText from(CharSequence text) {
        return new SimpleText(text);
    }

    /** Selects the first occurrence of the text; selects nothing when it does not occur. */
    public SimpleText first(String target) {
        selected.clear();
        int start = toString().indexOf(target);
        if (start >= 0) {
            selected.add(new Range(start, start + target.length()));
        }
        return this;
    }

    public SimpleText textColor(@ColorRes int colorRes) {
        for (Range range : selected) {
            setSpan(new ColorResSpan(colorRes), range.from, range.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SimpleText bold() {
        for (Range range : selected) {
            setSpan(new StyleSpan(Typeface.BOLD), range.from, range.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** Makes the selected pieces tappable in the given TextView. */
    public SimpleText onClick(TextView textView, OnTextClickListener listener) {
        for (Range range : selected) {
            CharSequence piece = subSequence(range.from, range.to).toString();
            setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClicked(piece, range, null);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps the colour and style the other spans give; no link underline.
                }
            }, range.from, range.to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(0);
        return this;
    }

    /**
     * A text colour given as a colour resource. The text is built without a Context, so the colour
     * is read from the application's resources when the text is first drawn.
     */
    private static class ColorResSpan extends CharacterStyle implements UpdateAppearance {

        private final int colorRes;
        private Integer color;

        ColorResSpan(int colorRes) {
            this.colorRes = colorRes;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            if (color == null) {
                Context context = currentApplication();
                if (context == null) {
                    return;
                }
                color = ContextCompat.getColor(context, colorRes);
            }
            tp.setColor(color);
        }

        private static Context currentApplication() {
            try {
                return (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
    }
}
