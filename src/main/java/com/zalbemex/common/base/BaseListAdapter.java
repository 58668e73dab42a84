/*
 * getView looks the item up by position and passes it, with the recycled view, to the subclass's
 * initView.
 */
package com.zalbemex.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over the caller's list: changes to that list show after notifyDataSetChanged.
 * Subclasses build each row in initView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;

    protected List<T> dataSet;

    public BaseListAdapter(Context context, List<T> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget shows nothing rather than failing.
        return dataSet == null ? 0 : dataSet.size();
    }

    @Override
    public T getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it shifts when items are inserted: an item moving from 3 to 4
        // gets id 4.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initView(getItem(position), convertView, parent);
    }

    public abstract View initView(T item, View convertView, ViewGroup parent);
}
