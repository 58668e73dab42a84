package com.zalbemex.base.utils;

/**
 * A message on the RxBusUtil bus: what tells subscribers what happened, msg and obj carry its
 * values.
 */
public class RxBusMessage {

    public int what;

    public String msg;

    public Object obj;

    public RxBusMessage(int what) {
        this.what = what;
    }

    public RxBusMessage(int what, String msg) {
        this.what = what;
        this.msg = msg;
    }

    public RxBusMessage(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public RxBusMessage(int what, String msg, Object obj) {
        this.what = what;
        this.msg = msg;
        this.obj = obj;
    }
}
