/*
 * Stores CinemaDetail objects in the cinema_detail SQLite table, keyed by a text URI_KEY column
 * that also serves as the greenDAO key, with a byte array in DATA and a long in LAST_MODIFIED. The
 * static createTable and dropTable build and run the DDL. The instance methods follow the
 * AbstractDao contract: bindValues writes an entity into a statement, readKey and readEntity turn
 * cursor rows back into keys and entities, and getKey and updateKeyAfterInsert report the key.
 * Text and blob values are checked for NULL on both write and read, while the long column is
 * treated as always present. Most methods first let PatchProxy route the call to a replacement
 * held in changeQuickRedirect.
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

public class CinemaDetailDao extends AbstractDao<CinemaDetail, String> {
    public static final String TABLENAME = "cinema_detail";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * UriKey at ordinal 0 is the only descriptor marked as primary key; each ordinal is the cursor
     * column index counted from offset, and the bind index is the ordinal plus one.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        public static final Property UriKey = new Property(0, String.class, "uriKey", true, "URI_KEY");
    }

    public CinemaDetailDao(DaoConfig config) {
        super(config);
        Object[] obj = {config};
        ChangeQuickRedirect changeQuickRedirect = CinemaDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "cb72f6752e526486a192423606f3a894", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "cb72f6752e526486a192423606f3a894");
        }
    }

    public CinemaDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] obj = {config, daoSession};
        ChangeQuickRedirect changeQuickRedirect = CinemaDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "51bb5cfba51d10633fd050d6d7afea15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "51bb5cfba51d10633fd050d6d7afea15");
        }
    }

    /**
     * Creates the three-column table. With ifNotExists true the statement is CREATE TABLE IF NOT
     * EXISTS 'cinema_detail' ('URI_KEY' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED'
     * INTEGER NOT NULL ); with false the clause is omitted, so an existing table makes execSQL
     * throw.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean is packed as a byte, 1 or 0, in the argument array; the static dispatch
        // passes a null receiver and a true flag, unlike the instance methods.
        Object[] obj = {db, ifNotExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = CinemaDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, changeQuickRedirect, true, "b592b52405f44429154de79c0a41babe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, null, changeQuickRedirect, true, "b592b52405f44429154de79c0a41babe");
            return;
        }
        StringBuilder sql = new StringBuilder().append("CREATE TABLE ");
        String clause = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL(sql.append(clause).append("'cinema_detail' (").append("'URI_KEY' TEXT PRIMARY KEY NOT NULL ,").append("'DATA' BLOB,").append("'LAST_MODIFIED' INTEGER NOT NULL );").toString());
    }

    /**
     * Drops cinema_detail; ifExists adds IF EXISTS so a missing table is not an error, while
     * without it execSQL throws when the table is absent.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] obj = {db, ifExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = CinemaDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, changeQuickRedirect, true, "7905fe6db5ac2b434d8c09ffd0794aa1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, null, changeQuickRedirect, true, "7905fe6db5ac2b434d8c09ffd0794aa1");
            return;
        }
        StringBuilder sql = new StringBuilder().append("DROP TABLE ");
        String clause = ifExists ? "IF EXISTS " : "";
        db.execSQL(sql.append(clause).append("'cinema_detail'").toString());
    }

    /**
     * After clearBindings, a null uriKey or null data leaves its parameter unbound, which SQLite
     * reads as NULL. DATA accepts NULL, but URI_KEY is a NOT NULL primary key, so callers must set
     * a key before inserting. LAST_MODIFIED is a primitive long and is always bound at index 3.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, CinemaDetail entity) {
        Object[] obj = {stmt, entity};
        ChangeQuickRedirect changeQuickRedirect = CinemaDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "0e2b78f9197de1393079d08cf3560f6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "0e2b78f9197de1393079d08cf3560f6e");
            return;
        }
        stmt.clearBindings();
        String uriKey = entity.getUriKey();
        if (uriKey != null) {
            stmt.bindString(1, uriKey);
        }
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(2, data);
        }
        stmt.bindLong(3, entity.getLastModified());
    }

    /**
     * Returns the text key from the first entity column, offset + 0, or null when that cell is
     * NULL, without building an entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        Object[] obj = {cursor, offset};
        ChangeQuickRedirect changeQuickRedirect = CinemaDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "b034a639c2916bf98e49027da63dfcd5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "b034a639c2916bf98e49027da63dfcd5");
        } else if (cursor.isNull(offset + 0)) {
            return null;
        } else {
            return cursor.getString(offset + 0);
        }
    }

    /**
     * Reads offset, offset + 1 and offset + 2 into a new entity, so offset 0 uses columns 0, 1 and
     * 2. The key and the blob become null when their cell is NULL, and the long is read directly,
     * matching the NOT NULL constraint on LAST_MODIFIED.
     */
    @Override
    public CinemaDetail readEntity(Cursor cursor, int offset) {
        Object[] obj = {cursor, offset};
        ChangeQuickRedirect changeQuickRedirect = CinemaDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "4bccbe38f162c0f422a3350c5c566b35", 4611686018427387904L)) {
            return (CinemaDetail) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "4bccbe38f162c0f422a3350c5c566b35");
        }
        return new CinemaDetail(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.getLong(offset + 2));
    }

    /**
     * Refills an existing entity using the same column order and NULL handling as the constructing
     * variant, replacing its key as well.
     */
    @Override
    public void readEntity(Cursor cursor, CinemaDetail entity, int offset) {
        Object[] obj = {cursor, entity, offset};
        ChangeQuickRedirect changeQuickRedirect = CinemaDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "9dc8e8930d1bc7589f7c38cd678861c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "9dc8e8930d1bc7589f7c38cd678861c1");
            return;
        }
        entity.setUriKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setLastModified(cursor.getLong(offset + 2));
    }

    /**
     * The key is the text URI_KEY, not the SQLite row id, so rowId is ignored and the entity's own
     * key is returned unchanged.
     */
    @Override
    public String updateKeyAfterInsert(CinemaDetail entity, long rowId) {
        Object[] obj = {entity, new Long(rowId)};
        ChangeQuickRedirect changeQuickRedirect = CinemaDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "24ac0771578f4228857aa572acb1d725", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "24ac0771578f4228857aa572acb1d725");
        }
        return entity.getUriKey();
    }

    /**
     * A null entity yields null rather than an exception; otherwise the entity's uriKey is
     * returned.
     */
    @Override
    public String getKey(CinemaDetail entity) {
        Object[] obj = {entity};
        ChangeQuickRedirect changeQuickRedirect = CinemaDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "5ad5fe56397ac093720937563170f30a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "5ad5fe56397ac093720937563170f30a");
        } else if (entity != null) {
            return entity.getUriKey();
        } else {
            return null;
        }
    }

    /**
     * Constant true for every entity of this type, passed to the greenDAO base class.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
