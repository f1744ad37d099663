/*
 * Maps FilterCount entities to the SQLite table filterCount through greenDAO's AbstractDao. The
 * table has a TEXT primary key KEY_ID, a DATA blob and a LAST_MODIFIED integer. createTable and
 * dropTable issue the schema statements, bindValues writes an entity into a prepared statement,
 * and readKey and both readEntity methods read the three columns back from a cursor starting at a
 * given offset. All of these depend on one column order: Properties ordinals 0 to 2, statement
 * slots 1 to 3 and cursor columns offset+0 to offset+2 must stay aligned. Every method except
 * isEntityUpdateable first asks PatchProxy whether a redirect applies, and if so passes its
 * arguments to PatchProxy.accessDispatch instead of running its own body.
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
 * The String type argument is the key type, so keys are the KEY_ID text rather than SQLite row
 * ids.
 */
public class FilterCountDao extends AbstractDao<FilterCount, String> {

    /**
     * Static hook read by every PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the same name as the literal 'filterCount' in createTable and dropTable, which do not
     * use this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "filterCount";

    /**
     * Column properties of entity FilterCount.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Ordinals 0, 1 and 2 must match the cursor offsets used in readKey and readEntity; true
         * marks KeyId as the primary key, and the last argument is the column name used in CREATE
         * TABLE.
         */
        public final static Property KeyId = new Property(0, String.class, "keyId", true, "KEY_ID");
        public final static Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public final static Property LastModified = new Property(2, Long.class, "lastModified", false, "LAST_MODIFIED");
    }


    /**
     * super(config, daoSession) must run first in Java, so the base DAO is already set up before
     * the PatchProxy check, and there is no further body for a redirect to skip.
     */
    public FilterCountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "00a4b902e2658bcb7c7c36a6fae04f2c", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "00a4b902e2658bcb7c7c36a6fae04f2c", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean goes to PatchProxy boxed as a Byte, 1 for true and 0 for false, while the
        // declared parameter type stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "f8913ef9d0038ed89536fd296ff3fdf1", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "f8913ef9d0038ed89536fd296ff3fdf1", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'filterCount'
            // (...), so running it against an existing table does nothing instead of raising an
            // SQLiteException.
            String constraint = ifNotExists ? "IF NOT EXISTS " : "";
            // Only KEY_ID is NOT NULL; DATA and LAST_MODIFIED accept NULL, which matches
            // bindValues leaving their slots unbound when those fields are null.
            db.execSQL("CREATE TABLE " + constraint + "'filterCount' (" + //
                    "'KEY_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: keyId
                    "'DATA' BLOB," + // 1: data
                    "'LAST_MODIFIED' INTEGER);"); // 2: lastModified
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e757ae1e2b17a05632905d6f6931328b", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e757ae1e2b17a05632905d6f6931328b", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            // This return keeps the DROP from also running after a dispatched call.
            return;
        }
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLiteException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'filterCount'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, FilterCount entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "3ff0ad569d64f076302cb462bcbc4b5b", 4611686018427387904L, new Class[]{SQLiteStatement.class, FilterCount.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "3ff0ad569d64f076302cb462bcbc4b5b", new Class[]{SQLiteStatement.class, FilterCount.class}, Void.TYPE);
            return;
        }
        // Clearing first resets every slot to NULL, so a statement reused from an earlier entity
        // does not keep old values in slots that the null checks below skip.
        stmt.clearBindings();

        String keyId = entity.getKeyId();
        // Statement slots are 1-based, so KEY_ID is slot 1, DATA 2 and LAST_MODIFIED 3, one more
        // than the Properties ordinals; a null keyId stays NULL and fails the NOT NULL primary
        // key.
        if (keyId != null) {
            stmt.bindString(1, keyId);
        }

        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(2, data);
        }

        Long lastModified = entity.getLastModified();
        if (lastModified != null) {
            // The Long is unboxed here, and the null check above keeps a null value from throwing.
            stmt.bindLong(3, lastModified);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "d92229d79649ed35a920dc9fc5d342c1", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "d92229d79649ed35a920dc9fc5d342c1", new Class[]{Cursor.class, Integer.TYPE}, String.class);
        }
        // offset is where this entity's columns begin in the cursor: 0 for a plain query, or 3 if
        // a join puts three other columns first, in which case KEY_ID is read at column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public FilterCount readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "5208ff6091ef8448ea9958c1d3a55a39", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, FilterCount.class)) {
            return (FilterCount) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "5208ff6091ef8448ea9958c1d3a55a39", new Class[]{Cursor.class, Integer.TYPE}, FilterCount.class);
        }
        // Columns are read at offset+0, +1 and +2 in CREATE TABLE order, and each isNull check
        // turns SQL NULL into a Java null, so a missing LAST_MODIFIED stays null rather than
        // becoming a number.
        return new FilterCount( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // keyId
                cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), // data
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // lastModified
        );
    }

    @Override
    public void readEntity(Cursor cursor, FilterCount entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "70eb12051ab8f3d857b0668d5fa8844e", 4611686018427387904L, new Class[]{Cursor.class, FilterCount.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "70eb12051ab8f3d857b0668d5fa8844e", new Class[]{Cursor.class, FilterCount.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Fills an existing entity in place with the same mapping as the other readEntity,
        // overwriting every field, including with null where the column is NULL.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setLastModified(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    public String updateKeyAfterInsert(FilterCount entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "741f1c2b997f621d1eefbd6db0627bc2", 4611686018427387904L, new Class[]{FilterCount.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "741f1c2b997f621d1eefbd6db0627bc2", new Class[]{FilterCount.class, Long.TYPE}, String.class);
        }
        // rowId is ignored because the key is the KEY_ID text already on the entity, not SQLite's
        // numeric row id, so an insert never changes the key.
        return entity.getKeyId();
    }

    @Override
    public String getKey(FilterCount entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "1d664d3cb323531e890124796c6935e0", 4611686018427387904L, new Class[]{FilterCount.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "1d664d3cb323531e890124796c6935e0", new Class[]{FilterCount.class}, String.class);
        }
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getKeyId() : null;
    }

    @Override
    public boolean isEntityUpdateable() {
        // There is no PatchProxy check here, and the result is always true, telling AbstractDao
        // that FilterCount rows may be updated.
        return true;
    }

}
