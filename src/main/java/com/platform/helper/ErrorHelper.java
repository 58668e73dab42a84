/*
 * Shows an ErrorView in place of content in two ways: inside a SwipeToLoadLayout by swapping its
 * target view, or next to a content view in the same parent by toggling visibility. setErrorView
 * pairs with a removeErrorView overload that restores the original target. showErrorView pairs
 * with hideErrorView. Both paths share createErrorView and findErrorView.
 */
package com.platform.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.view.swipetoloadlayout.SwipeToLoadLayout;
import com.platform.data.MsgTO;
import com.platform.ui.ReloadListener;
import com.platform.ui.widget.ErrorView;

/**
 * @desc 主要用来设置错误视图显示
 */
public class ErrorHelper {

    /**
     * Reuses an ErrorView that is already the target, refreshing its message and replacing its
     * listener, so repeated failures do not stack new views.
     */
    public static void setErrorView(SwipeToLoadLayout swipeToLoadLayout, final MsgTO msgTO, final ReloadListener listener) {
        if (!(swipeToLoadLayout.getTargetView() instanceof ErrorView)) {
            swipeToLoadLayout.setTargetView(createErrorView(swipeToLoadLayout.getContext(), msgTO, listener));
        } else {
            ErrorView errorView = ((ErrorView) swipeToLoadLayout.getTargetView());
            errorView.populate(msgTO);
            errorView.setReloadListener(listener);
        }
    }

    /**
     * Does nothing unless an ErrorView is the current target; the caller must pass the content
     * view it wants restored.
     */
    public static void removeErrorView(final SwipeToLoadLayout swipeToLoadLayout, RecyclerView recyclerView) {
        if (swipeToLoadLayout.getTargetView() instanceof ErrorView) {
            swipeToLoadLayout.setTargetView(recyclerView);
        }
    }

    public static void removeErrorView(final SwipeToLoadLayout swipeToLoadLayout, CoordinatorLayout coordinatorLayout) {
        if (swipeToLoadLayout.getTargetView() instanceof ErrorView) {
            swipeToLoadLayout.setTargetView(coordinatorLayout);
        }
    }

    public static void removeErrorView(final SwipeToLoadLayout swipeToLoadLayout,ScrollView scrollView) {
        if (swipeToLoadLayout.getTargetView() instanceof ErrorView) {
            swipeToLoadLayout.setTargetView(scrollView);
        }
    }

    private static ErrorView createErrorView(Context context, final MsgTO msgTO, final ReloadListener listener) {
        ErrorView errorView = new ErrorView(context);
        errorView.setReloadListener(listener);
        errorView.populate(msgTO);
        return errorView;
    }

    // 在view的位置显示错误视图并隐藏view
    public static void showErrorView(View view, final MsgTO msgTO, final ReloadListener listener) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) return;
        View errorView = findErrorView(parent);
        // An ErrorView already in the parent is only made visible; msgTO and listener are not
        // applied to it.
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            int indexOfChild = parent.indexOfChild(view);
            // Inserting at the view's own index puts the error view in that slot and pushes the
            // content view one index later; the error view reuses the content view's layout
            // params.
            parent.addView(createErrorView(view.getContext(), msgTO, listener), indexOfChild, view.getLayoutParams());
        }
        view.setVisibility(View.GONE);

    }

    public static View findErrorView(ViewGroup parent) {
        if (parent != null) {
            // Scans from the last child down, so the most recently added ErrorView is returned; a
            // null parent yields null.
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                View child = parent.getChildAt(i);
                if (child instanceof ErrorView) return child;
            }
        }
        return null;
    }

    public static void hideErrorView(View view) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            View errorView;
            // Visibility is restored only when an ErrorView is found, so a view that was hidden
            // some other way stays hidden.
            if ((errorView = findErrorView(parent)) != null) {
                errorView.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static int getErrorText(int errorCode) {
        // Code -14 selects the network request message; every other code, including 0, falls
        // through to the program error message.
        if (errorCode == -14) {
            return R.string.x_error_net_req;
        }
        return R.string.x_error_program;
    }
}
