/*
 * Maps UpdateTime objects to rows of the SQLite table lastmodifitytime, supplying the hooks that
 * the greenDAO AbstractDao base class calls to create the table, bind values for writes and
 * rebuild objects from cursors. Each row pairs a text request name, which is the primary key, with
 * an integer update time. Column order (REQUESTNAME first, UPDATE_TIME second) is shared by the
 * Properties ordinals, the CREATE statement, the 1-based bind indices and the cursor offsets, so
 * all four must change together. Each method first asks PatchProxy whether it should be
 * redirected; if so, the call goes to accessDispatch and the local body is skipped.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UpdateTimeDao extends AbstractDao<UpdateTime, String> {
    /**
     * Passed to every PatchProxy check in this class; it is public and static, so code outside the
     * class can set it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "lastmodifitytime";

    /**
     * Ordinals give each column's position and must match createTable and the cursor offsets; the
     * true flag on Requestname marks it as the primary key.
     */
    public static class Properties {
        public static final Property Requestname = new Property(0, String.class, "requestname", true, "REQUESTNAME");
        public static final Property UpdateTime = new Property(1, Long.TYPE, "updateTime", false, "UPDATE_TIME");
    }

    /**
     * Tells the base class that existing UpdateTime objects may be refilled from the database,
     * which the three-argument readEntity does.
     */
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Java requires super to run first, so the patch check can only act after the base DAO is
     * built.
     */
    public UpdateTimeDao(DaoConfig config) {
        super(config);
        if (PatchProxy.isSupportConstructor(new Object[]{config}, this, changeQuickRedirect, false, "13f0bc6b6b497514019e812de70ef2a3", new Class[]{DaoConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "13f0bc6b6b497514019e812de70ef2a3", new Class[]{DaoConfig.class}, Void.TYPE);
        }
    }

    public UpdateTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupportConstructor(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "31cac124fca5860915c7555f9a7c93e6", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "31cac124fca5860915c7555f9a7c93e6", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    /**
     * With z true the statement becomes CREATE TABLE IF NOT EXISTS, so running it against an
     * existing table does nothing instead of failing.
     */
    public static void createTable(SQLiteDatabase sQLiteDatabase, boolean z) {
        // The boolean is boxed as a Byte of 1 or 0 for the argument array, while the type array
        // still declares Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{sQLiteDatabase, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "1e01771930a51cdd8d3d83e5d62b3e21", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sQLiteDatabase, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "1e01771930a51cdd8d3d83e5d62b3e21", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        sQLiteDatabase.execSQL("CREATE TABLE " + (z ? "IF NOT EXISTS " : "") + "'lastmodifitytime' ('REQUESTNAME' TEXT PRIMARY KEY NOT NULL ,'UPDATE_TIME' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase sQLiteDatabase, boolean z) {
        if (PatchProxy.isSupport(new Object[]{sQLiteDatabase, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "c9b01715fcea50e571121fad7e2f3208", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sQLiteDatabase, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "c9b01715fcea50e571121fad7e2f3208", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With z true this gives DROP TABLE IF EXISTS 'lastmodifitytime'; with z false a missing
        // table makes execSQL throw.
        sQLiteDatabase.execSQL(new StringBuilder().append("DROP TABLE ").append(z ? "IF EXISTS " : "").append("'lastmodifitytime'").toString());
    }

    public void bindValues(SQLiteStatement sQLiteStatement, UpdateTime updateTime) {
        if (PatchProxy.isSupport(new Object[]{sQLiteStatement, updateTime}, this, changeQuickRedirect, false, "cba27ec626460c3f0302981fa6768908", new Class[]{SQLiteStatement.class, UpdateTime.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sQLiteStatement, updateTime}, this, changeQuickRedirect, false, "cba27ec626460c3f0302981fa6768908", new Class[]{SQLiteStatement.class, UpdateTime.class}, Void.TYPE);
            return;
        }
        // A compiled statement can be reused, so old bindings are cleared before the new values
        // are set.
        sQLiteStatement.clearBindings();
        // Bind indices start at 1; Android's bindString rejects null, so an entity without a
        // request name fails here rather than at the NOT NULL constraint.
        sQLiteStatement.bindString(1, updateTime.getRequestname());
        sQLiteStatement.bindLong(2, updateTime.getUpdateTime());
    }

    public String readKey(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "1f3761b7bb03c598b2169796c6df2016", new Class[]{Cursor.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "1f3761b7bb03c598b2169796c6df2016", new Class[]{Cursor.class, Integer.TYPE}, String.class);
        }
        // i is the offset of this entity's first column in the cursor; the key is at offset 0, so
        // with i = 0 it reads column 0.
        return cursor.getString(i + 0);
    }

    public UpdateTime readEntity(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "7993f51e17aa3cc1d4d403b06348e26a", new Class[]{Cursor.class, Integer.TYPE}, UpdateTime.class)) {
            return (UpdateTime) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "7993f51e17aa3cc1d4d403b06348e26a", new Class[]{Cursor.class, Integer.TYPE}, UpdateTime.class);
        }
        // Reads both columns at offsets 0 and 1 from i; for example, with i = 3 the name comes
        // from column 3 and the time from column 4.
        return new UpdateTime(cursor.getString(i + 0), cursor.getLong(i + 1));
    }

    public void readEntity(Cursor cursor, UpdateTime updateTime, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, updateTime, new Integer(i)}, this, changeQuickRedirect, false, "d5a88f26903cdb928a9b8ebdc7a94070", new Class[]{Cursor.class, UpdateTime.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, updateTime, new Integer(i)}, this, changeQuickRedirect, false, "d5a88f26903cdb928a9b8ebdc7a94070", new Class[]{Cursor.class, UpdateTime.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Fills the given object in place instead of allocating a new one.
        updateTime.setRequestname(cursor.getString(i + 0));
        updateTime.setUpdateTime(cursor.getLong(i + 1));
    }

    public String updateKeyAfterInsert(UpdateTime updateTime, long j) {
        if (PatchProxy.isSupport(new Object[]{updateTime, new Long(j)}, this, changeQuickRedirect, false, "d88182486a99036a9286507d8f16465c", new Class[]{UpdateTime.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{updateTime, new Long(j)}, this, changeQuickRedirect, false, "d88182486a99036a9286507d8f16465c", new Class[]{UpdateTime.class, Long.TYPE}, String.class);
        }
        // The key is the request name the entity already holds, so the row id j from the insert is
        // ignored.
        return updateTime.getRequestname();
    }

    public String getKey(UpdateTime updateTime) {
        if (PatchProxy.isSupport(new Object[]{updateTime}, this, changeQuickRedirect, false, "7fa73e1903beb24633d0990fbe7dfbc9", new Class[]{UpdateTime.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{updateTime}, this, changeQuickRedirect, false, "7fa73e1903beb24633d0990fbe7dfbc9", new Class[]{UpdateTime.class}, String.class);
        } else if (updateTime != null) {
            return updateTime.getRequestname();
        } else {
            return null;
        }
    }
}
