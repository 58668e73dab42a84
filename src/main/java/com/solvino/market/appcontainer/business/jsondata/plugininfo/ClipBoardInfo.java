/*
 * Clipboard plugin result: the inherited result code plus the text, which stays null when the
 * one-argument constructor is used.
 */
package com.solvino.market.appcontainer.business.jsondata.plugininfo;

import com.google.gson.annotations.SerializedName;

public class ClipBoardInfo extends ResultCodeInfo {

    public ClipBoardInfo(int resultCode) {
        super(resultCode);
    }

    public ClipBoardInfo(int resultCode, String text) {
        super(resultCode);
        this.text = text;
    }

    @SerializedName("text")
    public String text;
}
