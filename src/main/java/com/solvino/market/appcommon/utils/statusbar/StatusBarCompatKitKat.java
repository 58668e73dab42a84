/*
 * Colors the status bar on Android 4.4 by making it translucent and laying a plain colored view
 * over it. Every entry point sets the translucent flag first. It then either adds or recolors the
 * tagged view at the top of the decor view, or removes that view, and switches fitsSystemWindows
 * on the content's first child. The decor view holds the tagged view, so later calls from any
 * entry point reuse or remove that same view. The collapsing-toolbar variant ties the view's
 * visibility to the app bar's scroll offset.
 */
package com.solvino.market.appcommon.utils.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Status bar handling on Android 4.4, which can only make the status bar translucent: the color
 * is a view of status bar height added to the top of the decor view.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
class StatusBarCompatKitKat {

    /**
     * The tag is how later calls find the added view again, since no reference to it is kept.
     */
    private static final String TAG_FAKE_STATUS_BAR_VIEW = "statusBarView";

    static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension, and the height then
        // falls back to 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    private static View addFakeStatusBarView(Activity activity, int statusBarColor) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View statusBarView = decorView.findViewWithTag(TAG_FAKE_STATUS_BAR_VIEW);
        // The view is added only once per decor view, so repeated calls recolor it instead of
        // stacking new views.
        if (statusBarView == null) {
            statusBarView = new View(activity);
            statusBarView.setTag(TAG_FAKE_STATUS_BAR_VIEW);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            decorView.addView(statusBarView, params);
        }
        statusBarView.setBackgroundColor(statusBarColor);
        return statusBarView;
    }

    private static void removeFakeStatusBarView(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View statusBarView = decorView.findViewWithTag(TAG_FAKE_STATUS_BAR_VIEW);
        if (statusBarView != null) {
            decorView.removeView(statusBarView);
        }
    }

    private static View getContentChild(Activity activity) {
        // Child 0 of the content frame is the activity's layout root, or null when nothing has
        // been set yet.
        ViewGroup content = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        return content == null ? null : content.getChildAt(0);
    }

    static void setStatusBarColor(Activity activity, int statusColor) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        addFakeStatusBarView(activity, statusColor);
        View child = getContentChild(activity);
        // Without a layout root there is nothing to adjust, and only the bar view is added.
        if (child != null) {
            // The content keeps clear of the colored bar.
            child.setFitsSystemWindows(true);
        }
    }

    static void translucentStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Removing the colored view lets the content show through the translucent bar.
        removeFakeStatusBarView(activity);
        View child = getContentChild(activity);
        if (child != null) {
            // False lets the layout draw up under the bar.
            child.setFitsSystemWindows(false);
        }
    }

    /**
     * The header runs under the translucent bar; the colored bar view only shows once the toolbar
     * is collapsed.
     */
    static void setStatusBarColorForCollapsingToolbar(Activity activity, final AppBarLayout appBarLayout,
                                                      final CollapsingToolbarLayout collapsingToolbarLayout,
                                                      Toolbar toolbar, int statusColor) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        final View statusBarView = addFakeStatusBarView(activity, statusColor);
        // The bar view stays hidden while the header is expanded and shows only once the header is
        // collapsed.
        statusBarView.setVisibility(View.GONE);
        View child = getContentChild(activity);
        if (child != null) {
            child.setFitsSystemWindows(false);
        }
        if (toolbar != null) {
            ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin = getStatusBarHeight(activity);
                toolbar.setLayoutParams(lp);
            }
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                // verticalOffset runs from 0 (expanded) down to minus the total scroll range. With
                // a range of 400 and a scrim trigger of 150, the bar shows from offset -250 on.
                boolean collapsed = Math.abs(verticalOffset)
                        >= layout.getTotalScrollRange() - collapsingToolbarLayout.getScrimVisibleHeightTrigger();
                statusBarView.setVisibility(collapsed ? View.VISIBLE : View.GONE);
            }
        });
    }
}
