/*
 * Receives the index a WheelView settled on after a drag.
 */
package com.zalbemex.common.utils.whileview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
