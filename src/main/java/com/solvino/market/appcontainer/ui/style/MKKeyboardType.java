/*
 * Maps its own keyboard-type codes to InputType values on an EditText, so the soft keyboard suits
 * the expected input. Each case sets an input class, in some cases OR-ed with a variation or flag.
 */
package com.solvino.market.appcontainer.ui.style;

import android.text.InputType;
import android.widget.EditText;

public class MKKeyboardType {

  public final static int TYPE_DEFAULT = 0;
  public final static int TYPE_NUMBERS_AND_PUNCTUATION = 1;
  public final static int TYPE_URL = 2;
  public final static int TYPE_NUMBER = 3;
  public final static int TYPE_PHONE = 4;
  public final static int TYPE_NAME_PHONE = 5;
  public final static int TYPE_EMAIL_ADDRESS = 6;
  public final static int TYPE_DECIMAL = 7;

  public static void setKeyboardType(EditText editText, int type) {
    switch (type) {
      case TYPE_DEFAULT:
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        break;
      case TYPE_URL:
        // URL and email use the text class with a variation, so the keyboard stays textual but
        // adds the matching symbols.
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
        // The decimal flag only modifies the number class, so both are combined.
        editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        break;
      // Codes without a case above, including unknown ones, leave the current input type
      // unchanged.
      default:
        break;
    }
  }
}
