/*
 * Shows a non-cancelable loading dialog whose image background is a frame animation. The animation
 * is started when the dialog is shown and stopped when it is hidden. initUI sets that background,
 * and showDialogLoading and hideDialoLoading both cast it back to AnimationDrawable, so initUI
 * must have run first. The back key hides the dialog and, unless setIsFinishActivity(false) was
 * called, also calls finish().
 */
package com.solvino.market.appcommon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.solvino.market.appcommon.R;

/**
 * 带帧动画的dialog
 * dilog_withwait.xml
 */
public class DefaultLoadingDialog extends BaseDialog {

    private ImageView img_loading;

    /**
     * Defaults to true, so the back key hides the dialog and calls finish unless this is turned
     * off.
     */
    private boolean isFinishActivity = true;
    public DefaultLoadingDialog(Activity context) {
        super(context, R.style.dialog);
    }
    public DefaultLoadingDialog(Activity context, int resource) {
        super(context, R.style.dialog);
    }

    public DefaultLoadingDialog(Context context, int resource) {
        super(context, R.style.dialog);
    }

    @Override
    protected void initUI(Context context) {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dilog_withwait, null));
        img_loading = (ImageView) findViewById(R.id.img_loading);
        // The casts in the show and hide methods expect this drawable to be an AnimationDrawable.
        img_loading.setBackgroundResource(R.drawable.default_loading);
        setCancelable(false);
    }

    /**
     * 显示loading dialog
     */
    public void showDialogLoading() {
        AnimationDrawable animationDrawable = (AnimationDrawable) img_loading.getBackground();
        animationDrawable.start();
        showOnly();
    }
    
    /**
     * 隐藏loading dialog
     */
    public void hideDialoLoading() {
        AnimationDrawable animationDrawable = (AnimationDrawable) img_loading.getBackground();
        // Stops the animation only if it is running, then dismisses.
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        dismiss();
    }

    public void setIsFinishActivity(boolean isFinishActivity){
        this.isFinishActivity = isFinishActivity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            hideDialoLoading();
            if(isFinishActivity){
                finish();
            }
        }
        // Returns false for every key, including the back key after it has been handled above.
        return false;
    }

    @Override
    protected void initAnim(Context context) {

    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initListener(Context context) {

    }
}
