/*
 * Called by FlowTagLayout with the layout, the tapped tag view and its adapter position.
 */
package com.zalbemex.common.utils;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
