/*
 * Callback a queued dialog fires once it has closed, so the next one can show.
 */
package com.solvino.market.appcontainer.compontent.popup.dialog;

public interface DialogCloseListener {
    /**
     * 弹框关闭时的回调
     */
    void dialogClose();
}
