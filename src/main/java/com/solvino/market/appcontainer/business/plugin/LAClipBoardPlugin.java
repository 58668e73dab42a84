/*
 * Connects the system clipboard to web pages through the plugin bridge. One handler writes the
 * command's "text" field to the clipboard, and another reads the current clip back. Both reply to
 * the page's callback. The two static helpers do the clipboard access, picking the old text-only
 * clipboard or the ClipData one by SDK level, and they throw on failure so each handler can turn
 * any exception into result code 1.
 */
package com.solvino.market.appcontainer.business.plugin;

import android.content.ClipData;
import android.content.Context;
import android.text.ClipboardManager;

import com.solvino.market.appcontainer.annotation.PluginClassAnnotation;
import com.solvino.market.appcontainer.business.LABasePlugin;
import com.solvino.market.appcontainer.business.jsondata.LACommandInfo;
import com.solvino.market.appcontainer.business.jsondata.plugininfo.ClipBoardInfo;
import com.solvino.market.appcontainer.business.jsondata.plugininfo.ResultCodeInfo;
import com.solvino.market.appcontainer.util.JsonHelper;
import com.solvino.market.appcontainer.util.LAHelper;

/**
 * 剪贴板相关的js插件
 */
@PluginClassAnnotation("clipboard")
public class LAClipBoardPlugin extends LABasePlugin {

    @PluginAnnotation(handName = "copyToClipboard")
    public void copyToClipboard(LACommandInfo command) {
        String text = JsonHelper.getStringFromJsonElem(command.responseData, "text");
        try {
            copyToClipboard(mActivity, text);
            // The status argument is 0 in both branches, so the page learns of failure only
            // through the ResultCodeInfo code: 0 on success, 1 on failure.
            LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new ResultCodeInfo(0), "operation success"));
        } catch (Exception e) {
            LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new ResultCodeInfo(1), "operation fail"));
        }
    }

    @PluginAnnotation(handName = "clipboardText")
    public void clipboardText(LACommandInfo command) {
        // Starts empty so that the failure reply still carries a non-null string.
        String text = "";
        try {
            text = getClipboardText(mActivity);
            LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new ClipBoardInfo(0, text), "operation success"));
        } catch (Exception e) {
            LAHelper.executeNotifyPluginResult(mWebParent.getWebView(), LAHelper.getPluginResultInfoJson(command.callbackId, 0, new ClipBoardInfo(1, text), "operation fail"));
        }
    }

    @Override
    protected void onCommand(LACommandInfo command) {

    }

    @SuppressWarnings("deprecation")
    public static void copyToClipboard(Context context, String text) throws Exception {
        // Below API 11 only the deprecated android.text.ClipboardManager exists; from 11 on, the
        // android.content one takes a ClipData.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipManager.setText(text);
        } else {
            android.content.ClipboardManager clipManager = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is null; only the plain text matters to getClipboardText.
            ClipData clip = ClipData.newPlainText(null, text);
            clipManager.setPrimaryClip(clip);
        }
    }

    public static String getClipboardText(Context context) throws Exception {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // getText returns null when the clipboard holds no text, so toString throws and the
            // caller reports code 1.
            return clipManager.getText().toString();
        } else {
            android.content.ClipboardManager clipManager = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // An empty clipboard gives a null primary clip, and a non-text item gives null text;
            // either throws and becomes a failure reply.
            return clipManager.getPrimaryClip().getItemAt(0).getText().toString();
        }
    }
}
