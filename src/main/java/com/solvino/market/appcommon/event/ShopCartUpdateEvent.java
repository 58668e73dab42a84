/*
 * A fieldless event that ShopCartIndexManager posts on the default EventBus after several of its
 * cart writes.
 */
package com.solvino.market.appcommon.event;

/**
 * 购物车更新
 */
public class ShopCartUpdateEvent {
    public ShopCartUpdateEvent() {
        
    }
}
