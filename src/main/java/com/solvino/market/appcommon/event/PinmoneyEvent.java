/*
 * An event with an int type code plus either a message or an EdiInfoDO; the constructor used
 * decides which one is set, and the other stays null.
 */
package com.solvino.market.appcommon.event;

import com.solvino.market.appcommon.model.EdiInfoDO;

public class PinmoneyEvent {

    public static int TYPY_VALIDATE = 1;
    /**
     * TYPY_QUOTA is never assigned here, so it holds the int default 0; neither constant is final.
     */
    public static int TYPY_QUOTA;

    public int type;
    public String msg;
    public EdiInfoDO ediInfoDO;

    public PinmoneyEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public PinmoneyEvent(int type, EdiInfoDO ediInfoDO) {
        this.type = type;
        this.ediInfoDO = ediInfoDO;
    }
}
