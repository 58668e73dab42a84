/*
 * An ItemTouchHelper callback for a card stack that reads CardLayoutManager's TRANSLATE_Y_DP,
 * SCALE and SHOW_ITEM to place the cards below the dragged one. On each frame of a swipe,
 * onChildDraw turns the horizontal drag into a ratio from -1 to 1, which drives the tilt, the
 * stack's scale and offset, and onSwiping. onSwiped removes the card's item from the shared
 * dataList, refreshes the adapter and reports the removed item, and also reports an empty stack.
 * Because isItemViewSwipeEnabled returns false, ItemTouchHelper starts no swipe on its own, so a
 * swipe must be started with startSwipe.
 */
package com.zallara.yingyingnews.util.cardswipelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Swipes the top card of a CardLayoutManager stack left or right. While it is dragged the card
 * tilts and the cards below move up one step; once it leaves, its item is removed from dataList
 * and the listener is told.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    /**
     * The SWIPING values go to onSwiping during a drag and the SWIPED values to onSwiped
     * afterwards. The two sets share values (SWIPING_NONE and SWIPED_LEFT are both 1), so a
     * listener must read each value only against its own set.
     */
    public static final int SWIPING_NONE = 1;
    public static final int SWIPING_LEFT = 1 << 2;
    public static final int SWIPING_RIGHT = 1 << 3;
    public static final int SWIPED_LEFT = 1;
    public static final int SWIPED_RIGHT = 1 << 2;

    private static final float ROTATE_DEGREE = 15f;

    private final RecyclerView.Adapter adapter;
    private final List<T> dataList;
    private final float translateY;
    private OnSwipeListener<T> mListener;

    public CardItemTouchHelperCallback(Context context, RecyclerView.Adapter adapter, List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
        // One stack step in pixels: TRANSLATE_Y_DP times the screen density, so at density 3 each
        // step is three times TRANSLATE_Y_DP.
        this.translateY = CardLayoutManager.TRANSLATE_Y_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnSwipedListener(OnSwipeListener<T> listener) {
        this.mListener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // No drag directions are allowed, only left and right swipes, and onMove never reorders.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.itemView.setOnTouchListener(null);
        int layoutPosition = viewHolder.getLayoutPosition();
        // The card's layout position is used as the list index; a position outside dataList
        // removes nothing and notifies no one.
        if (layoutPosition < 0 || layoutPosition >= dataList.size()) {
            return;
        }
        T remove = dataList.remove(layoutPosition);
        // A full refresh rebinds the remaining cards so the stack is laid out again without the
        // removed one.
        adapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSwiped(viewHolder, remove, direction == ItemTouchHelper.LEFT ? SWIPED_LEFT : SWIPED_RIGHT);
        }
        // Fires once the last card is gone, after the onSwiped call for that card.
        if (adapter.getItemCount() == 0 && mListener != null) {
            mListener.onSwipedClear();
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        // Example: a 1000px wide list and ItemTouchHelper's default threshold of 0.5 give 500. A
        // drag of dX = -250 gives ratio -0.5 and a tilt of -7.5 degrees. Drags past the threshold
        // are clamped and stay at 15 degrees.
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        float ratio = threshold == 0 ? 0 : dX / threshold;
        ratio = Math.max(-1, Math.min(1, ratio));
        itemView.setRotation(ratio * ROTATE_DEGREE);
        // The cards below move up by the part of a step the drag has reached.
        int childCount = recyclerView.getChildCount();
        for (int position = 1; position < childCount; position++) {
            // Levels are counted back from the last child, which is the dragged card and is
            // skipped, so position 1 is the card just under it.
            int index = childCount - position - 1;
            View view = recyclerView.getChildAt(index);
            // The drag lifts every card by part of a step: at ratio 0.5, level 1 becomes 0.5,
            // halfway to full size. The card at level SHOW_ITEM is instead held one step up, at
            // SHOW_ITEM - 1, whatever the drag.
            float level = position - Math.abs(ratio);
            if (position == CardLayoutManager.SHOW_ITEM) {
                level = position - 1;
            }
            view.setScaleX(1 - CardLayoutManager.SCALE * level);
            view.setScaleY(1 - CardLayoutManager.SCALE * level);
            view.setTranslationY(translateY * level);
        }
        if (mListener != null) {
            if (ratio != 0) {
                mListener.onSwiping(viewHolder, ratio, ratio < 0 ? SWIPING_LEFT : SWIPING_RIGHT);
            } else {
                mListener.onSwiping(viewHolder, ratio, SWIPING_NONE);
            }
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The tilt is undone whether the card springs back or leaves, so a reused view starts
        // upright.
        viewHolder.itemView.setRotation(0f);
    }
}
