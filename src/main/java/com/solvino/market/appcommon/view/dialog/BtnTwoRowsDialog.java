/*
 * Shows a dialog with an optional title, an optional message and two stacked buttons. show writes
 * labels and listeners straight onto the views looked up in initUI, so initUI must run first.
 * Unlike the other button dialogs here, a caller's listener replaces the click handler outright
 * and is not wrapped with dismiss. The dialog therefore stays open unless that listener closes it;
 * a button left without a listener only dismisses.
 */
package com.solvino.market.appcommon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.StringUtil;

/**
 * 提供垂直方向两个按钮的 dialog
 * ls_dialog_btn_two_rows.xml
 */
public class BtnTwoRowsDialog extends BaseDialog {

    private Context mContext;

    private TextView tv_dialog_content;
    private TextView btn_top;
    private TextView btn_bottom;
    private TextView tv_title;
    private View.OnClickListener topClickListener;
    private View.OnClickListener bottomClickListener;
    /**
     * Set on a button when show gets no listener for it. It only dismisses.
     */
    private View.OnClickListener btnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public BtnTwoRowsDialog(Activity context, int resource) {
        super(context, R.style.btn_dialog);
    }

    public BtnTwoRowsDialog(Context context, int resource) {
        super(context, R.style.btn_dialog);
    }

    public BtnTwoRowsDialog(Activity context) {
        super(context, R.style.btn_dialog);
    }

    /**
     * Only the two listeners are stored in fields, not the texts. An empty button label keeps the
     * existing text.
     */
    public void show(String title, String showInfo, View.OnClickListener topClickListener, String topString, View.OnClickListener bottomClickListener, String bottomString) {
        this.topClickListener = topClickListener;
        this.bottomClickListener = bottomClickListener;

        // Visibility is reset on every call, so a reused dialog hides the parts left empty this
        // time.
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
        if(!StringUtil.isEmpty(topString)){
            btn_top.setText(topString);
        }
        if(!StringUtil.isEmpty(bottomString)){
            btn_bottom.setText(bottomString);
        }

        // The listener is attached directly, so a click does not dismiss the dialog by itself.
        if(this.topClickListener != null){
            btn_top.setOnClickListener(this.topClickListener);
        }else{
            btn_top.setOnClickListener(btnOnClickListener);
        }
        if(bottomClickListener != null){
            btn_bottom.setOnClickListener(bottomClickListener);
        }else{
            btn_bottom.setOnClickListener(btnOnClickListener);
        }
        showOnly();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI(Context context) {
        setContentView(R.layout.ls_dialog_btn_two_rows);
        tv_dialog_content = (TextView) findViewById(R.id.tv_dialog_content);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_top = (TextView) findViewById(R.id.btn_top);
        btn_bottom = (TextView) findViewById(R.id.btn_bottom);

        // The back key cannot cancel the dialog.
        setCancelable(false);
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
