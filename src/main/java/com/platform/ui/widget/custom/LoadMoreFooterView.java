package com.platform.ui.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * List footer: a spinner with "加载中..." while more pages follow, "没有更多了" at the end, or an
 * error text after a failed page.
 */
public class LoadMoreFooterView extends LinearLayout {

    private final ProgressBar mProgressBar;
    private final TextView mStateTv;
    private boolean mHasMore = true;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                getResources().getDisplayMetrics());
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        addView(mProgressBar, new LayoutParams(size, size));

        mStateTv = new TextView(context);
        mStateTv.setTextColor(Color.GRAY);
        mStateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mStateTv.setPadding(padding / 2, 0, 0, 0);
        addView(mStateTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showFooterState();
    }

    /**
     * hasMore true: another page can be loaded; false: the list is complete.
     */
    public void setFooterState(boolean hasMore) {
        mHasMore = hasMore;
        showFooterState();
    }

    /**
     * Shows the loading or end state again, e.g. when a failed page is retried.
     */
    public void showFooterState() {
        if (mHasMore) {
            mProgressBar.setVisibility(View.VISIBLE);
            mStateTv.setText("加载中...");
        } else {
            mProgressBar.setVisibility(View.GONE);
            mStateTv.setText("没有更多了");
        }
    }

    /**
     * Shows an error text given as a string resource id.
     */
    public void setLoadError(int textResId) {
        mProgressBar.setVisibility(View.GONE);
        mStateTv.setText(textResId);
    }
}
