/*
 * Converts its own integer scale codes into ImageView.ScaleType values.
 */
package com.solvino.market.appcontainer.ui.style;

import android.widget.ImageView.ScaleType;

public class MKScaleType {

  public final static int FIT_CENTER = 1;
  public final static int FIT_XY = 2;
  public final static int CENTER_CROP = 3;
  public final static int MATRIX = 4;

  public static ScaleType getScaleType(int scaleType) {
    // FIT_CENTER is preset, so 0 or any unknown code still returns a usable value rather than
    // null.
    ScaleType type = ScaleType.FIT_CENTER;
    switch (scaleType) {
      case FIT_CENTER:
        type = ScaleType.FIT_CENTER;
        break;
      case FIT_XY:
        type = ScaleType.FIT_XY;
        break;
      case CENTER_CROP:
        type = ScaleType.CENTER_CROP;
        break;
      case MATRIX:
        type = ScaleType.MATRIX;
        break;
      default:
        break;
    }
    return type;
  }
}
