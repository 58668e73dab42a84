package com.zallara.yingyingnews.util.cardswipelayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Card stack events. direction is CardItemTouchHelperCallback.SWIPING_LEFT / SWIPING_RIGHT while
 * the card is dragged and SWIPED_LEFT / SWIPED_RIGHT once it has left the stack.
 */
public interface OnSwipeListener<T> {
    /**
     * ratio runs from -1 (fully dragged left) to 1 (fully dragged right).
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /**
     * The card has been removed from the list; bean is its item.
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T bean, int direction);

    /**
     * The last card has been swiped away.
     */
    void onSwipedClear();
}
