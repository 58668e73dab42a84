/*
 * Base RecyclerView adapter that lays out an optional header, the data list, an optional footer
 * and, once enabled, a trailing load-more row, in that order. A header or footer exists only while
 * its data object is non-null, and every position check derives from getItemCount, so the layout
 * shifts as soon as that data or the list changes. A scroll listener fires the load-more callback
 * when the list cannot scroll further down, marks loading, and waits for loadMoreComplete before
 * it can fire again. Subclasses supply the header, footer and item holders and their binding, and
 * may add their own item view types and grid span sizes.
 */
package com.solvino.market.appcontainer.android.common.view.baseview.recycleview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solvino.market.appcontainer.R;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreRecyclerAdapter<H,I,F> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Subclass types from getMultiItemType must avoid these values: returning -2, -3 or -4 for a
     * data row would send it to the load-more, header or footer holder and binder.
     */
    public static final int TYPE_ITEM = -1; //普通条目样式，数据集
    public static final int TYPE_LOAD_MORE = -2;  //加载更多样式
    public static final int TYPE_HEADER = -3;  //头部带数据区域样式
    public static final int TYPE_FOOTER = -4;  //尾部带数据区域样式


    //是否支持加载更多
    private boolean isSupportLoadMore = false;

    //是否正在加载更多
    private boolean isLoading = false;

    //判断是否还有更多项目数据
    private boolean isNoMoreData = false;

    //数据集合
    protected List<I> mDatas = new ArrayList<>();

    //没有更多数据文本
    protected String mNoMoreDataText = "";
    /**
     * Stays null until enableSupportLoadMore is called; the scroll listener skips the callback
     * while it is null.
     */
    private OnLoadMoreListener mOnLoadingListener;
    protected RecyclerView mRecyclerView;
    /**
     * A non-null mHeaderData or mFooterData is what makes the header or footer row exist; the
     * setters do not notify the adapter.
     */
    protected H mHeaderData;
    protected F mFooterData;

    /**
     * Makes header, footer and load-more rows fill the whole grid row, while other rows get
     * getItemSpanSize with the adapter position; on a 3-column grid the header returns 3 and items
     * return 1 by default.
     */
    GridLayoutManager.SpanSizeLookup mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            if(getItemViewType(position) == TYPE_LOAD_MORE ||
                    getItemViewType(position) == TYPE_HEADER ||
                    getItemViewType(position) == TYPE_FOOTER){
                return ((GridLayoutManager)mRecyclerView.getLayoutManager()).getSpanCount();
            }
            return getItemSpanSize(position);
        }
    };


    /**
     * The scroll listener and span lookup are installed here, so the RecyclerView must already
     * hold its layout manager; a GridLayoutManager set later gets no span lookup.
     */
    public LoadMoreRecyclerAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        setScrollListener(mRecyclerView);
        if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) mRecyclerView.getLayoutManager()).setSpanSizeLookup(mSpanSizeLookup);
        }
    }

    /**
     * Adds the load-more row, raising getItemCount by one, and stores the callback; it makes no
     * notify call.
     */
    public void enableSupportLoadMore(OnLoadMoreListener loadMoreListener) {
        isSupportLoadMore = true;
        mOnLoadingListener = loadMoreListener;
    }
    //--------------------------------------------------------------------
    //方法
    //--------------------------------------------------------------------
    public int getItemDataCount() {
        return mDatas.size();
    }

    /**
     * Takes a data index, not an adapter position; convert with getDataPosition when a header is
     * shown.
     */
    public I getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Returns the backing list itself, so edits through it change the adapter's data without any
     * notify call.
     */
    public List<I> getItems() {
        return mDatas;
    }

    public void setHeaderData(H headerData){
        mHeaderData = headerData;
    }

    public H getHeaderData(){
        return mHeaderData;
    }

    public void setFooterData(F footerData){
        mFooterData = footerData;
    }

    public F getFooterData(){
        return mFooterData;
    }

    public boolean isDataEmpty(){
        return mDatas == null || mDatas.isEmpty();
    }

    /**
     * lastDataPosition + 1 equals the list size, so the item is appended at the end; a null item
     * is ignored and notifying the adapter is left to the caller.
     */
    public void addData(I data) {
        if (data != null) {
            int lastDataPosition = getLastDataPosition();
            //在getLastDataPosition()+1的位置插入一条数据。
            mDatas.add(lastDataPosition + 1, data);
        }
    }

    /**
     * Appends the whole list after the last item; a null list is ignored, and the caller must
     * notify the adapter afterwards.
     */
    public void addDatas(List<I> datas) {
        if (datas != null) {
            int lastDataPosition = getLastDataPosition();
            mDatas.addAll(lastDataPosition + 1, datas);
        }
    }

    /**
     * On an empty list the index becomes -1 and List.remove throws IndexOutOfBoundsException.
     */
    public void removeLastData() {
        mDatas.remove(mDatas.size() - 1);
    }

    public void clearDatas() {
        mDatas.clear();
    }

    /**
     * 设置没有更多条目时显示加载布局文本
     *
     * @param noMore
     */
    public void setNoMoreData(String noMore) {
        // The text is shown by onBindLoadMoreView, and the flag also stops the scroll listener
        // from requesting another page.
        mNoMoreDataText = noMore;
        isNoMoreData = true;
        notifyLoadMoreUpdate();
    }

    /**
     * 设置没有更多条目时显示加载布局文本
     *
     * @param noMoreDataText
     */
    public void setNoMoreDataText(String noMoreDataText) {
        // Changes only the text, which is displayed only while isNoMoreData is already true.
        mNoMoreDataText = noMoreDataText;
        notifyLoadMoreUpdate();
    }

    /**
     * 是否还有更多数据
     *
     * @param hasMore
     */
    public void hasMoreData(boolean hasMore) {
        // hasMoreData(false) acts like setNoMoreData without new text; hasMoreData(true) lets
        // scrolling trigger loads again.
        isNoMoreData = !hasMore;
        notifyLoadMoreUpdate();
    }

    /**
     * 加载更多完成
     */
    public void loadMoreComplete() {
        // Must be called after each load ends; until then isLoading stays true and the scroll
        // listener will not request another page.
        isLoading = false;
        notifyLoadMoreUpdate();
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with header, footer and load more give 13 rows: header 0, items 1 to
        // 10, footer 11, load more 12.
        int count = mDatas.size();
        if(hasHeader()){count+=1;};
        if(hasFooter()){count+=1;};
        return isSupportLoadMore ? count + 1 : count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than the three special ones, including subclass types from
        // getMultiItemType, gets an item holder.
        if (viewType == TYPE_HEADER) {
            viewHolder = onCreateHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_FOOTER) {
            viewHolder = onCreateFooterViewHolder(parent, viewType);
        }else if (viewType == TYPE_LOAD_MORE) {
            viewHolder = createLoadMoreViewHolder(parent);
        }else if(viewType == TYPE_ITEM){
            viewHolder = onCreateItemViewHolder(parent, viewType);
        }else{
            viewHolder = onCreateItemViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item rows get the data index, so with a header adapter position 1 binds mDatas index 0;
        // header, footer and load-more rows get the raw adapter position.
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
     * Override to supply a custom load-more row; onBindLoadMoreView styles it only if the holder
     * implements ILoadMoreViewHolder.
     */
    protected RecyclerView.ViewHolder createLoadMoreViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more_layout, parent, false);
        return new DefaultLoadingViewHolder(itemView);
    }

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType);
    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemView(RecyclerView.ViewHolder holder, int dataPosition);

    public abstract void onBindHeaderView(RecyclerView.ViewHolder holder, int position);

    public abstract void onBindFooterView(RecyclerView.ViewHolder holder, int position);

    private void onBindLoadMoreView(RecyclerView.ViewHolder holder, int position) {
        if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            //瀑布流布局时，加载更多条目占满整行
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
        }
        if (holder instanceof ILoadMoreViewHolder) {

            // With no more data the row always shows the end text; otherwise it takes the loading
            // style but stays INVISIBLE, keeping its space, until a scroll sets isLoading.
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
       // Header is tested first, then footer, then load more, then data rows; a data row's type
       // comes from getMultiItemType with the data index, and Integer.MIN_VALUE falls back to
       // TYPE_ITEM.
       return isHeaderPosition(position) ? TYPE_HEADER : isFooterPosition(position) ? TYPE_FOOTER : isLoadMorePosition(position)
                ? TYPE_LOAD_MORE : getMultiItemType(getDataPosition(position)) != Integer.MIN_VALUE
               ? getMultiItemType(getDataPosition(position)) : TYPE_ITEM;
    }


    /**
     * Subtracts one only when a header is shown, so with a header position 3 maps to data index 2;
     * footer and load-more positions are not excluded, so callers pass data row positions.
     */
    public int getDataPosition(int position){
        if(hasHeader()){
            return position - 1;
        }else{
            return position;
        }
    }

    private int getLastDataPosition() {
        return mDatas.size() - 1;
    }

    public boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    public boolean isFooterPosition(int position) {
        // With load more enabled the footer sits just above the last row, otherwise on the last
        // row; 13 rows with load more put the footer at 11.
        return hasFooter() && ( isSupportLoadMore ? position == getItemCount() - 2 : position == getItemCount() - 1);
    }

    private boolean isLoadMorePosition(int position) {
        return isSupportLoadMore && position == getItemCount() - 1;
    }

    protected boolean hasHeader(){
        return getHeaderData() != null;
    }

    protected boolean hasFooter(){
        return getFooterData() != null;
    }

    /**
     * Refreshes the last adapter row, which is the load-more row when load more is enabled.
     */
    private void notifyLoadMoreUpdate() {
        notifyItemChanged(getItemCount() - 1);
    }

    private boolean canScrollDown(RecyclerView recyclerView) {
        // Direction 1 asks whether content remains below, so false means the list is at its bottom
        // or too short to scroll.
        return ViewCompat.canScrollVertically(recyclerView, 1);
    }

    private void setScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断是否已经到底部
                if (!canScrollDown(recyclerView) && mDatas.size() > 0 && !isLoading && !isNoMoreData) {
                    isLoading = true;
                    notifyLoadMoreUpdate();
                    //假如不是没有更多数据的情况，就加载更多
                    if (!isNoMoreData && mOnLoadingListener != null) {
                        mOnLoadingListener.onLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Receives the data index; any value other than Integer.MIN_VALUE becomes the row's view type
     * and is passed to onCreateItemViewHolder, while binding still goes to onBindItemView.
     */
    protected int getMultiItemType(int dataPosition){
        return Integer.MIN_VALUE;
    }

    /**
     * Receives the adapter position and is used only with a GridLayoutManager, for rows that are
     * not header, footer or load more.
     */
    protected int getItemSpanSize(int position){
        return 1;
    };

    //--------------------------------------------------------------------
    //内部类
    //--------------------------------------------------------------------
    public interface OnLoadMoreListener {
        // 加载更多
        void onLoadMore();

        // 加载完成
        void loadMoreComplete();

        // 是否有更多数据
        void enableLoadMore(boolean enbable, String noLoadingText);
    }

    /**
     * Default holder for view_load_more_layout, which must contain the progress_load_more and
     * txt_load_more views.
     */
    class DefaultLoadingViewHolder extends RecyclerView.ViewHolder implements ILoadMoreViewHolder {

        public ProgressBar progressBar;
        public TextView textView;

        public DefaultLoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_load_more);
            textView = (TextView) view.findViewById(R.id.txt_load_more);
        }

        @Override
        public void onLoadMoreDataStyle() {
            progressBar.setVisibility(View.VISIBLE);
            // Shows a fixed loading label and restores the progress bar that the no-more style
            // hides with GONE.
            textView.setText("加载中...");
        }

        @Override
        public void onNoMoreDataStyle(String noLoadMoreText) {
            progressBar.setVisibility(View.GONE);
            textView.setText(noLoadMoreText);
        }
    }
}
