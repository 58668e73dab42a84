package com.solvino.market.appcommon.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcommon.utils.WebViewUtil;
import com.platform.data.MsgTO;
import com.platform.ui.ReloadListener;
import com.platform.ui.widget.ErrorView;

/**
 * Web view
 */
public class XBaseWebView extends WebView implements ReloadListener {

    private static final String TAG = "XBaseWebView";
    /**
     * Optional listener, null until `setOnFinishListener` is called; every use checks it for null.
     */
    private OnFinishListener onFinishListener;
    /**
     * Null when built in edit mode, because `init` returns before inflating it.
     */
    private ProgressBar progressbar;

    public XBaseWebView(Context context) {
        super(context);
        init(context);
    }

    public XBaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XBaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor preview, inflation, settings and clients are skipped entirely.
        if (isInEditMode()) {
            return;
        }
        //显示进度条
        progressbar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout
                .ls_market_pb_web, null);
        // The bar is a child view placed with absolute coordinates (0,0) and a height from a
        // dimension resource; `onScrollChanged` later moves those coordinates.
        addView(progressbar, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen
                .ls_web_line_height), 0, 0));
        //WebChromeCient,WebViewClient
        this.setWebChromeClient(new MyWebChromeClient());
        this.setWebViewClient(new MyWebViewClient());
        //web setting
        WebSettings settings = getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        // Fixing the text zoom at 100 keeps page text at its authored size regardless of the
        // system font-scale setting.
        settings.setTextZoom(100);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(false);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // basic setting
        this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollbarOverlay(false);
        this.setHorizontalScrollbarOverlay(false);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int density = metrics.densityDpi;
        // The screen's density dpi, such as 480 on an xxhdpi screen, is handed to `WebViewUtil`
        // along with the settings.
        WebViewUtil.setWebViewZoomDensity(settings, density);
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        // On every hover event, this asks ancestor views not to intercept this view's touch
        // events.
        requestDisallowInterceptTouchEvent(true);
        return super.onInterceptHoverEvent(event);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        //让进度条跟随滚动位置
        AbsoluteLayout.LayoutParams paramsProgressBar = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        // Children of a WebView move with the content, so the bar's position is set to the scroll
        // offset to keep it at the visible top-left; for example, after scrolling to t=500 the bar
        // sits at y=500.
        paramsProgressBar.x = l;
        paramsProgressBar.y = t;
        progressbar.setLayoutParams(paramsProgressBar);

        super.onScrollChanged(l, t, oldl, oldt);
    }

    private void showErrorView() {
        ErrorView errorView = new ErrorView(getContext());
        // Match-parent in both directions, so the error view covers the whole page area.
        ViewGroup.MarginLayoutParams paramsError = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        errorView.setLayoutParams(paramsError);
        errorView.setGravity(Gravity.CENTER_HORIZONTAL);
        errorView.setBackgroundColor(Color.WHITE);
        // Each call adds a new `ErrorView`, and nothing here checks whether one is already
        // showing.
        this.addView(errorView);

        // The message tag depends only on connectivity: one value when a network is connected and
        // the other when none is.
        int tag = DeviceUtils.isNetworkConnected(getContext()) ? -15 : -14;
        MsgTO msgTO = new MsgTO(tag);
        errorView.populate(msgTO);

        errorView.setReloadListener(this);
    }

    public void removeErrorView() {
        if (getChildCount() > 0) {
            // Stops after removing the first `ErrorView` found, so any further ones stay.
            for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
                if (getChildAt(i) instanceof ErrorView) {
                    removeView(getChildAt(i));
                    return;
                }
            }
        }
    }

    @Override
    public void reload(int resultTag) {
        removeErrorView();
        super.reload();
    }


    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both paths return true, so the WebView never navigates on its own; plain URLs are
            // loaded explicitly by `commonLoadUrl` through `view.loadUrl`.
            if (checkWhite(url)) return true;
            commonLoadUrl(view, url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showErrorView();
        }
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // A value of 100 hides the bar and notifies the listener. Any lower value re-shows a
            // hidden bar, so a new load after a finished one (for example progress 10) makes it
            // visible again.
            if (newProgress == 100) {
                if (progressbar != null) {
                    progressbar.setVisibility(View.GONE);
                }
                if (onFinishListener != null) {
                    onFinishListener.onPageFinish(view);
                }
            } else {
                if (progressbar != null) {
                    if (progressbar.getVisibility() == View.GONE)
                        progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return super.getDefaultVideoPoster();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (onFinishListener != null)
                onFinishListener.onReceivedTitle(title);
        }
    }

    private boolean checkWhite(String url) {
        // The list is rebuilt on each call; a URL is matched by a plain case-sensitive prefix
        // test, which is why one scheme is listed in two letter cases.
        String[] whiteAppPrefix = new String[]{"taobao://", "alipayqr://", "alipays://", "wechat://", "weixin://", "mqq://",
                "mqqwpa://", "openApp.jdMobile://", "openapp.jdmobile://", "tbopen://"};
        for (String whiteApp : whiteAppPrefix) {
            if (url.startsWith(whiteApp)) {
                try {
                    // The URL is parsed as an intent URI, and `BROWSABLE` is added so that only
                    // activities accepting browser launches can match.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // the page must not pick an explicit target component
                    intent.setComponent(null);
                    intent.setSelector(null);
                    ((Activity) getContext()).startActivity(intent);
                    // Any exception, including a failed launch or a context that is not an
                    // Activity, is printed, and the loop goes on. If no launch succeeds the method
                    // returns false, so the URL falls through to `commonLoadUrl`, whose second
                    // branch also covers one of these prefixes.
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private void commonLoadUrl(WebView view, String url) {
        try {
            // Null or empty URLs are ignored, and any throwable from the branches below is only
            // printed.
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("tel:")) {
                    // `ACTION_DIAL` opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    getContext().startActivity(intent);
                } else if (url.startsWith("intent://") || url.startsWith("alipays://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    Context ctx = view.getContext();
                    if (ctx != null) {
                        // After handing the raw URI to a VIEW intent, the hosting Activity is
                        // finished unless it is already finishing, so the page is left behind.
                        ctx.startActivity(intent);
                        if (ctx instanceof Activity) {
                            Activity activity = (Activity) ctx;
                            if (!activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                    }
                } else if (url.startsWith("sms:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        // Splits the number from the query. For "sms:123?body=hi", i is 7, so
                        // phoneNum is "123", and the query "body=hi" yields the `sms_body` extra
                        // "hi".
                        int i = url.indexOf('?');
                        String phoneNum = "";
                        if (i == -1)
                            phoneNum = url.substring("sms:".length());
                        else {
                            phoneNum = url.substring("sms:".length(), i);
                            String paramString = Uri.parse(url).getQuery();
                            // get sms body
                            if (paramString != null) {
                                // The body is picked up only when it is the first query parameter;
                                // "sms:123?x=1&body=hi" sends no body.
                                if (paramString.startsWith("body=")) {
                                    // sms body exists
                                    intent.putExtra("sms_body",
                                            paramString.substring(5));
                                }
                            }
                        }

                        intent.setData(Uri.parse("sms:" + phoneNum));
                        intent.putExtra("address", phoneNum);
                        intent.setType("vnd.android-dir/mms-sms");
                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // Only a missing SMS handler is caught here; other failures reach the
                        // outer `Throwable` catch.
                        LogUtil.e("Error sending sms " + url + ":" + ex.toString());
                    }
                } else {
                    view.loadUrl(url);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Replaces any previous listener; passing null stops the callbacks.
     */
    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public interface OnFinishListener {
        /**
         * Called from `onProgressChanged` whenever progress reports 100.
         */
        void onPageFinish(WebView view);

        void onReceivedTitle(String title);
    }
}
