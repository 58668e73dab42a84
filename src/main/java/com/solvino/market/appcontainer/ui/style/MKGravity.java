/*
 * Translates a bit set of its own gravity flags into an Android Gravity value by OR-ing in the
 * matching platform constant for each set bit.
 */
package com.solvino.market.appcontainer.ui.style;

import android.view.Gravity;

public class MKGravity {

  public static final int LEFT = 1;
  public static final int TOP = 2;
  public static final int RIGHT = 4;
  public static final int BOTTOM = 8;
  public static final int CENTER = 16;
  public static final int CENTER_HORIZONTAL = 32;
  public static final int CENTER_VERTICAL = 64;

  /**
   * Unknown bits are ignored and 0 yields 0. For example, LEFT|TOP (1|2 = 3) yields Gravity.LEFT |
   * Gravity.TOP.
   */
  public static int getGravity(int attr) {
    int gravity = 0;
    if ((attr & LEFT) > 0) {
      // Plain assignment is enough here because gravity is still 0.
      gravity = Gravity.LEFT;
    }
    if ((attr & TOP) > 0) {
      gravity |= Gravity.TOP;
    }
    if ((attr & RIGHT) > 0) {
      gravity |= Gravity.RIGHT;
    }
    if ((attr & BOTTOM) > 0) {
      gravity |= Gravity.BOTTOM;
    }
    if ((attr & CENTER) > 0) {
      gravity |= Gravity.CENTER;
    }
    if ((attr & CENTER_HORIZONTAL) > 0) {
      gravity |= Gravity.CENTER_HORIZONTAL;
    }
    if ((attr & CENTER_VERTICAL) > 0) {
      gravity |= Gravity.CENTER_VERTICAL;
    }
    return gravity;
  }
}
