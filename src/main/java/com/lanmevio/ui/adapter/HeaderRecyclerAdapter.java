/*
 * Extends the list adapter with an optional header row before the data, an optional footer row
 * after it, and a load-more row that is counted only while shown. getItemViewType maps each
 * position to a header, data, footer or load-more type, and onCreateViewHolder wraps the stored
 * views for negative types and defers to onCreate for data types. onBind gets positions with the
 * header offset removed. clear, getOldItemCount and addAllNotify share a saved row count, so a
 * refill after clearing is sent as a diff that keeps the header row.
 */
package com.lanmevio.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanmevio.entry.NeedPosition;
import com.lanmevio.entry.widget.Populatable;

import java.util.List;

public abstract class HeaderRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Types below TYPE_NORMAL are decoration rows; types from getMultiViewType must be zero or
     * more to reach onCreate and onBind.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_LOAD_MORE_FOOTER = -3;
    private static final int TYPE_INVALID = -100;
    private static final int TYPE_NORMAL = 0;

    private View mHeaderView;
    private View mFooterView;
    private View mLoadMoreFooter;

    private boolean hasHeader, hasFooter, hasLoadMoreFooter, showLoadMoreFooter;

    public HeaderRecyclerAdapter(List<T> list) {
        super(list);
    }

    public HeaderRecyclerAdapter() {
        super();
    }


    public View getmFooterView() {
        return mFooterView;
    }

    public boolean isHasFooter() {
        return hasFooter;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        hasHeader = mHeaderView != null;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        hasFooter = mFooterView != null;
    }

    public void setLoadMoreFooter(View loadMoreFooter) {
        hasLoadMoreFooter = true;
        mLoadMoreFooter = loadMoreFooter;
    }

    public boolean isShowLoadMoreFooter() {
        return showLoadMoreFooter;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with a header, three items and a footer: data at positions 1 to 3, header at 0,
        // footer at 4, and a load-more row at 5; without a footer the load-more row takes position
        // 4.
        int index = hasHeader ? 1 : 0;
        int lastIndex = index + mList.size() - 1;

        if (index <= position && position <= lastIndex) {
            int multiViewType = getMultiViewType(position - index);
            // TYPE_INVALID from getMultiViewType means the subclass has a single row type, so the
            // row falls back to TYPE_NORMAL.
            return multiViewType == TYPE_INVALID ? TYPE_NORMAL : multiViewType;
        } else if (hasHeader && position == 0) {
            return TYPE_HEADER;
        } else if (position == lastIndex + 1) {
            if (hasFooter) {
                return TYPE_FOOTER;
            } else if (hasLoadMoreFooter) {
                return TYPE_LOAD_MORE_FOOTER;
            }
        } else if (position == lastIndex + 2 && hasLoadMoreFooter) {
            return TYPE_LOAD_MORE_FOOTER;
        }
        return TYPE_INVALID;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_NORMAL) {
            return onCreate(parent, viewType);
        } else if (viewType == TYPE_HEADER) {
            return new BaseHolder(mHeaderView);
        } else if (viewType == TYPE_FOOTER) {
            return new BaseHolder(mFooterView);
        } else if (viewType == TYPE_LOAD_MORE_FOOTER) {
            return new BaseHolder(mLoadMoreFooter);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        if (viewType >= TYPE_NORMAL) {
            // The data index comes from the holder's layout position less one for the header, not
            // from the position argument.
            int realPosition = getRealPosition(holder);
            onBind(holder, realPosition, mList.get(realPosition));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                public int getSpanSize(int position) {

                    // Decoration rows take the whole grid width and data rows one span; this
                    // lookup is only installed if the layout manager is set before the adapter is
                    // attached.
                    return getItemViewType(position) < TYPE_NORMAL ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            // Header and footer rows span every column. Data rows take one column.
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams)
                    .setFullSpan(holder.getItemViewType() < TYPE_NORMAL);
        }
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return hasHeader ? position - 1 : position;
    }

    @Override
    public int getItemCount() {
        // Counts data plus header and footer through getDataCount, and adds the load-more row only
        // when it is both set and shown.
        int size = getDataCount();
        if (hasLoadMoreFooter && showLoadMoreFooter) {
            ++size;
        }
        return size;
    }

    @Override
    public int getDataCount() {
        int size = super.getDataCount();
        if (hasHeader) {
            ++size;
        }
        if (hasFooter) {
            ++size;
        }
        return size;
    }

    protected int getMultiViewType(int position) {
        return TYPE_INVALID;
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    /**
     * The default binding hands the data index to views that implement NeedPosition and the item
     * to views that implement Populatable; other views are left unchanged.
     */
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, T data) {
        View itemView = holder.itemView;
        if (itemView instanceof NeedPosition) {
            ((NeedPosition) itemView).setPosition(realPosition);
        }

        if (itemView instanceof Populatable) {
            ((Populatable) itemView).populate(data);
        }
    }

    public void showLoadMoreFooter(boolean show) {
        if (showLoadMoreFooter != show) {
            // The count is taken before and after flipping the flag, so a notification goes out
            // only if the row really changed the count; with a header, three items and no footer,
            // showing moves the count from 4 to 5 and inserts at position 4, and hiding removes
            // position 4.
            int before = getItemCount();
            showLoadMoreFooter = show;
            if (show) {
                int diff = getItemCount() - before;
                if (diff == 1) {
                    notifyItemInserted(before);
                }
            } else {
                int diff = getItemCount() - before;
                if (diff == -1) {
                    notifyItemRemoved(before - 1);
                }
            }
        }
    }

    @Override
    public void emptyNotify() {
        // A full refresh hides the load-more row as well, and the list then shows the current
        // rows, so a count saved by clear no longer stands.
        showLoadMoreFooter = false;
        oldItemCount = 0;
        super.emptyNotify();
    }

    /**
     * Row count saved by clear when a header is present and read once by getOldItemCount; zero
     * means nothing is saved.
     */
    private int oldItemCount;

    @Override
    public void clear() {
        if (hasHeader) {
            // Taken before the list empties, so it is the size the view still shows until the next
            // notify.
            oldItemCount = getItemCount();
        }
        super.clear();
    }

    @Override
    public void addAllNotify(List<T> data) {
        // with a header, dispatch a diff so the header item is kept instead of a full refresh
        if (hasHeader) {
            final int oldItemCount = getOldItemCount();
            addAll(data);
            // Only position 0 matches between the lists, so the header is kept while every other
            // old row is removed and every new row inserted. For example, a header plus three
            // items cleared (saved 4) and then two added keeps row 0, removes three and inserts
            // two. Moves are not detected.
            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldItemCount;
                }

                @Override
                public int getNewListSize() {
                    return getItemCount();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return oldItemPosition == 0 && newItemPosition == 0;
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return true;
                }
            }, false).dispatchUpdatesTo(this);
        } else {
            super.addAllNotify(data);
        }

    }

    private int getOldItemCount() {
        // With no saved count the current size is used, which still excludes the new data because
        // addAllNotify calls this before addAll. A saved count is returned once and then reset.
        if (oldItemCount == 0) {
            return getItemCount();
        } else {
            int lastCount = oldItemCount;
            oldItemCount = 0;
            return lastCount;
        }
    }
}
