/*
 * Shows a dialog with an optional title, an optional message and one button, and fills the views
 * from the arguments of each show call. initUI inflates the layout and looks up the views that
 * show later writes to, so initUI must have run before show is called. If show gets a listener,
 * the button dismisses the dialog and then runs it; if not, the button only dismisses. The final
 * display step is handed to showOnly.
 */
package com.solvino.market.appcommon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.StringUtil;

/**
 * 带一个按钮的dialog
 * ls_dialog_one_btn.xml
 */
public class BtnOneDialog extends BaseDialog{

    private Context mContext;

    private String showString;
    private String title;
    private String sureBtnString;

    private TextView tv_dialog_content;
    private Button btn_ok;
    private TextView tv_title;
    private View.OnClickListener sureOnClickListener;
    /**
     * Fallback click handler that only dismisses. One instance is reused whenever show gets no
     * listener.
     */
    private View.OnClickListener btnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public BtnOneDialog(Activity context, int resource) {
        super(context, R.style.btn_dialog);
        mContext = context;
    }

    public BtnOneDialog(Context context, int resource) {
        super(context, R.style.btn_dialog);
        mContext = context;
    }

    public BtnOneDialog(Activity context) {
        super(context, R.style.btn_dialog);
        mContext = context;
    }
    /**
     * Only stores the values in fields. No view changes and nothing is displayed.
     */
    public void setInfo(String title,String showInfo,View.OnClickListener sureOnClickListener, String sureString){
        this.showString = showInfo;
        this.title = title;
        this.sureOnClickListener = sureOnClickListener;
        this.sureBtnString = sureString;
    }
    public void show(String title,String showInfo,View.OnClickListener sureOnClickListener, String sureString){
        this.showString = showInfo;
        this.sureOnClickListener = sureOnClickListener;
        this.sureBtnString = sureString;
        this.title = title;
        // Visibility is set on both branches, so a reused dialog called with an empty title hides
        // a title shown by an earlier call.
        if(!StringUtil.isEmpty(title)){
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }else{
            tv_title.setVisibility(View.GONE);
        }
        if(!StringUtil.isEmpty(showInfo)){
            tv_dialog_content.setText(showInfo);
            tv_dialog_content.setVisibility(View.VISIBLE);
        }else{
            tv_dialog_content.setVisibility(View.GONE);
        }
        // An empty or null label leaves the button text as it already is: either the layout's text
        // or the label from an earlier call.
        if(!StringUtil.isEmpty(sureBtnString)){
            btn_ok.setText(sureBtnString);
        }
        if(sureOnClickListener != null){
            // The dialog is dismissed before the caller's listener runs, so the callback sees it
            // already closed.
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    sureOnClickListener.onClick(v);
                }
            });
        }else{
            btn_ok.setOnClickListener(btnOnClickListener);
        }
        showOnly();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI(Context context) {
        setContentView(R.layout.ls_dialog_one_btn);
        tv_dialog_content = (TextView) findViewById(R.id.tv_dialog_content);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        // Turns off cancelling with the back key, so the button is the way this dialog closes.
        setCancelable(false);
        setDialogWidth(0.8);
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
