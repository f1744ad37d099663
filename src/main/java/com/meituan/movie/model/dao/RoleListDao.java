/*
 * Maps RoleList entities to the ROLE_LIST SQLite table for greenDAO, keyed by a text uri key, with
 * an optional blob payload and a last-modified number. The static createTable and dropTable build
 * and remove the schema. The base AbstractDao calls bindValues to write a row, readEntity and
 * readKey to read one back by column position, and getKey and updateKeyAfterInsert to track the
 * primary key. Column positions 0, 1 and 2 must agree across the CREATE statement, the one-based
 * bind slots 1 to 3, the cursor offsets and the Properties ordinals. Each method but
 * isEntityUpdateable first asks PatchProxy whether a replacement is registered and, if so, runs
 * that instead of its own body.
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

public class RoleListDao extends AbstractDao<RoleList, String> {

    /**
     * The CREATE and DROP statements below spell out 'ROLE_LIST' as a literal rather than reading
     * this constant, so changing it alone does not rename the table.
     */
    public static final String TABLENAME = "ROLE_LIST";
    /**
     * Static hook that the constructors and methods read into a local and pass to
     * PatchProxy.isSupport, together with the call's arguments and a per-method identifier string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The base constructor has already run when the patch check happens, so a dispatched patch
     * adds to construction rather than replacing it.
     */
    public RoleListDao(DaoConfig daoConfig) {
        super(daoConfig);
        Object[] args = {daoConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "31d89a8f934de6bf52dc6151f9de2d59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "31d89a8f934de6bf52dc6151f9de2d59");
        }
    }

    /**
     * Like the one-argument form, but the session also goes to the base class and into the patch
     * arguments.
     */
    public RoleListDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] args = {daoConfig, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e70084b772ee4798043767518f0b4c27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e70084b772ee4798043767518f0b4c27");
        }
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean flag is boxed as a Byte, 1 for true and 0 for false, for the patch argument
        // array.
        Object[] args = {db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "41079e7d44a842f2d23958e7b28d70d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "41079e7d44a842f2d23958e7b28d70d5");
            return;
        }
        StringBuilder builder = new StringBuilder("CREATE TABLE ");
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'ROLE_LIST' (...),
        // so a repeat call on an existing table does nothing instead of failing.
        builder.append(ifNotExists ? "IF NOT EXISTS " : "");
        builder.append("'ROLE_LIST' (");
        // URI_KEY is the only NOT NULL column; DATA and LAST_MODIFIED may hold NULL, which
        // readEntity turns into null and 0.
        builder.append("'URI_KEY' TEXT PRIMARY KEY NOT NULL ,");
        builder.append("'DATA' BLOB,");
        builder.append("'LAST_MODIFIED' INTEGER);");
        db.execSQL(builder.toString());
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] args = {db, new Byte(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "36fe9b233732d7e9add959b069be5c13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "36fe9b233732d7e9add959b069be5c13");
            return;
        }
        StringBuilder builder = new StringBuilder("DROP TABLE ");
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        builder.append(ifExists ? "IF EXISTS " : "");
        builder.append("'ROLE_LIST'");
        db.execSQL(builder.toString());
    }

    /**
     * Fills the statement in column order, slots 1 to 3, for inserts and updates.
     */
    @Override
    public void bindValues(SQLiteStatement statement, RoleList roleList) {
        Object[] args = {statement, roleList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f65e5b960bb3bbe3f3f872147a06f8b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f65e5b960bb3bbe3f3f872147a06f8b8");
            return;
        }
        // Clearing first means nothing carries over when a statement is reused for another row; in
        // particular a null data value leaves slot 2 as NULL rather than the previous row's blob.
        statement.clearBindings();
        // The uri key must be non-null, because SQLiteStatement.bindString rejects null.
        statement.bindString(1, roleList.getUriKey());
        byte[] data = roleList.getData();
        if (data != null) {
            statement.bindBlob(2, data);
        }
        statement.bindLong(3, roleList.getLastModified());
    }

    /**
     * The key is the entity's own uri key, so the SQLite row id is ignored and the entity is left
     * unchanged.
     */
    @Override
    public String updateKeyAfterInsert(RoleList roleList, long rowId) {
        Object[] args = {roleList, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0649217eb6729e44f5bc1866e0154dd3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "0649217eb6729e44f5bc1866e0154dd3");
        }
        return roleList.getUriKey();
    }

    /**
     * Answered directly with no PatchProxy check, telling the base DAO that a loaded RoleList may
     * be updated in place.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public RoleList readEntity(Cursor cursor, int offset) {
        Object[] args = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "868bb82356e936d7887b7b4333eee034", 4611686018427387904L)) {
            return (RoleList) PatchProxy.accessDispatch(args, this, redirect, false, "868bb82356e936d7887b7b4333eee034");
        }
        // For a row ('k', NULL, NULL) read at offset 0 this builds a RoleList with key 'k', null
        // data and lastModified 0.
        return new RoleList(cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.isNull(offset + 2) ? 0 : cursor.getLong(offset + 2));
    }

    /**
     * Overwrites all three fields of an existing entity with the same NULL rules as the
     * constructing readEntity, so the base DAO can refresh an object without allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, RoleList roleList, int offset) {
        Object[] args = {cursor, roleList, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2b748a184437f177bb3f3ca1ecc3a745", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2b748a184437f177bb3f3ca1ecc3a745");
            return;
        }
        roleList.setUriKey(cursor.getString(offset + 0));
        roleList.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        roleList.setLastModified(cursor.isNull(offset + 2) ? 0 : cursor.getLong(offset + 2));
    }

    @Override
    public String getKey(RoleList roleList) {
        Object[] args = {roleList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "78fd5ebe86e0c3d68082c17df98afee2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "78fd5ebe86e0c3d68082c17df98afee2");
        } else if (roleList != null) {
            return roleList.getUriKey();
        } else {
            return null;
        }
    }

    /**
     * Reads only the column at offset, which must be the uri key's position 0 in the row layout.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        Object[] args = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0a611e2bb66615b3212338ead6c35d2d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "0a611e2bb66615b3212338ead6c35d2d");
        }
        return cursor.getString(offset + 0);
    }

    /**
     * Each ordinal from 0 to 2 matches its column's position in createTable and the cursor
     * offsets, and only UriKey is flagged as the primary key.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        public static final Property UriKey = new Property(0, String.class, "uriKey", true, "URI_KEY");
    }
}
