/*
 * Implements the "controller" bridge plugin through which page scripts drive their hosting
 * container. It covers navigation (closing, routing, loading a window, jumping to other container
 * pages, popping the activity stack), title bar and toolbar state, loading and pull-to-refresh
 * views, the external browser, plugin-app queries and a signed network request. Each handler reads
 * its arguments from command.responseData and acts on mActivity or mWebParent; those that answer
 * call back into the web view with the command's callbackId. requestApi is the one asynchronous
 * path: it builds a signed parameter map, postH5Url runs the POST on a new thread, and the result
 * comes back through the handler field that requestApi sets first. getNextPagePath resolves
 * relative paths against the parent's load path for openwin and back.
 */
package com.solvino.market.appcontainer.business.plugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.solvino.market.appcommon.utils.GlideUtil;
import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcommon.utils.StringUtil;
import com.solvino.market.appcontainer.R;
import com.solvino.market.appcontainer.activitymanager.ActivityStackManager;
import com.solvino.market.appcontainer.activitymanager.BaseStackApplication;
import com.solvino.market.appcontainer.annotation.PluginClassAnnotation;
import com.solvino.market.appcontainer.business.LABasePlugin;
import com.solvino.market.appcontainer.business.LABridgeActivity;
import com.solvino.market.appcontainer.business.LAPluginVersionManager;
import com.solvino.market.appcontainer.business.jsondata.CzBean;
import com.solvino.market.appcontainer.business.jsondata.LACommandInfo;
import com.solvino.market.appcontainer.business.jsondata.plugininfo.PluginManagerResultInfo;
import com.solvino.market.appcontainer.business.jsondata.plugininfo.ResultCodeInfo;
import com.solvino.market.appcontainer.util.JsonHelper;
import com.solvino.market.appcontainer.util.LAHelper;
import com.solvino.market.appcontainer.util.URLHelper;
import com.solvino.market.appcontainer.view.ContainerTitleView;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.utils.AesUtil;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.network.utils.Net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

/**
 * 页面控制插件
 */
@PluginClassAnnotation("controller")
public class LAControllerPlugin extends LABasePlugin {
    @Override
    protected void onCommand(LACommandInfo command) {

    }


    @PluginAnnotation(handName = "close")
    public void close(LACommandInfo command) {
        // a container page leaves the container's stack; the app's own H5 pages are not on it
        if (!mWebParent.removeActivityFromStack()) {
            mActivity.finish();
        }
    }

    /**
     * Finishes first, then posts RxBus message 1020 to whatever subscribers listen for that code.
     */
    @PluginAnnotation(handName = "closeWebView")
    public void closeWebView(LACommandInfo command) {
        mActivity.finish();
        RxBusUtil.getIntanceBus().post(new RxBusMessage(1020));
    }


    @PluginAnnotation(handName = "openPage")
    public void openPage(LACommandInfo command) {
        String url = JsonHelper.getStringFromJsonElem(command.responseData, "url");
        // Routers.open resolves the url against the app's registered routes; no reply is sent to
        // the page.
        Routers.open(mActivity, url);
    }

    @PluginAnnotation(handName = "imagePreview")
    public void imagePreview(LACommandInfo command) {
        ArrayList<String> urls = JsonHelper.getListFromJsonElems(command.responseData, "urls");
        // Starts at the first image when "index" is absent.
        int index = JsonHelper.getIntFromJsonElem(command.responseData, "index", 0);
        ImagePreview
                .getInstance()
                // 上下文，必须是activity
                .setContext(mActivity)
                // 设置起始位定，默认为：0
                .setIndex(index)
                // 图片地址集合
                .setImageList(urls)

                // 是否显示下载按钮
                .setShowDownButton(true)

                //设置随着手指关闭Activity
                .setEnableDragClose(true)
                // 开启预览
                .start();
    }

    /**
     * The worker from the latest postH5Url call and the handler it reports to. Each requestApi
     * call replaces the handler, so overlapping requests all deliver through the newest one. Each
     * handler reads callbackId from the message, so every reply still reaches its own callback.
     */
    Thread thread;
    private Handler handler;

    @PluginAnnotation(handName = "openwin")
    public void openwin(LACommandInfo command) {
        String url = JsonHelper.getStringFromJsonElem(command.responseData, "url");
        // Loads the page in the current web view rather than a new activity, sending the
        // container's header map; relative urls are resolved by getNextPagePath.
        mWebParent.getWebView().loadUrl(getNextPagePath(mActivity, url), mWebParent.getContainerHeaderMap());

    }

    /**
     * Holds the last parsed gateway response; it is written from the worker thread.
     */
    CzBean czBean = null;

    @PluginAnnotation(handName = "requestApi")
    public void requestApi(LACommandInfo command) {
        // A Handler built without a Looper binds to the calling thread's looper, so handleMessage
        // runs there. The callbackId arrives in the message's data bundle and the parsed bean in
        // msg.obj.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(msg.getData().getString("callbackId"), 0, msg.obj, ""));

            }
        };
        try {

            // One timestamp feeds both the "t" parameter and the signature, so the two always
            // match.
            long l = System.currentTimeMillis();

            String url = JsonHelper.getStringFromJsonElem(command.responseData, "url");

            HashMap<String, Object> hashMap = new HashMap<>();
            // If "params" is missing or not a HashMap, the put below or the cast throws, and the
            // catch reports "request failed" with status 1.
            HashMap<String, Object> hashMapParams = (HashMap<String, Object>) JsonHelper.getObjMapFromJsonElem(command.responseData, "params");

            hashMapParams.put("t", l + "");
            // The signature input is actionName, timestamp and salt joined by "&"; for example,
            // actionName "getList" at time 12345 gives "getList&12345&" plus the salt, which is
            // AES-encrypted into "s". A missing actionName puts "null" in first place.
            String actionName = hashMapParams.get("actionName") + "&" + l + "&" + "YOUR_SIGN_SALT";
            hashMapParams.put("s", AesUtil.encrypt(actionName, "YOUR_AES_KEY"));
            // From here the work runs on another thread, so its failures are handled inside
            // postH5Url, not by this catch.
            postH5Url(command.callbackId, url, hashMapParams);
        } catch (Exception e) {
            e.printStackTrace();
            LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 1, null, "request failed"));
        }
    }

    /**
     * callbackId is captured by the runnable and returned through the message so the reply matches
     * the originating call.
     */
    private void postH5Url(String callbackId, String url, final HashMap<String, Object> params) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String json = null;
                try {
                    json = Net.post("https://api.example/pathfinder/api2/gateway.do/", params, null);

                    // The whole Gson-parsed CzBean becomes the result payload with status 0.
                    CzBean bean = new Gson().fromJson(json, CzBean.class);
                    czBean = bean;
                    Message message = new Message();
                    message.obj = bean;
                    message.getData().putString("callbackId", callbackId);
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The failure reply is posted to the handler's thread because WebView calls
                    // belong on the thread that owns it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(callbackId, 1, null, "request failed"));
                        }
                    });
                }
            }
        });
        thread.start();
    }

    @PluginAnnotation(handName = "jumpNextPage")
    public void jumpNextPage(LACommandInfo command) {
        // Absolute http(s) urls pass through unchanged as pagePath. With a local web folder, the
        // path is resolved against the load path and only its directory goes on as defaultFolder,
        // with pagePath left null. Without a folder, it is resolved against the web url and
        // becomes pagePath.
        String nextPath = JsonHelper.getStringFromJsonElem(command.responseData, "url");
        String defaultFolder = null;
        String pagePath = null;

        // This check is case-sensitive, unlike the one in getNextPagePath.
        if (nextPath.startsWith("http://") || nextPath.startsWith("https://")) {
            pagePath = nextPath;
        } else {
            if (!TextUtils.isEmpty(mWebParent.getWebFolder())) {

                String loadPath = mWebParent.getLoadPath();

                defaultFolder = URLHelper.getRelativePath(loadPath, nextPath);
                // Keeps the directory part: "a/b/next.html" gives "a/b". The resolved path must
                // contain "/", since lastIndexOf returns -1 otherwise and substring throws.
                defaultFolder = defaultFolder.substring(0, defaultFolder.lastIndexOf("/"));
            } else {
                nextPath = URLHelper.getRelativePath(mWebParent.getWebUrl(), nextPath);
                pagePath = nextPath;
            }
        }

        // Always opens a new bridge activity; this one stays open.
        mActivity.startActivity(LABridgeActivity.getIntent(mActivity, defaultFolder, null, pagePath));
    }

    @PluginAnnotation(handName = "jumpAndClosePage")
    public void jumpAndClosePage(LACommandInfo command) {
        // Result code 1 means the app-wide stack was null or empty and nothing was popped; 0 means
        // the top entry was removed.
        int resultCode = 1;
        Stack<ActivityStackManager.ActivityInfo> stack = ((BaseStackApplication) mActivity.getApplication()).getActivityStackManager().getActivityStack();
        if (stack != null && !stack.isEmpty()) {
            stack.pop();
            resultCode = 0;
        }
        jumpNextPage(command);
        // Finishes this activity whenever the stack exists, even if it was empty and nothing was
        // popped.
        if (stack != null) {
            mActivity.finish();
        }
        // The reply goes out after this activity has been asked to finish; the status is always 0
        // and the outcome is in resultCode.
        LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new ResultCodeInfo(resultCode), "operation succ"));
    }

    private String getNextPagePath(Activity activity, String relativePath) {
        if (StringUtil.startsWithIgnoreCase(relativePath, "http://") || StringUtil.startsWithIgnoreCase(relativePath, "https://")) {
            return relativePath;
        }

        return URLHelper.getRelativePath(mWebParent.getLoadPath(), relativePath);
    }

    @PluginAnnotation(handName = "back")
    public void back(LACommandInfo command) {
        // Precedence is "index", then "url", then "page", and otherwise the parent removes its own
        // activity. "url" and "page" are treated identically.
        boolean result = false;
        if (JsonHelper.hasKeyFrom(command.responseData, "index")) {
            int index = JsonHelper.getIntFromJsonElem(command.responseData, "index", 0);
            result = ((BaseStackApplication) mActivity.getApplication()).getActivityStackManager().popActivity(index);
        } else if (JsonHelper.hasKeyFrom(command.responseData, "url")) {
            String path = JsonHelper.getStringFromJsonElem(command.responseData, "url");
            result = ((BaseStackApplication) mActivity.getApplication()).getActivityStackManager().popActivity(getNextPagePath(mActivity, path));
        } else if (JsonHelper.hasKeyFrom(command.responseData, "page")) {
            String path = JsonHelper.getStringFromJsonElem(command.responseData, "page");
            result = ((BaseStackApplication) mActivity.getApplication()).getActivityStackManager().popActivity(getNextPagePath(mActivity, path));
        } else {
            result = mWebParent.removeActivityFromStack();
        }

        // The message always reads "operation succ"; the real outcome is code 0 when something was
        // popped and 1 otherwise.
        LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new ResultCodeInfo(result ? 0 : 1), "operation succ"));
        LogUtil.d("controller back result - " + result);
    }

    /**
     * One shared listener. When the parent calls onBack, the page receives a "clickback" event and
     * handles back itself.
     */
    LABridgeActivity.OnNotifyPluginEventListener mOnNotifyPluginEventListener = new LABridgeActivity.OnNotifyPluginEventListener() {
        @Override
        public void onBack() {
            LAHelper.executeNotifyEvent(mWebParent.getWebView(), "clickback", null);
        }
    };

    @PluginAnnotation(handName = "backListen")
    public void backListen(LACommandInfo command) {
        // The flag is captured when the call is made. A later backListen call installs a new
        // title-bar listener with its own value.
        final boolean enable = JsonHelper.getBoolFromJsonElem(command.responseData, "enable", false);
        mWebParent.setBackListener(enable);

        mWebParent.setOnNotifyPluginEventListener(mOnNotifyPluginEventListener);

        mWebParent.getBaseTitleBar().setLeftMenuListener(new ContainerTitleView.OnMultiClickListener() {
            @Override
            public void doClick(View v) {
                // True hands the left-button tap to the page as "clickback"; false leaves the
                // container's stack directly.
                if (enable) {
                    LAHelper.executeNotifyEvent(mWebParent.getWebView(), "clickback", null);
                } else {
                    mWebParent.removeActivityFromStack();
                }
            }
        });
    }

    @PluginAnnotation(handName = "hideBack")
    public void hideBack(LACommandInfo command) {
        // The same flag both turns on back listening and hides the left button, so hiding it also
        // routes back presses to the page.
        final boolean hide = JsonHelper.getBoolFromJsonElem(command.responseData, "hide", false);
        mWebParent.setBackListener(hide);
        mWebParent.setOnNotifyPluginEventListener(mOnNotifyPluginEventListener);

        mWebParent.getBaseTitleBar().enableLeftMenu(!hide);
    }

    @PluginAnnotation(handName = "refresh")
    public void refresh(LACommandInfo command) {
        // A missing "pullRefresh" value is passed as false.
        boolean pullRefresh = JsonHelper.getBoolFromJsonElem(command.responseData, "pullRefresh", false);
        mWebParent.refresh(pullRefresh);
    }

    @PluginAnnotation(handName = "setTitle")
    public void setTitle(LACommandInfo command) {
        String title = JsonHelper.getStringFromJsonElem(command.responseData, "title");
        // The onclick value is a JavaScript snippet run in the web view on every title tap.
        final String onClick = JsonHelper.getStringFromJsonElem(command.responseData, "onclick");
        mWebParent.getBaseTitleBar().setTitle(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LAHelper.executeJs(mWebParent.getWebView(), onClick, null);
            }
        });
    }

    @PluginAnnotation(handName = "hiddenTitle")
    public void hiddenTitle(LACommandInfo command) {
        // Hides the whole toolbar with GONE; nothing in this plugin makes it visible again.
        mWebParent.getToolBar().setVisibility(View.GONE);
    }

    @PluginAnnotation(handName = "setMenuTitle")
    public void setMenuTitle(LACommandInfo command) {
    }

    @PluginAnnotation(handName = "hideTitle")
    public void hideTitle(LACommandInfo command) {
        final boolean hide = JsonHelper.getBoolFromJsonElem(command.responseData, "hide", false);
        // Unlike hiddenTitle, this can also show the base title bar again when "hide" is false.
        mWebParent.getBaseTitleBar().setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @PluginAnnotation(handName = "setStatuBarColer")
    public void setStatuBarColer(LACommandInfo command) {
        String backColer = JsonHelper.getStringFromJsonElem(command.responseData, "backgroundColor");
        String titleColer = JsonHelper.getStringFromJsonElem(command.responseData, "textColor");
    }

    @PluginAnnotation(handName = "showLoading")
    public void showLoading(LACommandInfo command) {
        String text = JsonHelper.getStringFromJsonElem(command.responseData, "text");
        mWebParent.showLoadingView(text);
    }

    @PluginAnnotation(handName = "hideLoading")
    public void hideLoading(LACommandInfo command) {
        mWebParent.hideLoadingView();
    }

    @PluginAnnotation(handName = "setPullRefresh")
    public void setPullRefresh(LACommandInfo command) {
        // A missing "enable" value disables pull-to-refresh.
        boolean pullRefresh = JsonHelper.getBoolFromJsonElem(command.responseData, "enable", false);
        mWebParent.getSwipeRefreshLayout().setEnabled(pullRefresh);
    }

    @PluginAnnotation(handName = "showOptionMenu")
    public void showOptionMenu(LACommandInfo command) {
        String title = JsonHelper.getStringFromJsonElem(command.responseData, "title");
        String icon = JsonHelper.getStringFromJsonElem(command.responseData, "icon");
        final String onClick = JsonHelper.getStringFromJsonElem(command.responseData, "onclick");

        LogUtil.e(mWebParent.getToolBar() + "");
        LinearLayout linearLayout = mWebParent.getToolBar();
        // An empty title selects the icon button, loaded by GlideUtil from the "icon" path;
        // otherwise the text button is shown. Each call replaces that button's click listener.
        if (StringUtil.isEmpty(title)) {
            ImageView imageView = (ImageView) linearLayout.findViewById(R.id.toolbar_iv_right);
            imageView.setVisibility(View.VISIBLE);
            GlideUtil.loadLocalImg(mActivity, imageView, icon);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LAHelper.executeJs(mWebParent.getWebView(), onClick, null);
                }
            });

        } else {
            TextView textView = (TextView) linearLayout.findViewById(R.id.toolbar_tv_right);
            textView.setVisibility(View.VISIBLE);
            textView.setText(title + "");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LAHelper.executeJs(mWebParent.getWebView(), onClick, null);
                }
            });
        }
    }

    @PluginAnnotation(handName = "hideOptionMenu")
    public void hideOptionMenu(final LACommandInfo command) {
        mWebParent.getBaseTitleBar().enableRightMenu(false);
    }

    @PluginAnnotation(handName = "openURLOutside")
    public void openURLOutside(LACommandInfo command) {
        String url = JsonHelper.getStringFromJsonElem(command.responseData, "url");

        // ACTION_VIEW lets the system choose the app. A reply is sent only when no activity can
        // handle the url, with status 1.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            mActivity.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            LogUtil.e("Error ls_loading url " + url);
            LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 1, null, "调用外部浏览器打开失败"));
        }
    }

    @PluginAnnotation(handName = "isInstalled")
    public void isInstalled(LACommandInfo command) {
        final String appId = JsonHelper.getStringFromJsonElem(command.responseData, "appid");
        // A synchronous check; the boolean is wrapped in PluginInstallStateResultInfo for the
        // reply.
        final boolean isInstalled = LAPluginVersionManager.isInstallPlugin(mActivity, appId);
        LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new PluginManagerResultInfo.PluginInstallStateResultInfo(isInstalled), "operation succ"));
    }

    @PluginAnnotation(handName = "shouldUpdate")
    public void shouldUpdate(LACommandInfo command) {
        final String appId = JsonHelper.getStringFromJsonElem(command.responseData, "appid");
        // Asks LAPluginVersionManager whether the local plugin must sync with its online version;
        // the reply carries that boolean.
        final boolean shouldUpate = LAPluginVersionManager.needSysnOnlineVersion(mActivity, appId);
        LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new PluginManagerResultInfo.PluginUpdateStateResultInfo(shouldUpate), "operation succ"));
    }

    @PluginAnnotation(handName = "openApp")
    public void openApp(LACommandInfo command) {
        final String appId = JsonHelper.getStringFromJsonElem(command.responseData, "appid");
        // Opens a bridge activity for the given plugin app id; no reply is sent.
        mActivity.startActivity(LABridgeActivity.getIntent(mActivity, appId));

    }

    @PluginAnnotation(handName = "jumpNativePage")
    public void jumpNativePage(LACommandInfo command) {
        final String nextPage = JsonHelper.getStringFromJsonElem(command.responseData, "url");
        // A null or empty url is ignored without any reply; otherwise RouterUtils.goAct is called
        // with an empty third argument.
        if (!StringUtil.isEmpty(nextPage)) {
            RouterUtils.goAct(mActivity, nextPage, "");
        }
    }
}
