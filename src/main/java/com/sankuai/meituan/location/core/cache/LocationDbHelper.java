/*
 * Opens and maintains a per-process SQLite database that holds one table, cache, with wifi, cell,
 * location, time, geohash, wifi type and location tag columns. SQLiteOpenHelper calls onCreate for
 * a new file, onUpgrade when the stored version is older than 2, and onOpen on each open. The
 * *_COLUMN indexes and *_COLUMN_NAME constants mirror the column order of the CREATE TABLE
 * statement in onCreate.
 */
package com.sankuai.meituan.location.core.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.utils.ApplicationInfo;

public class LocationDbHelper extends SQLiteOpenHelper {
    public static final int CELL_COLUMN = 2;
    public static final String CELL_COLUMN_NAME = "CELL";
    public static final String DATABASE_NAME = "mt_location.db";
    public static final int DATABASE_VERSION = 2;
    public static final int GEO_HASH_COLUMN = 5;
    public static final String GEO_HASH_COLUMN_NAME = "GEOHASH";
    /**
     * Column indexes follow the CREATE TABLE order in onCreate, from id at 0 through LOCATION_TAG
     * at 7. If a column is added or reordered there, these indexes must change with it.
     */
    public static final int ID_COLUMN = 0;
    public static final String ID_COLUMN_NAME = "id";
    public static final int LOCATION_COLUMN = 3;
    public static final String LOCATION_COLUMN_NAME = "LOC";
    public static final int LOCATION_TAG_COLUMN = 7;
    public static final String LOCATION_TAG_COLUMN_NAME = "LOCATION_TAG";
    public static final String TABLE_NAME = "cache";
    public static final String TAG = "LocationDbHelper ";
    public static final int TIME_COLUMN = 4;
    public static final String TIME_COLUMN_NAME = "TIME";
    public static final int WIFI_COLUMN = 1;
    public static final String WIFI_COLUMN_NAME = "WIFI";
    public static final int WIFI_TYPE_COLUMN = 6;
    public static final String WIFI_TYPE_COLUMN_NAME = "WIFI_TYPE";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Strips every colon from the process name so it can prefix a file name. For example, a
     * process named com.example:loc yields com.exampleloc, so the database file becomes
     * com.examplelocmt_location.db.
     */
    private static String getDirSafeProcessName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6926136) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6926136) : ApplicationInfo.getProcessName().replace(":", "");
    }

    public LocationDbHelper(Context context) {
        // The literal 2 is the schema version and must stay equal to DATABASE_VERSION and to the
        // check in onUpgrade. Because super must come first, the file name is built before any
        // patch check.
        super(context, getDirSafeProcessName() + DATABASE_NAME, (SQLiteDatabase.CursorFactory) null, 2);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16293606)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16293606);
        }
    }

    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Object[] objArr = {sqLiteDatabase};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4822688)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4822688);
            return;
        }
        try {
            // IF NOT EXISTS keeps a repeat call from failing when the table already exists.
            // LOCATION_TAG is NOT NULL with a default of 0, so inserts may omit it.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS [cache] ([id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, [WIFI] TEXT,[CELL] TEXT,[LOC] TEXT,[TIME] TEXT,[GEOHASH] TEXT,[WIFI_TYPE] TEXT,[LOCATION_TAG] INTEGER NOT NULL DEFAULT 0)");
            LocateLog.d(TAG + "LocationDatabase is created");
        } catch (Throwable e) {
            LocateLog.d(TAG + "create LocationDatabase exception: " + e.getMessage());
            LocateLog.reportException(getClass().getName(), e);
        }
    }

    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        Object[] objArr = {sqLiteDatabase, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5489839)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5489839);
            return;
        }
        LocateLog.d(TAG + "onUpgrade");
        // Any old version other than 2 loses all cached rows: the table is dropped and rebuilt
        // empty through onCreate.
        if (i != 2) {
            try {
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS cache");
                onCreate(sqLiteDatabase);
                LocateLog.d(TAG + "upgrade LocationDatabase success");
            } catch (Throwable e) {
                LocateLog.d(e.getLocalizedMessage());
                LocateLog.reportException(getClass().getName(), e);
            }
        }
    }

    public void onOpen(SQLiteDatabase sqLiteDatabase) {
        Object[] objArr = {sqLiteDatabase};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10771419)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10771419);
            return;
        }
        super.onOpen(sqLiteDatabase);
        LocateLog.d(TAG + "LocationDatabase is Opened");
    }
}
