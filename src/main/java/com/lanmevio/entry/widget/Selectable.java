package com.lanmevio.entry.widget;

/**
 * Usage for entry to determine whether can be select.
 *
 * 视图选择行为
 */
public interface Selectable<E> {

    /**
     * Set a specified selection listener.
     *
     * @param listener The specified selection listener.
     */
    void setSelectionListener(SelectionListener<E> listener);
}
