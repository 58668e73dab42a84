/*
 * Callback through which a list reports the single entry the user selected.
 */
package com.lanmevio.ui.adapter;

import com.lanmevio.entry.data.Entry;

/**
 * 单选的处理逻辑的接口
 */
public interface OnCustomListener {
    void onItemSelected(Entry entry);
}
