/*
 * A process-wide singleton keeps a map of cookies mirroring the preferences file, both keyed by
 * cookieKey. The constructor fills the map by decoding each stored JSON string; add writes to both
 * stores, and get drops expired cookies from both while collecting the ones that match. The public
 * methods are synchronized on the instance, so the map and its preferences change together. encode
 * and decode are inverses over the fields a cookie needs to be rebuilt.
 */
package com.solvino.market.appcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies received by OkHttp, kept in memory and in the "okhttp_cookies" preferences so they
 * survive a restart. Session cookies are kept until replaced; expired ones are dropped when read.
 */
public class PersistentCookieStoreForOkhttp3 {

    private static final String PREFS_NAME = "okhttp_cookies";
    private static PersistentCookieStoreForOkhttp3 instance;

    private final SharedPreferences mPrefs;
    /**
     * Keyed by name@domain@path, which is also the preference key.
     */
    private final Map<String, Cookie> mCookies = new LinkedHashMap<>();

    /**
     * Entries that are not strings, or that decode to null, are skipped but stay in the
     * preferences.
     */
    private PersistentCookieStoreForOkhttp3(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                Cookie cookie = decode((String) entry.getValue());
                if (cookie != null) {
                    mCookies.put(entry.getKey(), cookie);
                }
            }
        }
    }

    /**
     * Synchronized so concurrent first calls create one instance; only the application context is
     * kept, and the context passed on later calls is ignored.
     */
    public static synchronized PersistentCookieStoreForOkhttp3 getInstace(Context context) {
        if (instance == null) {
            instance = new PersistentCookieStoreForOkhttp3(context.getApplicationContext());
        }
        return instance;
    }

    private static String cookieKey(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + "@" + cookie.path();
    }

    /**
     * Stores cookie, replacing one with the same name, domain and path. An already expired cookie
     * removes the stored one instead. url is the address the cookie came from; the cookie's own
     * domain decides where it is sent.
     */
    public synchronized void add(HttpUrl url, Cookie cookie) {
        String key = cookieKey(cookie);
        // A cookie expiring exactly now is still stored; only a strictly earlier expiry removes
        // it.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            mCookies.remove(key);
            mPrefs.edit().remove(key).apply();
            return;
        }
        mCookies.put(key, cookie);
        mPrefs.edit().putString(key, encode(cookie)).apply();
    }

    /**
     * The stored cookies that match url.
     */
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Going through the iterator allows removal while iterating without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, Cookie>> it = mCookies.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Cookie> entry = it.next();
            Cookie cookie = entry.getValue();
            if (cookie.expiresAt() < now) {
                it.remove();
                mPrefs.edit().remove(entry.getKey()).apply();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private static String encode(Cookie cookie) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", cookie.name());
            json.put("value", cookie.value());
            json.put("expiresAt", cookie.expiresAt());
            json.put("domain", cookie.domain());
            json.put("path", cookie.path());
            json.put("secure", cookie.secure());
            json.put("httpOnly", cookie.httpOnly());
            json.put("hostOnly", cookie.hostOnly());
            json.put("persistent", cookie.persistent());
        } catch (JSONException e) {
            LogUtil.e("cookie encode failed: " + e);
        }
        return json.toString();
    }

    private static Cookie decode(String text) {
        try {
            JSONObject json = new JSONObject(text);
            Cookie.Builder builder = new Cookie.Builder()
                    .name(json.getString("name"))
                    .value(json.getString("value"))
                    .path(json.getString("path"));
            // Rebuilding a host-only cookie with hostOnlyDomain keeps it matching only that exact
            // host; domain() would also match subdomains.
            if (json.getBoolean("hostOnly")) {
                builder.hostOnlyDomain(json.getString("domain"));
            } else {
                builder.domain(json.getString("domain"));
            }
            // Session cookies are built without an expiry, so OkHttp's far-future default applies
            // and get never prunes them as expired.
            if (json.getBoolean("persistent")) {
                builder.expiresAt(json.getLong("expiresAt"));
            }
            if (json.getBoolean("secure")) {
                builder.secure();
            }
            if (json.getBoolean("httpOnly")) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }
}
