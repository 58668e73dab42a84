/*
 * Stores small values in Android SharedPreferences in two independent ways. The static get/set
 * pairs each open their own preferences file, named by the matching static string field, and keep
 * a single string under a fixed key ("key", "city" or "tel"). The instance API works on one shared
 * file named after the package. That file is opened through getInstance(), the constructor and
 * createSharedPreference(), and every instance method reads or writes it through the static
 * mSharedPreference field. Objects are stored as Base64 text of Java serialization and read back
 * by getObject().
 */
package com.zalbemex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zalbemex.common.CommonApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * Xml配置文件保存
 *
 */
public class SPUtils {
    /**
     * Shared by all instance methods and null until the constructor or createSharedPreference()
     * sets it, so instance methods need one of those to have run first.
     */
    private static SharedPreferences mSharedPreference = null;
    public static SPUtils mSpUtils = null;
    /**
     * Captured once when the class is first initialised; only the instance path uses it, while the
     * static pairs take a context argument instead.
     */
    public static Context mContext = CommonApp.getAppInstance();
    /**
     * Writes one string under key "key" in a file of its own; seven of the static pairs share that
     * key name but not a file, so they never overwrite each other.
     */
    public static void setHomePage(Context context, String key){
        SharedPreferences sp=context.getSharedPreferences(HOME_PAGE, 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("key", key);
        // apply() updates the in-memory copy at once, so an immediate getHomePage() sees the new
        // value, while the disk write happens in the background.
        editor.apply();
    }
    public static String getHomePage(Context context){
        SharedPreferences sp=context.getSharedPreferences(HOME_PAGE, 0);
        // Returns "" when nothing is stored, so an unset value and a stored empty string look the
        // same to callers.
        return sp.getString("key", "");
    }
    /**
     * This is a file name, not a key; the field is not final, so assigning it sends later reads
     * and writes to a different file.
     */
    public static String HOME_PAGE = "home.page";


    public static void setIsFirst(Context context, String key){
        SharedPreferences sp=context.getSharedPreferences(IS_FIRST, 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("key", key);
        editor.apply();
    }
    public static String getIsFirst(Context context){
        SharedPreferences sp=context.getSharedPreferences(IS_FIRST, 0);
        return sp.getString("key", "");
    }
    public static String IS_FIRST = "is_first";


    public static void setUnId(Context context, String key){
        SharedPreferences sp=context.getSharedPreferences(UN_ID, 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("key", key);
        editor.apply();
    }
    public static String getUnId(Context context){
        SharedPreferences sp=context.getSharedPreferences(UN_ID, 0);
        return sp.getString("key", "");
    }
    public static String UN_ID = "un_id";

    public static void setHomeSearch(Context context, String key){
        SharedPreferences sp=context.getSharedPreferences(HOME_SEARCH, 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("key", key);
        editor.apply();
    }
    public static String getHomeSearch(Context context){
        SharedPreferences sp=context.getSharedPreferences(HOME_SEARCH, 0);
        return sp.getString("key", "");
    }
    public static String HOME_SEARCH = "home_search";

    public static void setFactorySearch(Context context, String key){
        SharedPreferences sp=context.getSharedPreferences(FACTORY_SEARCH, 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("key", key);
        editor.apply();
    }
    public static String getFactorySearch(Context context){
        SharedPreferences sp=context.getSharedPreferences(FACTORY_SEARCH, 0);
        return sp.getString("key", "");
    }
    public static String FACTORY_SEARCH = "factory_search";

    public static void setStoreSearch(Context context, String key){
        SharedPreferences sp=context.getSharedPreferences(STORE_SEARCH, 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("key", key);
        editor.apply();
    }
    public static String getStoreSearch(Context context){
        SharedPreferences sp=context.getSharedPreferences(STORE_SEARCH, 0);
        return sp.getString("key", "");
    }
    public static String STORE_SEARCH = "store_search";


    public static void setKeyWord(Context context, String key){
        SharedPreferences sp=context.getSharedPreferences(KEY_WORD, 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("key", key);
        editor.apply();
    }
    public static String getKeyWord(Context context){
        SharedPreferences sp=context.getSharedPreferences(KEY_WORD, 0);
        return sp.getString("key", "");
    }
    public static String KEY_WORD = "key_word";

    public static void setCityCode(Context context, String key){
        SharedPreferences sp=context.getSharedPreferences(CITY_CODE, 0);
        SharedPreferences.Editor editor=sp.edit();
        // This pair uses key "city" rather than "key"; setter and getter must keep the same key or
        // reads return "".
        editor.putString("city", key);
        editor.apply();
    }
    public static String getCityCode(Context context){
        SharedPreferences sp=context.getSharedPreferences(CITY_CODE, 0);
        return sp.getString("city", "");
    }
    public static String CITY_CODE = "city_code";
    /**
     * Names both the file and, in getTel/setTel, the key "tel" inside it.
     */
    public static String TEL = "tel";

    public static String getTel(Context context) {
        SharedPreferences sp=context.getSharedPreferences(TEL, 0);
        return sp.getString("tel", "");
    }

    public static void setTel(Context context, String key){
        SharedPreferences sp=context.getSharedPreferences(TEL, 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("tel", key);
        editor.apply();
    }
    /**
     * Opens the package-named file only when no file is open yet; otherwise it reuses the current
     * one, even one chosen through createSharedPreference().
     */
    public SPUtils() {
        if(mSharedPreference==null){
            createSharedPreference(mContext.getPackageName());
        }
    }

    /**
     * Builds the single instance on first call and returns that same object on every later call.
     */
    public static SPUtils getInstance() {
        if (mSpUtils == null) {
            mSpUtils = new SPUtils();
        }
        return mSpUtils;
    }

    /**
     * Replaces the shared file for every instance method, including those called on the existing
     * singleton.
     */
    public static void createSharedPreference(String preferenceName) {
        mSharedPreference = mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }


    /***
     * 清空所有存诸
     */
    public void clear() {
        // Empties only the shared instance file; the per-feature files used by the static pairs
        // are left as they are.
        mSharedPreference.edit().clear().apply();
    }

    /**
     * 对新写入的String进行存储
     *
     * @param key
     * @param value
     */
    public void setString(String key, String value) {
        mSharedPreference.edit().putString(key, value).apply();
    }

    /**
     * 根据key读取String类型的数据
     *
     * @param key
     * @param defValue
     * @return String
     */
    public String getString(String key, String defValue) {
        return mSharedPreference.getString(key, defValue);
    }

    /**
     * 对新写入的key->int值进行存储
     *
     * @param key
     * @param value
     */
    public void setInt(String key, int value) {
        mSharedPreference.edit().putInt(key, value).apply();
    }

    /**
     * 根据key读取int类型的数据
     *
     * @param key
     * @param defValue
     * @return Integer
     */
    public Integer getInt(String key, int defValue) {
        // The primitive result is boxed, so callers get a non-null Integer, equal to defValue when
        // the key is absent.
        return mSharedPreference.getInt(key, defValue);
    }

    /**
     * 对新写入的key->boolean值进行存储
     *
     * @param key
     * @param value
     */
    public void setBoolean(String key, boolean value) {
        mSharedPreference.edit().putBoolean(key, value).apply();
    }

    /**
     * 根据key读取boolean类型的数据
     *
     * @param key
     * @param defValue
     * @return boolean
     */
    public boolean getBoolean(String key, boolean defValue) {
        return mSharedPreference.getBoolean(key, defValue);
    }

    /**
     * 根据传入的类型返回存诸于配置文件中的值
     *
     * @param key 存诸的key
     * @param v   存诸value的类
     * @return T
     */
    public <T> T getValue(String key, Class<T> v) {
        // Delegates to the private overload with the shared file, so absent keys give that
        // method's fixed defaults.
        return getValue(key, v, mSharedPreference);
    }

    /**
     * 功能描述：存储对象 <br>
     * 相关方法： getObject 相关参数：
     *
     * @param key 存储对象的key
     * @param obj 存储的对象，对象一定要实现 Serializable
     */
    public void setObject(String key, Object obj) {
        // Serializes obj into memory, then stores the bytes as Base64 text, because preferences
        // hold strings but not raw bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // Base64.DEFAULT wraps long output with line breaks; getObject() decodes with the same
            // flag, which accepts them.
            String persistence = new String(Base64.encode(baos.toByteArray(),
                    Base64.DEFAULT));
            SharedPreferences.Editor editor = mSharedPreference.edit();
            editor.putString(key, persistence);
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 功能描述：获取存储的对象 <br>
     * 相关方法： setObject 相关参数：
     *
     * @param key 存储对象的key
     * @return Object 返回的对象
     */
    @SuppressWarnings("resource")
    public <T> T getObject(String key, Class<T> clazz) {
        // An absent key returns null straight away, without decoding.
        if (mSharedPreference.contains(key)) {
            // Reading and decoding happen before the try, so a non-string value under key or text
            // that is not Base64 throws to the caller rather than yielding null.
            String persistence = mSharedPreference.getString(key, null);
            byte[] base64 = Base64.decode(persistence, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream ois = null;
            try {
                // The cast to T is unchecked; if the stored object has another type, the
                // ClassCastException surfaces where the caller assigns the result.
                ois = new ObjectInputStream(bais);

                // 读取对象
                return (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                // Every catch only prints the stack trace, then control reaches the final return
                // null.
                e.printStackTrace();
            } finally {
                try {
                    // Runs on every path through the try, including the successful return, so both
                    // streams are closed before the object is handed back.
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * The type is found by comparing v with the listed classes. A failure, or a type not listed,
     * returns null. Missing keys give 0, "", false, 0L or 0f.
     */
    @SuppressWarnings("unchecked")
    private <T> T getValue(String key, Class<T> v, SharedPreferences sp) {
        try {
            // Classes are compared by identity, so passing int.class instead of Integer.class
            // matches no branch and the method returns null.
            if (v == Integer.class) {
                return (T) Integer.valueOf(sp.getInt(key, 0));
            } else if (v == String.class) {
                return (T) sp.getString(key, "");
            } else if (v == Boolean.class) {
                return (T) Boolean.valueOf(sp.getBoolean(key, false));
            } else if (v == Long.class) {
                return (T) Long.valueOf(sp.getLong(key, 0));
            } else if (v == Float.class) {
                return (T) Float.valueOf(sp.getFloat(key, 0));
            }
        } catch (Exception e) {
            // A key holding a value of another type, such as a String read as Integer, throws
            // ClassCastException here and turns into null.
            e.printStackTrace();
        }
        return null;
    }
}
