/*
 * An event object that pairs an AppVersion with a type string, both held in public fields.
 */
package com.solvino.market.appcommon.event;

import com.solvino.market.appcommon.model.AppVersion;

public class AppVersionEvent {

    public String type;
    public AppVersion info;

    /**
     * The constructor takes (info, type), the reverse of the order in which the fields are
     * declared.
     */
    public AppVersionEvent(AppVersion info, String type){
        this.type = type;
        this.info = info;
    }
}
