/*
 * Declares the list operations an adapter offers over its rows; only the methods named with Notify
 * are meant to refresh the view, so the others change the data alone.
 */
package com.lanmevio.ui.adapter;

import java.util.List;

public interface ListAdapterInterface<T> {
    public void addAll(List<T> list);
    /**
     * get data list
     */
    List<T> getData();

    /**
     * 添加数据
     */
    void add(T item);

    void clear();

    /**
     * 清除数据并通知界面刷新
     */
    void clearNotify();

    /**
     * 追加数据并通知界面刷新
     */
    void addAllNotify(List<T> list);

    /**
     * 添加不重复
     */
    void addSingle(T item);

    /**
     * 根据位置取得Item
     */
    T getItem(int pos);

    /**
     * 根据item获取所在位置
     */
    public int getIndex(T item);

    void remove(int pos);
}
