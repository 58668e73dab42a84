/*
 * Helpers for the web plugin container. They wipe WebView and app storage, build plugin directory
 * paths under LAConfig's root, and scale a photo into a Base64 string. They also serialise plugin
 * callback results with Gson and push results or events into a WebView by loading javascript: URLs
 * that call the page's WinJSBridge object. A plugin result goes through getPluginResultInfoJson
 * and then executeNotifyPluginResult, which passes the JSON to window.WinJSBridge._invokeJS.
 */
package com.solvino.market.appcontainer.util;

import android.content.Context;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.solvino.market.appcommon.utils.FileHelper;
import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcommon.utils.PhotoHelper;
import com.solvino.market.appcontainer.business.LAConfig;
import com.solvino.market.appcontainer.business.jsondata.LAPluginResultInfo;
import com.solvino.market.appcontainer.business.jsondata.ResponseDataInfo;
import com.solvino.market.appcontainer.business.jsondata.plugininfo.PhotoParamsInfo;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class LAHelper {

  /**
   * Clears, in this order, the WebView database files, the cache directory and the app's database
   * directory.
   */
  public static void clearWebViewCache(Context ctx) {
    clearWebViewDatabase(ctx);
    clearCache(ctx);
    clearAppDatabase(ctx);
  }

  public static void clearWebViewDatabase(Context ctx) {
    String dbName = "webview";
    // getDatabasePath is used only to locate the databases directory, its parent. That directory
    // is handed to FileHelper together with the "webview" name.
    File databaseFile = ctx.getDatabasePath(dbName + ".db").getParentFile();
    FileHelper.deleteFilesInDir(dbName, databaseFile);
  }

  /**
   * clearAppDatabase all database files
   */
  public static void clearAppDatabase(Context ctx) {
    // Mode 0 is Context.MODE_PRIVATE. getDir creates the directory if it is missing, so the delete
    // always has a target.
    File file = ctx.getDir("database", 0);
    FileHelper.deleteFile(file);
  }

  public static void clearCache(Context ctx) {
    FileHelper.deleteFile(ctx.getCacheDir());
  }

  public static File getPluginPathFile(Context ctx, String pluginBundleId) {
    String pluginPath = getPluginPath(ctx, pluginBundleId);
    return new File(pluginPath);

  }

  /**
   * For example, root /r with bundle id demo gives /r/demo.
   */
  public static String getPluginPath(Context ctx, String pluginBundleId) {
    return LAConfig.getPluginRootPath(ctx) + File.separator + pluginBundleId;
  }

  /**
   * Case-insensitive prefix test; StringUtils returns false for a null url.
   */
  public static boolean isHttpUrl(String url) {
    return StringUtils.startsWithIgnoreCase(url, "http://") ||
        StringUtils.startsWithIgnoreCase(url, "https://");
  }

  public static String getWinClientVersion(Context ctx) {
    // Reads the static LAConfig field that setWinClientVersion writes, so the value is shared
    // across the process.
    return LAConfig.PLUGIN_CONTAINER_VERSION;
  }

  public static void setWinClientVersion(String version) {
    LAConfig.PLUGIN_CONTAINER_VERSION = version;
  }

  public static String getBase64Image(String path, PhotoParamsInfo paramsInfo) {
    if (paramsInfo == null) {
      paramsInfo = new PhotoParamsInfo();
    }
    // size holds the raw width at index 0 and the raw height at index 1.
    int[] size = PhotoHelper.getPhotoRawSize(path);

    LogUtil.d("raw " + size[0] + " x" + size[1]);
    int width, height;
    // With scaleWithMinPix, scaleValue is the target width and the height keeps the aspect ratio.
    // For example, raw 1200x800 with scaleValue 600 gives 600x400. A scaleValue of 0 gives a fixed
    // 600x1000.
    if (paramsInfo.scaleWithMinPix) {
      if (paramsInfo.scaleValue == 0) {
        width = 600;
        height = 1000;
      } else {
        width = (int) paramsInfo.scaleValue;
        // The multiplication runs before the integer division to keep precision; a raw width of 0
        // would throw ArithmeticException.
        height = size[1] * width / size[0];
      }
    } else {
      if (paramsInfo.scaleValue == 0) {
        // The 0.7 default is written back into the caller's paramsInfo object.
        paramsInfo.scaleValue = 7e-1;
      }
      // Both sides are scaled by the factor, so 1200x800 at 0.7 gives 840x560.
      width = (int) (size[0] * paramsInfo.scaleValue);
      height = (int) (size[1] * paramsInfo.scaleValue);
    }

    LogUtil.d("width-" + width + "height-" + height);

    // quality is a fraction turned into a 0-100 value, so 0.8 gives 80.
    return PhotoHelper.bitmap2StrByBase64(path, (int) (paramsInfo.quality * 100),
        width, height);
  }

  /**
   * Wraps callbackId and a ResponseDataInfo built from errorType, result and msg, then serialises
   * the whole object with a new Gson.
   */
  public static String getPluginResultInfoJson(String callbackId, int errorType, Object result,
      String msg) {
    LAPluginResultInfo info = new LAPluginResultInfo();
    info.callbackId = callbackId;
    ResponseDataInfo responseDataInfo = new ResponseDataInfo(errorType, result, msg);
    info.responseData = responseDataInfo;
    Gson gson = new Gson();

    return gson.toJson(info);
  }

  public static void executeNotifyEvent(WebView webView, String eventType, String resultString) {
    if (webView != null && !StringUtils.isBlank(eventType)) {
      // resultString is spliced in unquoted, so it must already be a JavaScript expression such as
      // a JSON literal; eventType goes inside single quotes.
      webView.loadUrl("javascript:window.WinJSBridge" + ".trigger('"
          + eventType + "'," + resultString + ")");
    }
  }

  public static void executeNotifyPluginResult(WebView webView, String fullResultInfo) {
    executeJs(webView, "window.WinJSBridge._invokeJS", fullResultInfo);
  }

  /**
   * Strips every "()" from the method name, so callers may pass either form. It then passes params
   * as the raw argument list, or no arguments when params is blank. For example, ("a.b()", "1,2")
   * loads javascript:a.b(1,2).
   */
  public static void executeJs(WebView webView, String method, String params) {
    if (webView != null && !StringUtils.isBlank(method)) {
      if (StringUtils.contains(method, "()"))
        method = method.replace("()", "");

      if (!StringUtils.isBlank(params)) {
        webView.loadUrl("javascript:" + method + "(" + params + ")");
      } else {
        LogUtil.i("webview--" + (webView == null) + " method name--" + method);
        webView.loadUrl("javascript:" + method + "()");
      }
    }
  }
}
