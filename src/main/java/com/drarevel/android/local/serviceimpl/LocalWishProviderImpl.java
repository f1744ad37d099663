/*
 * Stores per-user wish flags and per-movie wish counts in two SQLite tables, reached through
 * DrarevelDaoManager. init must run before anything else: it sets the DAO manager and caches the
 * logged-in user id, which every iswish query and write uses as a filter. Writes first select to
 * see whether a row exists and then either update it or insert a new one, so they act as an upsert
 * without relying on table constraints. The query and write methods close the DAO manager when
 * they finish, and errors from the database calls are caught and turned into false, zero or a
 * silent return.
 */
package com.drarevel.android.local.serviceimpl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarevel.android.database.DrarevelDaoManager;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.Iterator;
import java.util.Map;

/**
 * 本地wish操作实现
 */

public class LocalWishProviderImpl implements LocalWishProvider {
    private static final String TAG = LocalWishProviderImpl.class.getSimpleName();

    /**
     * Wish counts are keyed by movieId only, so one count is shared by all users.
     */
    private static final String TABLE_WISHCOUNT = "wishcount";

    /**
     * Wish flags are keyed by the pair movieId and userId, so each user has their own flag per
     * movie.
     */
    private static final String TABLE_ISWISH = "iswish";
    private static final String COLUMN_MOVIEID = "movieId";
    private static final String COLUMN_USERID = "userId";
    private static final String COLUMN_ISWISH = "isWish";

    private static final String COLUMN_WISHCOUNT = "wishCount";

    /**
     * Set once in init and shared by every method; the helpers below use it without closing it,
     * and the public callers close it.
     */
    private DrarevelDaoManager drarevelDaoManager;
    /**
     * Read from the login session only in init, so a later change of user is not seen until init
     * runs again.
     */
    private long userId;


    @Override
    public boolean isWished(long id) {
        //select * from iswish where movieId = ? and userId = ?
        Cursor cursor = null;
        boolean result = false;
        SQLiteDatabase database = drarevelDaoManager.getReadableDatabase();
        try {
            cursor = database.rawQuery("select * from " + TABLE_ISWISH + " where " + COLUMN_MOVIEID +
                            " = ? and " + COLUMN_USERID + " = ?",
                    new String[]{String.valueOf(id), String.valueOf(userId)});
            // Only the first matching row is read; with no row the result stays false, meaning not
            // wished.
            if (cursor.moveToFirst()) {
                // The flag is stored as 1 or 0; any value other than 1 counts as not wished.
                if (1 == cursor.getInt(cursor.getColumnIndex(COLUMN_ISWISH))) {
                    result = true;
                }
            }
            return result;
        } catch (Exception e) {
            new StringBuilder("isWish error: ").append(e.toString());
            return false;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            // Closing happens here even on error, so each call opens the database afresh.
            drarevelDaoManager.close();
        }
    }

    /**
     * 查询movieId这一行数据是否存在
     */
    private boolean isWishStatusExsit(long movieId) throws Exception {
        SQLiteDatabase database;
        String sql = "select * from " + TABLE_ISWISH + " where " + COLUMN_MOVIEID + " = ? and "
                + COLUMN_USERID + " = ?";
        boolean result = false;
        // Only the row count matters. This helper neither catches errors nor closes the manager;
        // its callers do both.
        database = drarevelDaoManager.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql,
                new String[]{String.valueOf(movieId), String.valueOf(userId)});
        if (cursor.getCount() > 0) {
            result = true;
        }
        cursor.close();
        return result;
    }

    /**
     * 更新或替换wish状态
     */
    @Override
    public void insertOrReplaceWishStatus(long id, boolean flag) {
        //更新或替换movieId这部电影的wish状态
        try {
            // For example, the first call with id 5 and true for user 7 inserts the row (5, 7, 1),
            // and a later call with false finds that row and sets isWish to 0.
            if (isWishStatusExsit(id)) {
                SQLiteDatabase database = drarevelDaoManager.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(COLUMN_ISWISH, flag ? 1 : 0);
                // The where clause uses both the movie and the user, so other users' flags for the
                // same movie are left alone.
                long result = database.update(TABLE_ISWISH, values, COLUMN_MOVIEID + " = ? and " + COLUMN_USERID + " = ?",
                        new String[]{String.valueOf(id), String.valueOf(userId)});
                return;
            } else {
                SQLiteDatabase database = drarevelDaoManager.getWritableDatabase();
                ContentValues values = new ContentValues();
                // A new row needs its key columns, which the update branch leaves untouched.
                values.put(COLUMN_USERID, userId);
                values.put(COLUMN_MOVIEID, id);
                values.put(COLUMN_ISWISH, flag ? 1 : 0);
                long result = database.insert(TABLE_ISWISH, null, values);
                return;
            }
        } catch (Exception e) {
            new StringBuilder("insertOrReplaceWishStatus error: ").append(e.toString());
            return;
        } finally {
            drarevelDaoManager.close();
        }

    }

    /**
     * 更新或替换wish状态map
     */
    @Override
    public void insertOrReplaceWishStatus(Map<Long, Boolean> maps) {
        // An empty map writes nothing.
        Iterator<Map.Entry<Long, Boolean>> iterator = maps.entrySet().iterator();
        // One ContentValues object is reused across the entries to avoid allocating one per entry.
        ContentValues values = new ContentValues();

        boolean result = true;
        while (iterator.hasNext()) {
            // Clearing is required because the insert branch adds userId and movieId. Without
            // clearing, a later update would also rewrite movieId to the previous entry's id.
            values.clear();
            Map.Entry<Long, Boolean> next = iterator.next();
            long movieId = next.getKey();
            // Keys and values must be non-null, because unboxing null throws outside the try block
            // below.
            boolean isWish = next.getValue();
            values.put(COLUMN_ISWISH, isWish ? 1 : 0);

            try {
                if (isWishStatusExsit(movieId)) {
                    SQLiteDatabase database = drarevelDaoManager.getWritableDatabase();
                    // Because && short-circuits, once result is false the update is not evaluated,
                    // so entries after a failed one are not written.
                    result = result && (database.update(TABLE_ISWISH, values, COLUMN_MOVIEID + " = ? and " + COLUMN_USERID + " = ?",
                            new String[]{String.valueOf(movieId), String.valueOf(userId)}) != -1);
                } else {
                    values.put(COLUMN_USERID, userId);
                    values.put(COLUMN_MOVIEID, movieId);
                    SQLiteDatabase database = drarevelDaoManager.getWritableDatabase();
                    // The same short-circuit applies to inserts after any earlier failure.
                    result = result && (database.insert(TABLE_ISWISH, null, values) == -1 ? false : true);
                }
            } catch (Exception e) {
                new StringBuilder("insertOrReplaceWishStatus map error: ").append(e.toString());
                result = false;
            }
        }

        // The manager is closed once after the whole map rather than after each entry.
        drarevelDaoManager.close();
        return;
    }

    @Override

    public int wishCount(long id) {
        Cursor cursor = null;
        int wishCount = 0;
        SQLiteDatabase database = drarevelDaoManager.getReadableDatabase();
        try {
            // The count table has no user column, so the lookup is by movie only.
            cursor = database.rawQuery("select * from " + TABLE_WISHCOUNT + " where " + COLUMN_MOVIEID + " = ?",
                    new String[]{String.valueOf(id)});
            // A movie with no row reports a count of 0.
            if (cursor.moveToFirst()) {
                wishCount = cursor.getInt(cursor.getColumnIndex(COLUMN_WISHCOUNT));
            }
            return wishCount;
        } catch (Exception e) {
            new StringBuilder("get wishCount error: ").append(e.toString());
            return 0;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            drarevelDaoManager.close();
        }
    }


    /**
     * 查询movieId这一行数据是否存在
     */
    private boolean isWishCountExsit(long movieId) throws Exception {
        SQLiteDatabase database;
        boolean result = false;
        database = drarevelDaoManager.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from " + TABLE_WISHCOUNT + " where " + COLUMN_MOVIEID + " = ?",
                new String[]{String.valueOf(movieId)});
        // Only the presence of a row is checked; the caller closes the manager.
        if (0 < cursor.getCount()) {
            result = true;
        }
        cursor.close();
        return result;
    }

    /**
     * 数量 +1
     */
    public boolean incrementWishCount(long id) {
        ContentValues values = new ContentValues();
        try {
            // For example, a stored count of 3 becomes 4, and a movie with no row is inserted with
            // a count of 1.
            if (isWishCountExsit(id)) {
                // wishCount closes the manager in its own finally block before the writable
                // database is requested on the next line.
                values.put(COLUMN_WISHCOUNT, wishCount(id) + 1);
                SQLiteDatabase database = drarevelDaoManager.getWritableDatabase();
                long result = database.update(TABLE_WISHCOUNT, values, COLUMN_MOVIEID + " = ?",
                        new String[]{String.valueOf(id)});
                return result == -1 ? false : true;
            } else {
                values.put(COLUMN_MOVIEID, id);
                values.put(COLUMN_WISHCOUNT, 1);
                SQLiteDatabase database = drarevelDaoManager.getWritableDatabase();
                long result = database.insert(TABLE_WISHCOUNT, null, values);
                return result == -1 ? false : true;
            }
        } catch (Exception e) {
            new StringBuilder("incrementWishCount error: ").append(e.toString());
            return false;
        } finally {
            drarevelDaoManager.close();
        }
    }

    /**
     * 数量 -1
     */
    public boolean decrementWishCount(long id) {
        ContentValues values = new ContentValues();
        try {
            if (isWishCountExsit(id)) {
                // The count never drops below zero: 2 becomes 1 and 0 stays 0. Each wishCount call
                // runs its own query and close.
                values.put(COLUMN_WISHCOUNT, wishCount(id) > 0 ? wishCount(id) - 1 : wishCount(id));
                SQLiteDatabase database = drarevelDaoManager.getWritableDatabase();
                long result = database.update(TABLE_WISHCOUNT, values, COLUMN_MOVIEID + " = ?",
                        new String[]{String.valueOf(id)});
                return result == -1 ? false : true;
            } else {
                // A missing row is created with a count of 0 rather than left absent.
                values.put(COLUMN_MOVIEID, id);
                values.put(COLUMN_WISHCOUNT, 0);
                SQLiteDatabase database = drarevelDaoManager.getWritableDatabase();
                long result = database.insert(TABLE_WISHCOUNT, null, values);
                return result == -1 ? false : true;
            }
        } catch (Exception e) {
            new StringBuilder("decrementWishCount error: ").append(e.toString());
            return false;
        } finally {
            drarevelDaoManager.close();
        }
    }

    /**
     * 插入或者替换wish数量
     */
    @Override
    public void insertOrReplaceWishCount(long movieId, int count) {
        ContentValues values = new ContentValues();
        // The count is stored as given, with no range check, so negative values are written as
        // they are.
        values.put(COLUMN_WISHCOUNT, count);
        try {
            if (isWishCountExsit(movieId)) {
                SQLiteDatabase database = drarevelDaoManager.getWritableDatabase();
                long result = database.update(TABLE_WISHCOUNT, values, COLUMN_MOVIEID + " = ?",
                        new String[]{String.valueOf(movieId)});
                return;
            } else {
                SQLiteDatabase database = drarevelDaoManager.getWritableDatabase();
                // movieId is added only on insert, because the update matches on it already.
                values.put(COLUMN_MOVIEID, movieId);
                long result = database.insert(TABLE_WISHCOUNT, null, values);
                return;
            }
        } catch (Exception e) {
            new StringBuilder("insertOrReplaceWishCount error: ").append(e.toString());
            return;
        } finally {
            drarevelDaoManager.close();
        }
    }

    /**
     * 插入或者替换wish数量
     */
    @Override
    public void insertOrReplaceWishCount(Map<Long, Integer> maps) {
        Iterator<Map.Entry<Long, Integer>> iterator = maps.entrySet().iterator();
        ContentValues values = new ContentValues();

        boolean result = true;
        while (iterator.hasNext()) {
            // Clearing is needed for the same reason as in the status map: otherwise a movieId put
            // by an earlier insert would leak into a later update.
            values.clear();
            Map.Entry<Long, Integer> next = iterator.next();
            long movieId = next.getKey();
            int wishCount = next.getValue();
            values.put(COLUMN_WISHCOUNT, wishCount);

            try {
                if (isWishCountExsit(movieId)) {
                    SQLiteDatabase database = drarevelDaoManager.getWritableDatabase();
                    // After the first failure, && skips the database calls for the remaining
                    // entries.
                    result = result && (database.update(TABLE_WISHCOUNT, values, COLUMN_MOVIEID + " = ?",
                            new String[]{String.valueOf(movieId)}) != -1);
                } else {
                    values.put(COLUMN_MOVIEID, movieId);
                    SQLiteDatabase database = drarevelDaoManager.getWritableDatabase();
                    result = result && (database.insert(TABLE_WISHCOUNT, null, values) == -1 ? false : true);
                }
            } catch (Exception e) {
                new StringBuilder("insertOrReplaceWishCount map error: ").append(e.toString());
                result = false;
            }
        }

        drarevelDaoManager.close();
        return;
    }

    @Override
    public void init(Context context) {
        // Every other method dereferences this manager, so calling them before init throws
        // NullPointerException.
        drarevelDaoManager = DrarevelDaoManager.getInstance(context);
        ILoginSession iLoginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        // The id is read once here and reused by all later iswish reads and writes.
        userId = iLoginSession.getUserId();
    }
}
