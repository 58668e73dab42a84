/*
 * Result code and message returned by every routing step.
 */
package com.solvino.market.appcommon.router;

public class RouterResult {

    // 路由的结果代码
    public static final byte CODE_SUCC = 1;
    public static final byte CODE_ERROR = 2;

    public byte resultCode;
    public String message;

    /**
     * A new result counts as failed until code sets CODE_SUCC explicitly.
     */
    public RouterResult() {
        this.resultCode = CODE_ERROR;
    }

    public RouterResult(byte resultCode) {
        this.resultCode = resultCode;
    }

    public RouterResult(byte resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }

}
