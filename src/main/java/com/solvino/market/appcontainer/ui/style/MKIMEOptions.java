/*
 * Maps its own action-key codes onto an EditorInfo IME action on an EditText. That action sets
 * what the soft keyboard's enter key offers, such as next, search, send or done.
 */
package com.solvino.market.appcontainer.ui.style;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class MKIMEOptions {

  public final static int ACTION_KEY_DEFAULT = 0;
  public final static int ACTION_KEY_NEXT = 1;
  public final static int ACTION_KEY_SEARCH = 2;
  public final static int ACTION_KEY_SEND = 3;
  public final static int ACTION_KEY_DONE = 4;

  public static void setIMEOption(EditText editText, int option) {
    switch (option) {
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
      // ACTION_KEY_DEFAULT (0) and any unknown code leave the EditText's current IME options
      // untouched.
      default:
        break;
    }
  }
}
