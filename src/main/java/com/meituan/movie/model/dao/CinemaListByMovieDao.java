/*
 * Persists CinemaListByMovie objects in the cinema_list_by_movie table with the same three-column
 * shape as cinema_detail: a text primary key URI_KEY, an optional DATA blob and a required
 * LAST_MODIFIED long. Static createTable and dropTable issue the DDL. The greenDAO base class
 * drives the instance side, calling bindValues to fill a statement before it runs, and readKey or
 * readEntity when walking a cursor. The string key is both the database primary key and the
 * greenDAO key, so getKey and updateKeyAfterInsert hand back the entity's own uriKey. Before each
 * body except isEntityUpdateable, PatchProxy checks changeQuickRedirect and may run a replacement
 * instead.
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

public class CinemaListByMovieDao extends AbstractDao<CinemaListByMovie, String> {
    public static final String TABLENAME = "cinema_list_by_movie";
    /**
     * Shared by every PatchProxy check in the class, including the checks in the static table
     * methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * UriKey is flagged as the primary key at ordinal 0; each ordinal is the column index counted
     * from a read offset.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        public static final Property UriKey = new Property(0, String.class, "uriKey", true, "URI_KEY");
    }

    public CinemaListByMovieDao(DaoConfig config) {
        super(config);
        Object[] obj = {config};
        ChangeQuickRedirect changeQuickRedirect = CinemaListByMovieDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "c4f604b45d851871b796548762493fa4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "c4f604b45d851871b796548762493fa4");
        }
    }

    /**
     * Same replacement check as the one-argument constructor; when a replacement is registered, it
     * runs after super(config, daoSession) has finished.
     */
    public CinemaListByMovieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] obj = {config, daoSession};
        ChangeQuickRedirect changeQuickRedirect = CinemaListByMovieDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "308e1757a2e88289cf010ce483cc99c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "308e1757a2e88289cf010ce483cc99c7");
        }
    }

    /**
     * Builds CREATE TABLE, then the optional IF NOT EXISTS, then the quoted table name and its
     * columns. With ifNotExists false this yields CREATE TABLE 'cinema_list_by_movie' ('URI_KEY'
     * TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER NOT NULL ); and execSQL fails
     * if the table already exists.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Object[] obj = {db, ifNotExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = CinemaListByMovieDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, changeQuickRedirect, true, "522cb8cff2e5a7a6c7aa2dcc05289932", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, null, changeQuickRedirect, true, "522cb8cff2e5a7a6c7aa2dcc05289932");
            return;
        }
        StringBuilder sql = new StringBuilder().append("CREATE TABLE ");
        String clause = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL(sql.append(clause).append("'cinema_list_by_movie' (").append("'URI_KEY' TEXT PRIMARY KEY NOT NULL ,").append("'DATA' BLOB,").append("'LAST_MODIFIED' INTEGER NOT NULL );").toString());
    }

    /**
     * With ifExists false, the plain DROP TABLE makes execSQL throw on a missing table; with true,
     * that case does nothing.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] obj = {db, ifExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = CinemaListByMovieDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, changeQuickRedirect, true, "fc8f749e3276b88f4d5efa5ef11ccca1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, null, changeQuickRedirect, true, "fc8f749e3276b88f4d5efa5ef11ccca1");
            return;
        }
        StringBuilder sql = new StringBuilder().append("DROP TABLE ");
        String clause = ifExists ? "IF EXISTS " : "";
        db.execSQL(sql.append(clause).append("'cinema_list_by_movie'").toString());
    }

    /**
     * Binds key, blob and long at indexes 1 to 3. clearBindings runs first so that a null key or
     * blob cannot keep an earlier entity's value. The skipped parameter is then NULL, which is
     * fine for DATA but rejected by the NOT NULL primary key on URI_KEY.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, CinemaListByMovie entity) {
        Object[] obj = {stmt, entity};
        ChangeQuickRedirect changeQuickRedirect = CinemaListByMovieDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "5c5e485f0d9a8b2202113b51e5326113", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "5c5e485f0d9a8b2202113b51e5326113");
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
     * Reads only the key column at offset + 0 and returns null for a NULL cell.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        Object[] obj = {cursor, offset};
        ChangeQuickRedirect changeQuickRedirect = CinemaListByMovieDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "f924fda24739e2633790b4a03d7d3e49", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "f924fda24739e2633790b4a03d7d3e49");
        } else if (cursor.isNull(offset + 0)) {
            return null;
        } else {
            return cursor.getString(offset + 0);
        }
    }

    /**
     * Constructs an entity from three columns starting at offset, so offset 3 reads columns 3, 4
     * and 5. Text and blob go through isNull, so NULL cells become null. LAST_MODIFIED is read
     * straight as a long because the schema forbids NULL there.
     */
    @Override
    public CinemaListByMovie readEntity(Cursor cursor, int offset) {
        Object[] obj = {cursor, offset};
        ChangeQuickRedirect changeQuickRedirect = CinemaListByMovieDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "c46be8733bad6df26bae7677f3914aa7", 4611686018427387904L)) {
            return (CinemaListByMovie) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "c46be8733bad6df26bae7677f3914aa7");
        }
        return new CinemaListByMovie(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.getLong(offset + 2));
    }

    /**
     * Overwrites the key, data and lastModified of the given entity in place, using the same
     * columns and NULL checks as the constructing variant.
     */
    @Override
    public void readEntity(Cursor cursor, CinemaListByMovie entity, int offset) {
        Object[] obj = {cursor, entity, offset};
        ChangeQuickRedirect changeQuickRedirect = CinemaListByMovieDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "a84b2632845ca9b7e78d31a06740eb19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "a84b2632845ca9b7e78d31a06740eb19");
            return;
        }
        entity.setUriKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setLastModified(cursor.getLong(offset + 2));
    }

    /**
     * Ignores rowId because the key is the caller-supplied uriKey rather than SQLite's row id;
     * that same string is returned as the key after the insert.
     */
    @Override
    public String updateKeyAfterInsert(CinemaListByMovie entity, long rowId) {
        Object[] obj = {entity, new Long(rowId)};
        ChangeQuickRedirect changeQuickRedirect = CinemaListByMovieDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "145dc660bdefae1f4a7ab433029ef7b1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "145dc660bdefae1f4a7ab433029ef7b1");
        }
        return entity.getUriKey();
    }

    /**
     * Returns null for a null entity instead of throwing; otherwise returns its uriKey.
     */
    @Override
    public String getKey(CinemaListByMovie entity) {
        Object[] obj = {entity};
        ChangeQuickRedirect changeQuickRedirect = CinemaListByMovieDao.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "c8ab614b6fea7879f60fa7b2cf11e94d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "c8ab614b6fea7879f60fa7b2cf11e94d");
        } else if (entity != null) {
            return entity.getUriKey();
        } else {
            return null;
        }
    }

    /**
     * Always true, whatever the entity, as reported to the greenDAO base class.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
