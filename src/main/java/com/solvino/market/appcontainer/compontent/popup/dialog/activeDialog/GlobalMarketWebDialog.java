/*
 * Shows a web page as a full-screen transparent dialog by embedding a BizWebViewFragment as a
 * child fragment. Builder collects a remote url or a local folder with a start page; Builder.show
 * creates the dialog and records the activity, and showPopFromList later puts it on screen. When
 * the view is created the dialog computes the load path, adds or finds the child, and registers an
 * IWebClient that reloads a failing URL up to twice before dismissing.
 */
package com.solvino.market.appcontainer.compontent.popup.dialog.activeDialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.solvino.market.appcontainer.R;
import com.solvino.market.appcontainer.compontent.popup.dialog.DialogCloseListener;
import com.solvino.market.appcontainer.compontent.popup.dialog.IListDialog;

public class GlobalMarketWebDialog extends BizDialogFragment implements IListDialog {

    private BizWebViewFragment webViewFragment;
    private Builder builder;
    /**
     * Counts reloads after errors for the whole dialog instance; it is not reset when a later load
     * succeeds.
     */
    private int mRetryCount = 0;
    /**
     * Fragment tag used both when recording the activity and when showing the dialog.
     */
    private static final String tag = "营销活动弹窗";


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stretches the window to full screen with a transparent background and a dim amount of 0,
        // so only the web content shows and the activity behind is not darkened.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams windowAttributes = window.getAttributes();
            windowAttributes.dimAmount = 0;
            window.setAttributes(windowAttributes);
        }
    }

    public static Builder builder(FragmentActivity activity) {
        return new Builder(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ls_dialog_global_market;
    }

    @Override
    public void beforeViewBind() {
        super.beforeViewBind();
    }

    @Override
    public void afterViewBind(View view, @Nullable Bundle savedInstanceState) {
        // On first creation the child is added under the load path as its tag. After recreation
        // the fragment manager has already restored it, so it is looked up by its container rather than
        // added twice.
        if (savedInstanceState == null) {
            webViewFragment = new BizWebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", getLoadPath());
            bundle.putBoolean("showProgress", false);
            bundle.putBoolean("transparent", true);
            webViewFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().replace(R.id.web_container, webViewFragment, getLoadPath()).commit();
        } else {
            webViewFragment = (BizWebViewFragment) getChildFragmentManager().findFragmentById(R.id.web_container);
        }
        // Registered in both branches, so errors are handled after recreation as well.
        webViewFragment.setClient(new IWebClient() {
            @Override
            public void shouldOverrideUrlLoading(WebView view, String url) {

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onProgressChanged(boolean showProgress, int progress) {

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // With the counter starting at 0, the first and second errors raise it to 1 and 2
                // and reload the failing URL; the third error finds 2 and dismisses the dialog.
                if (mRetryCount < 2) {
                    mRetryCount++;
                    view.loadUrl(failingUrl);
                } else {
                    dismiss();
                }
            }
        });

    }

    public String getLoadPath() {
        String strUrl = builder.url;
        String folder = builder.webFolder;
        String startPage = builder.webStartPage;
        if (!TextUtils.isEmpty(folder)) {
            if (folder.lastIndexOf("/") != folder.length() - 1) {
                folder += "/";
            }
            if (folder.startsWith("file://")) {
                strUrl = folder + startPage;
            } else {
                strUrl = "file://" + folder + startPage;
            }
        } else if (TextUtils.isEmpty(strUrl)) {
            strUrl = "";
        }
        return strUrl;
    }


    @Override
    public void bindView(View view) {
        super.bindView(view);
    }

    @Override
    public void onViewModelObserver() {
        super.onViewModelObserver();
    }

    @Override
    public void showPopFromList(DialogCloseListener closeListener) {
        // Nothing is shown unless Builder.show ran first, since that is what records the activity.
        if(mActivity != null){
            show(mActivity.getSupportFragmentManager(), tag);
        }
    }


    /**
     * Setters return the builder for chaining; url is used only when no web folder is set.
     */
    public static class Builder {

        private FragmentActivity mActivity;
        private String url;
        private String webFolder;
        private String webStartPage;
        private String promptCode;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setWebFolder(String webFolder) {
            this.webFolder = webFolder;
            return this;
        }

        public Builder setWebStartPage(String webStartPage) {
            this.webStartPage = webStartPage;
            return this;
        }

        public Builder setPromptCode(String code){
            this.promptCode = code;
            return this;
        }


        /**
         * Does not display the window itself: it creates the dialog, hands over this builder,
         * records the activity through commitShow and makes the dialog cancelable; display follows
         * through showPopFromList.
         */
        public GlobalMarketWebDialog show() {
            GlobalMarketWebDialog gl = new GlobalMarketWebDialog();
            gl.builder = this;
            gl.commitShow(mActivity, tag);
            gl.setCancelable(true);
            return gl;
        }


    }
}
