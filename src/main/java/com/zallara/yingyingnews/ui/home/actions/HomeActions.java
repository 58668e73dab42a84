/*
 * Builds signed requests to one gateway call. Each gateway overload writes actionName, version,
 * timestamp t, signature s and deviceId into the caller's map, turns null values into "", and
 * passes the call to reqDate along with url. HomeShopFmt matches replies by that same url string.
 * The overloads differ in the view type they accept, where the device id comes from and how
 * version is chosen. gatewayGet does a plain fetch of a base url with no parameters or signature.
 */
package com.zallara.yingyingnews.ui.home.actions;

import com.zalbemex.base.ui.view.BaseView;
import com.zalbemex.base.utils.AesUtil;
import com.zalbemex.common.flux.actions.ActionsCreator;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zalbemex.common.flux.base.BaseFluxWebViewActivity;
import com.zalbemex.common.flux.dispatcher.Dispatcher;
import com.zalbemex.common.utils.SPUtils;
import com.zalbemex.network.api.ServiceManager;
import com.zallara.yingyingnews.api.ApiService;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HomeActions extends ActionsCreator {

    public HomeActions(Dispatcher dispatcher, BaseView view) {
        super(dispatcher, view);
    }

    /**
     * Changes the caller's map in place. A version the caller put in is kept; otherwise
     * "home.page" gets home.V4 and every other action gets V2.
     */
    public void gateway(BaseFluxFragment view, String url, Map hashMap) {
        String key = "YOUR_AES_KEY_16B";//AES密钥
        String appId = "YOUR_APP_SECRET";
        long ts = System.currentTimeMillis();
        hashMap.put("actionName", url);
        if (hashMap.get("version") == null) {
            if ("home.page".equals(url)) {
                hashMap.put("version", "home.V4");
            } else {
                hashMap.put("version", "V2");
            }
        }
        hashMap.put("t", ts);
        // request signature
        String sourceText = url + "&" + ts + "&" + appId;
        String md5Text = null;
        try {
            md5Text = AesUtil.encrypt(sourceText, key);
        } catch (Exception e) {
            e.printStackTrace();
            md5Text = "";
        }
        hashMap.put("s", md5Text);
        // Appending "" makes a null device id the text "null".
        hashMap.put("deviceId", SPUtils.getUnId(view.getActivity()) + "");
        // Runs after every field is set, so no value sent in the map is null.
        nullToEmpty(hashMap);
        reqDate(ServiceManager.create(ApiService.class).gateway(hashMap), view, false, url);
    }

    /**
     * baseurl is used both to build the service and as the argument of gatewayGet, and url is
     * passed only to reqDate.
     */
    public void gatewayGet(BaseFluxFragment view, String baseurl, String url) {
        reqDate(ServiceManager.creates(ApiService.class, baseurl).
                gatewayGet(baseurl), view, false, url);
    }

    /**
     * Unlike the fragment overload, this one always overwrites version with V2 and takes the
     * device id from the activity itself.
     */
    public void gateway(BaseFluxWebViewActivity view, String url, Map hashMap) {
        String key = "YOUR_AES_KEY_16B";//AES密钥
        String appId = "YOUR_APP_SECRET";
        long ts = System.currentTimeMillis();
        hashMap.put("actionName", url);
        hashMap.put("version", "V2");
        hashMap.put("t", ts);
        // request signature
        String sourceText = url + "&" + ts + "&" + appId;
        String md5Text = null;
        try {
            md5Text = AesUtil.encrypt(sourceText, key);
        } catch (Exception e) {
            e.printStackTrace();
            md5Text = "";
        }
        hashMap.put("s", md5Text);
        hashMap.put("deviceId", SPUtils.getUnId(view) + "");
        nullToEmpty(hashMap);
        reqDate(ServiceManager.create(ApiService.class).gateway(hashMap), view, false, url);
    }

    /**
     * Same steps as the web view overload, for a regular flux activity.
     */
    public void gateway(BaseFluxActivity view, String url, Map hashMap) {
        String key = "YOUR_AES_KEY_16B";//AES密钥
        String appId = "YOUR_APP_SECRET";
        long ts = System.currentTimeMillis();
        hashMap.put("actionName", url);
        hashMap.put("version", "V2");
        hashMap.put("t", ts);
        // request signature
        String sourceText = url + "&" + ts + "&" + appId;
        String md5Text = null;
        try {
            md5Text = AesUtil.encrypt(sourceText, key);
        } catch (Exception e) {
            e.printStackTrace();
            md5Text = "";
        }
        hashMap.put("s", md5Text);
        hashMap.put("deviceId", SPUtils.getUnId(view) + "");
        nullToEmpty(hashMap);
        reqDate(ServiceManager.create(ApiService.class).gateway(hashMap), view, false, url);
    }


    /**
     * Replaces null values in place and returns the same map. Calling put on a key that already
     * exists does not change the key set, so iterating the key set while writing causes no
     * concurrent change.
     */
    public Map<String, Object> nullToEmpty(Map<String, Object> params) {
        Set<String> set = params.keySet();
        if (set == null || set.isEmpty()) {
            return params;
        }

        for (String key : set) {
            if (params.get(key) == null) {
                params.put(key, "");
            }
        }
        return params;
    }
}
