/*
 * Callback for a long press on an item, with its view and position.
 */
package com.obrorio.yylc.monykit.ui.views.recyclerview;

import android.view.View;

public interface OnItemLongClickListener {
    public void onItemLongClick(View view, int position);
}
