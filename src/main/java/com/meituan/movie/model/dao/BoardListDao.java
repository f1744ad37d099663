/*
 * Stores BoardList records in the board_list SQLite table for greenDAO, keyed by the text column
 * URI_KEY alongside an optional byte blob and a long last-modified value. bindValues writes an
 * entity into a prepared statement, the two readEntity methods build or refresh one from a cursor
 * row, and readKey, getKey and updateKeyAfterInsert all yield the URI key. Property ordinals, bind
 * indexes minus one and cursor offsets share the order key, data, last-modified. Apart from
 * isEntityUpdateable, each method first lets PatchProxy run a registered patch in place of its
 * body.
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
 * DAO for table "board_list".
 */
public class BoardListDao extends AbstractDao<BoardList, String> {
    /**
     * Patch hook passed to PatchProxy by each method; when no patch is reported, the code after
     * the check runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "board_list";

    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Only UriKey has the primary-key flag set, so it is the entity's identity for greenDAO.
         */
        public static final Property UriKey = new Property(0, String.class, "uriKey", true, "URI_KEY");
        /**
         * Ordinal 1 maps to DATA, the only column the table lets be NULL.
         */
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    /**
     * The superclass is built first, then a registered patch, if any, receives the config.
     */
    public BoardListDao(DaoConfig config) {
        super(config);
        Object[] params = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "3114c39ad4ff9c7df11bbab0d94eba03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "3114c39ad4ff9c7df11bbab0d94eba03");
        }
    }

    /**
     * Also passes the DaoSession to the superclass before the patch check.
     */
    public BoardListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] params = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "86ae91b0269d821e0642651dea2b86c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "86ae91b0269d821e0642651dea2b86c2");
        }
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The flag travels to PatchProxy as a Byte of 1 or 0; a null target marks this as a static
        // call.
        Object[] params = {db, Byte.valueOf(ifNotExists ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "96ee347347aa558afb4f721964923564", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "96ee347347aa558afb4f721964923564");
            return;
        }
        // URI_KEY is a TEXT primary key, not an integer row id, so a plain insert of a key that
        // already exists fails with a constraint error.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'board_list' ('URI_KEY' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] params = {db, Byte.valueOf(ifExists ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "abd16cdbfd271db718fb6644a47ca33f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "abd16cdbfd271db718fb6644a47ca33f");
            return;
        }
        // Without IF EXISTS, execSQL throws when the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'board_list'");
    }

    @Override
    public void bindValues(SQLiteStatement stmt, BoardList entity) {
        Object[] params = {stmt, entity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "fdc769bc3d68815bbca6f67659432521", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "fdc769bc3d68815bbca6f67659432521");
            return;
        }
        // Clearing first matters here: when data is null, index 2 stays unbound and an unbound
        // parameter is NULL, so a blob from an earlier use of the statement cannot reach this row.
        stmt.clearBindings();
        // A null uriKey makes bindString throw IllegalArgumentException, which matches the NOT
        // NULL key column.
        stmt.bindString(1, entity.getUriKey());
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(2, data);
        }
        // For example, an entity with data null and lastModified 1000 binds its key at 1, nothing
        // at 2 and 1000 at 3.
        stmt.bindLong(3, entity.getLastModified());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        Object[] params = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The key is the first column, so it is read from offset + 0.
        return PatchProxy.isSupport(params, this, redirect, false, "d8ddc9cd4ad317c39f52ec91bf605ddc", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(params, this, redirect, false, "d8ddc9cd4ad317c39f52ec91bf605ddc") : cursor.getString(offset + 0);
    }

    @Override
    public BoardList readEntity(Cursor cursor, int offset) {
        Object[] params = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // isNull is checked before getBlob so a NULL DATA column becomes a null array, mirroring
        // the skipped bind in bindValues.
        return PatchProxy.isSupport(params, this, redirect, false, "70ea0b5bbeb386171b75c2c0e2d54377", 4611686018427387904L) ? (BoardList) PatchProxy.accessDispatch(params, this, redirect, false, "70ea0b5bbeb386171b75c2c0e2d54377") : new BoardList(cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, BoardList entity, int offset) {
        Object[] params = {cursor, entity, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "6160076d1b8e7fe14c0e7a85048b5874", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "6160076d1b8e7fe14c0e7a85048b5874");
            return;
        }
        entity.setUriKey(cursor.getString(offset + 0));
        // The same NULL check applies when refreshing, so an entity's data becomes null if the
        // stored value is NULL.
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setLastModified(cursor.getLong(offset + 2));
    }

    @Override
    public String updateKeyAfterInsert(BoardList entity, long rowId) {
        Object[] params = {entity, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The key is text set by the caller, so the SQLite row id is ignored and the entity's own
        // URI key is returned unchanged.
        return PatchProxy.isSupport(params, this, redirect, false, "cf74ddf0505fe44b5c06732e342fff0c", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(params, this, redirect, false, "cf74ddf0505fe44b5c06732e342fff0c") : entity.getUriKey();
    }

    @Override
    public String getKey(BoardList entity) {
        Object[] params = {entity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A null entity yields a null key instead of throwing.
        return PatchProxy.isSupport(params, this, redirect, false, "04aa57762141d86f57df4d38ec406b3b", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(params, this, redirect, false, "04aa57762141d86f57df4d38ec406b3b") : entity != null ? entity.getUriKey() : null;
    }

    /**
     * Marks this entity type as updatable by greenDAO.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
