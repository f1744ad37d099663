/*
 * Keeps CartoonInfo records in the cartoon_info SQLite table for greenDAO, each identified by a
 * text KEY and carrying an optional byte blob plus a long last-modified time. Writes go through
 * bindValues into a prepared statement, reads come from a cursor through either readEntity method,
 * and the key hooks all return the entity's text key. The order key, data, last-modified is shared
 * by Properties ordinals, bind indexes minus one and cursor offsets. Apart from
 * isEntityUpdateable, each method checks PatchProxy for a registered patch before running its own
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
 * DAO for table "cartoon_info".
 */
public class CartoonInfoDao extends AbstractDao<CartoonInfo, String> {
    /**
     * Handed to PatchProxy on every call; the generated code after each check runs only when no
     * patch is reported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "cartoon_info";

    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Key is the only property with the primary-key flag, so greenDAO treats it as the
         * identity.
         */
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        /**
         * DATA at ordinal 1 is the single column without NOT NULL.
         */
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    /**
     * The patch check comes only after the superclass has stored the config.
     */
    public CartoonInfoDao(DaoConfig config) {
        super(config);
        Object[] params = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "3d84e0aa76bc9dee13b4743fd73f793b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "3d84e0aa76bc9dee13b4743fd73f793b");
        }
    }

    /**
     * Variant that also passes the DaoSession up to the superclass.
     */
    public CartoonInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] params = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "b3560e2c8ff2d4c634f7e4587c49896b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "b3560e2c8ff2d4c634f7e4587c49896b");
        }
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists is boxed as a Byte of 1 or 0 for the PatchProxy argument array, with a null
        // target because the method is static.
        Object[] params = {db, Byte.valueOf(ifNotExists ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "eba350c569a62204087b637c441b6c07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "eba350c569a62204087b637c441b6c07");
            return;
        }
        // KEY is a TEXT primary key, so row identity comes from the caller's string and a plain
        // insert of a duplicate key fails.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'cartoon_info' ('KEY' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] params = {db, Byte.valueOf(ifExists ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "7150cac70eb6fc97b2c43c1e1ad42141", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "7150cac70eb6fc97b2c43c1e1ad42141");
            return;
        }
        // Leaving ifExists false makes execSQL throw if the table is missing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'cartoon_info'");
    }

    @Override
    public void bindValues(SQLiteStatement stmt, CartoonInfo entity) {
        Object[] params = {stmt, entity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "2091a24ac27449dd2e9cbe3fc402c518", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "2091a24ac27449dd2e9cbe3fc402c518");
            return;
        }
        // Needed because index 2 may be left unbound below; an unbound parameter is NULL, so a
        // blob from an earlier use of the statement cannot be written again.
        stmt.clearBindings();
        // bindString throws IllegalArgumentException on a null key, in line with the NOT NULL KEY
        // column.
        stmt.bindString(1, entity.getKey());
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(2, data);
        }
        // For example, data null and lastModified 500 bind as key, NULL, 500.
        stmt.bindLong(3, entity.getLastModified());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        Object[] params = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The key sits at offset + 0, the first column of the row.
        return PatchProxy.isSupport(params, this, redirect, false, "e73efb13c615beaaed95d9cc7d736aed", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(params, this, redirect, false, "e73efb13c615beaaed95d9cc7d736aed") : cursor.getString(offset + 0);
    }

    @Override
    public CartoonInfo readEntity(Cursor cursor, int offset) {
        Object[] params = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The isNull check turns a NULL DATA value into a null array, matching the unbound
        // parameter in bindValues.
        return PatchProxy.isSupport(params, this, redirect, false, "824caf0fe866aaedc5ff51e10b698ca0", 4611686018427387904L) ? (CartoonInfo) PatchProxy.accessDispatch(params, this, redirect, false, "824caf0fe866aaedc5ff51e10b698ca0") : new CartoonInfo(cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, CartoonInfo entity, int offset) {
        Object[] params = {cursor, entity, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "bf200198e9a3888d227836c0b2dcf682", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "bf200198e9a3888d227836c0b2dcf682");
            return;
        }
        entity.setKey(cursor.getString(offset + 0));
        // The same NULL handling applies on refresh, so stale data is replaced with null when the
        // row has none.
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setLastModified(cursor.getLong(offset + 2));
    }

    @Override
    public String updateKeyAfterInsert(CartoonInfo entity, long rowId) {
        Object[] params = {entity, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The row id is ignored because the key is the caller-supplied text, which is returned as
        // is.
        return PatchProxy.isSupport(params, this, redirect, false, "c9317b96e4aafbfc2527878ab79e48f1", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(params, this, redirect, false, "c9317b96e4aafbfc2527878ab79e48f1") : entity.getKey();
    }

    @Override
    public String getKey(CartoonInfo entity) {
        Object[] params = {entity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Returns null rather than throwing for a null entity.
        return PatchProxy.isSupport(params, this, redirect, false, "9ab4c0ecd8d77d73553e7957e8a6a20b", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(params, this, redirect, false, "9ab4c0ecd8d77d73553e7957e8a6a20b") : entity != null ? entity.getKey() : null;
    }

    /**
     * Tells greenDAO that CartoonInfo rows may be updated.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
