/*
 * Callback for a tap on an item, with its view and position.
 */
package com.obrorio.yylc.monykit.ui.views.recyclerview;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View view, int position);
}
