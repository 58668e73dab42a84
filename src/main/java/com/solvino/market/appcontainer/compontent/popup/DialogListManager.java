/*
 * Queues IListDialog instances and shows them in insertion order. Each one taken from the head
 * gets a close listener that pops the next, so a dialog opens only after the previous one reports
 * closing.
 */
package com.solvino.market.appcontainer.compontent.popup;

import androidx.annotation.NonNull;

import com.solvino.market.appcontainer.compontent.popup.dialog.DialogCloseListener;
import com.solvino.market.appcontainer.compontent.popup.dialog.IListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹框列表管理器
 */
public class DialogListManager {
    private List<IListDialog> linkDialogs = new ArrayList<>();

    public void add(@NonNull IListDialog listDialog) {
        linkDialogs.add(listDialog);
    }

    /**
     * The head is removed before it is shown, so isListEmpty is already true while the last dialog
     * is still open.
     */
    public void popu() {
        if (!linkDialogs.isEmpty()) {
            linkDialogs.remove(0).showPopFromList(new DialogCloseListener() {
                @Override public void dialogClose() {
                    popu();
                }
            });
        }
    }

    public void showDialog() {
        popu();
    }

    public boolean isListEmpty() {
        return linkDialogs.isEmpty();
    }


}
