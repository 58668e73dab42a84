/*
 * A cancellable loading dialog that runs a frame animation from its layout's progress image and
 * can switch its root background between opaque white and transparent. The constructor caches the
 * drawable and the root view. show starts the animation before the dialog appears, and dismiss
 * stops the animation if it is still running before removing the dialog.
 */
package com.lanmevio.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvino.market.appcommon.R;

public class LocationLoadingDialog extends Dialog {
    public static final int TYPE_DEFAULT = 0;// 非全屏
    public static final int TYPE_FULLSCREEN = 1;// 不透明全屏
    public static final int TYPE_TRANSPARENT = 2;// 透明全屏

    /**
     * Cast from the image's drawable, so iv_progress in the layout must hold an AnimationDrawable
     * or the constructor throws ClassCastException.
     */
    private final AnimationDrawable animationDrawable;
    private FrameLayout rootView;

    public LocationLoadingDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        applyCompat();
        setContentView(R.layout.ls_location_loading);
        setCancelable(true);
        // The back key cancels the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false);
        ImageView imageView = findViewById(R.id.iv_progress);
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        rootView = findViewById(R.id.content_root);
    }

    @Override
    public void show() {
        animationDrawable.start();
        super.show();
    }

    @Override
    public void dismiss() {
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        super.dismiss();
    }

    /**
     * 设置全屏显示
     */
    public void setFullScreen(int type) {
        // TYPE_DEFAULT and TYPE_TRANSPARENT both give transparent white, because the alpha byte is
        // 0x00. Any other value leaves the background as it was.
        switch (type) {
            case TYPE_FULLSCREEN:
                rootView.setBackgroundColor(Color.WHITE);
                break;
            case TYPE_TRANSPARENT:
            case TYPE_DEFAULT:
                // 透明的白色
                rootView.setBackgroundColor(0x00FFFFFF);
                break;
        }
    }

    private void applyCompat() {
    }
}
