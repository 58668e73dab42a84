/*
 * Shows a list of strings as clickable rounded tags that wrap into rows through the flow layout of
 * MyViewGroup, and reports the tapped string to a listener. setList stores the list and rebuilds
 * every child view. Each tag carries its own text as its view tag, and onClick reads that tag back
 * and forwards it.
 */
package com.solvino.market.appcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.DeviceUtils;

import java.util.List;

public class HistorySearchLayout extends MyViewGroup implements View.OnClickListener {
    private static final String TAG = "HistorySearchLayout";

    private OnHistoryClickListener mListener;
    private List<String> mList;

    public interface OnHistoryClickListener {
        void onCLick(String text);
    }

    public HistorySearchLayout(Context context) {
        super(context);
    }

    public HistorySearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistorySearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Can be set before or after setList, because a click looks the listener up only when it
     * happens.
     */
    public void setOnHistoryClickListener(OnHistoryClickListener listener) {
        mListener = listener;
    }

    public void setList(List<String> list) {
        mList = list;
        createLayout();
    }

    /**
     * Clears the old children first so repeated calls replace the tags rather than add to them; a
     * null or empty list leaves the layout empty.
     */
    private void createLayout() {
        removeAllViews();
        if (mList == null || mList.size() == 0) {
            return;
        }

        for (String string : mList) {
            addView(createHistoryTag(string));
        }
    }

    /**
     * The item is stored as the view tag so onClick can recover the string without a map from
     * views to items. WRAP_CONTENT lets the parent's measureChild size each tag to its text plus
     * the 20dp by 6dp padding.
     */
    private TextView createHistoryTag(String item) {
        TextView textView = new TextView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setText(item);
        textView.setTag(item);
        textView.setGravity(Gravity.CENTER);
        int spaceWidth = DeviceUtils.dp2px(20);
        int spaceHeight = DeviceUtils.dp2px(6);
        textView.setPadding(spaceWidth, spaceHeight, spaceWidth, spaceHeight);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setTextColor(getResources().getColor(R.color.ls_font_color_6));
        textView.setBackgroundResource(R.drawable.ls_btn_radius_gray);
        textView.setOnClickListener(this);
        return textView;
    }

    @Override
    public void onClick(View v) {
        // Only tag views are added as children, so the tag cast to String holds; with no listener
        // set the click is dropped.
        if (v instanceof TextView) {
            String name = (String) v.getTag();
            if (mListener != null) {
                mListener.onCLick(name);
            }
        }
    }
}
