/*
 * A marker event whose empty constructor takes no data.
 */
package com.solvino.market.appcommon.event;

public class SetLogoutStatusEvent {
    public SetLogoutStatusEvent(){
        
    }
}
