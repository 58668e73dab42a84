/*
 * A RecyclerView adapter that lays positions out as an optional header, the data items, an
 * optional footer and, once enableSupportLoadMore is called, one trailing load-more row. The
 * header and footer exist only while their data is non-null. A scroll listener added in the
 * constructor notices when the list can no longer scroll down, sets the loading flag, refreshes
 * the last row and asks the listener for more data. The caller then clears the flag with
 * loadMoreComplete. For grids the header, footer and load-more rows span the full width, and
 * subclasses create and bind every other row.
 */
package android.common.view.baseview.recycleview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import jx.android.common.R;

public abstract class LoadMoreRecyclerAdapter<H, I, F> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A custom type from getMultiItemType that equals one of these values is routed as that type.
     */
    public static final int TYPE_LOAD_MORE = -2; //加载更多viewholder的ID
    public static final int TYPE_HEADER = -3; //头部的id
    public static final int TYPE_FOOTER = -4; //底部的id
    public static final int TYPE_ITEM = -1; //具体item的id
    protected H mHeaderData;
    protected F mFooterData;
    protected List<I> mDatas = new ArrayList<I>();//具体item的集合
    protected RecyclerView mRecyclerView;
    protected String mNoMoreDataText = "";
    private OnLoadMoreListener mOnLoadingListener;
    private boolean isSupportLoadMore = false; //是否支持加载更多
    /**
     * Set by the scroll listener and cleared only by loadMoreComplete; while true, further bottom
     * hits are ignored.
     */
    private boolean isLoading = false;
    private boolean isNoMoreData = false;

    /**
     * The span lookup is attached only if a GridLayoutManager is already set on the RecyclerView
     * at this point.
     */
    public LoadMoreRecyclerAdapter(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        setScrollListener(mRecyclerView);
        if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) mRecyclerView.getLayoutManager()).setSpanSizeLookup(mSpanSizeLookup);
        }
    }

    //是否支持加载更多，默认不支持
    public void enableSupportLoadMore(OnLoadMoreListener onLoadingListener) {
        // From now on getItemCount counts one extra trailing row. No change notification is sent
        // here.
        this.isSupportLoadMore = true;
        this.mOnLoadingListener = onLoadingListener;
    }

    /**
     * 获取item 的数据条数(不包含头部和底部)
     * * 通过position获取数据的时候，请使用getItem(int position)
     */
    public int getItemDataCount() {
        return mDatas.size();
    }

    /**
     * Takes a data index, not an adapter position; convert with getDataPosition first.
     */
    public I getItem(int position) {
        return mDatas.get(position);
    }

    public List<I> getItems() {
        return mDatas;
    }

    public void setHeaderData(H data) {
        this.mHeaderData = data;
    }

    public H getHeaderData() {
        return this.mHeaderData;
    }

    public void setFooterData(F data) {
        this.mFooterData = data;
    }

    public F getFooterData() {
        return this.mFooterData;
    }

    public boolean isDataEmpty() {
        return mDatas == null || mDatas.isEmpty();
    }

    /**
     * 添加单个数据将在最后
     */
    public void addData(I data) {
        if (data != null) {
            // index + 1 always equals the list size, so this appends: with 3 items the index is 2
            // and the insert goes at 3. The adapter is not notified here.
            int index = getLastDataPosition();
            mDatas.add(index + 1, data);
        }
    }

    /**
     * 添加数据集将在最后
     */
    public void addDatas(List<I> datas) {
        if (datas != null) {
            int index = getLastDataPosition();
            mDatas.addAll(index + 1, datas);
        }
    }

    /**
     * 移除最后数据
     */
    public void removeLastData() {
        // On an empty list this calls remove(-1), which throws IndexOutOfBoundsException.
        mDatas.remove(mDatas.size() - 1);
    }

    public void clearDatas() {
        mDatas.clear();
    }

    /**
     * Once set, the load-more row shows this text, and bottom hits no longer call onLoadMore.
     */
    public void setNoMoreData(String noMoreDataText) {
        this.mNoMoreDataText = noMoreDataText;
        isNoMoreData = true;
        notifyLoadMoreUpdate();
    }

    public void setNoMoreDataText(String noMoreDataText) {
        this.mNoMoreDataText = noMoreDataText;
        notifyLoadMoreUpdate();
    }


    /**
     * Passing true lets the scroll listener call onLoadMore again on the next bottom hit.
     */
    public void hasMoreData(boolean hasMoreData) {
        this.isNoMoreData = !hasMoreData;
        notifyLoadMoreUpdate();
    }

    /**
     * Must follow every load, because the scroll listener skips all triggers while isLoading is
     * true.
     */
    public void loadMoreComplete() {
        this.isLoading = false;
        notifyLoadMoreUpdate();
    }

    @Override
    public int getItemCount() {
        // For example, 10 items with a header, a footer and load-more enabled give 13 rows.
        int dataCount = mDatas.size();
        if (hasHeader()) {
            dataCount++;
        }
        if (hasFooter()) {
            dataCount++;
        }
        if (isSupportLoadMore) {
            dataCount++; //增加加载更多的占位符
        }
        return dataCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other type, such as a custom multi-item type, also goes to onCreateItemViewHolder.
        if (viewType == TYPE_ITEM) {
            return onCreateItemViewHolder(parent, viewType);
        } else if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent, viewType);
        } else if (viewType == TYPE_LOAD_MORE) {
            return createLoadMoreViewHolder(parent);
        } else {
            return onCreateItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item binds receive the data index, while header, footer and load-more binds receive the
        // adapter position.
        if (getItemViewType(position) == TYPE_ITEM) {
            onBindItemView(holder, getDataPosition(position));
        } else if (getItemViewType(position) == TYPE_HEADER) {
            onBindHeaderView(holder, position);
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            onBindFooterView(holder, position);
        } else if (getItemViewType(position) == TYPE_LOAD_MORE) {
            onBindLoadMoreView(holder, position);
        } else {
            onBindItemView(holder, getDataPosition(position));
        }
    }

    /**
     * A subclass may return its own holder, but it is styled only if it implements
     * ILoadMoreViewHolder.
     */
    protected RecyclerView.ViewHolder createLoadMoreViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more_layout, parent, false);
        return new DefaultLoadingViewHolder(view);
    }

    private void onBindLoadMoreView(RecyclerView.ViewHolder holder, int position) {
        if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            //瀑布流时设置全跨
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            holder.itemView.setLayoutParams(lp);
        }
        if (holder instanceof ILoadMoreViewHolder) {
            // With no more data the row shows the text. Otherwise it shows the loading style but
            // stays INVISIBLE unless loading, so it keeps its space.
            if (isNoMoreData) {
                holder.itemView.setVisibility(View.VISIBLE);
                ((ILoadMoreViewHolder) holder).onNoMoreDataStyle(mNoMoreDataText);
            } else {
                ((ILoadMoreViewHolder) holder).onLoadMoreDataStyle();
                if (isLoading) {
                    holder.itemView.setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in a fixed order. With a header, a footer, load-more and 2 items, position 0
        // is the header, 1–2 are items, 3 is the footer and 4 is load-more.
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        if (isLoadMorePosition(position)) {
            return TYPE_LOAD_MORE;
        }

        // getMultiItemType gets the data index; Integer.MIN_VALUE means fall back to TYPE_ITEM.
        if (getMultiItemType(getDataPosition(position)) != Integer.MIN_VALUE) {
            return getMultiItemType(getDataPosition(position));
        }
        return TYPE_ITEM;
    }

    //获取具体数据的位置
    public int getDataPosition(int position) {
        // The header takes position 0, so every data index is shifted down by one.
        if (hasHeader()) {
            return position - 1;
        }
        return position;
    }

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindHeaderView(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindFooterView(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemView(RecyclerView.ViewHolder holder, int position);

    private int getLastDataPosition() {
        return mDatas.size() - 1;
    }

    public boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    public boolean isFooterPosition(int position) {
        if (hasFooter()) {
            if (isSupportLoadMore) {
                // When the load-more row is present, the footer sits just before it.
                return position == getItemCount() - 2;
            } else {
                return position == getItemCount() - 1;
            }
        }
        return false;
    }

    private boolean isLoadMorePosition(int position) {
        return isSupportLoadMore && position == getItemCount() - 1;
    }

    protected boolean hasHeader() {
        return getHeaderData() != null;
    }

    protected boolean hasFooter() {
        return getFooterData() != null;
    }

    protected int getMultiItemType(int position) {
        return Integer.MIN_VALUE;
    }

    private boolean canScrollDown(RecyclerView recyclerView) {
        // Direction 1 means downward, so this is false at the bottom, or when the content does not
        // fill the view.
        return ViewCompat.canScrollVertically(recyclerView, 1);
    }

    private void setScrollListener(final RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!canScrollDown(recyclerView)) {//到底部了
                    // Needs at least one item, so an empty list never triggers loading.
                    if (mDatas.size() > 0 && !isLoading) {
                        // This is set even when there is no more data. The flag then stays true
                        // until loadMoreComplete is called.
                        isLoading = true;//正在加载中
                        notifyLoadMoreUpdate();
                        if (!isNoMoreData) {
                            if (mOnLoadingListener != null) {
                                mOnLoadingListener.onLoadMore();
                            }
                        }
                    }
                }
            }
        });
    }

    private void notifyLoadMoreUpdate() {
        // The last position is the load-more row only when load-more is enabled; otherwise this
        // refreshes the footer or the last item.
        notifyItemChanged(getItemCount() - 1);
    }


    /**
     * As a field initializer this runs before the constructor body, so it is already non-null when
     * the constructor attaches it.
     */
    GridLayoutManager.SpanSizeLookup mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // Item rows use getItemSpanSize. The other rows take every span, for example all 3
            // when spanCount is 3.
            boolean defaultSpan = getItemViewType(position) != TYPE_LOAD_MORE && getItemViewType(position) != TYPE_HEADER && getItemViewType(position) != TYPE_FOOTER;
            if (defaultSpan) {
                return getItemSpanSize(position);
            }
            //不是Item类型的情况下应该跟占满GridLayoutManager的span
            return ((GridLayoutManager) mRecyclerView.getLayoutManager()).getSpanCount();
        }
    };


    /**
     * Override to widen particular items in a grid; the position is the adapter position.
     */
    protected int getItemSpanSize(int position) {
        return 1;
    }


    class DefaultLoadingViewHolder extends RecyclerView.ViewHolder implements ILoadMoreViewHolder {

        public ProgressBar progressBar;
        public TextView textView;

        public DefaultLoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_load_more);
            textView = (TextView) itemView.findViewById(R.id.txt_load_more);
        }

        @Override
        public void onLoadMoreDataStyle() {
            progressBar.setVisibility(View.VISIBLE);
            // The loading text is fixed here, unlike the no-more-data text, which comes from
            // mNoMoreDataText.
            textView.setText("加载中...");
        }

        @Override
        public void onNoMoreDataStyle(String text) {
            progressBar.setVisibility(View.GONE);
            textView.setText(text);
        }
    }


    //加载更多
    public interface OnLoadMoreListener {

        /**
         * Of these three methods, the adapter itself calls only onLoadMore, from the scroll
         * listener.
         */
        void onLoadMore();

        void loadMoreComplete();

        void enableLoadMore(boolean enable, String noMoredataText);
    }
}
