/*
 * Share result naming the shared item with a code; it does not extend ResultCodeInfo but uses the
 * same values 0, 1 and 2.
 */
package com.solvino.market.appcontainer.business.jsondata.plugininfo;

public class ShareResultInfo {
    public String shareItem;
    /**
     * 1-fail 0-success 2-not support
     */
    public int resultCode;

    public ShareResultInfo(String shareItem, int resultCode) {
        this.shareItem = shareItem;
        this.resultCode = resultCode;
    }
}
