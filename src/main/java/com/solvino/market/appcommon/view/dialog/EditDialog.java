/*
 * Shows a dialog with an optional title, a text field with an optional hint and two buttons, and
 * lets the caller read the typed text with getEditString. Caller listeners are attached directly,
 * so they must dismiss the dialog themselves. A button with no listener gets a handler that only
 * dismisses. The views come from initUI and must exist before show is called.
 */
package com.solvino.market.appcommon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.StringUtil;

/**
 * 输入dialog
 */
public class EditDialog extends BaseDialog {

    private EditText edit_dialog_content;
    private Button btn_cancel;
    private Button btn_ok;
    private TextView tv_title;

    /**
     * Only dismisses. It is used for either button when show gets no listener for it.
     */
    private View.OnClickListener btnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public EditDialog(Activity context, int resource) {
        super(context, R.style.btn_dialog);
    }

    public EditDialog(Context context, int resource) {
        super(context, R.style.btn_dialog);
    }

    public EditDialog(Activity context) {
        super(context, R.style.btn_dialog);
    }

    @Override
    protected void initUI(Context context) {
        setContentView(R.layout.layout_edit_dialog);
        tv_title = (TextView) findViewById(R.id.tv_title);
        edit_dialog_content = (EditText) findViewById(R.id.edit_dialog_content);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok = (Button) findViewById(R.id.btn_ok);
    }

    public void show(String title,String hint,View.OnClickListener sureOnClickListener,
                     String sureBtnString,View.OnClickListener cancelOnClickListener, String cancelBtnString){
        if(!StringUtil.isEmpty(title)){
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }else{
            tv_title.setVisibility(View.GONE);
        }
        // An empty hint leaves the current one in place. show never clears text typed earlier, so
        // a reused dialog still holds the old input.
        if(!StringUtil.isEmpty(hint)){
            edit_dialog_content.setHint(hint);
        }
        if(!StringUtil.isEmpty(sureBtnString)){
            btn_ok.setText(sureBtnString);
        }
        // The listener is set as is, and the dialog stays open after the click until the listener
        // calls dismiss. It can read getEditString at that point.
        if(sureOnClickListener != null){
            btn_ok.setOnClickListener(sureOnClickListener);
        }else{
            btn_ok.setOnClickListener(btnOnClickListener);
        }

        if(!StringUtil.isEmpty(cancelBtnString)){
            btn_cancel.setText(cancelBtnString);
        }
        if(cancelOnClickListener != null){
            btn_cancel.setOnClickListener(cancelOnClickListener);
        }else{
            btn_cancel.setOnClickListener(btnOnClickListener);
        }

        showOnly();
    }
    /**
     * Returns null when initUI has not run yet or the field holds no text object. Otherwise it
     * returns the current text, which may be empty.
     */
    public String getEditString(){
        if(edit_dialog_content != null && edit_dialog_content.getText() != null){
            return edit_dialog_content.getText().toString();
        }
        return null;
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initListener(Context context) {

    }

    @Override
    protected void initAnim(Context context) {

    }
}
