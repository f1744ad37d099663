/*
 * Keeps reports in a SQLite table until they are uploaded: insertLogs writes logs as rows in one
 * transaction and stores each row id on its log, queryLogs reads the oldest rows grouped for
 * upload, and deleteUploadedLog removes a row once sent. A row count is taken lazily by
 * calculateDBCount and then adjusted by this cacher's inserts and deletes. Every public method is
 * synchronized on the instance, so the count and the table change together.
 */
package com.meituan.android.common.kitefly;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import com.meituan.android.common.kitefly.utils.CommonUtils;
import com.meituan.android.common.kitefly.utils.Logw;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The log reporter's local cache: logs that wait for the next cached-log upload, one row each
 * ({@link LogEntity}'s fields), with the count of rows that the processors compare with their
 * upload threshold.
 */
public class LogCacher {
    static final String DB_NAME = "kitefly_log.db";
    static final String TABLE = "logs";
    /** Rows read by one cached-log upload at most. */
    static final int QUERY_LIMIT = 500;

    private final Context mContext;
    private final SQLiteOpenHelper mHelper;
    /**
     * -1 means not counted yet; inserts and deletes adjust the count only once calculateDBCount
     * has set it, since that first count reads the table anyway.
     */
    private final AtomicInteger mCount = new AtomicInteger(-1);

    public LogCacher(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mHelper = new SQLiteOpenHelper(mContext, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _uploaded TEXT,"
                        + " _token TEXT, _tags TEXT, _category TEXT, _type TEXT, _oversion TEXT, _sversion TEXT,"
                        + " _aversion TEXT, _env TEXT, _threadId TEXT, _threadName TEXT, _isMainThread INTEGER,"
                        + " _processName TEXT, _details TEXT, _networkType TEXT, _value TEXT, _status INTEGER,"
                        + " _raw TEXT, _time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized boolean inserLog(Log log) {
        if (log == null) {
            return false;
        }
        List<Log> one = new ArrayList<>();
        one.add(log);
        return insertLogs(one);
    }

    /** Writes all the logs in one transaction; false (and nothing written) when that fails. */
    public synchronized boolean insertLogs(List<Log> logs) {
        if (logs == null || logs.isEmpty()) {
            return false;
        }
        SQLiteDatabase db = null;
        try {
            db = mHelper.getWritableDatabase();
            db.beginTransaction();
            int added = 0;
            for (Log log : logs) {
                if (log == null) {
                    continue;
                }
                long id = db.insert(TABLE, null, toValues(log));
                // insert gives -1 on failure; returning before setTransactionSuccessful lets
                // endTransaction roll back the rows this call already wrote, so the table and
                // count stay as they were.
                if (id < 0) {
                    return false;
                }
                // The id is kept as text, the form deleteUploadedLog takes.
                log.innerProperty.dbId = String.valueOf(id);
                added++;
            }
            db.setTransactionSuccessful();
            if (mCount.get() >= 0) {
                mCount.addAndGet(added);
            }
            return true;
        } catch (Throwable e) {
            Logw.e("FLY_DEBUG", "LogCacher insertLogs", e);
            return false;
        } finally {
            endTransaction(db);
        }
    }

    /**
     * The oldest cached rows (at most {@link #QUERY_LIMIT}), grouped so that each group goes out
     * as one upload: the rows of one report channel and one log type.
     */
    public synchronized Map<String, List<LogEntity>> queryLogs() {
        // A LinkedHashMap keeps the groups in the order of their first row, so the group holding
        // the oldest row comes first.
        Map<String, List<LogEntity>> result = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            // Oldest rows first by id, capped at QUERY_LIMIT, so a cache of 1200 rows is read over
            // three calls (500, 500, 200) as rows are deleted between them.
            cursor = mHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, "_id ASC",
                    String.valueOf(QUERY_LIMIT));
            while (cursor.moveToNext()) {
                LogEntity entity = toEntity(cursor);
                // The newline keeps apart pairs that plain joining would merge, such as category
                // "ab" with type "c" and "a" with "bc"; a null category becomes the text "null".
                String key = entity._category + "\n" + entity._type;
                List<LogEntity> group = result.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    result.put(key, group);
                }
                group.add(entity);
            }
        } catch (Throwable e) {
            // On a failure the groups read so far are still returned.
            Logw.e("FLY_DEBUG", "LogCacher queryLogs", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public synchronized boolean deleteUploadedLog(String id) {
        try {
            int deleted = mHelper.getWritableDatabase().delete(TABLE, "_id = ?", new String[]{id});
            if (mCount.get() >= 0) {
                // _id is the primary key, so deleted is 0 or 1: deleting the same id twice leaves
                // the count as it was and returns false.
                mCount.addAndGet(-deleted);
            }
            return deleted > 0;
        } catch (Throwable e) {
            Logw.e("FLY_DEBUG", "LogCacher deleteUploadedLog", e);
            return false;
        }
    }

    /** The number of cached rows (counted once, then kept up to date by this cacher). */
    public synchronized AtomicInteger calculateDBCount() {
        if (mCount.get() < 0) {
            Cursor cursor = null;
            try {
                cursor = mHelper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE, null);
                mCount.set(cursor.moveToFirst() ? cursor.getInt(0) : 0);
            } catch (Throwable e) {
                Logw.e("FLY_DEBUG", "LogCacher calculateDBCount", e);
                // A detached zero; mCount stays -1 so the next call counts again.
                return new AtomicInteger(0);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // The live counter itself, so the caller sees later inserts and deletes without asking
        // again.
        return mCount;
    }

    private ContentValues toValues(Log log) {
        ContentValues values = new ContentValues();
        values.put("_uploaded", "0");
        values.put("_token", log.token);
        values.put("_tags", log.optional == null ? null : new JSONObject(log.optional).toString());
        values.put("_category", LogConvertor.obtainCategory(log));
        values.put("_type", log.tag);
        values.put("_oversion", android.os.Build.VERSION.RELEASE);
        values.put("_sversion", LogConvertor.SDK_VERSION);
        values.put("_aversion", CommonUtils.obtainAppVersion(mContext));
        // The thread, main-thread and process fields describe the thread running this insert, not
        // necessarily the one that built the log.
        values.put("_threadId", String.valueOf(Thread.currentThread().getId()));
        values.put("_threadName", Thread.currentThread().getName());
        values.put("_isMainThread", Looper.myLooper() == Looper.getMainLooper() ? 1 : 0);
        values.put("_processName", CommonUtils.obtainProcessName(mContext));
        values.put("_details", log.log);
        values.put("_networkType", CommonUtils.convertNetworkType(mContext));
        // The double as text, e.g. a value of 3 is stored as "3.0".
        values.put("_value", String.valueOf(log.value));
        values.put("_status", log.status);
        values.put("_raw", log.raw);
        // A log without a positive timestamp gets the insert time in epoch milliseconds.
        values.put("_time", log.ts > 0 ? log.ts : System.currentTimeMillis());
        return values;
    }

    private static LogEntity toEntity(Cursor c) {
        LogEntity e = new LogEntity();
        // getColumnIndexOrThrow throws on a missing column; queryLogs catches that and stops
        // reading.
        e._id = c.getInt(c.getColumnIndexOrThrow("_id"));
        e._uploaded = c.getString(c.getColumnIndexOrThrow("_uploaded"));
        e._token = c.getString(c.getColumnIndexOrThrow("_token"));
        e._tags = c.getString(c.getColumnIndexOrThrow("_tags"));
        e._category = c.getString(c.getColumnIndexOrThrow("_category"));
        e._type = c.getString(c.getColumnIndexOrThrow("_type"));
        e._oversion = c.getString(c.getColumnIndexOrThrow("_oversion"));
        e._sversion = c.getString(c.getColumnIndexOrThrow("_sversion"));
        e._aversion = c.getString(c.getColumnIndexOrThrow("_aversion"));
        e._env = c.getString(c.getColumnIndexOrThrow("_env"));
        e._threadId = c.getString(c.getColumnIndexOrThrow("_threadId"));
        e._threadName = c.getString(c.getColumnIndexOrThrow("_threadName"));
        e._isMainThread = c.getInt(c.getColumnIndexOrThrow("_isMainThread"));
        e._processName = c.getString(c.getColumnIndexOrThrow("_processName"));
        e._details = c.getString(c.getColumnIndexOrThrow("_details"));
        e._networkType = c.getString(c.getColumnIndexOrThrow("_networkType"));
        e._value = c.getString(c.getColumnIndexOrThrow("_value"));
        e._status = c.getInt(c.getColumnIndexOrThrow("_status"));
        e._raw = c.getString(c.getColumnIndexOrThrow("_raw"));
        e._time = c.getLong(c.getColumnIndexOrThrow("_time"));
        return e;
    }

    private static void endTransaction(SQLiteDatabase db) {
        try {
            // db is null when opening the database failed, and inTransaction keeps this from
            // ending a transaction that never began.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        } catch (Throwable ignored) {
        }
    }
}
