/*
 * Opens http or https router URLs in WebViewActivity, passing the full original URL string as the
 * "url" extra and ignoring the page condition.
 */
package com.solvino.market.appcommon.routerConfig;

import android.content.Context;
import android.content.Intent;

import com.solvino.market.appcommon.router.OnRouterSchemeListener;
import com.solvino.market.appcommon.router.RouterURL;
import com.platform.ui.WebViewActivity;

public class RouterSchemeWebListener implements OnRouterSchemeListener {

    @Override
    public void onHttpUrl(Context context, RouterURL url, String pageCondition) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url.mUrl);
        context.startActivity(intent);
    }

}
