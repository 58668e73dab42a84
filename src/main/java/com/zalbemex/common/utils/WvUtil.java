/*
 * Shows a bottom dialog holding a single wheel picker over the given list and reports the chosen
 * index to a listener. The dialog and its views come from the common_dia_picker layout. Cancel
 * simply closes it. Submit passes wv.getCurrentItem() to the listener and closes the dialog, but
 * only when wv.isStop() is true, and the wheel's item-selected callback is what sets that flag.
 */
package com.zalbemex.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbemex.common.R;
import com.zalbemex.common.utils.dialog.DialogUtil;
import com.zalbemex.common.utils.whileview.ArrayWheelAdapter;
import com.zalbemex.common.utils.whileview.OnItemSelectedListener;
import com.zalbemex.common.utils.whileview.WheelView;
import com.zalbemex.common.utils.whileview.WvCustomListener;

import java.util.ArrayList;

public class WvUtil {
    public static void showWheelView(final Context context, ArrayList<?> array, final WvCustomListener customListener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.common_dia_picker, null);
        final Dialog dialog = DialogUtil.getDialog(context, contentView, Gravity.BOTTOM,true);
        if (dialog != null) {
            dialog.dismiss();
        }
        LinearLayout llAll = (LinearLayout) contentView.findViewById(R.id.ll_all);
        final WheelView wv = (WheelView) contentView.findViewById(R.id.wv);
        TextView btnCancel = (TextView) contentView.findViewById(R.id.btnCancel);
        // An empty click listener makes the root layout clickable, so taps on it are consumed here
        // and do nothing.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView btnSubmit = (TextView) contentView.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the wheel is not stopped, the tap is ignored and the dialog stays open.
                if (wv.isStop()) {
                    if (customListener != null) {
                        customListener.customListener(wv.getCurrentItem());
                    }
                    dialog.dismiss();
                }

            }
        });
        // ArrayWheelAdapter accepts the list with any element type, matching the wildcard
        // parameter.
        wv.setAdapter(new ArrayWheelAdapter<>(array));// 设置显示数据
        wv.setCyclic(false);// 不循环滚动
        wv.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                wv.setIsStop(true);
            }
        });
        // The wheel starts on the first entry before the dialog appears.
        wv.setCurrentItem(0);
        dialog.show();
    }
}
