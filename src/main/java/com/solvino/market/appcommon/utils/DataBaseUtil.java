package com.solvino.market.appcommon.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.platform.helper.BaseSharedHelper;

import java.sql.SQLException;

/**
 * The local shopping cart table. Rows belong to the logged-in user (userId from
 * BaseSharedHelper) or, while nobody is logged in, to the default owner "". open() before use,
 * close() after.
 */
public class DataBaseUtil {

    private static final String DATABASE_NAME = "shop_cart.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_SHOP_CART = "shop_cart";

    public static final String KEY_ROWID = "_id";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_SHOP_ID = "shopId";
    public static final String KEY_ITEM_ID = "itemId";
    public static final String KEY_COUNT = "count";
    public static final String KEY_PICK_STATUS = "pickStatus";
    public static final String KEY_ORDER_TIME = "ordertime";

    private static final String DEFAULT_USER = "";

    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_SHOP_CART + " ("
            + KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_USER_ID + " TEXT NOT NULL DEFAULT '', "
            + KEY_SHOP_ID + " TEXT, "
            + KEY_ITEM_ID + " TEXT, "
            + KEY_COUNT + " INTEGER NOT NULL DEFAULT 0, "
            + KEY_PICK_STATUS + " INTEGER NOT NULL DEFAULT 1, "
            + KEY_ORDER_TIME + " INTEGER NOT NULL DEFAULT 0)";

    private final Context mContext;
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_CART);
            onCreate(db);
        }
    }

    public DataBaseUtil(Context context) {
        this.mContext = context;
    }

    /**
     * @throws SQLException when the database cannot be opened
     */
    public DataBaseUtil open() throws SQLException {
        mDbHelper = new DatabaseHelper(mContext);
        try {
            mDb = mDbHelper.getWritableDatabase();
        } catch (android.database.SQLException e) {
            mDbHelper = null;
            throw new SQLException(e);
        }
        return this;
    }

    public void close() {
        if (mDbHelper != null) {
            mDbHelper.close();
            mDbHelper = null;
            mDb = null;
        }
    }

    private static String currentUser() {
        String userId = BaseSharedHelper.getUserId();
        return userId == null ? DEFAULT_USER : userId;
    }

    /**
     * Adds a row. forCurrentUser gives it to the logged-in user, otherwise to the default owner.
     */
    public long createShopCartItem(String shopId, String itemId, int count, boolean pickStatus,
                                   boolean forCurrentUser, long orderTime) {
        ContentValues values = new ContentValues();
        values.put(KEY_USER_ID, forCurrentUser ? currentUser() : DEFAULT_USER);
        values.put(KEY_SHOP_ID, shopId);
        values.put(KEY_ITEM_ID, itemId);
        values.put(KEY_COUNT, count);
        values.put(KEY_PICK_STATUS, pickStatus ? 1 : 0);
        values.put(KEY_ORDER_TIME, orderTime);
        return mDb.insert(TABLE_SHOP_CART, null, values);
    }

    /**
     * Sets the count of the current user's row for shopId and itemId; returns the rows changed.
     */
    public int updateShopCartItem(String shopId, String itemId, int count) {
        ContentValues values = new ContentValues();
        values.put(KEY_COUNT, count);
        return mDb.update(TABLE_SHOP_CART, values,
                KEY_USER_ID + " = ? AND " + KEY_SHOP_ID + " = ? AND " + KEY_ITEM_ID + " = ?",
                new String[]{currentUser(), shopId, itemId});
    }

    /**
     * Sets the pick flag of the current user's row for itemId and shopId; true when a row changed.
     */
    public boolean updateShopCartItem(String itemId, String shopId, boolean pickStatus) {
        ContentValues values = new ContentValues();
        values.put(KEY_PICK_STATUS, pickStatus ? 1 : 0);
        return mDb.update(TABLE_SHOP_CART, values,
                KEY_USER_ID + " = ? AND " + KEY_SHOP_ID + " = ? AND " + KEY_ITEM_ID + " = ?",
                new String[]{currentUser(), shopId, itemId}) > 0;
    }

    /**
     * The current user's row for itemId and shopId.
     */
    public Cursor fetchShopCartItem(String itemId, String shopId) {
        return mDb.query(TABLE_SHOP_CART, null,
                KEY_USER_ID + " = ? AND " + KEY_SHOP_ID + " = ? AND " + KEY_ITEM_ID + " = ?",
                new String[]{currentUser(), shopId, itemId}, null, null, null);
    }

    /**
     * All rows of the current user, oldest order time first.
     */
    public Cursor fetchAllShopCartItem() {
        return mDb.query(TABLE_SHOP_CART, null, KEY_USER_ID + " = ?",
                new String[]{currentUser()}, null, null, KEY_ORDER_TIME + " ASC");
    }

    /**
     * The rows stored while nobody was logged in.
     */
    public Cursor fetchDefaultShopCartItem() {
        return mDb.query(TABLE_SHOP_CART, null, KEY_USER_ID + " = ?",
                new String[]{DEFAULT_USER}, null, null, KEY_ORDER_TIME + " ASC");
    }

    public int deleteShopCartItem(String shopId, String itemId) {
        return mDb.delete(TABLE_SHOP_CART,
                KEY_USER_ID + " = ? AND " + KEY_SHOP_ID + " = ? AND " + KEY_ITEM_ID + " = ?",
                new String[]{currentUser(), shopId, itemId});
    }

    /**
     * Deletes all rows of the current user.
     */
    public int deleteUserShopCartItem() {
        return mDb.delete(TABLE_SHOP_CART, KEY_USER_ID + " = ?", new String[]{currentUser()});
    }

    /**
     * Deletes the current user's rows of one shop.
     */
    public int deleteUserShopCartItem(String shopId) {
        return mDb.delete(TABLE_SHOP_CART, KEY_USER_ID + " = ? AND " + KEY_SHOP_ID + " = ?",
                new String[]{currentUser(), shopId});
    }

    /**
     * Deletes the rows stored while nobody was logged in; true when there were any.
     */
    public boolean deleteDefaultShopCartItem() {
        return mDb.delete(TABLE_SHOP_CART, KEY_USER_ID + " = ?", new String[]{DEFAULT_USER}) > 0;
    }

    /**
     * Deletes every row of every owner.
     */
    public int deleteAllData() {
        return mDb.delete(TABLE_SHOP_CART, null, null);
    }

    /**
     * Drops the table and creates it again empty.
     */
    public void deleteTable() {
        mDb.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP_CART);
        mDb.execSQL(CREATE_TABLE);
    }
}
