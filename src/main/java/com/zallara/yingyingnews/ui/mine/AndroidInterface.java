/*
 * Exposes postMessage to page JavaScript through @JavascriptInterface, logs each string it
 * receives, and forwards it to the callback registered with setOperation.
 */
package com.zallara.yingyingnews.ui.mine;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

public class AndroidInterface {
    private Context context;
    private AgentWeb agent;

    private callBackEditer addrOperation;

    public void setOperation(callBackEditer op) {
        this.addrOperation = op;
    }

    public interface callBackEditer {
        void postMsg(String message);
    }

    public AndroidInterface(AgentWeb agent, Context context) {
        this.agent = agent;
        this.context = context;
    }

    /**
     * WebView calls this on a background thread, so postMsg runs there too and any view work it
     * does must be posted to the UI thread.
     */
    @JavascriptInterface
    public void postMessage(String name) {
        Log.e("Ccccc", name);

        // With no callback set, the message is only logged and then dropped.
        if (addrOperation != null) {
            addrOperation.postMsg(name);

        }
    }
}
