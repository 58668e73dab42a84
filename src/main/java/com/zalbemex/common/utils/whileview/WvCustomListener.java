package com.zalbemex.common.utils.whileview;

/**
 * Told which entry of the wheel was confirmed.
 */
public interface WvCustomListener {
    void customListener(int index);
}
