package com.meituan.android.common.aidata.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.meituan.android.common.aidata.AIData;
import com.meituan.android.common.aidata.cache.result.ResultRow;
import com.meituan.android.common.aidata.cache.result.ResultSet;
import com.meituan.android.common.aidata.data.table.SensorTable;
import com.meituan.android.common.aidata.monitor.CatMonitorManager;
import com.meituan.android.common.aidata.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.locks.Lock;

public class DBSensorDataHelper extends DataBaseHelper {
    public static final String DB_NAME = "sensor";
    public static final int DB_VERSION = 1;
    public static final String TAG = "DBSensorDataHelper";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    public static volatile DBSensorDataHelper sInstance;

    public static DBSensorDataHelper getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported redirect replaces the whole method and supplies the instance instead of the
        // lazy singleton below.
        if (PatchProxy.isSupport(args, null, redirect, 13177558)) {
            return (DBSensorDataHelper) PatchProxy.accessDispatch(args, null, redirect, 13177558);
        }
        // The unsynchronized check avoids locking once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (DBSensorDataHelper.class) {
                if (sInstance == null) {
                    sInstance = new DBSensorDataHelper();
                }
            }
        }
        return sInstance;
    }

    public DBSensorDataHelper() {
        // The context comes from AIData, so it must be available before the first getInstance
        // call. The version is passed as the literal 1, which matches DB_VERSION.
        super(AIData.getContext(), DB_NAME, 1);
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5333857)) {
            PatchProxy.accessDispatch(args, this, redirect, 5333857);
        }
    }

    @Override
    public void initTables(DataBaseHelper dataBaseHelper) {
        Object[] args = {dataBaseHelper};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5445162)) {
            PatchProxy.accessDispatch(args, this, redirect, 5445162);
            return;
        }
        // Registered under its class key so that createSensorTable can fetch it with
        // getTable(SensorTable.class).
        addTable(SensorTable.class, new SensorTable(dataBaseHelper));
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        Object[] args = {database};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10397567)) {
            PatchProxy.accessDispatch(args, this, redirect, 10397567);
            return;
        }
        super.onCreate(database);
        createSensorTable(database);
    }

    private void createSensorTable(SQLiteDatabase database) {
        Object[] args = {database};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11936304)) {
            PatchProxy.accessDispatch(args, this, redirect, 11936304);
            return;
        }
        SensorTable sensorTable = getTable(SensorTable.class);
        // If initTables has not registered the table, creation is silently skipped and no error is
        // raised.
        if (sensorTable != null) {
            sensorTable.createTable(database);
        }
    }

    @Override
    public void onUpgradeImpl(SQLiteDatabase database, int oldVersion, int newVersion) {
        Object[] args = {database, oldVersion, newVersion};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14873640)) {
            PatchProxy.accessDispatch(args, this, redirect, 14873640);
            return;
        }
        super.onUpgradeImpl(database, oldVersion, newVersion);
        StringBuilder sb = new StringBuilder("update db from ");
        sb.append(oldVersion);
        sb.append(" to ");
        sb.append(newVersion);
        // After the superclass upgrade handling, onCreate runs again so the sensor table is
        // created for the new version, for example when moving from version 1 to version 2.
        onCreate(database);
    }

    @Override
    public void onConfigure(SQLiteDatabase database) {
        Object[] args = {database};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13175171)) {
            PatchProxy.accessDispatch(args, this, redirect, 13175171);
        } else {
            super.onConfigure(database);
        }
    }

    public List<ResultRow> query(String sql, String[] selectionArgs, String extraInfo) {
        Object[] args = {sql, selectionArgs, extraInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11817044)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, 11817044);
        }
        // A null or "" statement returns null rather than an empty list, so callers must handle
        // both null and an empty result.
        if (TextUtils.isEmpty(sql)) {
            return null;
        }
        ResultSet resultSet = new ResultSet();
        // The lock is taken before the try, and the outer finally always releases it, even when
        // the query throws.
        DBLocks.SENSOR_DB_RW_LOCK.readLock().lock();
        Cursor cursor = null;
        List<ResultRow> resultList;
        try {
            try {
                cursor = getReadableDatabase().rawQuery(sql, selectionArgs);
                // An empty result is reported to monitoring with a fixed message, and the method
                // still returns the list built from the empty resultSet.
                if (cursor == null || cursor.getCount() == 0) {
                    CatMonitorManager.getInstance().reportDbQueryFailData("", "", "", "", "", "", "", sql, true, "db auth fail : result is null", "0.0.9.81.43", extraInfo);
                } else {
                    resultSet.addRows(cursor);
                }
            } catch (Throwable throwable) {
                StringBuilder sb = new StringBuilder(" - query failed:");
                sb.append(throwable);
                CatMonitorManager.getInstance().reportDbQueryFailData("", "", "", "", "", "", "", sql, true, throwable.getMessage(), "0.0.9.81.43", extraInfo);
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            // The list is read inside finally, before the unlock, so it is captured while the read
            // lock is still held.
            resultList = resultSet.getResultList();
            DBLocks.SENSOR_DB_RW_LOCK.readLock().unlock();
        }
        return resultList;
    }

    public String getAutoVacuumMode() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11371844)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 11371844);
        }
        ResultSet resultSet = new ResultSet();
        Lock readLock = DBLocks.SENSOR_DB_RW_LOCK.readLock();
        readLock.lock();
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery("PRAGMA auto_vacuum", null);
            resultSet.addRows(cursor);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("get auto-vacuum mode failed: ");
            sb.append(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            readLock.unlock();
        }
        List<ResultRow> resultList = resultSet.getResultList();
        if (!CollectionUtils.isEmpty(resultList)) {
            try {
                // The first column of the first row is converted to text, so full mode yields "1".
                return resultList.get(0).getValueAtIndex(0).toString();
            } catch (Exception e2) {
                StringBuilder sb2 = new StringBuilder("get auto-vacuum mode from query result failed: ");
                sb2.append(e2);
            }
        }
        // "-1" is returned when the query failed, returned no rows, or its value could not be
        // read.
        return "-1";
    }

    public float getDBDiskSize() {
        float f;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2273204)) {
            return ((Float) PatchProxy.accessDispatch(args, this, redirect, 2273204)).floatValue();
        }
        Lock readLock = DBLocks.SENSOR_DB_RW_LOCK.readLock();
        readLock.lock();
        try {
            // Converts the file size from bytes to MiB by dividing by 1024 twice; for example,
            // 3,145,728 bytes gives 3.0. A database file that does not exist reports a length of
            // 0, so the result is 0.0.
            f = (((float) AIData.getContext().getDatabasePath("sensor").length()) / 1024.0f) / 1024.0f;
        } catch (Exception unused) {
            // -1 signals that the path or its size could not be obtained. The finally block still
            // releases the lock before this value is returned.
            f = -1.0f;
            return f;
        } finally {
            readLock.unlock();
        }
        return f;
    }
}
