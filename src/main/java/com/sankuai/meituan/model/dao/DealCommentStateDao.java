/*
 * Maps DealCommentState objects to and from the SQLite table deal_comment_state for greenDAO's
 * AbstractDao, which calls the public overrides while inserting, loading and refreshing rows.
 * bindValues writes the five fields into a prepared statement in column order, and readKey and
 * both readEntity methods read them back from a cursor starting at a given column offset, turning
 * SQL NULL into Java null. The static createTable and dropTable manage the schema and need no DAO
 * instance. Each private helper, the constructor and both static methods first ask PatchProxy
 * whether a replacement is installed and, if so, hand the call to it and skip their own body.
 */
package com.sankuai.meituan.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/**
 * DAO for table "deal_comment_state".
 */
public class DealCommentStateDao extends AbstractDao {

    /**
     * The SQL in createTable and dropTable spells the table name out literally instead of using
     * this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "deal_comment_state";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Column descriptors for building queries: the first argument is the ordinal, which matches
     * both the column position in createTable and the cursor offset used when reading, and true in
     * the fourth argument marks DID as the primary key. Changing an ordinal without changing the
     * offsets below would read the wrong columns.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final static Property Did = new Property(0, Long.class, "did", true, "DID");
        public final static Property Count = new Property(1, Integer.class, "count", false, "COUNT");
        public final static Property CountWithPic = new Property(2, Integer.class, "countWithPic", false, "COUNT_WITH_PIC");
        public final static Property LastModified = new Property(3, Long.class, "lastModified", false, "LAST_MODIFIED");
        public final static Property Guide = new Property(4, String.class, "guide", false, "GUIDE");
    }


    public DealCommentStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // super has to run first in a Java constructor, so the config and session are handed to
        // AbstractDao even when a patch takes over the rest.
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "0be4647786827e5bba05fab8b18defc3", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "0be4647786827e5bba05fab8b18defc3", new Class[]{DaoConfig.class, DaoSession.class}, void.class);
            return;
        }
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (PatchProxy.isSupport(new Object[]{db, ifNotExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "ca68857d03cd7e9a55f00f99c3cfd1ed", 4611686018427387904L, new Class[]{SQLiteDatabase.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{db, ifNotExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "ca68857d03cd7e9a55f00f99c3cfd1ed", new Class[]{SQLiteDatabase.class, boolean.class}, void.class);
            return;
        }
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS
        // 'deal_comment_state' (", so an existing table is left alone instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DID is declared INTEGER PRIMARY KEY, so in SQLite it is an alias of the rowid;
        // updateKeyAfterInsert relies on this when it copies the insert's row id into the entity.
        db.execSQL("CREATE TABLE " + constraint + "'deal_comment_state' (" +
                "'DID' INTEGER PRIMARY KEY ," + // 0: did
                "'COUNT' INTEGER," + // 1: count
                "'COUNT_WITH_PIC' INTEGER," + // 2: countWithPic
                "'LAST_MODIFIED' INTEGER," + // 3: lastModified
                "'GUIDE' TEXT);"); // 4: guide
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, ifExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "663898368cec0d4e19c5e3076fc907e6", 4611686018427387904L, new Class[]{SQLiteDatabase.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{db, ifExists ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "663898368cec0d4e19c5e3076fc907e6", new Class[]{SQLiteDatabase.class, boolean.class}, void.class);
            return;
        }
        // For example, ifExists true gives "DROP TABLE IF EXISTS 'deal_comment_state'", which does
        // nothing when the table is missing; with false a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'deal_comment_state'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        // greenDAO hands entities over as Object; anything other than a DealCommentState makes
        // this cast throw ClassCastException.
        bindValues(stmt, (DealCommentState) entity);
    }

    private void bindValues(SQLiteStatement stmt, DealCommentState entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "74b0ff22f8a78902b5faa1448708ad7d", 4611686018427387904L, new Class[]{SQLiteStatement.class, DealCommentState.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "74b0ff22f8a78902b5faa1448708ad7d", new Class[]{SQLiteStatement.class, DealCommentState.class}, void.class);
            return;
        }
        // The statement may be reused for several entities, and a null field skips its bind below,
        // so clearing first makes that parameter NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        // A null did leaves parameter 1 NULL, and SQLite then picks a new rowid for the INTEGER
        // PRIMARY KEY column.
        Long did = entity.getDid();
        if (did != null) {
            // SQLiteStatement parameters are 1-based, so each index is the Properties ordinal plus
            // one.
            stmt.bindLong(1, did);
        }
 
        Integer count = entity.getCount();
        if (count != null) {
            // The Integer is unboxed and widened to long for binding; it is read back with getInt,
            // which keeps the value because it came from an int.
            stmt.bindLong(2, count);
        }
 
        Integer countWithPic = entity.getCountWithPic();
        if (countWithPic != null) {
            stmt.bindLong(3, countWithPic);
        }
 
        Long lastModified = entity.getLastModified();
        if (lastModified != null) {
            stmt.bindLong(4, lastModified);
        }
 
        String guide = entity.getGuide();
        if (guide != null) {
            stmt.bindString(5, guide);
        }
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readKeyColumn(cursor, offset);
    }

    private Long readKeyColumn(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "a31105e088016c173574c580426fcb0e", 4611686018427387904L, new Class[]{Cursor.class, int.class}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "a31105e088016c173574c580426fcb0e", new Class[]{Cursor.class, int.class}, Long.class);
        }
        // The key is the first column of the row, so it sits at offset + 0; a NULL DID gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return createEntity(cursor, offset);
    }

    private DealCommentState createEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "709c9215daee846492527c8c05889574", 4611686018427387904L, new Class[]{Cursor.class, int.class}, DealCommentState.class)) {
            return (DealCommentState) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "709c9215daee846492527c8c05889574", new Class[]{Cursor.class, int.class}, DealCommentState.class);
        }
        // The constructor arguments follow column order 0 to 4, each read as NULL-to-null so a
        // missing value never turns into 0 or an empty string.
        return new DealCommentState(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // count
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // countWithPic
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // lastModified
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // guide
        );
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (DealCommentState) entity, offset);
    }

    private void readEntity(Cursor cursor, DealCommentState entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "0e1102722532ab639dd5d938bd6e89f5", 4611686018427387904L, new Class[]{Cursor.class, DealCommentState.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "0e1102722532ab639dd5d938bd6e89f5", new Class[]{Cursor.class, DealCommentState.class, int.class}, void.class);
            return;
        }
        // Refills an existing object in place instead of creating a new one, overwriting every
        // field, including setting to null those whose column is NULL.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCount(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCountWithPic(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLastModified(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGuide(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((DealCommentState) entity, rowId);
    }

    private Long updateKeyAfterInsert(DealCommentState entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "81205dd3479686e78e3b7c3583db6f46", 4611686018427387904L, new Class[]{DealCommentState.class, long.class}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "81205dd3479686e78e3b7c3583db6f46", new Class[]{DealCommentState.class, long.class}, Long.class);
        }
        // Because DID aliases the rowid, the row id returned by the insert is the key itself: if
        // the largest existing DID is 41 and did was null, SQLite normally assigns 42, and the
        // entity gets did 42.
        entity.setDid(rowId);
        return rowId;
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((DealCommentState) entity);
    }

    private Long getKey(DealCommentState entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "359391b03ea09aa6c1b001ac1a9e93f5", 4611686018427387904L, new Class[]{DealCommentState.class}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "359391b03ea09aa6c1b001ac1a9e93f5", new Class[]{DealCommentState.class}, Long.class);
        }
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override    
    public boolean isEntityUpdateable() {
        // Returning true tells greenDAO that loaded entities may be updated and refilled in place,
        // as the three-argument readEntity does.
        return true;
    }
    
}
