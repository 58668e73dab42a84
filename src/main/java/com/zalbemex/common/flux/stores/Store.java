package com.zalbemex.common.flux.stores;

import com.zalbemex.common.flux.dispatcher.Dispatcher;

import java.util.HashMap;

/**
 * A store's @BindAction methods receive the responses of their actions. emitStoreChange passes one
 * on to the views as a StoreChangeEvent, whose url is the key it was emitted under.
 */
public abstract class Store {

    public static final String CODE = "code";
    public static final String DATA = "data";
    public static final String MSG = "msg";

    protected final Dispatcher dispatcher;

    protected Store(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    protected void emitStoreChange(String url, HashMap<String, Object> payload) {
        StoreChangeEvent<Store> event = new StoreChangeEvent<>();
        event.url = url;
        if (payload != null) {
            Object code = payload.get(CODE);
            event.code = code instanceof Number ? ((Number) code).intValue() : 0;
            event.data = payload.get(DATA);
            Object msg = payload.get(MSG);
            event.msg = msg == null ? null : msg.toString();
        }
        dispatcher.emitChange(event);
    }

    /**
     * T names the store the event comes from.
     */
    public static class StoreChangeEvent<T> {
        public int code;
        public String url;
        public Object data;
        public String msg;
    }
}
