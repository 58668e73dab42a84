package com.zallara.yingyingnews.util.cardswipelayout;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the first items out as a stack of centred cards: item 0 on top, each card below it a step
 * smaller and lower, at most SHOW_ITEM + 1 cards. Touching the top card starts its swipe through
 * the ItemTouchHelper.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {
    static final int SHOW_ITEM = 3;
    static final float SCALE = 0.1f;
    static final int TRANSLATE_Y_DP = 14;

    private final RecyclerView mRecyclerView;
    private final ItemTouchHelper mItemTouchHelper;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        mRecyclerView = recyclerView;
        mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return;
        }
        float translateY = TRANSLATE_Y_DP * mRecyclerView.getResources().getDisplayMetrics().density;
        int last = Math.min(itemCount - 1, SHOW_ITEM);
        // Added from the bottom card up, so the top card is drawn last.
        for (int position = last; position >= 0; position--) {
            final View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view),
                    heightSpace / 2 + getDecoratedMeasuredHeight(view));
            // The card under the last shown one keeps the same place as it, so it is already in
            // position when the top card leaves.
            int level = position == SHOW_ITEM ? position - 1 : position;
            view.setScaleX(1 - SCALE * level);
            view.setScaleY(1 - SCALE * level);
            view.setTranslationY(translateY * level);
            if (position == 0) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        RecyclerView.ViewHolder childViewHolder = mRecyclerView.getChildViewHolder(v);
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            mItemTouchHelper.startSwipe(childViewHolder);
                        }
                        return false;
                    }
                });
            } else {
                view.setOnTouchListener(null);
            }
        }
    }
}
