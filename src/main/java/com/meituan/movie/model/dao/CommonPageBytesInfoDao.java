/*
 * Maps CommonPageBytesInfo entities to rows of the COMMON_PAGE_BYTES_INFO SQLite table for
 * greenDAO. Each row holds a text key, an optional byte blob and paging fields: lastModified, a
 * hasMore flag, start, limit and total. createTable and dropTable manage the schema, while
 * AbstractDao uses bindValues to write an entity into a prepared statement and readKey and
 * readEntity to rebuild entities from cursor rows. The seven column positions are fixed in the
 * Properties ordinals, createTable, bindValues and both readEntity methods, and these must stay in
 * step. Each method first lets PatchProxy take the call and returns early when it does.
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

public class CommonPageBytesInfoDao extends AbstractDao<CommonPageBytesInfo, String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The quoted table name in createTable and dropTable repeats this upper-case name and must
     * match it.
     */
    public static final String TABLENAME = "COMMON_PAGE_BYTES_INFO";

    /**
     * Column descriptors whose first argument is the column position, in the same order as
     * createTable and the readEntity offsets; Key alone is flagged as primary key.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect = null;
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        /**
         * hasMore is a boolean in the entity but is stored in an INTEGER column as 1 or 0.
         */
        public static final Property HasMore = new Property(3, Boolean.TYPE, "hasMore", false, "HAS_MORE");
        public static final Property Start = new Property(4, Integer.TYPE, "start", false, "START");
        public static final Property Limit = new Property(5, Integer.TYPE, "limit", false, "LIMIT");
        public static final Property Total = new Property(6, Integer.TYPE, "total", false, "TOTAL");
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so repeating it on
     * an existing table does nothing instead of failing.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        Object[] params = {database, ifNotExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "18b5915e38c62478d2ae7e33b2e0e5f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "18b5915e38c62478d2ae7e33b2e0e5f4");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("'COMMON_PAGE_BYTES_INFO' (");
        sb.append("'KEY' TEXT PRIMARY KEY NOT NULL ,");
        // DATA is the only nullable column; every other column is NOT NULL, so bindValues must
        // bind all of them.
        sb.append("'DATA' BLOB,");
        sb.append("'LAST_MODIFIED' INTEGER NOT NULL ,");
        sb.append("'HAS_MORE' INTEGER NOT NULL ,");
        sb.append("'START' INTEGER NOT NULL ,");
        // LIMIT is an SQL keyword; quoting the column names is what lets it be used as a column
        // name here.
        sb.append("'LIMIT' INTEGER NOT NULL ,");
        sb.append("'TOTAL' INTEGER NOT NULL );");
        database.execSQL(sb.toString());
    }

    /**
     * With ifExists false, execSQL throws when the table is missing; with true, the drop becomes a
     * no-op.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] params = {database, ifExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "0478bc05df9f1c16193d900aded888f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "0478bc05df9f1c16193d900aded888f5");
            return;
        }
        database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMMON_PAGE_BYTES_INFO'");
    }

    public CommonPageBytesInfoDao(DaoConfig daoConfig) {
        super(daoConfig);
        Object[] params = {daoConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "48a26cf10c50956e696c42af17177a2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "48a26cf10c50956e696c42af17177a2d");
        }
    }

    public CommonPageBytesInfoDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] params = {daoConfig, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "2fd5560b0727f6c5f829d477697528db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "2fd5560b0727f6c5f829d477697528db");
        }
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        Object[] params = {cursor, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "395b65f218d021501751ef51121e91e1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, false, "395b65f218d021501751ef51121e91e1");
        }
        return cursor.getString(i + 0);
    }

    @Override
    public void readEntity(Cursor cursor, CommonPageBytesInfo commonPageBytesInfo, int i) {
        Object[] params = {cursor, commonPageBytesInfo, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "56eeb581cc8468976c098388a52ae418", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "56eeb581cc8468976c098388a52ae418");
            return;
        }
        commonPageBytesInfo.setKey(cursor.getString(i + 0));
        int dataIndex = i + 1;
        // A NULL DATA column is turned into a null array, matching bindValues leaving position 2
        // unbound for null data.
        byte[] blob = cursor.isNull(dataIndex) ? null : cursor.getBlob(dataIndex);
        commonPageBytesInfo.setData(blob);
        commonPageBytesInfo.setLastModified(cursor.getLong(i + 2));
        // Any non-zero value reads as true, so the 1 written by bindValues comes back as true and
        // 0 as false.
        commonPageBytesInfo.setHasMore(cursor.getShort(i + 3) != 0);
        commonPageBytesInfo.setStart(cursor.getInt(i + 4));
        commonPageBytesInfo.setLimit(cursor.getInt(i + 5));
        commonPageBytesInfo.setTotal(cursor.getInt(i + 6));
    }

    @Override
    public CommonPageBytesInfo readEntity(Cursor cursor, int i) {
        Object[] params = {cursor, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "c1c41573e2ef1cd850edd339a220a177", 4611686018427387904L)) {
            return (CommonPageBytesInfo) PatchProxy.accessDispatch(params, this, redirect, false, "c1c41573e2ef1cd850edd339a220a177");
        }
        return new CommonPageBytesInfo(cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.getLong(i + 2), cursor.getShort(i + 3) != 0, cursor.getInt(i + 4), cursor.getInt(i + 5), cursor.getInt(i + 6));
    }

    @Override
    public void bindValues(SQLiteStatement statement, CommonPageBytesInfo commonPageBytesInfo) {
        Object[] params = {statement, commonPageBytesInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "a9c2efe9a4fd6e3c556d486d2a6a503a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "a9c2efe9a4fd6e3c556d486d2a6a503a");
            return;
        }
        // The statement is reused, so clearing ensures a skipped DATA binding reads as NULL
        // instead of the previous entity's blob.
        statement.clearBindings();
        // Bind positions are 1-based, one more than the cursor offsets used in readEntity; KEY is
        // NOT NULL, so the key must be set.
        statement.bindString(1, commonPageBytesInfo.getKey());
        byte[] data = commonPageBytesInfo.getData();
        if (data != null) {
            statement.bindBlob(2, data);
        }
        statement.bindLong(3, commonPageBytesInfo.getLastModified());
        // true is stored as 1 and false as 0, the values readEntity converts back with != 0.
        statement.bindLong(4, commonPageBytesInfo.getHasMore() ? 1L : 0L);
        // start, limit and total are ints widened to long for binding and read back with getInt.
        statement.bindLong(5, commonPageBytesInfo.getStart());
        statement.bindLong(6, commonPageBytesInfo.getLimit());
        statement.bindLong(7, commonPageBytesInfo.getTotal());
    }

    @Override
    public String getKey(CommonPageBytesInfo commonPageBytesInfo) {
        Object[] params = {commonPageBytesInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "ce7983861e6efb30def7429c988e4f62", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, false, "ce7983861e6efb30def7429c988e4f62");
        }
        if (commonPageBytesInfo != null) {
            return commonPageBytesInfo.getKey();
        }
        return null;
    }

    @Override
    public String updateKeyAfterInsert(CommonPageBytesInfo commonPageBytesInfo, long rowId) {
        Object[] params = {commonPageBytesInfo, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(params, this, redirect, false, "a9ca1f243d94dc0cad894c877db4e979", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(params, this, redirect, false, "a9ca1f243d94dc0cad894c877db4e979") : commonPageBytesInfo.getKey();
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
