/*
 * Maps LotteryRequestIds entities to and from the SQLite table lottery_request_ids through
 * greenDAO's AbstractDao, using a text primary key. createTable and dropTable manage the schema,
 * bindValues writes an entity's three fields into a prepared statement, and the readKey and
 * readEntity methods rebuild keys or entities from cursor columns starting at a given offset. The
 * column order in CREATE TABLE, the Property ordinals, the statement bind positions and the cursor
 * offsets all line up, so changing one field means changing all four. Each method except
 * isEntityUpdateable first asks PatchProxy.isSupport whether to hand the call to accessDispatch,
 * and when it does the rest of that method's body is skipped.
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
 * DAO for table "lottery_request_ids".
 */
public class LotteryRequestIdsDao extends AbstractDao<LotteryRequestIds, String> {

    /**
     * Static hook passed to every PatchProxy.isSupport call in this class; the static methods pass
     * null as the target because they have no instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same table name that createTable and dropTable spell out literally in their SQL, so a rename
     * has to touch all three places.
     */
    public static final String TABLENAME = "lottery_request_ids";

    /**
     * Properties of entity LotteryRequestIds, mapped to their column names.
     */
    public static class Properties {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Ordinal 0 with the true flag marks the primary key; each ordinal equals the cursor
         * offset added in readKey and readEntity, and each column name matches the CREATE TABLE
         * statement.
         */
        public final static Property RequestUriKey = new Property(0, String.class, "requestUriKey", true, "REQUEST_URI_KEY");
        public final static Property Ids = new Property(1, String.class, "ids", false, "IDS");
        /**
         * Boxed Long so that a NULL LAST_MODIFIED column reads back as null rather than as a
         * number.
         */
        public final static Property LastModified = new Property(2, Long.class, "lastModified", false, "LAST_MODIFIED");
    }

    /**
     * Java requires super to run first, so the PatchProxy check follows it, and nothing comes
     * after the dispatch for it to skip.
     */
    public LotteryRequestIdsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "ed65285f6ff0704480d8e0a6f1b8f103", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "ed65285f6ff0704480d8e0a6f1b8f103", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean flag is handed to PatchProxy boxed as a Byte of 1 or 0, while the type list
        // still names Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "31812ee5a04c3f34a0d125e96a7e06bf", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "31812ee5a04c3f34a0d125e96a7e06bf", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With ifNotExists true an existing table is left as it is; with false the plain CREATE
        // TABLE makes SQLite report an error if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // REQUEST_URI_KEY is TEXT PRIMARY KEY NOT NULL, so an entity whose key is null is written
        // as NULL by bindValues and the insert is rejected by that constraint.
        db.execSQL("CREATE TABLE " + constraint + "'lottery_request_ids' (" +
                "'REQUEST_URI_KEY' TEXT PRIMARY KEY NOT NULL ," + // 0: requestUriKey
                "'IDS' TEXT," + // 1: ids
                "'LAST_MODIFIED' INTEGER);"); // 2: lastModified
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "316eedffdd57b12c56afe69ef04a532b", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "316eedffdd57b12c56afe69ef04a532b", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With ifExists false, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'lottery_request_ids'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, LotteryRequestIds entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "e34076052d53a1c3fcb3c86007b8798e", 4611686018427387904L, new Class[]{SQLiteStatement.class, LotteryRequestIds.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "e34076052d53a1c3fcb3c86007b8798e", new Class[]{SQLiteStatement.class, LotteryRequestIds.class}, Void.TYPE);
            return;
        }
        // Clearing first resets every position to NULL, so a field skipped below because it is
        // null is written as NULL and does not keep a value from the statement's previous use.
        stmt.clearBindings();

        String requestUriKey = entity.getRequestUriKey();
        if (requestUriKey != null) {
            // Bind positions are 1-based and run one ahead of the Property ordinals: position 1 is
            // ordinal 0, position 3 is ordinal 2.
            stmt.bindString(1, requestUriKey);
        }

        String ids = entity.getIds();
        if (ids != null) {
            stmt.bindString(2, ids);
        }

        Long lastModified = entity.getLastModified();
        if (lastModified != null) {
            stmt.bindLong(3, lastModified);
        }
    }

    @Override
    public void readEntity(Cursor cursor, LotteryRequestIds entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, Integer.valueOf(offset)}, this, changeQuickRedirect, false, "8b5de8a14a23d06c630911dad5174504", 4611686018427387904L, new Class[]{Cursor.class, LotteryRequestIds.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, Integer.valueOf(offset)}, this, changeQuickRedirect, false, "8b5de8a14a23d06c630911dad5174504", new Class[]{Cursor.class, LotteryRequestIds.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Overwrites every field of an existing entity in place. The offset lets this row's
        // columns start after other columns in the cursor; with offset 2, requestUriKey comes from
        // column 2, ids from 3 and lastModified from 4. Each column is checked with isNull so that
        // stored NULLs come back as null.
        entity.setRequestUriKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIds(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastModified(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, Integer.valueOf(offset)}, this, changeQuickRedirect, false, "d19d11249b8379af6207dc18b07dd6e5", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, Integer.valueOf(offset)}, this, changeQuickRedirect, false, "d19d11249b8379af6207dc18b07dd6e5", new Class[]{Cursor.class, Integer.TYPE}, String.class);
        }
        // Reads only the key column at the offset, so the key can be found without building a
        // whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public LotteryRequestIds readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, Integer.valueOf(offset)}, this, changeQuickRedirect, false, "5c8bdb013b242efbf5c2694078550d73", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, LotteryRequestIds.class)) {
            return (LotteryRequestIds) PatchProxy.accessDispatch(new Object[]{cursor, Integer.valueOf(offset)}, this, changeQuickRedirect, false, "5c8bdb013b242efbf5c2694078550d73", new Class[]{Cursor.class, Integer.TYPE}, LotteryRequestIds.class);
        }
        // Builds a fresh entity, passing the three constructor arguments in the same order as the
        // columns.
        return new LotteryRequestIds(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // requestUriKey
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ids
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // lastModified
        );
    }

    @Override
    public String updateKeyAfterInsert(LotteryRequestIds entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, Long.valueOf(rowId)}, this, changeQuickRedirect, false, "1443b3366afddc5a72cbbb7c4593ea2c", 4611686018427387904L, new Class[]{LotteryRequestIds.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity, Long.valueOf(rowId)}, this, changeQuickRedirect, false, "1443b3366afddc5a72cbbb7c4593ea2c", new Class[]{LotteryRequestIds.class, Long.TYPE}, String.class);
        }
        // The key is text the entity already carries, so the SQLite rowId is ignored and the
        // entity's own key is returned unchanged.
        return entity.getRequestUriKey();
    }

    @Override
    public String getKey(LotteryRequestIds entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "d0cc33638ed6f29e057f147dc2f60a5f", 4611686018427387904L, new Class[]{LotteryRequestIds.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "d0cc33638ed6f29e057f147dc2f60a5f", new Class[]{LotteryRequestIds.class}, String.class);
        }
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getRequestUriKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that existing entities of this type may be refreshed in
        // place, which the readEntity overload taking an entity provides.
        return true;
    }

}
