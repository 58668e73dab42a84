/*
 * Applies its own normal/bold/italic flag set to a TextView as a style of the default typeface.
 */
package com.solvino.market.appcontainer.ui.style;

import android.graphics.Typeface;
import android.widget.TextView;

public class MKTextStyle {

  public static final int TEXT_STYLE_NORMAL = 1;
  public static final int TEXT_STYLE_BOLD = 2;
  public static final int TEXT_STYLE_ITALIC = 4;

  public static void setTextStyle(TextView textView, int style) {
    // NORMAL takes precedence: when its bit is set, the bold and italic bits are ignored.
    if ((style & TEXT_STYLE_NORMAL) > 0) {
      textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    } else if ((style & (TEXT_STYLE_BOLD | TEXT_STYLE_ITALIC)) == (TEXT_STYLE_BOLD | TEXT_STYLE_ITALIC)) {
      textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
    } else if ((style & TEXT_STYLE_BOLD) > 0) {
      textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    } else if ((style & TEXT_STYLE_ITALIC) > 0) {
      // With no known bit set, the typeface is left unchanged.
      textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
    }
  }
}
