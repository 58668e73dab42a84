/*
 * PopupWindow that shows a supplied view below an anchor, stretched to the bottom of the display,
 * with a slide animation on the select_list child and a fade on the v_outside child. show and
 * dismiss start view animations instead of window animations. The real dismiss waits for the
 * out-animation to end. The ismoving flag, kept by the animation callbacks, makes calls made
 * during an animation skip animating. Data and selection listeners are passed through to the
 * content view.
 */
package com.solvino.market.appcommon.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.lanmevio.entry.data.Entry;
import com.lanmevio.entry.widget.Populatable;
import com.lanmevio.entry.widget.Selectable;
import com.lanmevio.entry.widget.SelectionListener;
import com.solvino.market.appcommon.R;

/**
 * 基于PopOnWindow的封装，可以展开底部或收起查看可见内容，底部部分内容透明
 */

public class ExpandPopupWindow extends PopupWindow implements
        Animation.AnimationListener, Selectable<Entry> {

    private View mView;
    private Context context;
    /**
     * This is true between the start and end of any animation that has this window as its
     * listener.
     */
    private boolean ismoving = false;

    private View animView;
    private View fadeView;
    private Animation mAnimationIn;
    private Animation mAnimationOut;

    public ExpandPopupWindow(Context context, int width, int height, View view) {
        super(context);

        this.context = context;
        this.mView = view;


        // If the select_list id is missing, animView is null, and show and dismiss then work
        // without animation.
        try {
            animView = this.mView.findViewById(R.id.select_list);
            fadeView = this.mView.findViewById(R.id.v_outside);
        } catch (Exception e) {
        }
        setContentView(this.mView);

        setWidth(width);
        setHeight(height);

        commonConfig();
    }

    private void commonConfig() {
        // 设置 false 使 PopupWindow 获取不到焦点
        setFocusable(false);
        setOutsideTouchable(false);


        // 设置动画模式
        setAnimationStyle(0);

        // 设置弹出窗体的背景
        setBackgroundDrawable(new BitmapDrawable());
    }

    public void show(View parent) {
        if (animView != null) {
            // While an animation runs, the window is still shown but no new in-animation starts.
            if (!ismoving) {
                mAnimationIn = AnimationUtils.loadAnimation(context,
                        R.anim.ls_push_top_in);
                mAnimationIn.setAnimationListener(this);
                animView.startAnimation(mAnimationIn);
                fadeView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.ls_push_top_fade_in));
            }
        }
        showAsDropDown(parent);
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        ismoving = false;
        // Only the out-animation completes a dismiss; the in-animation just clears the flag.
        if (arg0 == mAnimationOut) {
            super.dismiss();
        }
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        ismoving = true;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entry> void setData(T data){
        ((Populatable) mView).populate(data);
    }

    @Override
    public void dismiss() {
        if (animView != null) {
            // If an animation is already running, this call does nothing and the window stays
            // open.
            if (!ismoving) {
                mAnimationOut = AnimationUtils.loadAnimation(context, R.anim.ls_push_top_out);
                mAnimationOut.setAnimationListener(this);
                animView.startAnimation(mAnimationOut);
                fadeView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.ls_push_top_fade_out));
            }
        } else {
            super.dismiss();
        }

    }

    @Override
    public void setSelectionListener(SelectionListener<Entry> listener) {
        if (mView != null) {
            ((Selectable) mView).setSelectionListener(listener);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // The height becomes the space from the anchor's bottom edge to the screen bottom,
        // overriding the constructor height; a 1920 px screen with the anchor's bottom at 300
        // gives 1620.
        setHeight((anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom));
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        setHeight((anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom));
        super.showAsDropDown(anchor, xoff, yoff);

    }

}
