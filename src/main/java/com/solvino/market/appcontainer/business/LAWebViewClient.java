package com.solvino.market.appcontainer.business;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvino.market.appcommon.utils.FileHelper;
import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcontainer.security.LASecurityImp;
import com.solvino.market.appcontainer.util.LAHelper;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang3.StringUtils;

public class LAWebViewClient extends WebViewClient {
    /**
     * Used to launch intents; when it is null, the page callbacks skip their work and
     * shouldOverrideUrlLoading consumes every URL.
     */
    protected Activity mActivity;
    /**
     * Must not be null once mActivity is set: the page and URL callbacks call it directly for the
     * WebView, the progress bar, the show-progress flag and the optional listener.
     */
    protected IWebParent mWebParent;
    protected boolean isCurrentlyLoading;

    public LAWebViewClient(Activity activity, IWebParent parent) {
        this.mActivity = activity;
        this.mWebParent = parent;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mActivity != null) {
            // Blank loads are skipped, so no script is injected and no event is fired for
            // about:blank.
            if (!StringUtils.equals("about:blank", url)) {
                //注入JS
                loadJS(view);
                //执行js回调事件
                LAHelper.executeNotifyEvent(mWebParent.getWebView(), "onpagefinished", null);
                LogUtil.i("onPageFinished -- url -- " + url);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (null == mActivity) {
            return;
        }

        if (mWebParent.isShowLoadProgress()) {
            // Any exception from getting or showing the progress bar is swallowed, so it cannot
            // stop the started event below.
            try {
                mWebParent.getProgressBar().setVisibility(View.VISIBLE);
            } catch (Exception ignore) {
            }
        }

        LAHelper.executeNotifyEvent(mWebParent.getWebView(), "onpagestarted", null);

        LogUtil.i("onPageStarted -- ");
    }

    private void loadJS(WebView view) {
        LogUtil.i("loadJS -- ");
        try {
            // The whole asset text is prefixed with javascript: so that loadUrl runs it in the
            // current page; if the asset is missing, the IOException is only logged.
            InputStream is = view.getContext().getAssets().open("AppBridge.txt", AssetManager.ACCESS_STREAMING);
            view.loadUrl("javascript:" + FileHelper.readFile(is));
        } catch (IOException e) {
            LogUtil.d("添加本地js代码失败...");
            if (LAConfig.DEBUG_FLAG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 错误处理
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The listener is optional; the error is logged and passed to the superclass whether or
        // not a listener exists.
        if (null != mActivity) {
            OnInterruptedCmdListener listener = mWebParent.getOnInterruptedCmdListener();
            if (null != listener) {
                listener.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        LogUtil.e("onReceivedError--" + "errorCode:" + errorCode + "  description:" + description + "  failingUrl" + failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        LogUtil.e("onReceivedSslError--");
        // Every SSL error cancels the load, so a page whose certificate fails never loads in this
        // client.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.i("shouldOverrideUrlLoading--" + url);
        // Returning true tells the WebView the URL is handled here, so a null URL or a missing
        // activity stops navigation instead of loading.
        if (null == url || null == mActivity) {
            return true;
        }
        if (url.startsWith("tel:")) { // 拨打电话
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtil.e("Error dialing " + url + ": " + e.toString());
            }
        } else if (url.startsWith("geo:")) { // 打开地图定位
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtil.e("Error showing map " + url + ": " + e.toString());
            }
        } else if (url.startsWith("mailto:")) { // 邮件
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtil.e("Error showing map " + url + ": " + e.toString());
            }
        } else if (url.startsWith("sms:")) { // 发送短信
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The address is the text between sms: and the first ?, so sms:123?body=hi gives
                // 123; a parsed query is used only when it starts with body=, and the rest of it
                // becomes sms_body.
                int parmIndex = url.indexOf('?');
                String uri = null;
                if (parmIndex == -1) {
                    uri = url.substring(4);
                } else {
                    // Get the uri of the intent maybe
                    uri = url.substring(4, parmIndex);
                    // Get query string
                    String query = Uri.parse(url).getQuery();
                    if (query != null && query.startsWith("body=")) {
                        intent.putExtra("sms_body", query.substring(5));
                    }
                }
                intent.setData(Uri.parse("sms:" + uri));
                intent.putExtra("address", uri);
                intent.setType("vnd.android-dir/mms-sms");
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtil.e("Error sending sms " + url + ":" + e.toString());
            }
        } else if (url.startsWith("market:")) { // play store
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtil.e("Error ls_loading Google Play Store: " + url);
            }
        } else if (StringUtils.startsWithIgnoreCase(url, "winbridge://") || StringUtils.contains(url, "yylc&")) { // WinBridge: JS callback
            //判断是否需要处理拦截和放行
            boolean isInterruptedCmd = false;
            if (null != mWebParent.getOnInterruptedCmdListener()) {
                isInterruptedCmd = mWebParent.getOnInterruptedCmdListener().onInterruptedCmd(view, url);
            }
            if (!isInterruptedCmd) {
                if (StringUtils.startsWithIgnoreCase(url, "winbridge://")) {
                    LACommandManager.getInstance().executeCommand(mWebParent, url);
                }
            }
            // Bridge URLs are always consumed, so the WebView never tries to navigate to them.
            return true;
        } else if (url.startsWith("file:///")) { // 本地文件加载，未授权时拦截
            // The negation lets authorized files load in the WebView and consumes the rest.
            return !LASecurityImp.getInstance().checkFileAuth(url);
        } else if (LAHelper.isHttpUrl(url)) {
            // For http URLs the listener decides; with no listener, or one that returns false, the
            // WebView loads the page itself.
            boolean isInterruptedCmd = false;
            if (null != mWebParent.getOnInterruptedCmdListener()) {
                isInterruptedCmd = mWebParent.getOnInterruptedCmdListener().onInterruptedCmd(view, url);
            }
            if (isInterruptedCmd) {
                return true;
            }
            return false;
        } else { // call system browser
            // Any other scheme goes to whichever app can view it; the URL is consumed even when no
            // app is found.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtil.e("Error ls_loading url " + url);
            }
        }
        return true;
    }

    /**
     * 拦截不在白名单内的请求及未授权的本地文件
     */
    @TargetApi(11)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // An http URL passes this check; any other URL that is not whitelisted gets a text/plain
        // response with no data stream instead of the real resource.
        if (!LAHelper.isHttpUrl(url) && !LASecurityImp.getInstance().isUrlWhiteListed(url)) {
            LogUtil.e("URL blocked by whitelist: " + url);
            return new WebResourceResponse("text/plain", "UTF-8", null);
        }
        // A file URL must pass both the whitelist check above and this file authorization check.
        if (url.startsWith("file:///")) {
            if (!LASecurityImp.getInstance().checkFileAuth(url)) {
                LogUtil.e("Blocked File: " + url);
                return new WebResourceResponse("text/plain", "UTF-8", null);
            }
        }
        // Null lets the WebView fetch the resource normally.
        return null;
    }
}
