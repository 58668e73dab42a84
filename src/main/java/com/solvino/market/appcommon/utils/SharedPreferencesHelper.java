package com.solvino.market.appcommon.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.platform.BaseApplication;

import java.util.Set;

/**
 * Key-value store of the app in the "shared_data" preferences, set up by init in
 * Application.onCreate.
 */
public class SharedPreferencesHelper {

    private static final String PREFS_NAME = "shared_data";
    private static SharedPreferencesHelper instance;

    private final SharedPreferences mPreferences;

    private SharedPreferencesHelper(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Application application) {
        instance = new SharedPreferencesHelper(application);
    }

    /**
     * Falls back to BaseApplication.context when init has not run.
     */
    public static synchronized SharedPreferencesHelper getInstance() {
        if (instance == null) {
            if (BaseApplication.context == null) {
                throw new IllegalStateException("SharedPreferencesHelper.init was not called");
            }
            instance = new SharedPreferencesHelper(BaseApplication.context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Stores a String, Integer, Long, Float, Boolean or Set of Strings; null removes the key. Any
     * other type is stored as its toString().
     */
    @SuppressWarnings("unchecked")
    public void saveData(String key, Object value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The stored value read with the type of defaultValue, or defaultValue when the key is
     * missing.
     */
    @SuppressWarnings("unchecked")
    public Object getData(String key, Object defaultValue) {
        if (!mPreferences.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Integer) {
            return mPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return mPreferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return mPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return mPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Set) {
            return mPreferences.getStringSet(key, (Set<String>) defaultValue);
        }
        return mPreferences.getString(key, (String) defaultValue);
    }
}
