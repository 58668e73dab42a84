/*
 * Converts a bit set of its own text-alignment flags into an Android Gravity value by OR-ing one
 * platform constant per set bit.
 */
package com.solvino.market.appcontainer.ui.style;

import android.view.Gravity;

public class MKTextAlignment {

  public static final int TEXT_ALIGN_LEFT = 1;
  public static final int TEXT_ALIGN_TOP = 8;
  public static final int TEXT_ALIGN_RIGHT = 4;
  public static final int TEXT_ALIGN_BOTTOM = 32;
  /**
   * 18 is TEXT_ALIGN_HOR_CENTER (2) plus TEXT_ALIGN_VER_CENTER (16), so it sets both of those
   * bits.
   */
  public static final int TEXT_ALIGN_CENTER = 18;
  public static final int TEXT_ALIGN_HOR_CENTER = 2;
  public static final int TEXT_ALIGN_VER_CENTER = 16;

  /**
   * Unknown bits are ignored. For example, 1|8 = 9 yields Gravity.LEFT | Gravity.TOP, and 0 yields
   * 0.
   */
  public static int getTextAlignment(int attr) {
    int alignment = 0;
    if ((attr & TEXT_ALIGN_LEFT) > 0) {
      alignment = Gravity.LEFT;
    }
    if ((attr & TEXT_ALIGN_TOP) > 0) {
      alignment |= Gravity.TOP;
    }
    if ((attr & TEXT_ALIGN_RIGHT) > 0) {
      alignment |= Gravity.RIGHT;
    }
    if ((attr & TEXT_ALIGN_BOTTOM) > 0) {
      alignment |= Gravity.BOTTOM;
    }
    if ((attr & TEXT_ALIGN_HOR_CENTER) > 0) {
      alignment |= Gravity.CENTER_HORIZONTAL;
    }
    if ((attr & TEXT_ALIGN_VER_CENTER) > 0) {
      alignment |= Gravity.CENTER_VERTICAL;
    }
    if ((attr & TEXT_ALIGN_CENTER) > 0) {
      alignment |= Gravity.CENTER;
    }
    return alignment;
  }
}
