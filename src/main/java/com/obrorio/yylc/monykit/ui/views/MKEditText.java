/*
 * Builds a text input from an inflated layout and applies its style JSON to the EditText.
 * onInitStyle reads the hint, password, length, keyboard, return-key, editable and focus settings
 * into fields and pushes them onto the view. synExecute handles an incoming "requestFocus"
 * command, and bindEventWith attaches the input events, which include the return key only when the
 * subclass allows it and the view declares it.
 */
package com.obrorio.yylc.monykit.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.event.MKEditTextEvent;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.ui.style.MKIMEOptions;
import com.obrorio.yylc.monykit.ui.style.MKInputType;
import com.obrorio.yylc.monykit.ui.style.MKKeyboardType;
import com.obrorio.yylc.monykit.utils.AttributeValueHelper;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.obrorio.yylc.nativecontainer.R;
import com.google.gson.JsonElement;

@MKViewAnnotation(typeName = "input")
public class MKEditText extends MKTextView {

    public static final int DEFAULT_HINT_COLOR = Color.GRAY;

    public String hint;
    public int hintColor;
    public boolean password;

    public int maxLength;
    public int inputType;
    public int keyboardType;
    public int returnKey;
    public boolean editable;
    public boolean requestFocus;

    public MKEditText(MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    @Override
    protected View onCreateView(Context context) {
        // Inflated with no root, so the layout parameters come from the parent params classes
        // rather than from the XML.
        return LayoutInflater.from(context).inflate(R.layout.view_edittext, null);
    }

    @Override
    protected void onInitStyle(JsonElement obj) {
        // Must run first: textColor and text used below are inherited fields, presumably filled by
        // the MKTextView style parsing.
        super.onInitStyle(obj);

        hint = JsonElementUtil.stringForKey(obj, "hint");
        hintColor = AttributeValueHelper.getColorValue(obj, "hintColor", DEFAULT_HINT_COLOR);
        password = AttributeValueHelper.getBooleanValue(obj, "password");
        maxLength = AttributeValueHelper.getIntValue(obj, "maxLength", 0);
        inputType = AttributeValueHelper.getIntValue(obj, "inputType", 0);
        keyboardType = AttributeValueHelper.getIntValue(obj, "keyboardType", 0);
        returnKey = AttributeValueHelper.getIntValue(obj, "returnKey", 0);
        editable = JsonElementUtil.boolForKey(obj, "editable", true);
        requestFocus = AttributeValueHelper.getBooleanValue(obj, "requestFocus");


        final EditText editText = (EditText) view;
        editText.setTextColor(textColor);
        editText.setHintTextColor(hintColor);

        editText.setHint(hint);
        editText.setEnabled(editable);
        // Only turns masking on; a false value does not reset a transformation already set.
        if (password) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        if (requestFocus) {
            editText.requestFocus();
        }

        // Empty text is skipped so that the hint stays visible.
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        }

        MKKeyboardType.setKeyboardType(editText, keyboardType);
        // maxLength goes along with the input type, and 0 is the default for both when the keys
        // are absent.
        MKInputType.setInputType(editText, inputType, maxLength);

        MKIMEOptions.setIMEOption(editText, returnKey);
    }

    @Override
    public void synExecute(JsonElement object) {
        // For example, {"type":"requestFocus","data":{"focus":false}} clears focus; other types
        // are ignored, and a missing or JSON-null data returns without change.
        String type = JsonElementUtil.stringForKey(object, "type");
        if ("requestFocus".equals(type)) {
            JsonElement data = object.getAsJsonObject().get("data");
            if (data == null || data.isJsonNull()) {
                return;
            }
            boolean focus = JsonElementUtil.boolForKey(data, "focus", false);
            if (focus) {
                view.requestFocus();
            } else {
                view.clearFocus();
            }
        }
    }

    @Override
    protected void bindEventWith(JsonElement obj) {
        super.bindEventWith(obj);

        // The return event is registered only if the subclass hook allows it and the view declares
        // a "return" event.
        MKEditTextEvent.setEventToView(this, mMKPageContext.webView, mHashCode, needRegisterReturnEvent() && hasEvent("return"));
    }

    /**
     * Hook for subclasses; MKEditBox overrides it to false.
     */
    protected boolean needRegisterReturnEvent() {
        return true;
    }

}
