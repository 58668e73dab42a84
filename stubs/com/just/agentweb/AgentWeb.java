// Stand-in for AgentWeb 4.x's AgentWeb: builds a WebView inside a given parent and loads a URL into it, with the helpers the app calls.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zalbemex.network.api.ServiceManager;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The web view goes into a frame added to the parent given to setAgentWebParent, with the
 * progress bar (useDefaultIndicator) and the error page (setMainFrameErrorView) above it.
 * go(url) loads the URL after ServiceManager.toServer, so the app.server setting applies.
 */
public class AgentWeb {

    private static final Map<WebView, AgentWeb> INSTANCES = new WeakHashMap<>();

    private final Activity activity;
    private final FrameLayout frame;
    private final AgentWebView webView;
    private final ProgressBar indicator;
    private final int errorLayout;
    private final int errorClickId;
    private final Map<String, Map<String, String>> headers;
    private final SecurityType securityType;
    final boolean interceptUnknownUrl;
    private View errorView;
    private boolean destroyed;

    public enum SecurityType {
        DEFAULT_CHECK,
        STRICT_CHECK
    }

    private AgentWeb(Builder builder) {
        activity = builder.activity;
        headers = builder.headers;
        securityType = builder.securityType;
        interceptUnknownUrl = builder.interceptUnknownUrl;
        errorLayout = builder.errorLayout;
        errorClickId = builder.errorClickId;
        frame = new FrameLayout(activity);
        webView = new AgentWebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (builder.useIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, height));
        } else {
            indicator = null;
        }
        builder.parent.addView(frame, builder.layoutParams);
        INSTANCES.put(webView, this);
        setUpWebView(builder);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView(Builder builder) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (securityType == SecurityType.STRICT_CHECK) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        webView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new WebViewClient());
        android.webkit.WebChromeClient chrome = builder.webChromeClient;
        if (indicator != null) {
            chrome = new IndicatorChromeClient(chrome, indicator);
        }
        if (chrome != null) {
            webView.setWebChromeClient(chrome);
        }
    }

    static AgentWeb of(WebView view) {
        return INSTANCES.get(view);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    void showErrorPage() {
        if (errorLayout == 0 || errorLayout == -1 || destroyed) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
            frame.addView(errorView);
            View clickView = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
            if (clickView == null) {
                clickView = errorView;
            }
            clickView.setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                webView.reload();
            });
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void load(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> extra = headers.get(url);
        // Unlike AgentWeb, which loads the URL as given, this stub first passes it through
        // ServiceManager.toServer, so the headers are still looked up under the URL the caller
        // passed.
        String target = ServiceManager.toServer(url);
        if (extra != null) {
            webView.loadUrl(target, extra);
        } else {
            webView.loadUrl(target);
        }
    }

    // ---- what the app calls ----

    /** Goes back in the page history on the back key, when there is history. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !destroyed && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void destroy() {
        getWebLifeCycle().onDestroy();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public IAgentWebSettings getAgentWebSettings() {
        return webView::getSettings;
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public class JsInterfaceHolder {

        /**
         * Exposes the object to the page's JavaScript under the name. Under STRICT_CHECK only
         * objects with @JavascriptInterface methods are exposed.
         */
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            if (securityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(object)) {
                return this;
            }
            webView.addJavascriptInterface(object, name);
            return this;
        }

        private boolean hasJavascriptInterface(Object object) {
            for (Method method : object.getClass().getMethods()) {
                if (method.isAnnotationPresent(JavascriptInterface.class)) {
                    return true;
                }
            }
            return false;
        }
    }

    public class WebLifeCycle {

        public void onPause() {
            if (!destroyed) {
                webView.onPause();
            }
        }

        public void onResume() {
            if (!destroyed) {
                webView.onResume();
            }
        }

        public void onDestroy() {
            if (destroyed) {
                return;
            }
            destroyed = true;
            INSTANCES.remove(webView);
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    public class WebCreator {

        public WebView getWebView() {
            return webView;
        }
    }

    public class UrlLoader {

        public void reload() {
            if (!destroyed) {
                webView.reload();
            }
        }
    }

    public static class PreAgentWeb {

        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.load(url);
            return agentWeb;
        }
    }

    public static class Builder {

        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private final Map<String, Map<String, String>> headers = new HashMap<>();
        private android.webkit.WebChromeClient webChromeClient;
        private android.webkit.WebViewClient webViewClient;
        private int errorLayout;
        private int errorClickId = -1;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private boolean interceptUnknownUrl;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            useIndicator = true;
            return this;
        }

        public Builder closeIndicator() {
            useIndicator = false;
            return this;
        }

        /** Headers sent when exactly this URL is loaded through go(). */
        public Builder additionalHttpHeader(String url, Map<String, String> header) {
            headers.put(url, header);
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        /** The layout shown over the page when the main frame fails; tapping clickId (-1: anywhere) reloads. */
        public Builder setMainFrameErrorView(int layoutRes, int clickId) {
            errorLayout = layoutRes;
            errorClickId = clickId;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        /** Links to other apps are not opened from these pages, so the choice is only kept. */
        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            // The argument is ignored here, whereas AgentWeb uses it to choose whether such links
            // open directly, ask first or are refused.
            return this;
        }

        public Builder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** Moves the progress bar, then passes the calls the app's chrome clients override. */
    private static class IndicatorChromeClient extends android.webkit.WebChromeClient {

        private final android.webkit.WebChromeClient delegate;
        private final ProgressBar indicator;

        IndicatorChromeClient(android.webkit.WebChromeClient delegate, ProgressBar indicator) {
            this.delegate = delegate;
            this.indicator = indicator;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            indicator.setProgress(newProgress);
            indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            if (delegate != null) {
                delegate.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (delegate != null) {
                delegate.onReceivedTitle(view, title);
            }
        }
    }
}
