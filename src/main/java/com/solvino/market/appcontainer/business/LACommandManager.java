package com.solvino.market.appcontainer.business;

import android.net.Uri;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcontainer.business.jsondata.LACommandInfo;
import com.solvino.market.appcontainer.business.jsondata.ResponseDataInfo;
import com.solvino.market.appcontainer.util.LAHelper;

/**
 * Runs the commands a bridge page sends by navigating to a winbridge:// URL. The URL carries the
 * command as (URL-encoded) JSON right after the scheme:
 * <pre>winbridge://{"plugin":"device","handName":"deviceInfo","callbackId":"cb_1","responseData":{...}}</pre>
 * plugin names the plugin (its PluginClassAnnotation), handName the method, responseData its
 * parameters, and callbackId the page callback the answer goes to through
 * window.WinJSBridge._invokeJS.
 */
public class LACommandManager {

    private static final String SCHEME = "winbridge://";

    private static LACommandManager sInstance;

    private final JsonParser mParser = new JsonParser();

    public static synchronized LACommandManager getInstance() {
        if (sInstance == null) {
            sInstance = new LACommandManager();
        }
        return sInstance;
    }

    /**
     * Parses the command URL and hands the command to its plugin. A URL that is not a command is
     * logged and dropped; a command for an unknown plugin is answered with error code 2.
     */
    public void executeCommand(IWebParent webParent, String url) {
        LACommandInfo commandInfo = parse(url);
        if (commandInfo == null) {
            LogUtil.e("invalid bridge command: " + url);
            return;
        }
        LABasePlugin plugin = LAPluginManager.getInstance().getPlugin(webParent, commandInfo);
        if (plugin == null) {
            LAHelper.executeNotifyPluginResult(webParent.getWebView(),
                    LAHelper.getPluginResultInfoJson(commandInfo.callbackId,
                            ResponseDataInfo.CODE_PLUGIN_RESULT_PLUGIN_ERROR, null, "未找到该插件"));
            return;
        }
        plugin.executeCommand(webParent, commandInfo);
    }

    /**
     * The command in url, or null when url is not a winbridge:// URL with a JSON object holding
     * plugin, handName and callbackId. The JSON is read as sent, or else percent-decoded.
     */
    LACommandInfo parse(String url) {
        if (url == null || !url.regionMatches(true, 0, SCHEME, 0, SCHEME.length())) {
            return null;
        }
        String data = url.substring(SCHEME.length());
        LACommandInfo commandInfo = parseJson(data);
        if (commandInfo == null) {
            // Uri.decode leaves '+' as it is.
            commandInfo = parseJson(Uri.decode(data));
        }
        return commandInfo;
    }

    private LACommandInfo parseJson(String data) {
        data = data.trim();
        // A trailing slash may be added when the URL is normalised.
        while (data.endsWith("/")) {
            data = data.substring(0, data.length() - 1);
        }
        try {
            return LACommandInfo.parse(mParser, data);
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException
                | NullPointerException e) {
            return null;
        }
    }
}
