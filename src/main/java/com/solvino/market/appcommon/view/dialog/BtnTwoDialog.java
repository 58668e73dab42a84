/*
 * Shows a dialog with an optional title, an optional message, an OK button and a cancel button.
 * Each button dismisses the dialog and then runs the caller's listener if one was given. The
 * seven-argument show fills the views that initUI looked up, so initUI must have run before any
 * show call or before setBtnTextColor. The six-argument show delegates with isShowOnly set to
 * true. The seven-argument form lets the caller choose between showOnly and showCommon for the
 * final display step.
 */
package com.solvino.market.appcommon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.StringUtil;

/**
 * 带两个按钮的dialog
 * ls_dialog_two_btn.xml
 */
public class BtnTwoDialog extends BaseDialog {

    private Context mContext;

    private String showString;
    private String title;
    private String cancleBtnString;
    private String sureBtnString;

    private TextView tv_dialog_content;
    private TextView btn_cancel;
    private TextView btn_ok;
    private TextView tv_title;
    private View.OnClickListener sureOnClickListener;
    private View.OnClickListener cancleOnClickListener;
    /**
     * Shared handler that only dismisses. It is attached to whichever button has no caller
     * listener.
     */
    private View.OnClickListener btnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public BtnTwoDialog(Activity context, int resource) {
        super(context, R.style.btn_dialog);
        mContext = context;
    }

    public BtnTwoDialog(Context context, int resource) {
        super(context, R.style.btn_dialog);
        mContext = context;
    }

    public BtnTwoDialog(Activity context) {
        super(context, R.style.btn_dialog);
        mContext = context;
    }

    /**
     * Stores all six values in fields without updating views or showing the dialog.
     */
    public void setInfo(String title,String showInfo,View.OnClickListener sureOnClickListener, String sureString,View.OnClickListener cancleOnClickListener, String cancleString){
        this.showString = showInfo;
        this.title = title;
        this.sureOnClickListener = sureOnClickListener;
        this.sureBtnString = sureString;
        this.cancleOnClickListener = cancleOnClickListener;
        this.cancleBtnString = cancleString;
    }
    /**
     * 显示本对话框，使用 showOnly() 显示。
     */
    public void show(String title,String showInfo,View.OnClickListener sureOnClickListener, String sureString,View.OnClickListener cancleOnClickListener, String cancleString){
        show(title,showInfo,sureOnClickListener,sureString,cancleOnClickListener,cancleString,true);
    }
    /**
     * 显示本对话框。<br/>
     * isShowOnly 为 true 时使用 showOnly() 显示，否则使用 showCommon() 显示
     * @param isShowOnly
     */
    public void show(String title,String showInfo,View.OnClickListener sureOnClickListener, String sureString,View.OnClickListener cancleOnClickListener, String cancleString,boolean isShowOnly){
        this.showString = showInfo;
        this.sureOnClickListener = sureOnClickListener;
        this.sureBtnString = sureString;
        this.cancleOnClickListener = cancleOnClickListener;
        this.cancleBtnString = cancleString;
        this.title = title;

        if(!StringUtil.isEmpty(title)){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }else{
            tv_title.setVisibility(View.GONE);
        }
        if(!StringUtil.isEmpty(showInfo)){
            tv_dialog_content.setVisibility(View.VISIBLE);
            tv_dialog_content.setText(showInfo);
        }else{
            tv_dialog_content.setVisibility(View.GONE);
        }
        // Unlike the one-button dialogs, an empty label falls back to a string resource, so a
        // reused dialog never keeps a stale label. Example: show(null, "Delete?", l, null, null,
        // "") hides the title, shows the message and labels the buttons with R.string.confirm and
        // R.string.cancel. The OK button then dismisses and calls l, while cancel only dismisses.
        if(!StringUtil.isEmpty(sureBtnString)){
            btn_ok.setText(sureBtnString);
        }else {
            btn_ok.setText(R.string.confirm);
        }
        if(!StringUtil.isEmpty(cancleBtnString)){
            btn_cancel.setText(cancleBtnString);
        }else {
            btn_cancel.setText(R.string.cancel);
        }

        // Each caller listener is wrapped so the dialog closes before the callback runs.
        if(sureOnClickListener != null){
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

        if(cancleOnClickListener != null){
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    cancleOnClickListener.onClick(v);
                }
            });
        }else{
            btn_cancel.setOnClickListener(btnOnClickListener);
        }
        // The larger title (size 17, app font color) and the left-aligned message apply only when
        // both texts are present. They stay in place on later calls because nothing resets them.
        if(!StringUtil.isEmpty(title) && !StringUtil.isEmpty(showInfo)) {
            tv_title.setTextSize(17);
            tv_title.setTextColor(mContext.getResources().getColor(R.color.app_font_color));
            tv_dialog_content.setGravity(Gravity.LEFT);
        }

        // Chooses between the two BaseDialog display steps. The six-argument overload always
        // passes true.
        if(isShowOnly){
            showOnly();
        }else{
            showCommon();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI(Context context) {
        setContentView(R.layout.ls_dialog_two_btn);
        tv_dialog_content = (TextView) findViewById(R.id.tv_dialog_content);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_ok = (TextView) findViewById(R.id.btn_ok);

        // The dialog cannot be cancelled by the back key, so one of the two buttons must close it.
        setCancelable(false);
        setDialogWidth(0.8);
    }
    /**
     * 设置左右按钮的字体颜色
     * @param leftId
     * @param rightId
     */
    public void setBtnTextColor(int leftId,int rightId){
        // Both arguments are color resource ids, resolved through the dialog's context; they are
        // not color values. The buttons must already exist, so call this after initUI.
        btn_cancel.setTextColor(getContext().getResources().getColor(leftId));
        btn_ok.setTextColor(getContext().getResources().getColor(rightId));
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
