/*
 * Shows a one-button dialog with an image above an optional title and message, and refreshes all
 * views from the arguments of each show call. initUI inflates the layout and finds the views that
 * show then writes to, so initUI must have run first. The image is loaded from a string source
 * through GlideUtil, with a default square drawable. If a listener is given, the button dismisses
 * the dialog and then runs it; display is left to showOnly.
 */
package com.solvino.market.appcommon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.GlideUtil;
import com.solvino.market.appcommon.utils.StringUtil;

/**
 * 带一个按钮的带图 dialog
 * ls_dialog_img_one_btn.xml
 */
public class BtnOneImageDialog extends BaseDialog {

    private Context mContext;

    private String showString;
    private String topImg;
    private String title;
    private String sureBtnString;

    private TextView tv_dialog_content;
    private ImageView mTopImage;
    private Button btn_ok;
    private TextView tv_title;
    private View.OnClickListener sureOnClickListener;
    private View.OnClickListener btnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public BtnOneImageDialog(Activity context, int resource) {
        super(context, R.style.btn_dialog);
        mContext = context;
    }

    public BtnOneImageDialog(Context context, int resource) {
        super(context, R.style.btn_dialog);
        mContext = context;
    }

    public BtnOneImageDialog(Activity context) {
        super(context, R.style.btn_dialog);
        mContext = context;
    }

    /**
     * Stores the values only. Nothing on screen changes until show is called.
     */
    public void setInfo(String topImg, String title, String showInfo, View.OnClickListener sureOnClickListener, String sureString) {
        this.showString = showInfo;
        this.title = title;
        this.topImg = topImg;
        this.sureOnClickListener = sureOnClickListener;
        this.sureBtnString = sureString;
    }

    public void show(String topImg, String title, String showInfo, View.OnClickListener sureOnClickListener, String sureString) {
        this.topImg = topImg;
        this.showString = showInfo;
        this.sureOnClickListener = sureOnClickListener;
        this.sureBtnString = sureString;
        this.title = title;

        // With an empty or null image source the image view is not touched, so the picture from an
        // earlier call or from the layout stays.
        if (!TextUtils.isEmpty(topImg)) {
            GlideUtil.showWithDefaultImg(mContext, mTopImage, topImg, R.drawable.ls_default_square_img);
        }
        if (!StringUtil.isEmpty(title)) {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(showInfo)) {
            tv_dialog_content.setText(showInfo);
            tv_dialog_content.setVisibility(View.VISIBLE);
        } else {
            tv_dialog_content.setVisibility(View.GONE);
        }
        // An empty label keeps the current button text.
        if (!StringUtil.isEmpty(sureBtnString)) {
            btn_ok.setText(sureBtnString);
        }

        if (sureOnClickListener != null) {
            // Dismisses first, then passes the click to the caller's listener with the same view.
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    sureOnClickListener.onClick(v);
                }
            });
        } else {
            btn_ok.setOnClickListener(btnOnClickListener);
        }
        // When both a title and a message are present, the title gets size 17 (scaled pixels, as
        // TextView.setTextSize takes them) and the app font color, and the message is left
        // aligned. No branch undoes this, so a later call with only one of the two keeps these
        // settings.
        if (!StringUtil.isEmpty(title) && !StringUtil.isEmpty(showInfo)) {
            tv_title.setTextSize(17);
            tv_title.setTextColor(mContext.getResources().getColor(R.color.app_font_color));
            tv_dialog_content.setGravity(Gravity.LEFT);
        }
        showOnly();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI(Context context) {
        setContentView(R.layout.ls_dialog_img_one_btn);
        mTopImage = (ImageView) findViewById(R.id.iv_top);
        tv_dialog_content = (TextView) findViewById(R.id.tv_dialog_content);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        // The back key cannot cancel the dialog; the button closes it.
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
