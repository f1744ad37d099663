package com.meituan.android.common.statistics.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The statistics SDK's own stored values: the upload and database counters that the SDK's upload
 * report sums up (read and reset by key), the database operation status bits, and the times and
 * counts of its daily reports.
 */
public final class SharedPreferencesHelper {

    private static final String PREFS_NAME = "lx_statistics";
    private static final String KEY_DB_OP_STATUS = "database_log_status";
    private static final String KEY_REPORT_UPLOAD_COUNT = "report_upload_count";
    private static final String KEY_LAST_SYNC_COUNT_TIME = "last_sync_count_time";
    private static final String KEY_DATA_BACK_LOG_REPORT_TIME = "data_back_log_report_time";
    private static final String KEY_REBUILD_TABLE_TIME = "rebuild_table_timestamp";

    private static volatile SharedPreferencesHelper sInstance;
    private final SharedPreferences mPrefs;

    private SharedPreferencesHelper(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One helper per process, made from the first caller's application context.
     */
    public static SharedPreferencesHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SharedPreferencesHelper.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreferencesHelper(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public int getInteger(String key, int defaultValue) {
        return mPrefs.getInt(key, defaultValue);
    }

    public void setInteger(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return mPrefs.getLong(key, defaultValue);
    }

    public void setLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    /**
     * Adds the amount to the counter stored under the key (0 while unset).
     */
    public synchronized void uploadStatIncrease(String key, int amount) {
        setInteger(key, getInteger(key, 0) + amount);
    }

    /**
     * Marks one database operation's outcome: its bit is added to the stored status bits.
     */
    public synchronized void updateDbOpStatus(int statusBit) {
        setInteger(KEY_DB_OP_STATUS, getInteger(KEY_DB_OP_STATUS, 0) | statusBit);
    }

    public int getReportUploadCount() {
        return getInteger(KEY_REPORT_UPLOAD_COUNT, 0);
    }

    public void setReportUploadCount(int count) {
        setInteger(KEY_REPORT_UPLOAD_COUNT, count);
    }

    public long getLastSyncCountTime() {
        return getLong(KEY_LAST_SYNC_COUNT_TIME, 0L);
    }

    public void setLastSyncCountTime(long time) {
        setLong(KEY_LAST_SYNC_COUNT_TIME, time);
    }

    public long getDataBackLogReportTime() {
        return getLong(KEY_DATA_BACK_LOG_REPORT_TIME, 0L);
    }

    public void saveDataBackLogReportTime(long time) {
        setLong(KEY_DATA_BACK_LOG_REPORT_TIME, time);
    }

    public long getRebuildTableTimeStamp() {
        return getLong(KEY_REBUILD_TABLE_TIME, 0L);
    }

    public void setRebuildTableTimeStamp(long time) {
        setLong(KEY_REBUILD_TABLE_TIME, time);
    }
}
