/*
 * A popup window that inflates layout_pick_up_pop as its content and keeps references to two text
 * views and two list views from it. Each of the three constructors first lets PopupWindow set
 * itself up and then calls initPop, so the content view and the four references are in place as
 * soon as construction finishes.
 */
package com.solvino.market.appcommon.view.popupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvino.market.appcommon.R;

public class PickUpPopWindow extends PopupWindow {
    private ListView list_detail_time_type;
    private ListView list_time_type;
    private Context mContext;
    private TextView tv_merchant_shipping;
    private TextView tv_pick_up;

    public PickUpPopWindow(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPop(context);
    }

    public PickUpPopWindow(Context context) {
        super(context);
        initPop(context);
    }

    public PickUpPopWindow(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initPop(context);
    }


    /**
     * Inflates the content layout, installs it as the popup's content, then looks up the four
     * child views; it runs again if called a second time, replacing the content and all four
     * references.
     */
    public void initPop(Context context) {
        // Inflating with a null parent means layout parameters declared on the layout's root
        // element are not applied.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pick_up_pop,null);
        setContentView(contentView);
        this.tv_merchant_shipping = (TextView) contentView.findViewById(R.id.tv_merchant_shipping);
        this.tv_pick_up = (TextView) contentView.findViewById(R.id.tv_pick_up);
        this.list_time_type = (ListView) contentView.findViewById(R.id.list_time_type);
        this.list_detail_time_type = (ListView) contentView.findViewById(R.id.list_detail_time_type);
    }
}
