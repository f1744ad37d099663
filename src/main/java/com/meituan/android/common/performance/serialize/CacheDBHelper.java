package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.android.common.performance.PerformanceManager;

/**
 * The performance SDK's local database: the stored crashes, the crash data contents by key and the
 * last traffic session. One instance per process, opened with the SDK's context; a failing write
 * or read is dropped (the DAOs treat a null cursor as no rows).
 */
public class CacheDBHelper extends SQLiteOpenHelper {
    static final String DB_NAME = "mt_performance.db";
    private static volatile CacheDBHelper sInstance;

    private CacheDBHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static CacheDBHelper getInstance() {
        if (sInstance == null) {
            synchronized (CacheDBHelper.class) {
                if (sInstance == null) {
                    sInstance = new CacheDBHelper(PerformanceManager.getContext());
                }
            }
        }
        return sInstance;
    }

    /** Forgets the instance, so that the next {@link #getInstance()} opens the database again. */
    public static synchronized void release() {
        sInstance = null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tb_store_crash (_id INTEGER PRIMARY KEY AUTOINCREMENT, log TEXT, guid TEXT,"
                + " activity TEXT, version TEXT, option TEXT, ts INTEGER, uuid TEXT, city INTEGER, net TEXT, ch TEXT)");
        db.execSQL("CREATE TABLE tb_crash_data_contents (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, content TEXT)");
        db.execSQL("CREATE TABLE tb_traffic_session (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insert(String table, ContentValues values) {
        try {
            return getWritableDatabase().insert(table, null, values);
        } catch (Throwable e) {
            return -1;
        }
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            return getWritableDatabase().delete(table, whereClause, whereArgs);
        } catch (Throwable e) {
            return 0;
        }
    }

    public Cursor query(String sql) {
        try {
            return getReadableDatabase().rawQuery(sql, null);
        } catch (Throwable e) {
            return null;
        }
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        try {
            return getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Throwable e) {
            return null;
        }
    }
}
