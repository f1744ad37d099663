/*
 * Tracks SQLite corruption and disk-full failures for one database and flags logs whose db ids
 * were in a failed batch, so callers can treat them as repeats. handleDBException puts failed
 * logs' dbIds into an LRU cache. On an instance's first such error, it persists a flag and a JSON
 * file-status snapshot in CIPStorage. isRepeatLog consults the cache only after such an error.
 * checkPreviousDbIsError, on a later instance that loaded the flag, reports the saved and current
 * status via Babel.logRT and clears the stored keys. Internal failures go to CatchException.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteFullException;
import android.util.LruCache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.babel.Babel;
import com.sankuai.common.utils.ProcessUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class RepeatLogFilter {
    public static final String TAG = "RepeatLogFilter";
    public static final String CHANNEL = "mtplatform_babel-database-status";
    public static final String TYPE = "BabelRepeatReportFilter";
    public static final int DEFAULT_LRU_MAX_SIZE = 10;
    public static final String PIN_PROCESS_NAME = "com.sankuai.meituan:PinProcess";

    public Gson logGson;
    public CatchException mCatchException;

    //db exception status
    public String dbName;
    /**
     * Both keys are suffixed with dbName, so each database keeps its own persisted flag and
     * snapshot.
     */
    public String dbEverExperiencedExceptionKey;
    public String dbEverStatusKey;
    /**
     * Loaded from storage at construction; checkPreviousDbIsError clears it so the startup report
     * runs at most once per instance.
     */
    public volatile boolean isEverDbError;
    /**
     * Set by the first qualifying error and not reset in this class, so from then on isRepeatLog
     * consults the cache.
     */
    public volatile boolean isCurrentExceptionOccurs;
    public CIPStorageCenter storageCenter;
    /**
     * Only key presence matters (the value is just TAG); the least recently used dbIds are evicted
     * beyond lruMaxSize.
     */
    public LruCache<String, String> lruCache;
    public Context mContext;

    public RepeatLogFilter(Context context, String dbName, int lruMaxSize) {
        mContext = context;
        this.dbName = dbName;
        dbEverExperiencedExceptionKey = "dbEverExperiencedExceptionKey" + this.dbName;
        dbEverStatusKey = "dbEverStatusKey" + this.dbName;
        logGson = new Gson();
        storageCenter = CIPStorageCenter.instance(mContext, CHANNEL, 2);
        isEverDbError = storageCenter.getBoolean(dbEverExperiencedExceptionKey, false);
        mCatchException = new CatchException(TAG, 3, 5000L);
        lruCache = new LruCache<>(lruMaxSize);
        isCurrentExceptionOccurs = false;
    }

    public void handleDBException(Throwable throwable, LinkedList<Log> failedLogs, boolean transactionResult) {
        // Other throwable types are ignored: nothing is recorded and no ids are cached.
        if (!checkDBErrorType(throwable)) {
            return;
        }
        try {
            recordDbStatus(transactionResult, throwable);
            for (Log log : failedLogs) {
                // Logs without a dbId cannot be matched later, so they are skipped.
                if (log.innerProperty == null || log.innerProperty.dbId == null) {
                    continue;
                }
                //可能重复的log插入lru缓存内
                lruCache.put(log.innerProperty.dbId, TAG);
            }
        } catch (Exception e) {
            mCatchException.reportException(e);
        }
    }

    private boolean checkDBErrorType(Throwable throwable) {
        return (throwable instanceof SQLiteDatabaseCorruptException
                || throwable instanceof SQLiteFullException);
    }

    public boolean isRepeatLog(String dbKey) {
        // LruCache.get also refreshes the key's recency, so repeatedly checked ids survive
        // eviction longer.
        if (isCurrentExceptionOccurs && lruCache.get(dbKey) != null) {
            return true;
        }

        return false;
    }

    public void checkPreviousDbIsError() {
        if (!isEverDbError) {
            return;
        }
        // Cleared before the try, so a failure inside does not make this instance retry the
        // report.
        isEverDbError = false;
        try {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            String dbStatus = storageCenter.getString(dbEverStatusKey, "");
            Map<String, String> oldDbStatus = logGson.fromJson(dbStatus, type);
            Map<String, String> newDbStatus = getDbStatusAtStartup();
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("oldDBState", oldDbStatus);
            objectMap.put("newDBState", newDbStatus);
            Log dbReport = new Log.Builder("reportDBState")
                    .tag(TYPE)
                    .optional(objectMap)
                    .generalChannelStatus(true)
                    .build();
            Babel.logRT(dbReport);
            // Keys are removed only if logRT returned normally; after an exception they stay, and
            // a later instance will load the flag and report again.
            storageCenter.remove(dbEverExperiencedExceptionKey);
            storageCenter.remove(dbEverStatusKey);
        } catch (Exception e) {
            mCatchException.reportException(e);
        }
    }

    private void recordDbStatus(boolean transactionResult, Throwable throwable) {
        // Only the first qualifying error of this instance continues to persistence.
        if (isCurrentExceptionOccurs) {
            return;
        } else {
            isCurrentExceptionOccurs = true;
        }
        // An already persisted flag means an earlier snapshot has not been reported yet; returning
        // here keeps it instead of overwriting it.
        if (storageCenter.getBoolean(dbEverExperiencedExceptionKey, false)) {
            return;
        }
        // The flag is written before the snapshot, so if serialization returns null the flag
        // remains set with no stored status.
        storageCenter.setBoolean(dbEverExperiencedExceptionKey, true);
        Map<String, String> dbStatus = getDbStatus(transactionResult, throwable);
        final String dbStatusStr = mapToString(dbStatus);
        if (dbStatusStr != null) {
            storageCenter.setString(dbEverStatusKey, dbStatusStr);
        }
    }

    private Map<String, String> getDbStatusAtStartup() {
        // The startup snapshot has transactionResult "true" and no errorType entry.
        return getDbStatus(true, null);
    }

    private Map<String, String> getDbStatus(boolean transactionResult, Throwable throwable) {
        Map<String, String> dbStatus = new HashMap<>();
        if (throwable != null) {
            dbStatus.put("errorType", throwable.getClass().getName());
        }
        dbStatus.put("time", String.valueOf(System.currentTimeMillis()));
        dbStatus.put("dbName", dbName);
        dbStatus.put("transactionResult", String.valueOf(transactionResult));
        dbStatus.put("currentProcessName", ProcessUtils.getCurrentProcessName(mContext));
        File dbFile = new File(mContext.getDatabasePath(dbName).getPath());
        // "exists" is "1" or "0"; permissions form a string such as "rw-".
        dbStatus.put("exists", dbFile.exists() ? "1" : "0");
        if (dbFile.exists()) {
            dbStatus.put("fileSize", String.valueOf(dbFile.length()));
            dbStatus.put("lastModified", String.valueOf(dbFile.lastModified()));
            dbStatus.put("permissions", (dbFile.canRead() ? "r" : "-")
                    + (dbFile.canWrite() ? "w" : "-")
                    + (dbFile.canExecute() ? "x" : "-"));
        }
        return dbStatus;
    }

    /**
     * Returns null when Gson throws, after reporting the exception.
     */
    private String mapToString(Map<String, String> dbStatus) {
        String result = null;
        try {
            result = logGson.toJson(dbStatus);
        } catch (Exception e) {
            mCatchException.reportException(e);
        }
        return result;
    }
}
