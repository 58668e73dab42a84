package com.platform.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.solvino.market.appcommon.model.MeInfoDO;
import com.platform.BaseApplication;

/**
 * The logged-in user's id and phone, kept in the "base_shared" preferences. Getters read through
 * BaseApplication.context and give "" (or null) while nothing is stored.
 */
public class BaseSharedHelper {

    private static final String PREFS_NAME = "base_shared";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_CELL = "user_cell";

    private static SharedPreferences getPrefs(Context context) {
        if (context == null) {
            return null;
        }
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        SharedPreferences prefs = getPrefs(BaseApplication.context);
        return prefs == null ? "" : prefs.getString(key, "");
    }

    public static void saveUserId(Context context, String userId) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            prefs.edit().putString(KEY_USER_ID, userId == null ? "" : userId).apply();
        }
    }

    public static void saveUserCell(Context context, String cell) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            prefs.edit().putString(KEY_USER_CELL, cell == null ? "" : cell).apply();
        }
    }

    public static String getUserId() {
        return getString(KEY_USER_ID);
    }

    /**
     * The account the user logs in with, which is the phone number.
     */
    public static String getLoginId() {
        return getString(KEY_USER_CELL);
    }

    /**
     * The stored user as a MeInfoDO with userId and phone, or null while nobody is logged in.
     */
    public static MeInfoDO getMeInfo() {
        String userId = getUserId();
        String phone = getString(KEY_USER_CELL);
        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(phone)) {
            return null;
        }
        MeInfoDO meInfoDO = new MeInfoDO();
        meInfoDO.userId = userId;
        meInfoDO.phone = phone;
        return meInfoDO;
    }
}
