/*
 * Adapter for plain list views that keeps rows in a list and exposes add, addAll and clean on it.
 * Only clean refreshes the view, so after add or addAll the caller must call notifyDataSetChanged.
 */
package com.lanmevio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通的列表的Adapter
 */
public abstract class XListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater mInflater;
    protected OnCustomListener listener;

    protected XListAdapter(Context context, List<T> list) {
        mList = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    protected XListAdapter(Context context) {
        mList = new ArrayList<T>();
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setListener(OnCustomListener listener) {
        this.listener = listener;
    }

    public int getCount() {
        // Counts a null list as empty; getItem likewise returns null for a null list or a position
        // past the end.
        return mList == null ? 0 : mList.size();
    }

    public T getItem(int position) {
        return mList == null || position >= mList.size() ? null : mList.get(position);
    }

    public long getItemId(int position) {
        // The row id is just its position, so ids are not stable across changes to the list.
        return position;
    }

    public List<T> getData() {
        return mList;
    }

    public void add(T item) {
        if (item == null) {
            return;
        }
        mList.add(item);
    }

    public void clean() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (mList == null) {
            return;
        }
        mList.addAll(list);
    }

}
