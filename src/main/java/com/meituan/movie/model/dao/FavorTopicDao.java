/*
 * Maps FavorTopic entities to rows of the FAVOR_TOPIC SQLite table for greenDAO's AbstractDao. The
 * base class calls bindValues to write a row and calls readKey or readEntity to turn cursor rows
 * back into objects. The Properties ordinals fix the column order 0 to 4, and createTable,
 * bindValues and both readEntity methods must all follow that order. Apart from
 * isEntityUpdateable, each method first asks PatchProxy.isSupport whether a replacement is
 * registered on changeQuickRedirect. If one is, the method passes its arguments to accessDispatch
 * instead of running the rest of its body.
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

/**
 * DAO for table "FAVOR_TOPIC".
*/
public class FavorTopicDao extends AbstractDao<FavorTopic, String> {

    /**
     * Static hook passed to every PatchProxy check in this class, including those in the static
     * createTable and dropTable.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * createTable and dropTable spell this name out literally instead of using the constant, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "FAVOR_TOPIC";

    /**
     * Properties of entity FavorTopic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each ordinal is the column's position relative to the cursor offset that readKey and
         * readEntity use; Key is the only property flagged true as the primary key.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public final static Property Total = new Property(2, int.class, "total", false, "TOTAL");
        public final static Property LastModified = new Property(3, long.class, "lastModified", false, "LAST_MODIFIED");
        /**
         * hasMore is a Java boolean but is stored in an INTEGER column as 1 or 0 (see bindValues).
         */
        public final static Property HasMore = new Property(4, boolean.class, "hasMore", false, "HAS_MORE");
    }


    /**
     * super runs before the patch check, so a dispatched replacement cannot skip the base setup;
     * nothing follows the check, so dispatch only adds a call.
     */
    public FavorTopicDao(DaoConfig config) {
        super(config);
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, "3722ba14814e3360450a9949d2518491", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "3722ba14814e3360450a9949d2518491");
        }
    }
    
    /**
     * Session-aware variant, with the same order: super call first, then the patch check.
     */
    public FavorTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "71ea2f462a6346f31cc0c78b0d5ae1f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "71ea2f462a6346f31cc0c78b0d5ae1f5");
        }
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean flag is passed to PatchProxy as byte 1 or 0, and a dispatched call returns
        // without creating the table.
        if (PatchProxy.isSupport(new Object[]{db, ifNotExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "c5eca84680e5fce571d3c6cf46ab06f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, ifNotExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "c5eca84680e5fce571d3c6cf46ab06f4");
            return;
        }
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'FAVOR_TOPIC'
        // (...), which does nothing when the table exists; with false, SQLite reports an error for
        // an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only DATA may hold NULL; TOTAL, LAST_MODIFIED and HAS_MORE are NOT NULL because they
        // back the primitive int, long and boolean fields.
        db.execSQL("CREATE TABLE " + constraint + "'FAVOR_TOPIC' (" +
                "'KEY' TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "'DATA' BLOB," + // 1: data
                "'TOTAL' INTEGER NOT NULL ," + // 2: total
                "'LAST_MODIFIED' INTEGER NOT NULL ," + // 3: lastModified
                "'HAS_MORE' INTEGER NOT NULL );"); // 4: hasMore
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, ifExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "915ac86e65abbfd18f74edf81eeaadd9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, ifExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "915ac86e65abbfd18f74edf81eeaadd9");
            return;
        }
        // Without IF EXISTS, dropping a table that is not there is an SQLite error rather than a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FAVOR_TOPIC'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, FavorTopic entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "98b6df7f0d1e134602b1d303d8acba5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "98b6df7f0d1e134602b1d303d8acba5e");
            return;
        }
        // Clearing first means that when data is null and slot 2 is left unbound, it is written as
        // NULL rather than keeping a blob from an earlier use of the statement.
        stmt.clearBindings();
 
        // Bind slots are 1-based while cursor columns are 0-based: key goes to slot 1 but is read
        // back from column offset + 0.
        stmt.bindString(1, entity.getKey());
 
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(2, data);
        }
        stmt.bindLong(3, entity.getTotal());
        stmt.bindLong(4, entity.getLastModified());
        // SQLite has no boolean type, so hasMore is stored as 1 or 0, and readEntity turns any
        // nonzero value back into true.
        stmt.bindLong(5, entity.getHasMore() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "0d29f948f07606b55cc5ff9a30b0373a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "0d29f948f07606b55cc5ff9a30b0373a");
        }
        // The key is the first column of the entity's block, so with offset 0 it is column 0; a
        // larger offset points at the block's start within a wider row.
        return cursor.getString(offset + 0);
    }    

    @Override
    public FavorTopic readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "efc0a4cb9cdd8e0f18f9c3089a33267e", 4611686018427387904L)) {
            return (FavorTopic) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "efc0a4cb9cdd8e0f18f9c3089a33267e");
        }
        // Columns are read in Properties order from offset, and only data is checked for NULL
        // because the other columns are NOT NULL. For example, with offset 2, total comes from
        // column 4 and hasMore from column 6.
        return new FavorTopic(
            cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), // data
            cursor.getInt(offset + 2), // total
            cursor.getLong(offset + 3), // lastModified
            cursor.getShort(offset + 4) != 0 // hasMore
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, FavorTopic entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "1adc4797cfb8057cb8f33f5ee4e8f175", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "1adc4797cfb8057cb8f33f5ee4e8f175");
            return;
        }
        // Overwrites every field of an existing entity in place, using the same column mapping and
        // NULL handling as the readEntity that builds a new object.
        entity.setKey(cursor.getString(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setTotal(cursor.getInt(offset + 2));
        entity.setLastModified(cursor.getLong(offset + 3));
        entity.setHasMore(cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    public String updateKeyAfterInsert(FavorTopic entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "63fa5e47e9c2c8bc8613524940c713ad", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "63fa5e47e9c2c8bc8613524940c713ad");
        }
        // The key is a caller-chosen text primary key, not the SQLite rowid, so rowId is ignored
        // and the entity's own key is returned unchanged.
        return entity.getKey();
    }
    
    @Override
    public String getKey(FavorTopic entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "bc61406b1f3cdb0a9f748b36e74f48d3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "bc61406b1f3cdb0a9f748b36e74f48d3");
        }
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override    
    public boolean isEntityUpdateable() {
        // Declares to AbstractDao that FavorTopic entities can be updated; this method has no
        // patch check, so it cannot be redirected.
        return true;
    }
}
