/*
 * Base for plugin results that carry a resultCode. Subclasses pass the code through this
 * constructor, and the SerializedName annotation fixes the JSON key as resultCode whatever the
 * field is called.
 */
package com.solvino.market.appcontainer.business.jsondata.plugininfo;

import com.google.gson.annotations.SerializedName;

public class ResultCodeInfo {

    public ResultCodeInfo(int resultCode) {
        super();
        this.resultCode = resultCode;
    }

    /**
     * 0-success
     */
    public static final int STATE_SUCCESS = 0;

    /**
     * 1-fail
     */
    public static final int STATE_FAIL = 1;

    /**
     * 2-device not support
     */
    public static final int STATE_DEVICE_NOT_SUPPORT = 2;

    /**
     * 99-cancel
     */
    public static final int STATE_CANCEL = 99;

    /**
     * The codes are plain ints with no range check, so any value, not just the constants above,
     * can be stored and serialized.
     */
    @SerializedName("resultCode")
    public int resultCode;
}
