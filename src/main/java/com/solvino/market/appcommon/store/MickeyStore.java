/*
 * getInstance lazily creates a single store. Its one-thread executor queues set, get and remove so
 * they run one after another in call order, so a get queued after a set sees that value. Each task
 * looks up the preferences anew through BaseApplication.context and fails while that is null.
 * Values are stored as their String.valueOf text.
 */
package com.solvino.market.appcommon.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvino.market.appcommon.store.info.OnMickeyStoreListener;
import com.platform.BaseApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small persistent text store in the "mickey_store" preferences. Every operation runs in order on
 * one background thread and reports to its listener (which may be null) on that thread.
 */
public class MickeyStore {

    private static final String PREFS_NAME = "mickey_store";
    private static MickeyStore instance;

    /**
     * One thread per store, so operations never overlap and keep their call order.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    /**
     * Synchronized so two threads cannot create two stores, each with its own executor.
     */
    public static synchronized MickeyStore getInstance() {
        if (instance == null) {
            instance = new MickeyStore();
        }
        return instance;
    }

    private SharedPreferences getPrefs() {
        Context context = BaseApplication.context;
        if (context == null) {
            return null;
        }
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores value's text under key; succeed gets the value.
     */
    public void setData(final String key, final Object value, final OnMickeyStoreListener listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences prefs = getPrefs();
                // commit writes synchronously and returns false on failure, which is reported as
                // failed. That blocking is acceptable here because the task runs off the caller's
                // thread. Example: storing Integer 5 writes "5"; succeed gets the Integer, and a
                // later getData gives the String "5".
                if (prefs == null || key == null || value == null
                        || !prefs.edit().putString(key, String.valueOf(value)).commit()) {
                    notifyFailed(listener);
                    return;
                }
                if (listener != null) {
                    listener.succeed(value);
                }
            }
        });
    }

    /**
     * succeed gets the stored String; failed when nothing is stored under key.
     */
    public void getData(final String key, final OnMickeyStoreListener listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences prefs = getPrefs();
                // A null key, missing preferences or no entry all give null, which is reported as
                // failed.
                String value = prefs == null || key == null ? null : prefs.getString(key, null);
                if (value == null) {
                    notifyFailed(listener);
                    return;
                }
                if (listener != null) {
                    listener.succeed(value);
                }
            }
        });
    }

    /**
     * Removes key; succeed gets the key.
     */
    public void removeData(final String key, final OnMickeyStoreListener listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences prefs = getPrefs();
                // Fails the same way as setData when the preferences or the key are missing, or
                // when the commit fails.
                if (prefs == null || key == null || !prefs.edit().remove(key).commit()) {
                    notifyFailed(listener);
                    return;
                }
                if (listener != null) {
                    listener.succeed(key);
                }
            }
        });
    }

    /**
     * Shared by all three operations; a null listener simply gets no report.
     */
    private static void notifyFailed(OnMickeyStoreListener listener) {
        if (listener != null) {
            listener.failed();
        }
    }
}
