/*
 * Maps this kit's action-key codes to an EditText's IME action, so the soft keyboard shows Next,
 * Search, Send or Done.
 */
package com.obrorio.yylc.monykit.ui.style;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class MKIMEOptions {
    public static final int ACTION_KEY_DEFAULT = 0;    //默认动作键
    public static final int ACTION_KEY_NEXT = 1;    //下一项
    public static final int ACTION_KEY_SEARCH = 2;    //搜索
    public static final int ACTION_KEY_SEND = 3;    //发送
    public static final int ACTION_KEY_DONE = 4;    //完成

    /**
     * ACTION_KEY_DEFAULT and any unknown code return without touching the editor. Each other code
     * replaces the whole IME options value, so options set earlier on the editor are lost.
     */
    public static void setIMEOption(EditText editText, int options) {
        switch (options) {
            case ACTION_KEY_DEFAULT:
                break;
            case ACTION_KEY_NEXT:
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                break;
            case ACTION_KEY_SEARCH:
                editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                break;
            case ACTION_KEY_SEND:
                editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
                break;
            case ACTION_KEY_DONE:
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                break;
        }
    }
}
