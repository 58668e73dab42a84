package android.common.view.baseview.recycleview.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Here header is -2 and footer is -3, unlike LoadMoreRecyclerAdapter. Do not mix the constants of
 * the two classes.
 */
public abstract class SimpleRecyclerAdapter<VH extends RecyclerView.ViewHolder, H, T, F> extends RecyclerView.Adapter<VH> {
    protected static final int TYPE_LOAD_MORE = -4;//加载更多item类型
    protected static final int TYPE_ITEM = -1; //子item默认类型
    protected static final int TYPE_HEADER = -2;//头部viewholder的类型
    protected static final int TYPE_FOOTER = -3;//尾部类型


    private H header;
    private ArrayList<T> items = new ArrayList();
    private F footer;
    /**
     * The footer counts as a row only when it is non-null and showFooter is true. showFooter
     * starts as true.
     */
    private boolean showFooter = true;

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderType(viewType)) {
            return onCreateHeaderViewHolder(parent, viewType);
        } else if (isFooterType(viewType)) {
            return onCreateFooterViewHolder(parent, viewType);
        } else {
            return onCreateItemViewHolder(parent, viewType);
        }
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        if (isHeaderPosition(position)) {
            onBindHeaderViewHolder(holder, position);
        } else if (isFooterPosition(position)) {
            onBindFooterViewHolder(holder, position);
        } else {
            // The position given here is the adapter position, with any header included. Use
            // getItem(position) to read the matching item.
            onBindItemViewHolder(holder, position);
        }
    }

    @Override
    public final void onViewRecycled(VH holder) {
        // The holder's view type is used, so this works even when the holder has no adapter
        // position (-1) or a stale one.
        int viewType = holder.getItemViewType();
        if (isHeaderType(viewType)) {
            onHeaderViewRecycled(holder);
        } else if (isFooterType(viewType)) {
            onFooterViewRecycled(holder);
        } else {
            onItemViewRecycled(holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        // Unlike LoadMoreRecyclerAdapter, this receives the adapter position. Custom types equal
        // to -2 or -3 would be created by the header or footer factory.
        if (defineMultiItemType(position) != Integer.MIN_VALUE) {
            return defineMultiItemType(position);
        }
        return TYPE_ITEM;
    }

    /**
     * 获取Item的数量
     *
     * @return int
     */
    @Override
    public int getItemCount() {
        int itemCount = items.size();
        if (hasHeader()) {
            itemCount++;
        }

        if (hasFooter()) {
            itemCount++;
        }
        return itemCount;
    }

    /**
     * 获取头部
     *
     * @return Header
     */
    public H getHeader() {
        return header;
    }

    /**
     * 获取item数据
     *
     * @return Item
     */
    public T getItem(int position) {
        // The position shifts by one only when there is a header and items exist. Example: with a
        // header, position 1 reads items.get(0).
        if (hasHeader() && hasItems()) {
            position--;
        }
        return items.get(position);
    }

    /**
     * 获取items
     *
     * @return ArrayList<T>
     */
    public ArrayList<T> getItems() {
        return items;
    }

    /**
     * 获取尾部
     *
     * @return Footer
     */
    public F getFooter() {
        return footer;
    }

    /**
     * 设置头部
     */
    public void setHeader(H header) {
        this.header = header;
    }

    /**
     * 设置items数据
     */
    public void setItems(ArrayList<T> items) {
        // A null list is rejected with IllegalArgumentException. The list is kept by reference,
        // and nothing is notified.
        validateItems(items);
        this.items = items;
    }

    /**
     * 设置尾部对象
     */
    public void setFooter(F footer) {
        this.footer = footer;
    }

    /**
     * 显示尾部
     */
    public void showFooter() {
        this.showFooter = true;
        // The row count changes, so the whole data set is refreshed.
        notifyDataSetChanged();
    }

    /**
     * 隐藏尾部
     */
    public void hideFooter() {
        this.showFooter = false;
        notifyDataSetChanged();
    }

    /**
     * Check if current position is a header
     */
    public boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    /**
     * Check if current position is a footer
     */
    public boolean isFooterPosition(int position) {
        int itemCount = getItemCount();
        // The footer is always the last row.
        return hasFooter() &&  position == itemCount - 1;
    }

    /**
     * Check if it has a header
     *
     * @return {@code true} or {@code false}
     */
    protected boolean hasHeader() {
        return getHeader() != null;
    }

    /**
     * Check if it has a footer
     *
     * @return {@code true} or {@code false}
     */
    protected boolean hasFooter() {
        return getFooter() != null && showFooter;
    }

    /**
     * Check if it has items
     *
     * @return {@code true} or {@code false}
     */
    private boolean hasItems() {
        return items.size() > 0;
    }

    /**
     * 自定义多布局类型
     */
    protected int defineMultiItemType(int postion){
        return Integer.MIN_VALUE;
    }



    /**
     * 头布局
     *
     * @return 与{@link SimpleRecyclerAdapter#TYPE_HEADER}进行比较
     */
    protected boolean isHeaderType(int type) {
        return type == TYPE_HEADER;
    }

    /**
     * 尾布局
     *
     * @return 与{@link SimpleRecyclerAdapter#TYPE_FOOTER}进行比较
     */
    protected boolean isFooterType(int type) {
        return type == TYPE_FOOTER;
    }

    private void validateItems(List<T> items) {
        if (items == null) {
            throw new IllegalArgumentException("You can't use a null List<Item> instance.");
        }
    }

    /**
     * ViewHolder of {@link RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)}
     *
     * <p>
     * 在对应类型下，可以创建多个不同样式的ViewHolder
     */
    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * The bind of {@link RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)}
     */
    protected abstract void onBindItemViewHolder(VH holder, int position);

    /**
     * 头部
     */
    protected VH onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Subclasses that set a header must override this to return a holder.
        return null;
    }

    /**
     * Bind of {@link RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)} for show {@link SimpleRecyclerAdapter#header}
     */
    protected void onBindHeaderViewHolder(VH holder, int position) {
        // Empty body
    }

    /**
     * 尾部
     */
    protected VH onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // Subclasses that set a footer must override this to return a holder.
        return null;
    }

    /**
     * Bind of {@link RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)} for show {@link SimpleRecyclerAdapter#footer}
     */
    protected void onBindFooterViewHolder(VH holder, int position) {
        // Empty body
    }

    /**
     * Perform any final cleanup for child {@link RecyclerView.ViewHolder}.
     */
    protected void onItemViewRecycled(VH holder) {
        // Empty body
    }

    protected void onHeaderViewRecycled(VH holder) {
        // Empty body
    }

    protected void onFooterViewRecycled(VH holder) {
        // Empty body
    }

}
