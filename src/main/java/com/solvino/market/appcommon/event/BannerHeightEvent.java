/*
 * An event that carries a single height int in a public field.
 */
package com.solvino.market.appcommon.event;

public class BannerHeightEvent {
    public int height;
    public BannerHeightEvent(int height){
        this.height = height;
    }
}
