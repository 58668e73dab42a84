/*
 * Groups server error codes and decides whether a code should trigger the app-wide dialog. It does
 * this by an exact, case-sensitive match against GLOBAL_DIALOG_ERRORS. For example "E100031" gives
 * true, while "e100031" gives false.
 */
package com.solvino.market.appcommon.config;

import android.text.TextUtils;

public class ErrorCodeConstant {

    public static final String COMMON_CODE = "E000000";

    public static final String CODE_9999 = "solvino9999";

    /**
     * 实名认证出错时弹出的code
     */
    public static final String FACE_CODE = "face330105";

    public static final String[] GLOBAL_DIALOG_ERRORS = new String[]{"E100030", "E100031", "E100032"};
    /**
     * Holds the same value as the first entry of GLOBAL_DIALOG_ERRORS.
     */
    public static final String GLOBAL_DIALOG_ERROR = "E100030";


    /**
     * 判断是否需要显示全局弹框，根据errorcode
     */
    public static boolean showGlobalDialog(String errorCode) {
        // A null or empty code never shows the dialog.
        if (TextUtils.isEmpty(errorCode)) {
            return false;
        }

        for (String str : GLOBAL_DIALOG_ERRORS) {
            if (str.equals(errorCode)) {
                return true;
            }
        }
        return false;
    }

}
