/*
 * Starts the activity named in a page info and turns the URL's query parameters into typed Intent
 * extras according to the page's parameter maps. Any missing field or parameter parse failure
 * stops the route before startActivity and returns CODE_ERROR.
 */
package com.solvino.market.appcommon.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class RouterUtils {

    public static RouterResult applyRouter(Context context, RouterURL routerURL, RouterPageInfo routerPageInfo) {
        RouterResult result = new RouterResult();
        if (routerPageInfo == null
                || routerPageInfo.checkEmptyInfo()
                || routerURL == null || routerURL.isEmpty()) {
            result.resultCode = RouterResult.CODE_ERROR;
            result.message = "router page info is error";
            return result;
        }
        Intent intent = new Intent();
        // The page class is given by its full name as a string, so a wrong name only fails when
        // the activity is started.
        intent.setComponent(new ComponentName(context, routerPageInfo.pageClass));
        // Outside an Activity, starting an activity needs FLAG_ACTIVITY_NEW_TASK. From an
        // Activity, CLEAR_TOP brings an existing instance of the page to the top instead.
        if(context instanceof Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The target activity can read which service and page opened it from these two extras.
        intent.putExtra("router_service", routerPageInfo.service);
        intent.putExtra("router_page", routerPageInfo.pageName);
        if (routerPageInfo.paramsMap != null && !routerPageInfo.paramsMap.isEmpty()) {
            String paramsType = null;
            try {
            for (String key : routerPageInfo.paramsMap.keySet()) {
                paramsType = null;
                // The type is looked up by the Intent extra key, not by the URL name. With
                // paramsMap {"id": "extra_id"}, paramsType {"extra_id": "int"} and "?id=5", the
                // extra "extra_id" becomes the int 5.
                if(routerPageInfo.paramsType != null && !routerPageInfo.paramsType.isEmpty())
                    paramsType = routerPageInfo.paramsType.get(routerPageInfo.paramsMap.get(key));
                // A missing parameter makes Integer, Long and Byte parsing throw
                // NumberFormatException, while Double and Float throw NullPointerException, which
                // is why the catch covers both.
                if ("int".equalsIgnoreCase(paramsType)) {
                    intent.putExtra(routerPageInfo.paramsMap.get(key), Integer.parseInt(routerURL.getParams(key)));
                } else if ("long".equalsIgnoreCase(paramsType)) {
                    intent.putExtra(routerPageInfo.paramsMap.get(key), Long.parseLong(routerURL.getParams(key)));
                } else if ("double".equalsIgnoreCase(paramsType)) {
                    intent.putExtra(routerPageInfo.paramsMap.get(key), Double.parseDouble(routerURL.getParams(key)));
                } else if ("float".equalsIgnoreCase(paramsType)) {
                    intent.putExtra(routerPageInfo.paramsMap.get(key), Float.parseFloat(routerURL.getParams(key)));
                } else if ("byte".equalsIgnoreCase(paramsType)) {
                    intent.putExtra(routerPageInfo.paramsMap.get(key), Byte.parseByte(routerURL.getParams(key)));
                } else {
                    // Untyped or unknown types are stored as strings, and a missing parameter is
                    // stored as a null extra without failing.
                    intent.putExtra(routerPageInfo.paramsMap.get(key), routerURL.getParams(key));
                }
            }
            } catch (NumberFormatException | NullPointerException e) {
                result.resultCode = RouterResult.CODE_ERROR;
                result.message = "router params is error";
                return result;
            }
        }
        context.startActivity(intent);

        result.resultCode = RouterResult.CODE_SUCC;
        result.message = "router page succ";
        return result;
    }

}
