package com.lanmevio.entry.widget;

import android.content.Intent;

/**
 * Listener for handle selection changed on a entry.
 *
 * 选择行为的监听
 */
public interface SelectionListener<E> {

    /**
     *  Selection changed on a entry.
     *
     * @param entry Entry occurred selection changed.
     * @param isSelected Entry selection state.
     * @param data Will transfer to activity result.
     */
    void onSelectionChanged(E entry, boolean isSelected, Intent data);
}
