/*
 * Builds its content in code: a centered vertical stack of a gray message text with 16dp padding
 * and a retry button. populate stores the MsgTO's type in mMsgType and sets the text. A retry
 * click passes that stored type to the listener from setReloadListener, so the listener knows
 * which kind of error is being retried.
 */
package com.platform.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.platform.data.MsgTO;
import com.platform.helper.ErrorHelper;
import com.platform.ui.ReloadListener;

/**
 * The error message for a MsgTO and a retry button that hands the MsgTO's type to the reload
 * listener.
 */
public class ErrorView extends LinearLayout {

    private final TextView mMessageTv;
    private final Button mRetryBtn;
    private ReloadListener mReloadListener;
    /**
     * Type of the message last passed to populate; it is 0 until populate runs.
     */
    private int mMsgType;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 16dp converted to pixels for the screen's density, for example 32 px at density 2.0. The
        // same value is used on all four sides of the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());

        mMessageTv = new TextView(context);
        mMessageTv.setTextColor(Color.GRAY);
        mMessageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessageTv.setGravity(Gravity.CENTER);
        mMessageTv.setPadding(padding, padding, padding, padding);
        addView(mMessageTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mRetryBtn = new Button(context);
        mRetryBtn.setText("重新加载");
        mRetryBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set do nothing, and the click reads mMsgType at that
                // moment, so the latest populate wins.
                if (mReloadListener != null) {
                    mReloadListener.reload(mMsgType);
                }
            }
        });
        addView(mRetryBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setReloadListener(ReloadListener listener) {
        this.mReloadListener = listener;
    }

    /**
     * Shows the text ErrorHelper gives for the MsgTO's type; a null MsgTO counts as type 0.
     */
    public void populate(MsgTO msgTO) {
        mMsgType = msgTO == null ? 0 : msgTO.msgType;
        mMessageTv.setText(ErrorHelper.getErrorText(mMsgType));
    }
}
