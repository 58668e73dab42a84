/*
 * Keeps a RecyclerView adapter's rows in a plain list and offers add, remove, lookup and clear
 * operations on it. Only clearNotify, emptyNotify and addAllNotify call notifyDataSetChanged, so
 * after the other mutators the caller must notify the view itself. Subclasses supply view creation
 * and binding, and may override clear, emptyNotify, getDataCount and addAll to change how counts
 * and refreshes behave.
 */
package com.lanmevio.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmevio.entry.data.Entry;
import com.lanmevio.entry.widget.Selectable;
import com.lanmevio.entry.widget.SelectionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListAdapterInterface<T>, Selectable<Entry> {

    protected SelectionListener<Entry> mCallbackListener;

    protected List<T> mList;

    /**
     * A null list is replaced with an empty one, so after either constructor mList is not null and
     * the list methods need no null checks.
     */
    public BaseRecyclerAdapter(List<T> list) {
        if (list != null) {
            mList = list;
        } else {
            mList = new ArrayList<>();
        }
    }

    public BaseRecyclerAdapter() {
        mList = new ArrayList<>();
    }

    public void setSelectionListener(SelectionListener<Entry> listener) {
        mCallbackListener = new WeakReference<>(listener).get();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public List<T> getData() {
        return mList;
    }

    @Override
    public void add(T item) {
        if (item != null) {
            mList.add(item);
        }
    }

    @Override
    public void clearNotify() {
        // Both steps go through the overridable clear and emptyNotify, so a subclass hook on
        // either still runs here.
        clear();
        emptyNotify();
    }

    public void emptyNotify() {
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        mList.clear();
    }

    @Override
    public void addAll(List<T> list) {
        mList.addAll(list);
    }

    @Override
    public void addAllNotify(List<T> list) {
        addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void addSingle(T item) {
        // Uses the list's equals-based contains, so an item equal to one already present is
        // skipped.
        if (!mList.contains(item))
            mList.add(item);
    }

    public boolean isDataEmpty() {
        return mList.isEmpty();
    }

    @Override
    public T getItem(int pos) {
        if (pos >= mList.size()) {
            return null;
        }
        return mList.get(pos);
    }

    @Override
    public int getIndex(T item) {
        if (isDataEmpty() || item == null) {
            return -1;
        }
        return mList.indexOf(item);
    }

    @Override
    public void remove(int pos) {
        if (pos >= mList.size()) {
            return;
        }
        mList.remove(pos);
    }

    /**
     * Subclasses may override this to count extra rows, while getListSize here returns the raw
     * list size.
     */
    public int getDataCount() {
        return mList.size();
    }

    public int getListSize() {
        return mList.size();
    }


    protected class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }
    }
}
