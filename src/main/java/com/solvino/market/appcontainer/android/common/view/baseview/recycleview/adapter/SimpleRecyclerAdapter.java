/*
 * Base adapter that places an optional header at position 0, the item list, and an optional footer
 * on the last row. The header exists while its object is non-null, the footer while its object is
 * non-null and showFooter is true, and getItemCount and both position checks follow those values.
 * The final create, bind and recycle methods route each row to header, footer or item hooks; only
 * the item hooks are abstract.
 */
package com.solvino.market.appcontainer.android.common.view.baseview.recycleview.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleRecyclerAdapter<VH extends RecyclerView.ViewHolder, H, T, F>
        extends RecyclerView.Adapter<VH> {

    /**
     * These values differ from LoadMoreRecyclerAdapter's constants, where -2 is the load-more type
     * and -3 the header.
     */
    protected static final int TYPE_ITEM = -1;
    protected static final int TYPE_HEADER = -2;
    protected static final int TYPE_FOOTER = -3;
    protected static final int TYPE_LOAD_MORE = -4;

    private H header;
    private F footer;
    private ArrayList<T> items;
    /**
     * Starts true; hideFooter and showFooter toggle it to drop or restore the footer row while
     * keeping the footer object.
     */
    private boolean showFooter;

    public SimpleRecyclerAdapter() {
        items = new ArrayList<>();
        showFooter = true;
    }

    protected boolean hasHeader() {
        return getHeader() != null;
    }

    protected boolean hasFooter() {
        return getFooter() != null && showFooter;
    }

    private boolean hasItems() {
        return items.size() > 0;
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default header and footer creators return null, so a subclass that sets a header or
        // footer must override them.
        return isHeaderType(viewType) ? onCreateHeaderViewHolder(parent, viewType) : isFooterType(viewType)
                ? onCreateFooterViewHolder(parent, viewType) : onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(VH viewHolder, int i) {
        if (isHeaderPosition(i)) {
            onBindHeaderViewHolder(viewHolder, i);
        } else if (isFooterPosition(i)) {
            onBindFooterViewHolder(viewHolder, i);
        } else {
            // Item binding receives the adapter position, not the item index; getItem converts it.
            onBindItemViewHolder(viewHolder, i);
        }
    }

    @Override
    public final void onViewRecycled(VH viewHolder) {
        // The adapter position is RecyclerView.NO_POSITION (-1) when pending changes hide it,
        // which matches the header never and the footer only when the count is 0, so such holders
        // go to onItemViewRecycled.
        int position = viewHolder.getAdapterPosition();
        if (isHeaderPosition(position)) {
            onHeaderViewRecycled(viewHolder);
        } else if (isFooterPosition(position)) {
            onFooterViewRecycled(viewHolder);
        } else {
            onItemViewRecycled(viewHolder);
        }
    }

    protected VH onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected VH onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected void onBindHeaderViewHolder(VH viewHolder, int position) {

    }

    protected void onBindFooterViewHolder(VH viewHolder, int position) {

    }

    protected abstract void onBindItemViewHolder(VH viewHolder, int position);

    protected void onHeaderViewRecycled(VH viewHolder) {

    }

    protected void onFooterViewRecycled(VH viewHolder) {

    }

    protected void onItemViewRecycled(VH viewHolder) {

    }

    /**
     * Receives the adapter position; Integer.MIN_VALUE keeps TYPE_ITEM, and any other value
     * reaches onCreateItemViewHolder unless it equals TYPE_HEADER or TYPE_FOOTER.
     */
    protected int defineMultiItemType(int position){
        return Integer.MIN_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? TYPE_HEADER : isFooterPosition(position) ? TYPE_FOOTER :
                defineMultiItemType(position)!=Integer.MIN_VALUE?defineMultiItemType(position):TYPE_ITEM;

    }

    @Override
    public int getItemCount() {
        int count = items.size();
        if (hasHeader()) {
            count++;
        }
        if (hasFooter()) {
            count++;
        }
        return count;
    }

    public H getHeader() {
        return header;
    }

    public T getItem(int i) {
        // Example: with a header and 3 items, getItem(1) returns items index 0, so the argument
        // must be an item row's adapter position.
        if (hasHeader() && hasItems()) {
            // should -1 only when there is at least one item,
            // otherwise there in no real position, it's the footer's one.
            i--;
        }
        return items.get(i);
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public F getFooter() {
        return footer;
    }

    public void setHeader(H header) {
        this.header = header;
    }

    /**
     * Rejects null with IllegalArgumentException and keeps the given list itself; it does not
     * notify, so the caller must.
     */
    public void setItems(ArrayList<T> items) {
        validateItems(items);
        this.items = items;
    }

    public void setFooter(F footer) {
        this.footer = footer;
    }

    /**
     * Display the {@param footer}
     */
    public void showFooter() {
        // The row count changes, so the whole data set is notified.
        showFooter = true;
        notifyDataSetChanged();
    }

    /**
     * Hide the {@param footer}
     */
    public void hideFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }

    public boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    public boolean isFooterPosition(int position) {
        // Example: header, 4 items and a visible footer give 6 rows, so the footer is position 5.
        int count = getItemCount();
        return hasFooter() && position == count - 1;
    }

    protected boolean isHeaderType(int viewType) {
        return viewType == TYPE_HEADER;
    }

    protected boolean isFooterType(int viewType) {
        return viewType == TYPE_FOOTER;
    }

    private void validateItems(List<T> items) {
        if (items == null) {
            throw new IllegalArgumentException("You can't use a null List<Item> instance.");
        }
    }

}
