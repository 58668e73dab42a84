/*
 * An event that carries one message string in a public field.
 */
package com.solvino.market.appcommon.event;

public class GlobalDialogEvent {

    public String msg;

    public GlobalDialogEvent(String msg){
        this.msg = msg;
    }
}
