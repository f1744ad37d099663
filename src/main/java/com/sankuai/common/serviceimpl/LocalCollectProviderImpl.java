/*
 * Stores per-user collected flags for items, keyed by login user id, common id and type, in a
 * local SQLite table, and answers whether an item is collected. The DAO manager and login session
 * are set up in init and used by every query, so init must run first. Each save checks whether a
 * matching row exists and then updates the flag or inserts a new row. Single reads and saves close
 * the database in finally, while the map save closes it once after the loop.
 */
package com.sankuai.common.serviceimpl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarevel.android.dao.DatabaseTableProvider;
import com.drarevel.android.dao.DaoManager;
import com.drarevel.android.dao.DaoOpenHelper;
import com.drarevel.android.local.service.LocalCollectProvider;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.Iterator;
import java.util.Map;

public class LocalCollectProviderImpl implements DatabaseTableProvider, LocalCollectProvider {
    public static final String TAG = LocalCollectProviderImpl.class.getSimpleName();
    public static final String DATABASE_NAME = "collect.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_COLLECT = "table_collect";
    public static final String COLUMN_USER_ID = "userId";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_COMMON_ID = "commonId";
    public static final String COLUMN_IS_COLLECT = "isCollect";
    public static final String DELETE_COLLECT = "DROP TABLE IF EXISTS " + TABLE_COLLECT;
    /**
     * The table has no unique constraint on user, common id and type. A single row per key is kept
     * only by the check-then-insert in the save methods.
     */
    public static final String CREATE_COLLECT = "create table if not exists " + TABLE_COLLECT + " ("
            + "Id integer primary key autoincrement, "
            + COLUMN_USER_ID + " integer, "
            + COLUMN_COMMON_ID + " integer, "
            + COLUMN_TYPE + " text, "
            + COLUMN_IS_COLLECT + " integer)"; // 收藏状态 0--未收藏 1--收藏
    /**
     * Both fields stay null until init runs. Any query made before that fails with a null pointer,
     * which isCollected does not catch.
     */
    public DaoManager drarevelDaoManager;
    public ILoginSession iLoginSession;

    @Override
    public void createTable(SQLiteDatabase db) {
        db.execSQL(CREATE_COLLECT);
    }

    @Override
    public void deleteTable(SQLiteDatabase db) {
        db.execSQL(DELETE_COLLECT);
    }

    @Override
    public void init(Context context) {
        // This object serves as the table provider for the open helper, so createTable and
        // deleteTable run through it when the helper builds or drops the schema.
        drarevelDaoManager = DaoManager.getInstance(new DaoOpenHelper(context, this));
        iLoginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
    }

    @Override
    public String getDatabaseName() {
        return DATABASE_NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return DATABASE_VERSION;
    }

    @Override
    public boolean isCollected(String type, long commonId) {
        // Missing rows, a stored flag of 0 and any query error all give false.
        boolean result = false;
        SQLiteDatabase db = drarevelDaoManager.openReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + TABLE_COLLECT + " where " + COLUMN_USER_ID + " = ? and " +
                            COLUMN_COMMON_ID + " = ? and " + COLUMN_TYPE + " = ?",
                    new String[]{String.valueOf(iLoginSession.getUserId()), String.valueOf(commonId), type});
            if (cursor.moveToFirst()) {
                // Only the first matching row is read. A flag of 1 gives true and any other value
                // gives false.
                result = 1 == cursor.getInt(cursor.getColumnIndex(COLUMN_IS_COLLECT));
            }
        } catch (Exception e) {
            new StringBuilder("isCollect error: ").append(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The database is closed after every read, even when the query threw.
            drarevelDaoManager.closeDatabase();
        }
        return result;
    }

    /**
     * Only checks whether a row exists, whatever its flag. Query errors are passed on to the
     * caller, so neither the update nor the insert path is taken.
     */
    private boolean isCollectStatusExist(String type, long commonId) throws Exception {
        boolean isExist = false;
        SQLiteDatabase db = drarevelDaoManager.openReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + TABLE_COLLECT + " where " + COLUMN_USER_ID + " = ? and " +
                            COLUMN_COMMON_ID + " = ? and " + COLUMN_TYPE + " = ?",
                    new String[]{String.valueOf(iLoginSession.getUserId()), String.valueOf(commonId), type});
            int mapCount = cursor.getCount();
            if (mapCount > 0) {
                isExist = true;
            }
        } catch (Exception e) {
            new StringBuilder("isCollect error: ").append(e.toString());
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            drarevelDaoManager.closeDatabase();
        }
        return isExist;
    }

    @Override
    public boolean saveCollectedStatus(String type, long commonId, boolean isCollect) {
        // Stays true unless a write reports -1 or an exception is thrown, so callers only learn
        // success or failure.
        boolean result = true;
        try {
            // For example, saving ("shop", 42, true) with no row inserts the user id, "shop", 42
            // and 1. Saving ("shop", 42, false) afterwards finds that row and updates its flag to
            // 0.
            if (isCollectStatusExist(type, commonId)) {
                SQLiteDatabase db = drarevelDaoManager.openWritableDatabase();
                ContentValues values = new ContentValues();
                // On update only the flag column changes, and the key columns of the row stay as
                // they were.
                values.put(COLUMN_IS_COLLECT, isCollect ? 1 : 0);
                if (db.update(TABLE_COLLECT, values, " " + COLUMN_USER_ID + " = ? and " + COLUMN_COMMON_ID + " = ? and " + COLUMN_TYPE + " = ?",
                        new String[]{String.valueOf(iLoginSession.getUserId()), String.valueOf(commonId), type}) == -1) {
                    result = false;
                }
            } else {
                SQLiteDatabase db = drarevelDaoManager.openWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(COLUMN_USER_ID, iLoginSession.getUserId());
                values.put(COLUMN_TYPE, type);
                values.put(COLUMN_COMMON_ID, commonId);
                values.put(COLUMN_IS_COLLECT, isCollect ? 1 : 0);
                if (db.insert(TABLE_COLLECT, null, values) == -1) {
                    result = false;
                }
            }
        } catch (Exception e) {
            // A failed existence check also ends here, so neither branch writes anything for that
            // call.
            result = false;
            new StringBuilder("save collect status error: ").append(e.toString());
        } finally {
            drarevelDaoManager.closeDatabase();
        }
        return result;
    }

    @Override
    public boolean saveCollectedStatus(String type, Map<Long, Boolean> collectMap) {
        boolean result = true;
        // One ContentValues object is reused for every entry, which is why it is cleared at the
        // top of each iteration.
        Iterator<Map.Entry<Long, Boolean>> iterator = collectMap.entrySet().iterator();
        ContentValues values = new ContentValues();

        while (iterator.hasNext()) {
            // Without this clear, key columns put on an earlier insert entry would carry into a
            // later update.
            values.clear();
            Map.Entry<Long, Boolean> entry = iterator.next();
            long commonId = entry.getKey();
            // For example, {7: true, 9: false} where only id 9 has a row inserts a row for 7 with
            // flag 1 and updates row 9 to flag 0.
            values.put(COLUMN_IS_COLLECT, entry.getValue() ? 1 : 0);
            try {
                // after the first failure the remaining entries are no longer written
                if (isCollectStatusExist(type, commonId)) {
                    SQLiteDatabase db = drarevelDaoManager.openWritableDatabase();
                    if (!result || db.update(TABLE_COLLECT, values, COLUMN_USER_ID + " = ? and " + COLUMN_COMMON_ID + " = ? and  " + COLUMN_TYPE + " = ?", new String[]{String.valueOf(iLoginSession.getUserId()), String.valueOf(commonId), type}) == -1) {
                        result = false;
                    }
                } else {
                    // Only the insert branch adds the key columns, because an update locates its
                    // row through the where arguments instead.
                    values.put(COLUMN_USER_ID, iLoginSession.getUserId());
                    values.put(COLUMN_COMMON_ID, commonId);
                    values.put(COLUMN_TYPE, type);
                    SQLiteDatabase db = drarevelDaoManager.openWritableDatabase();
                    if (!result || db.insert(TABLE_COLLECT, null, values) == -1) {
                        result = false;
                    }
                }
            } catch (Exception e) {
                // An exception on one entry does not stop the loop. Later entries are still
                // checked for existence, but nothing further is written.
                result = false;
                new StringBuilder("save collect map error: ").append(e.toString());
            }
        }
        // This is not in a finally block, so it runs only when the loop itself does not throw, for
        // example on a null map value.
        drarevelDaoManager.closeDatabase();
        return result;
    }

}
