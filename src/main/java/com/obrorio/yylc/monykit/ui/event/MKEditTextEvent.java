/*
 * Wires an MKEditText's native EditText so that editor actions, focus changes and text edits are
 * each sent to the page's WebView as a JSON MKResultInfo. Each message carries the view's
 * hashCode, an event name and the current text. setEventToView installs up to three listeners, and
 * all of them share one MKEditTextResultMessage. Each listener overwrites its text and serializes
 * it with Gson in the same call, so the sent JSON holds the text at that moment. The editor-action
 * listener is installed only when hasReturn is true.
 */
package com.obrorio.yylc.monykit.ui.event;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.solvino.market.appcontainer.data.MKResultInfo;
import com.obrorio.yylc.monykit.ui.views.MKEditText;
import com.obrorio.yylc.monykit.utils.MKLog;
import com.obrorio.yylc.monykit.utils.MKUtils;
import com.obrorio.yylc.nativecontainer.R;
import com.google.gson.annotations.SerializedName;

public final class MKEditTextEvent {

    public static final String EVENT_RETURN = "return";
    public static final String EVENT_BEGIN_EDITING = "beginEditing";
    public static final String EVENT_END_EDITING = "endEditing";
    public static final String EVENT_TEXT_CHANGE = "textDidChange";

    public static void setEventToView(final MKEditText editText, final WebView webView, final int hashCode, boolean hasReturn) {


        // The wrapped native view must be an EditText; any other view type makes this cast throw.
        final EditText view = (EditText) editText.getView();
        // All three listeners share this object; each sets text right before serializing, so every
        // message carries that listener's own text.
        final MKEditTextResultMessage textResult = new MKEditTextResultMessage("");

        if (hasReturn) {
            view.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                    // The text is read from the EditText, not from textView. Returning true marks
                    // the action as handled, so the IME's default handling of it does not run.
                    textResult.text = view.getText().toString();
                    MKLog.logd("onEditorAction" + " hashCode : " + textView.getTag(R.id.view_hashcode_tag) + " actionId : " + actionId + " text : " + textResult.text);
                    MKUtils.executeMonyEvent(webView, MKUtils.getGson().toJson(new MKResultInfo(hashCode, EVENT_RETURN, textResult)));
                    return true;
                }
            });
        }

        /* 设置绑定 事件 */
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View focusView, boolean b) {
                textResult.text = view.getText().toString();

                MKLog.logd("onFocusChange" + " hashCode : " + focusView.getTag(R.id.view_hashcode_tag) + " hasFocus : " + b +" text : " + textResult.text);

                // Gaining focus sends beginEditing and returns; losing focus falls through to
                // endEditing. Both carry the text at that moment.
                if (b) {
                    MKUtils.executeMonyEvent(webView, MKUtils.getGson().toJson(new MKResultInfo(hashCode, EVENT_BEGIN_EDITING, textResult)));
                    return;
                }
                MKUtils.executeMonyEvent(webView, MKUtils.getGson().toJson(new MKResultInfo(hashCode, EVENT_END_EDITING, textResult)));
            }
        });

        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                MKLog.logd("onTextChanged" + " hashCode : " + editText.getView().getTag(R.id.view_hashcode_tag) + " text : " + charSequence);

                // The CharSequence passed to onTextChanged already includes the edit, so the sent
                // text is the new value.
                textResult.text = charSequence.toString();
                MKUtils.executeMonyEvent(webView, MKUtils.getGson().toJson(new MKResultInfo(hashCode, EVENT_TEXT_CHANGE, textResult)));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Body of every edit-text event; Gson writes it as {"text": ...}.
     */
    public static class MKEditTextResultMessage {
        public MKEditTextResultMessage(String x) {
            text = x;
        }

        @SerializedName("text")
        public String text;
    }
}
