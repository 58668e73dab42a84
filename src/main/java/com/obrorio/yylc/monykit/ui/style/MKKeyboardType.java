/*
 * Selects the soft keyboard layout for an EditText by setting its Android input type from this
 * kit's keyboard codes.
 */
package com.obrorio.yylc.monykit.ui.style;

import android.text.InputType;
import android.widget.EditText;

public class MKKeyboardType {
    public static final int TYPE_DEFAULT = 0;    //完整的键盘
    public static final int TYPE_NUMBERS_AND_PUNCTUATION = 1;    //带数字及标点符号的键盘
    public static final int TYPE_URL = 2;    //带"."和"/"及".com"的输入键盘
    public static final int TYPE_NUMBER = 3;    //纯数字键盘，包括 "+ * #'" 三个按键
    public static final int TYPE_PHONE = 4;    //电话号码键盘
    public static final int TYPE_NAME_PHONE = 5;    //电话本键盘
    public static final int TYPE_EMAIL_ADDRESS = 6;    //带"@"及"."的键盘
    public static final int TYPE_DECIMAL = 7;    //只能输入数字和小数点

    /**
     * TYPE_NUMBERS_AND_PUNCTUATION, TYPE_NAME_PHONE and unknown codes have no case, so the input
     * type is left unchanged. Each handled code replaces the full input type, so earlier flags on
     * the editor are dropped. TYPE_DECIMAL, for example, sets TYPE_CLASS_NUMBER |
     * TYPE_NUMBER_FLAG_DECIMAL.
     */
    public static void setKeyboardType(EditText editText, int keyboardType) {
        switch (keyboardType) {
            case TYPE_DEFAULT:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case TYPE_URL:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                break;
            case TYPE_NUMBER:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case TYPE_PHONE:
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case TYPE_EMAIL_ADDRESS:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case TYPE_DECIMAL:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
        }
    }
}
