/*
 * Caches analytics events as rows of a single SQLite table, event, holding channel, environment,
 * the evs JSON text, level and a millisecond timestamp ctm, behind a lazily created singleton
 * helper. Writes, queries, deletes, size checks and rebuilds all lock the helper instance, so only
 * one of them touches the database at a time. Any SQL failure closes the database through
 * tryHandleSQLiteException and clears mEventTableExist, so the next writeEvent reissues CREATE
 * TABLE before inserting. Failures are reported to LxMonitorManager, and outcomes update counters
 * and an operation status code through SharedPreferencesHelper. Upgrading from below version 7, or
 * any downgrade, drops the table and discards every cached event.
 */
package com.meituan.android.common.statistics.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.meituan.android.common.statistics.cat.LxMonitorManager;
import com.meituan.android.common.statistics.channel.ErrorEventHandler;
import com.meituan.android.common.statistics.utils.LogUtil;
import com.meituan.android.common.statistics.utils.SharedPreferencesHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class DBCacheHandler extends SQLiteOpenHelper implements ICacheHandler {

    /**
     * Passed to SQLiteOpenHelper: raising it triggers onUpgrade and lowering it triggers
     * onDowngrade. onUpgrade only acts when the old version is below 7, so raising this to 8 would
     * leave existing tables unchanged unless a new branch is added there.
     */
    public static final int SCHEMA_VERSION = 7;
    public Context mContext;
    /**
     * Set true once CREATE TABLE succeeds, so createTable can skip the SQL on later inserts. It is
     * cleared when the table is dropped, when an error closes the database, and before a rebuild
     * creates the new file.
     */
    public boolean mEventTableExist;
    public static DBCacheHandler sDBCacheHandler;

    public DBCacheHandler(Context context) {

        // The same file name is used by getCacheDiskSize to find the database files on disk, so
        // the two must stay in step.
        super(context, "mt-statistics-db-cache", null,
                SCHEMA_VERSION, new LXDBErrorHandler());
        this.mContext = context;
    }

    /**
     * The Context from the first call is kept for the life of the process, and later arguments are
     * ignored. The class-level lock keeps two threads from creating two helpers.
     */
    public static synchronized DBCacheHandler getInstance(Context context) {

        if (sDBCacheHandler == null) {
            sDBCacheHandler = new DBCacheHandler(context);
        }

        return sDBCacheHandler;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

            // Runs only when no database file exists yet, and the flag is still false at that
            // point, so the table is really created.
            createTable(db);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        LogUtil.log("start update db from " + oldVersion + " to " + newVersion);

        // The exception is swallowed rather than rethrown, so opening the database still goes
        // ahead even if the drop or create failed.
        if (oldVersion < 7) {
            try {
                LogUtil.log("onUpgrade oldVersion < 7");
                recreateTable(db);
            } catch (Exception e) {
                LxMonitorManager.getInstance().sendSDKException("db_upgrade", e.toString());
            }
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil.log("start downgrade database from version " + oldVersion + " to " + newVersion);
        // Any downgrade drops the table rather than migrating it, so the cached rows are lost.
        try {
            recreateTable(db);
        } catch (Exception e) {
            LxMonitorManager.getInstance().sendSDKException("db_downgrade", e.toString());
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        if (db != null) {
            // Uses the rollback journal instead of write-ahead logging. getCacheDiskSize still
            // adds any -wal or -shm file it finds.
            db.disableWriteAheadLogging();
        }
    }

    private void recreateTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS event");
        // Without this reset, createTable would see the earlier true value and return early,
        // leaving no table after the drop.
        mEventTableExist = false;
        createTable(db);
    }

    @Override
    public void writeEvent(ICacheHandler.Event event) {
        LogUtil.log("start to write event");

        // Invalid events are reported and dropped before the lock is taken, and no insert counters
        // change.
        if (event == null || TextUtils.isEmpty(event.getCategory()) ||
            event.getEnvironment() == null || event.getEvs() == null) {
            LxMonitorManager.getInstance()
                    .sendSDKException("db_insert", "event invalid: " + event);
            return;
        }

        if (event.getEvs().toString() == null) {
            JSONObject jsonObject = event.getEvs();
            ErrorEventHandler.getInstance().sendEvsInvalidErrorBeforeWriteDB(jsonObject);
            if (jsonObject == null) {
                return;
            }
        }

        ContentValues values;
        try {
            values = new ContentValues();
            values.put("channel", event.getCategory());
            values.put("environment", event.getEnvironment().toString());
            values.put("evs", event.getEvs().toString());
            values.put("level", event.getLevel());
            // org.json optLong returns 0 when stm is missing. For example, evs containing stm 5000
            // stores ctm 5000, while a missing or non-positive stm stores event.getCtm() instead.
            long stm = event.getEvs().optLong("stm");
            values.put("ctm", stm <= 0 ? event.getCtm() : stm);
        } catch (Throwable t) {
            LxMonitorManager.getInstance().sendSDKException("db_insert", t.toString());
            return;
        }

        boolean result = false;
        SharedPreferencesHelper prefsHelper = SharedPreferencesHelper.getInstance(mContext);

        synchronized (this) {
            SQLiteDatabase database = null;
            long insertId = -1L;
            try {
                database = getWritableDatabase();
                // This is cheap while the flag is true. After an error has closed the database and
                // cleared the flag, it reissues CREATE TABLE IF NOT EXISTS so the insert has a
                // table.
                createTable(database);
                // The returned row id is stored on the event even when it is -1. removeEvent later
                // deletes rows by that id.
                insertId = database.insertOrThrow("event", null, values);
                event.setId(insertId);

                if (insertId == -1L) {
                    LxMonitorManager.getInstance().sendSDKException("db_insert", "insert id == -1");
                } else {
                    result = true;
                }

                LogUtil.log("write event end with id=" + insertId);
            } catch (Throwable t) {
                tryHandleSQLiteException(database, t);
                LxMonitorManager.getInstance().sendSDKException("db_insert", t.toString());
            } finally {
                // Runs in finally, so every attempt that reaches the lock is counted, including
                // ones that threw. Status 4 means success and 8 means failure.
                prefsHelper.updateDbOpStatus(result ? 4 : 8);
                prefsHelper.uploadStatIncrease(
                    result ? "db_insert_success_count" : "db_insert_failed_count", 1);
            }
        }
    }

    @Override
    public boolean removeEvent(List<ICacheHandler.Event> events) {
        LogUtil.log("start to remove event list");
        return removeEventById(getIdsFromEvents(events));
    }

    /**
     * Null entries are skipped. Null or empty input yields an empty list, which makes
     * removeEventById return false without touching the database.
     */
    private static List<Long> getIdsFromEvents(List<ICacheHandler.Event> events) {
        int count = events != null ? events.size() : 0;
        if (count == 0) {
            return Collections.emptyList();
        }

        List<Long> ids = new ArrayList<>(count);

        for (ICacheHandler.Event event : events) {
            if (event != null) {
                ids.add(event.getId());
            }
        }
        return ids;
    }

    @Override
    public boolean removeEventById(List<Long> ids) {
        if (LogUtil.isLogEnabled()) {
            LogUtil.log("start to remove event list by ids: " + ids);
        }
        if (ids == null || ids.isEmpty()) {
            return false;
        }

        boolean result = true;
        SharedPreferencesHelper prefsHelper = SharedPreferencesHelper.getInstance(mContext);

        synchronized (this) {
            SQLiteDatabase database = null;
            try {
                database = getWritableDatabase();
                // The ids are Long values, so the joined text is digits, minus signs and commas.
                // For example, [3, 7] becomes DELETE FROM event WHERE autokey IN (3,7). The result
                // is true even if no row matched, because execSQL reports no count.
                String idStr = TextUtils.join(",", ids);
                String sql = "DELETE FROM event WHERE autokey IN (" + idStr + ")";
                LogUtil.log("start remove events with " + sql);
                database.execSQL(sql);
            } catch (Throwable t) {
                result = false;
                tryHandleSQLiteException(database, t);
                LxMonitorManager.getInstance().sendSDKException("db_delete", t.toString());
            } finally {
                // Status 16 means success and 32 means failure. The data counters add the number
                // of ids requested, not the number of rows actually deleted.
                prefsHelper.updateDbOpStatus(result ? 16 : 32);
                prefsHelper.uploadStatIncrease(
                    result ? "db_delete_success_count" : "db_delete_failed_count", 1);

                if (result) {
                    prefsHelper.uploadStatIncrease("db_delete_success_data_count", ids.size());
                } else {
                    prefsHelper.uploadStatIncrease("db_delete_failed_data_count", ids.size());
                }
            }
        }
        return result;
    }

    @Override
    public List<ICacheHandler.Event> getEvent(String whereClause, String[] whereArgs, int limit) {
        if (LogUtil.isLogEnabled()) {
            LogUtil.log("start to query event list: where=" + whereClause + ", whereArg="
                    + Arrays.toString(whereArgs) + ", maxCount=" + limit);
        }
        boolean result = false;
        SharedPreferencesHelper prefsHelper = SharedPreferencesHelper.getInstance(mContext);

        synchronized (this) {
            List<ICacheHandler.Event> events = new LinkedList<>();

            try {
                SQLiteDatabase database = getWritableDatabase();
                String orderBy = "level ASC";
                String today7days = "CASE WHEN date('now','localtime') = "
                        + "date(CAST(ctm/1000 AS INTEGER),'unixepoch','localtime') THEN 1 ELSE 0 END DESC";
                // Rows are ordered by lowest level first, then rows whose ctm falls on today's
                // local date, then insertion order. For example, among two level-1 rows, autokey 9
                // from today comes before autokey 5 from yesterday.
                orderBy = orderBy + ", " + today7days + ", autokey ASC";

                try (Cursor cursor = database.query("event",
                        null,
                        whereClause,
                        whereArgs,
                        null,
                        null,
                        orderBy,
                        String.valueOf(limit))) {
                    // The column indexes follow the CREATE TABLE order (autokey, channel,
                    // environment, evs, level, ctm), because all columns are selected. Reordering
                    // the schema would shift them. A NULL level or ctm becomes -1, and a NULL id
                    // becomes 0.
                    if (cursor != null && cursor.getCount() != 0) {
                        cursor.moveToFirst();
                        do {
                            ICacheHandler.Event event = new ICacheHandler.Event(
                                    cursor.isNull(1) ? null : cursor.getString(1),
                                    cursor.isNull(2) ? null : cursor.getString(2),
                                    cursor.isNull(3) ? null : cursor.getString(3),
                                    cursor.isNull(4) ? -1 : cursor.getInt(4),
                                    cursor.isNull(5) ? -1 : cursor.getLong(5));
                            event.setId(cursor.isNull(0) ? 0 : cursor.getLong(0));
                            events.add(event);
                        } while (cursor.moveToNext());
                    }
                }

                result = true;
            } catch (Throwable t) {
                try {
                    // getWritableDatabase is called again here only to get a handle to close. It
                    // may throw too, which is why it sits in its own try.
                    tryHandleSQLiteException(getWritableDatabase(), t);
                } catch (Throwable ignored) {

                }
                LxMonitorManager.getInstance().sendSDKException("db_query", t.toString());
            } finally {
                if (result) {
                    // The row count is added only on success. Status 1 means success and 2 means
                    // failure.
                    prefsHelper.uploadStatIncrease("db_query_data_count", events.size());
                }
                prefsHelper.uploadStatIncrease(
                    result ? "db_query_success_count" : "db_query_failed_count", 1);
                prefsHelper.updateDbOpStatus(result ? 1 : 2);
            }

            if (LogUtil.isLogEnabled()) {
                LogUtil.log("query event list with result: " + getIdsFromEvents(events));
            }
            // The list is never null. After a failure partway through, it holds whatever rows were
            // read before the error.
            return events;
        }
    }

    @Override
    public Map<String, Integer> getCountDetail() {
        // Groups rows by age in whole local days: today's julian day minus the day of ctm, with
        // NULL coalesced to 0. For example, three rows from today and two from two days ago give
        // {"0":3, "2":2}.
        String sql = "select coalesce(cast((julianday(date('now','localtime'), 'localtime') "
                + "- julianday(date(ctm/1000, 'unixepoch', 'localtime'), 'localtime')) as integer), 0) as day, count(1) as cnt from event group by 1 ";
        LogUtil.log("start getCountDetail with sql " + sql);
        Map<String, Integer> countDetailMap = new HashMap<String, Integer>();

        synchronized (this) {
            try (Cursor cursor = getWritableDatabase().rawQuery(sql, null)) {
                if (cursor != null && cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    do {
                        if (cursor.isNull(0) || cursor.isNull(1)) {
                            // Inside do-while, continue jumps to moveToNext, so only this row is
                            // skipped and the loop goes on.
                            continue;
                        }
                        countDetailMap.put(
                                String.valueOf(cursor.getInt(0)),
                                cursor.getInt(1));
                    } while (cursor.moveToNext());
                }
            } catch (Throwable throwable) {
                try {
                    // Unlike the other operations, a failure here is neither reported nor counted.
                    // The caller gets whatever entries were collected before it.
                    tryHandleSQLiteException(getWritableDatabase(), throwable);
                } catch (Throwable ignored) {

                }
            }
        }
        return countDetailMap;
    }

    @Override
    public long getCacheDiskSize() {
        long result = 0;
        synchronized (this) {
            try {
                // A missing file has length 0, so the sum can be 0. Only an exception yields -1.
                File databaseFile = mContext.getDatabasePath("mt-statistics-db-cache");
                String databasePath = databaseFile.getAbsolutePath();
                File file = new File(databasePath);
                long mainDatabaseSize = file.length();
                File walDatabaseFile = new File(databasePath + "-wal");
                long walDatabaseSize = walDatabaseFile.exists() ? walDatabaseFile.length() : 0;
                File shmDatabaseFile = new File(databasePath + "-shm");
                long shmDatabaseSize = shmDatabaseFile.exists() ? shmDatabaseFile.length() : 0;
                result = mainDatabaseSize + walDatabaseSize + shmDatabaseSize;
            } catch (Exception exception) {
                result = -1L;
            }
        }
        return result;
    }

    @Override
    public void deletePostData(long timePoint) {
        // A non-positive cutoff does nothing. Otherwise rows with ctm at or before the cutoff are
        // deleted: timePoint 5000 removes ctm 5000 and 4999 but keeps 5001. No counters are
        // updated here.
        if (timePoint <= 0) {
            return;
        }

        String sql = "DELETE FROM event WHERE ctm <= " + timePoint;
        LogUtil.log("start delete post data: " + sql);
        synchronized (this) {
            SQLiteDatabase database = null;
            try {
                database = getWritableDatabase();
                database.execSQL(sql);
            } catch (Exception exception) {
                tryHandleSQLiteException(database, exception);
            }
        }
    }

    /**
     * If the SQL throws, the flag stays false, so the next writeEvent tries again.
     */
    private void createTable(SQLiteDatabase database) {
        if (mEventTableExist) {
            LogUtil.log("event table exist, create abort");
            return;
        }

        try {
            String sql = "CREATE TABLE IF NOT EXISTS event(autokey INTEGER PRIMARY KEY AUTOINCREMENT, channel TEXT, environment TEXT, evs TEXT, level INTEGER, ctm INTEGER, pfcount INTEGER);";
            LogUtil.log("start create table: " + sql);
            database.execSQL(sql);
            mEventTableExist = true;
        } catch (Exception exception) {
            // 这里问题最严重，表创建不起来插入查询删除都是异常
        }
    }

    /**
     * A null database, meaning the failure happened before opening, leaves both the connection and
     * the flag untouched. Otherwise closing lets the helper's next getWritableDatabase reopen the
     * database, and clearing the flag makes createTable run again.
     */
    private void tryHandleSQLiteException(SQLiteDatabase database, Throwable t) {
        if (database == null || t == null) {
            return;
        }

        try {
            database.close();
            mEventTableExist = false;
        } catch (Exception ignored) {

        }
    }

    /**
     * Uses the same lock as the other operations. It closes the given handle, deletes the database
     * file with SQLiteDatabase.deleteDatabase, opens a fresh file directly, and creates the table
     * there. The outcome is always sent as a db_rebuild report whose JSON holds result and, on
     * failure, a reason.
     */
    public synchronized void rebuildDB(SQLiteDatabase database) {
        JSONObject extra = new JSONObject();

        SQLiteDatabase writableDatabase = null;
        try {
            if ((database != null) && (database.isOpen())) {
                LogUtil.log("close old db SQLiteDatabase@" + database.hashCode() + " before delete db file");
                database.close();
            }
            File dbFile = mContext.getDatabasePath(getDatabaseName());
            boolean result = SQLiteDatabase.deleteDatabase(dbFile);
            if (result) {
                mEventTableExist = false;
                writableDatabase = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
                if (writableDatabase != null) {
                    createTable(writableDatabase);
                    // After a successful create, result reflects the flag. The reason is added
                    // only when table creation failed.
                    extra.put("result", mEventTableExist);
                    if (!mEventTableExist) {
                        extra.put("reason", "create table failed");
                    }
                } else {
                    extra.put("result", false);
                    extra.put("reason", "create new db failed");
                }
            } else {
                extra.put("result", false);
                extra.put("reason", "delete db failed");
            }
        } catch (Exception exception) {
            try {
                extra.put("result", false);
                extra.put("reason", "exception:" + exception);
            } catch (Exception ignored) {

            }
        } finally {
            if (writableDatabase != null) {
                // Only this direct handle is closed here. Later operations reach the new file
                // through getWritableDatabase.
                writableDatabase.close();
            }
        }
        LxMonitorManager.getInstance().sendSDKException("db_rebuild", extra);
    }
}
