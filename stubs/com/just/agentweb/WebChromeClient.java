// Stand-in for AgentWeb 4.x's WebChromeClient: the chrome client pages built with AgentWeb extend.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
