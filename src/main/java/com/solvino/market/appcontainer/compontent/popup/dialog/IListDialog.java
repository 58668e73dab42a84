package com.solvino.market.appcontainer.compontent.popup.dialog;

/**
 * 链式弹窗接口
 */
public interface IListDialog {
    /**
     * 根据在弹框列表的状态驱动弹框
     *
     * @param dialogCloseListener 关闭弹框的监听  用以继续撞弹列表的剩余弹框
     */
    void showPopFromList(DialogCloseListener dialogCloseListener);
}
