/*
 * Maps CommonBytesInfo entities to rows of the common_bytes_info SQLite table for greenDAO: a text
 * key, an optional byte blob, a last-modified long and an integer total. The static createTable
 * and dropTable build and remove the schema, while AbstractDao calls bindValues to write an entity
 * into a prepared statement and readKey and readEntity to turn cursor rows back into entities.
 * Column positions are fixed in several places: the Properties ordinals, the column order in
 * createTable, and the offsets in bindValues and both readEntity methods. A change to one must be
 * made in all of them. Every method first offers its arguments to PatchProxy and skips its own
 * body when the redirect takes the call.
 */
package com.meituan.movie.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class CommonBytesInfoDao extends AbstractDao<CommonBytesInfo, String> {
    /**
     * Redirect handed to PatchProxy at the start of each method below; when isSupport accepts a
     * call, accessDispatch supplies the result and the normal body is not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "common_bytes_info";

    /**
     * Column descriptors for greenDAO queries; the first argument is the column position, matching
     * the order in createTable and the cursor offsets in readEntity, and only Key is flagged as
     * the primary key.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect = null;
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        public static final Property Total = new Property(3, Integer.TYPE, "total", false, "TOTAL");
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
     * against a database that already has the table does nothing instead of failing.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // The boolean is passed to PatchProxy as a byte, 1 for true and 0 for false.
        Object[] params = {database, ifNotExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "b1112b03883bc539ef72f4c1ee28dd35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "b1112b03883bc539ef72f4c1ee28dd35");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("'common_bytes_info' (");
        // KEY is the primary key and DATA is the only nullable column, which is why bindValues and
        // readEntity handle null only for DATA.
        sb.append("'KEY' TEXT PRIMARY KEY NOT NULL ,");
        sb.append("'DATA' BLOB,");
        sb.append("'LAST_MODIFIED' INTEGER NOT NULL ,");
        sb.append("'TOTAL' INTEGER NOT NULL );");
        database.execSQL(sb.toString());
    }

    /**
     * With ifExists false, execSQL throws if the table is absent; with true, the drop is a no-op
     * in that case.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] params = {database, ifExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "96a72617df6479c3fa5bf129f0464404", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "96a72617df6479c3fa5bf129f0464404");
            return;
        }
        database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'common_bytes_info'");
    }

    public CommonBytesInfoDao(DaoConfig daoConfig) {
        super(daoConfig);
        Object[] params = {daoConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "2215265fdf0f6fddf3d53dbd7b463a75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "2215265fdf0f6fddf3d53dbd7b463a75");
        }
    }

    public CommonBytesInfoDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] params = {daoConfig, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "bf7ab6d6ed5daf32469bf8b6ac8779c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "bf7ab6d6ed5daf32469bf8b6ac8779c5");
        }
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        Object[] params = {cursor, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "6c6f9416947ab21027c87eaaf9dd60c9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, false, "6c6f9416947ab21027c87eaaf9dd60c9");
        }
        return cursor.getString(i + 0);
    }

    @Override
    public void readEntity(Cursor cursor, CommonBytesInfo commonBytesInfo, int i) {
        Object[] params = {cursor, commonBytesInfo, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "6d1d49dac07291a81628b32f9a7c2526", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "6d1d49dac07291a81628b32f9a7c2526");
            return;
        }
        commonBytesInfo.setKey(cursor.getString(i + 0));
        int dataIndex = i + 1;
        // A NULL DATA column becomes a null array, mirroring bindValues, which leaves that
        // position unbound when data is null.
        byte[] blob = cursor.isNull(dataIndex) ? null : cursor.getBlob(dataIndex);
        commonBytesInfo.setData(blob);
        commonBytesInfo.setLastModified(cursor.getLong(i + 2));
        commonBytesInfo.setTotal(cursor.getInt(i + 3));
    }

    @Override
    public CommonBytesInfo readEntity(Cursor cursor, int i) {
        Object[] params = {cursor, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "318fe26666c8420df351af95cad4eb86", 4611686018427387904L)) {
            return (CommonBytesInfo) PatchProxy.accessDispatch(params, this, redirect, false, "318fe26666c8420df351af95cad4eb86");
        }
        return new CommonBytesInfo(cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.getLong(i + 2), cursor.getInt(i + 3));
    }

    @Override
    public void bindValues(SQLiteStatement statement, CommonBytesInfo commonBytesInfo) {
        Object[] params = {statement, commonBytesInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "28a5fa7bbdb48b66c15684988d1d44fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "28a5fa7bbdb48b66c15684988d1d44fd");
            return;
        }
        // The statement is reused across entities, so clearing first ensures an unbound position 2
        // reads as NULL rather than keeping the previous entity's blob.
        statement.clearBindings();
        // Bind positions are 1-based while cursor offsets are 0-based, so position 1 is the KEY
        // column that readEntity reads at i + 0; KEY is declared NOT NULL, so the key must be set.
        statement.bindString(1, commonBytesInfo.getKey());
        byte[] data = commonBytesInfo.getData();
        if (data != null) {
            statement.bindBlob(2, data);
        }
        statement.bindLong(3, commonBytesInfo.getLastModified());
        // total is an int widened to long for binding and read back with getInt.
        statement.bindLong(4, commonBytesInfo.getTotal());
    }

    @Override
    public String getKey(CommonBytesInfo commonBytesInfo) {
        Object[] params = {commonBytesInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "8a6ff77eb04f1a75b8a669f6f8ca18fb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, false, "8a6ff77eb04f1a75b8a669f6f8ca18fb");
        }
        if (commonBytesInfo != null) {
            return commonBytesInfo.getKey();
        }
        return null;
    }

    @Override
    public String updateKeyAfterInsert(CommonBytesInfo commonBytesInfo, long rowId) {
        Object[] params = {commonBytesInfo, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(params, this, redirect, false, "74d814f7668b4619a28d596985d1bd09", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(params, this, redirect, false, "74d814f7668b4619a28d596985d1bd09") : commonBytesInfo.getKey();
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
