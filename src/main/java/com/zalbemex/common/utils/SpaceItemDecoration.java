/*
 * Adds spacing to RecyclerView items in repeating groups of three: positions 0 and 1 of each group
 * get space on the right, position 2 on the left, and none on top or bottom.
 */
package com.zalbemex.common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // These defaults survive only for a negative position, because Java's % then gives a
        // negative remainder and no branch below matches.
        outRect.left = space;
        outRect.bottom = space;
        if (parent.getChildLayoutPosition(view) % 3 == 0) {
            outRect.set(0,0,space,0);
        }
        if (parent.getChildLayoutPosition(view) % 3 == 1) {
            outRect.set(0,0,space,0);
        }
        if (parent.getChildLayoutPosition(view) % 3 == 2) {
            outRect.set(space,0,0,0);
        }
    }
}
