/*
 * A RelativeLayout that hosts a selector panel chosen by directory level, passes SelectorDO data
 * and the selection listener on to that panel, and turns a tap on its background image into a
 * selection event. Construction inflates the layout and installs a level-one panel;
 * setDirectoryLevel swaps the panel; populate hands the data down. The replacement panel does not
 * get the earlier listener, so setSelectionListener has to be called after any setDirectoryLevel.
 * onMeasure holds the second child to at most two thirds of the height it is given.
 */
package com.solvino.market.appcommon.view.selector;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.lanmevio.entry.data.Entry;
import com.lanmevio.entry.widget.Populatable;
import com.lanmevio.entry.widget.Selectable;
import com.lanmevio.entry.widget.SelectionListener;
import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.model.SelectorDO;
import com.solvino.market.appcommon.model.SelectorItemDO;
import com.solvino.market.appcommon.view.selector.display.BaseSelectorDisplay;
import com.solvino.market.appcommon.view.selector.display.SelectorDisplayFactory;

import java.util.ArrayList;

public class SelectorGroupView extends RelativeLayout implements Populatable<Entry>, Selectable<Entry> {

    /**
     * The only levels setDirectoryLevel accepts; SelectorDisplayFactory maps 1 to
     * DirectoryOneSelectorDisplay and 2 to DirectoryTwoSelectorDisplay.
     */
    public static int DIRECTORY_ONE = 1;
    public static int DIRECTORY_TWO = 2;

    public int mDirectoryLevel = DIRECTORY_ONE;
    /**
     * Sent under the "action" extra on a background tap, so the listener can tell that event apart
     * from item selections, which carry no such extra.
     */
    public static String CLICK_BACKGROUND = "CLICK_BACKGROUND";

    private ImageView mBgIv;
    private LinearLayout mDataView;
    private BaseSelectorDisplay mSelectorDisplay;

    private SelectionListener mListener;

    /**
     * Last data passed to populate, sent as the item on a background tap; it stays null until
     * populate has run.
     */
    private SelectorDO mSelectorDO;

    public SelectorGroupView(Context context) {
        super(context);
        init();
    }

    public SelectorGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectorGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated views as this layout's own children,
        // which onMeasure then reads by index.
        inflate(getContext(), R.layout.ls_view_selector_group, this);
        mBgIv = (ImageView) findViewById(R.id.v_outside);
        mDataView = (LinearLayout) findViewById(R.id.select_list);
        // Gives every new instance a level-one panel before any data arrives.
        setDirectoryLevel(mDirectoryLevel);
    }

    public void setDirectoryLevel(int level) {
        // For example, level 3 throws here before mDirectoryLevel or the current panel is touched.
        if (level != DIRECTORY_ONE && level != DIRECTORY_TWO) {
            throw new RuntimeException("暂时不支持" + level + "个目录级别");
        }
        mDirectoryLevel = level;
        mSelectorDisplay = SelectorDisplayFactory.createSelectorDisplay(getContext(), mDirectoryLevel);
        // The old panel is removed so the container only ever holds the one panel that
        // mSelectorDisplay points to.
        mDataView.removeAllViewsInLayout();
        mDataView.addView(mSelectorDisplay);
    }

    @Override
    public void populate(Entry entry) {
        // A null entry fails this check too, so it throws as well.
        if (!(entry instanceof SelectorDO)) {
            throw new RuntimeException("选择项的数据源需要是SelectorDO格式的！");
        }
        mSelectorDO = (SelectorDO) entry;
        setData(mSelectorDO);
    }

    protected void setData(SelectorDO sdo) {
        // The background click listener is set again on every populate; it reads mListener and
        // mSelectorDO at click time, so later changes to either take effect.
        setBlurBg();
        if (mSelectorDisplay != null) {
            mSelectorDisplay.populate(sdo);
        }
    }

    protected void setBlurBg() {
        mBgIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    Intent intent = new Intent();
                    intent.putExtra("action", CLICK_BACKGROUND);
                    // fromUser is true, and the item is the whole SelectorDO rather than a single
                    // row.
                    mListener.onSelectionChanged(mSelectorDO, true, intent);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View child;
        try {
            // Index 1 is the second child of the inflated layout, and only that child's height is
            // adjusted below.
            child = getChildAt(1);
        }catch (Exception e){
            return;
        }

        // A GONE child takes no space, so normal RelativeLayout measuring is enough.
        if (child.getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) child.getLayoutParams();
        // 且高度不超过2/3
        if (params1.height != RelativeLayout.LayoutParams.WRAP_CONTENT){
            // Resetting to WRAP_CONTENT and measuring again gives the child's natural height
            // rather than a cap set on an earlier pass.
            params1.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            child.setLayoutParams(params1);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        float childHeight = (float) child.getMeasuredHeight();
        // For example, a height spec of 1200 gives a cap of 800; a child that measures 900 is
        // fixed at 800, and one that measures 500 stays WRAP_CONTENT.
        float maxHeight = (float) height * 2.0f / 3.0f;
        if (childHeight >= maxHeight) {
            int maxHeightInt = (int) maxHeight;
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) child.getLayoutParams();
            // Params are written only when the value changes, because setLayoutParams requests
            // another layout pass and writing them every time would keep triggering passes.
            if (layoutParams3.height != maxHeightInt) {
                layoutParams3.height = maxHeightInt;
                child.setLayoutParams(layoutParams3);
            }
        } else {
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) child.getLayoutParams();
            if (layoutParams3.height != RelativeLayout.LayoutParams.WRAP_CONTENT) {
                layoutParams3.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                child.setLayoutParams(layoutParams3);
            }
        }
        // The child is measured with its final params so super.onMeasure lays it out at the capped
        // or natural height.
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setSelectionListener(SelectionListener<Entry> listener) {
        // The group keeps the listener for background taps, and the current panel gets it for item
        // taps.
        mListener = listener;
        mSelectorDisplay.setSelectionListener(listener);
    }

    public void showMainDirectoryList(ArrayList<SelectorItemDO> list) {
        if (mSelectorDisplay != null) {
            mSelectorDisplay.showMainDirectory(list);
        }
    }

    public void showSecondDirectoryList(ArrayList<SelectorItemDO> list) {
        // At level one the second list is ignored.
        if (mDirectoryLevel != DIRECTORY_TWO) {
            return;
        }
        if (mSelectorDisplay != null) {
            mSelectorDisplay.showSecondDirectory(list);
        }
    }
}
