/*
 * Callback that receives a window focus change as a boolean.
 */
package com.zalbemex.common.utils;

public interface fOnFocusListenable {
    void onWindowFocusChanged(boolean windowFocused);
}
