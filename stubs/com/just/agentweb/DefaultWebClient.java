// Stand-in for AgentWeb 4.x's DefaultWebClient; only its OpenOtherPageWays choice is used.
package com.just.agentweb;

public class DefaultWebClient {

    /** What to do with a link that other apps handle; the builder only records it. */
    public enum OpenOtherPageWays {
        DERECT,
        ASK,
        DISALLOW
    }
}
