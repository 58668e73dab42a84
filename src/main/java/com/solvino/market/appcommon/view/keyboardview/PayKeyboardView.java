package com.solvino.market.appcommon.view.keyboardview;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The number keyboard of the payment password dialog.
 */
public class PayKeyboardView extends KeyboardView {

    public PayKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
