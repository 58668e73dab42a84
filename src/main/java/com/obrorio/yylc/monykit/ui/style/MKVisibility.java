/*
 * Applies this kit's visibility codes to a View.
 */
package com.obrorio.yylc.monykit.ui.style;

import android.view.View;

public class MKVisibility {

    /**
     * These codes differ from View's own constants: 0 means GONE here, while View.VISIBLE is 0.
     */
    public static final int GONE = 0;    //视图不显示且不占用布局空间
    public static final int VISIBLE = 1;    //视图显示
    public static final int INVISIBLE = 2;    //视图不显示，但是占用布局空间

    public static void setVisibility(View view, int visibility) {
        switch (visibility) {
            case GONE:
                view.setVisibility(View.GONE);
                break;
            case VISIBLE:
                view.setVisibility(View.VISIBLE);
                break;
            case INVISIBLE:
                view.setVisibility(View.INVISIBLE);
                break;
            // Unknown codes, negatives included, make the view visible.
            default:
                view.setVisibility(View.VISIBLE);
                break;
        }
    }
}
