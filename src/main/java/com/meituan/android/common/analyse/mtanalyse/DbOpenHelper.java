/*
 * Opens the analytics database, whose file name is the uuid passed in, creates its single event
 * table, and hands out one shared helper. getInstance builds the helper on first use.
 * SQLiteOpenHelper then calls onCreate for a new database, or onUpgrade when the stored version is
 * below SCHEMA_VERSION. createTable and dropTable are static statements that the lifecycle
 * callbacks reuse.
 */
package com.meituan.android.common.analyse.mtanalyse;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DbOpenHelper extends SQLiteOpenHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on existing databases, which drops
     * the table and loses every stored event.
     */
    public static final int SCHEMA_VERSION = 3;
    /**
     * Process-wide instance, created once by getInstance and never reassigned.
     */
    private static SQLiteOpenHelper sqLiteOpenHelper;

    public DbOpenHelper(Context context, String uuid) {
        super(context, uuid, null, SCHEMA_VERSION); // 版本
        if (PatchProxy.isSupport(new Object[]{context, uuid}, this, changeQuickRedirect, false, "a7f74c977c3fbac13d20cd7fa3f49bc1", 4611686018427387904L, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, uuid}, this, changeQuickRedirect, false, "a7f74c977c3fbac13d20cd7fa3f49bc1", new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one helper. The context and uuid of
     * the first call win: later calls get the same helper even when they pass a different uuid,
     * and their arguments are ignored.
     */
    public static synchronized SQLiteOpenHelper getInstance(Context context, String uuid) {
        if (PatchProxy.isSupport(new Object[]{context, uuid}, null, changeQuickRedirect, true, "c270320e693e43d419409fdc3c5ea5a4", 4611686018427387904L, new Class[]{Context.class, String.class}, SQLiteOpenHelper.class)) {
            return (SQLiteOpenHelper) PatchProxy.accessDispatch(new Object[]{context, uuid}, null, changeQuickRedirect, true, "c270320e693e43d419409fdc3c5ea5a4", new Class[]{Context.class, String.class}, SQLiteOpenHelper.class);
        }
        if(sqLiteOpenHelper==null){
            sqLiteOpenHelper = new DbOpenHelper(context, uuid);
        }
        return sqLiteOpenHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "68f5b4fd200a88dc3ddd05fb4123664c", 4611686018427387904L, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "68f5b4fd200a88dc3ddd05fb4123664c", new Class[]{SQLiteDatabase.class}, Void.TYPE);
            return;
        }
        // Plain CREATE TABLE is used here because this runs for a brand-new database, or after
        // onUpgrade has dropped the table; if the table were already present, the statement would
        // fail.
        createTable(db, false);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(new Object[]{db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)}, this, changeQuickRedirect, false, "38543eabfc72e70ab3adcc5a20cac15c", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)}, this, changeQuickRedirect, false, "38543eabfc72e70ab3adcc5a20cac15c", new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Drops the table with IF EXISTS so the upgrade also works when the table is missing,
            // then recreates it through onCreate; existing rows are discarded rather than
            // migrated.
            dropTable(db, true);
            onCreate(db);
        }
    }

    /**
     * The AUTOINCREMENT primary key gives each new row a larger _id, which lets DbController page
     * through rows with WHERE and ordering by _id.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (PatchProxy.isSupport(new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "d17ae804238b43f11425d0692e0bbd02", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "d17ae804238b43f11425d0692e0bbd02", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS 'event' and does
        // nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'event' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NM' TEXT," + // 1: nm
                "'LOC' TEXT," + // 2: loc
                "'VAL' TEXT," + // 3: val
                "'TM' INTEGER);"); // 4: tm
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "32ae34c789dda3774f929345f9b086c8", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "32ae34c789dda3774f929345f9b086c8", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'event'";
        db.execSQL(sql);
    }
}
