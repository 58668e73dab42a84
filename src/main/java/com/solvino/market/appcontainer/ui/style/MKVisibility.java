/*
 * Maps its own visibility codes onto View visibility constants.
 */
package com.solvino.market.appcontainer.ui.style;

import android.view.View;

public class MKVisibility {

  public final static int GONE = 0;
  public final static int VISIBLE = 1;
  public final static int INVISIBLE = 2;

  public static void setVisibility(View view, int visibility) {
    switch (visibility) {
      case GONE:
        view.setVisibility(View.GONE);
        break;
      case INVISIBLE:
        view.setVisibility(View.INVISIBLE);
        break;
      // VISIBLE (1) and any unknown code make the view visible.
      default:
        view.setVisibility(View.VISIBLE);
        break;
    }
  }
}
