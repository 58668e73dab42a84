/*
 * Each constructor adds one RecyclerView scroll listener. On each scroll it passes the current
 * vertical offset, from computeVerticalScrollOffset, to the single listener set through
 * setOnScrollListener.
 */
package com.zalbemex.common.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that reports how far its content has been scrolled, in px from the top.
 */
public class MyRecyclerView extends RecyclerView {

    private OnScrollListener onScrollListener;

    public MyRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Qualified because the nested OnScrollListener interface below has the same simple name.
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scrolls are ignored until a listener is set; setting another replaces the first,
                // and null stops the reports.
                if (onScrollListener != null) {
                    onScrollListener.onScroll(computeVerticalScrollOffset());
                }
            }
        });
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
