/*
 * Callback that Router uses for http or https URLs, passing along any precondition.
 */
package com.solvino.market.appcommon.router;

import android.content.Context;

public interface OnRouterSchemeListener {

    void onHttpUrl(Context context, RouterURL url, String pageCondition);

}
