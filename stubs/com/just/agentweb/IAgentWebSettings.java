// Stand-in for AgentWeb 4.x's IAgentWebSettings (gives access to the web view's settings).
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings {

    WebSettings getWebSettings();
}
