/*
 * Lazily created process-wide singleton; getInstance is synchronized, so concurrent first calls
 * still build only one instance.
 */
package com.solvino.market.appcontainer.compontent.popup;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PopupHelper {
    private static PopupHelper popupHelper;


    private Map<Context,DialogListManager> dialogListManagerMap = new HashMap<>();


    public static synchronized PopupHelper getInstance(){
        if (popupHelper==null){
            popupHelper = new PopupHelper();
        }
        return popupHelper;
    }
    /**
     * Private, so instances come only from getInstance.
     */
    private PopupHelper(){

    }


}
