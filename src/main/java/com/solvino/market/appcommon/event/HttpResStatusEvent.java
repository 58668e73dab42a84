/*
 * An event that pairs an HttpResponseCommonData with an int type code, both held in public fields.
 */
package com.solvino.market.appcommon.event;

import com.solvino.market.appcommon.model.HttpResponseCommonData;

public class HttpResStatusEvent {
    public HttpResponseCommonData data;
    public int type;

    public HttpResStatusEvent(HttpResponseCommonData data, int type){
        this.data = data;
        this.type = type;
    }
}
