// Stand-in for MultiStateView 1.x (com.kennyc.view): a frame that shows its content or a loading, empty or error view.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The content is the child the layout puts inside. The other three views are layouts named by the
 * attributes app:msv_loadingView, app:msv_emptyView and app:msv_errorView (declared in
 * res/values/attrs_stubs.xml); app:msv_viewState (content|error|empty|loading) picks the first
 * state. The constants have the values the app passes as literals: 0 content, 1 error, 2 empty,
 * 3 loading.
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private View mContentView;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private int mViewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("msv_loadingView".equals(name)) {
                mLoadingView = inflateState(inflater, attrs.getAttributeResourceValue(i, 0));
            } else if ("msv_emptyView".equals(name)) {
                mEmptyView = inflateState(inflater, attrs.getAttributeResourceValue(i, 0));
            } else if ("msv_errorView".equals(name)) {
                mErrorView = inflateState(inflater, attrs.getAttributeResourceValue(i, 0));
            } else if ("msv_viewState".equals(name)) {
                mViewState = attrs.getAttributeIntValue(i, VIEW_STATE_CONTENT);
            }
        }
        showState();
    }

    private View inflateState(LayoutInflater inflater, int layoutRes) {
        if (layoutRes == 0) {
            return null;
        }
        View view = inflater.inflate(layoutRes, this, false);
        view.setVisibility(GONE);
        super.addView(view, -1, view.getLayoutParams());
        return view;
    }

    /** The child that is not a state view becomes the content. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (mContentView == null && child != mLoadingView && child != mEmptyView && child != mErrorView) {
            mContentView = child;
        }
        showState();
    }

    public int getViewState() {
        return mViewState;
    }

    public void setViewState(int state) {
        if (state != mViewState) {
            mViewState = state;
            showState();
        }
    }

    /** The view of the given state, or null if the layout gave none. */
    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_CONTENT:
                return mContentView;
            case VIEW_STATE_ERROR:
                return mErrorView;
            case VIEW_STATE_EMPTY:
                return mEmptyView;
            case VIEW_STATE_LOADING:
                return mLoadingView;
            default:
                return null;
        }
    }

    /** Shows the current state's view and hides the others; a state without a view shows the content. */
    private void showState() {
        View shown = getView(mViewState);
        if (shown == null) {
            shown = mContentView;
        }
        setShown(mContentView, shown);
        setShown(mLoadingView, shown);
        setShown(mEmptyView, shown);
        setShown(mErrorView, shown);
    }

    private static void setShown(View view, View shown) {
        if (view != null) {
            view.setVisibility(view == shown ? VISIBLE : GONE);
        }
    }
}
