/*
 * Reports the index of the button chosen in a selection.
 */
package com.solvino.market.appcontainer.business.jsondata.plugininfo;

public class SelectItemResultInfo {

    public SelectItemResultInfo(int buttonIndex) {
        super();
        this.buttonIndex = buttonIndex;
    }

    public int buttonIndex;

}
