/*
 * Maps MovieShow entities to and from the SQLite table 'show' through greenDAO's AbstractDao. Each
 * row holds a text URI key, an optional blob and a required modification time. createTable and
 * dropTable build DDL, with a flag that adds IF [NOT] EXISTS. bindValues writes an entity into a
 * prepared statement, and readKey and both readEntity overloads read the same three columns back
 * from a cursor offset. Key at offset 0, data at 1 and timestamp at 2 is the order the DDL, the
 * bind indexes and the Properties ordinals all share. Every constructor and method except
 * isEntityUpdateable consults PatchProxy, and in the methods an installed replacement runs instead
 * of the body.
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
 * DAO for table "show".
 */
public class MovieShowDao extends AbstractDao<MovieShow, String> {
    /**
     * Static handle passed to the PatchProxy.isSupport and accessDispatch calls in the methods
     * below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must match the table name quoted in the DDL strings below if either changes.
     */
    public static final String TABLENAME = "show";

    public MovieShowDao(DaoConfig daoConfig) {
        super(daoConfig);
        Object[] objArr = {daoConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The superclass constructor has already run, so a dispatched patch here runs in addition
        // to it, not in place of it; there is no return.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "66f64da715b9a5241577362bc24bfe20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "66f64da715b9a5241577362bc24bfe20");
        }
    }

    public MovieShowDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] objArr = {daoConfig, daoSession};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Same pattern as the single-argument constructor, with the session also handed to the
        // superclass before the patch check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "78526342c89865cf0c7d5e59c17cca5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "78526342c89865cf0c7d5e59c17cca5d");
        }
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase database, boolean z) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so every argument reaches
        // PatchProxy as an object.
        Object[] objArr = {database, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A static method has no instance, so null is passed as the target and true marks the call
        // as static; when a patch applies, the table is not created here.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "589d263ff4fcaa51030fedb42df30e3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "589d263ff4fcaa51030fedb42df30e3c");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        // With z true the SQL becomes CREATE TABLE IF NOT EXISTS 'show' (...), which does nothing
        // if the table exists; with z false SQLite raises an error for an existing table.
        sb.append(z ? "IF NOT EXISTS " : "");
        sb.append("'show' (");
        // This column order is what bindValues binds as parameters 1 to 3 and the readers use as
        // offsets 0 to 2; LAST_MODIFIED is NOT NULL, which is why readEntity reads it without a
        // null check.
        sb.append("'URI_KEY' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER NOT NULL );");
        database.execSQL(sb.toString());
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase database, boolean z) {
        Object[] objArr = {database, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "fd5fcc08253c42fa4ef431f9d4fea3e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "fd5fcc08253c42fa4ef431f9d4fea3e6");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        // Example: dropTable(db, true) runs DROP TABLE IF EXISTS 'show' and succeeds when the
        // table is absent; with false, a missing table is an error.
        sb.append(z ? "IF EXISTS " : "");
        sb.append("'show'");
        database.execSQL(sb.toString());
    }

    @Override
    public void bindValues(SQLiteStatement statement, MovieShow movieShow) {
        Object[] objArr = {statement, movieShow};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "07c03ce1494041c9b71bf175772606b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "07c03ce1494041c9b71bf175772606b5");
            return;
        }
        // The statement is reused across entities, so clearing first makes each skipped bind below
        // leave NULL rather than the previous entity's value.
        statement.clearBindings();
        String uriKey = movieShow.getUriKey();
        // A null key is skipped and stays NULL after the clear, even though URI_KEY is declared
        // NOT NULL.
        if (uriKey != null) {
            statement.bindString(1, uriKey);
        }
        byte[] data = movieShow.getData();
        // Null data likewise stays NULL, which the DATA column allows.
        if (data != null) {
            statement.bindBlob(2, data);
        }
        // The timestamp is a primitive long and is bound on every call, so this column is never
        // left NULL here.
        statement.bindLong(3, movieShow.getLastModified());
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        Object[] objArr = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a03b75942dd59113fbe54d23c38d68e1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a03b75942dd59113fbe54d23c38d68e1");
        }
        // Offset i is where this entity's columns begin in the cursor row, and the key is the
        // first of them; for example, i=4 reads column 4.
        int i2 = i + 0;
        if (cursor.isNull(i2)) {
            return null;
        }
        return cursor.getString(i2);
    }

    @Override
    public MovieShow readEntity(Cursor cursor, int i) {
        Object[] objArr = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aba17a4092528974b2c3826ad13748b2", 4611686018427387904L)) {
            return (MovieShow) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aba17a4092528974b2c3826ad13748b2");
        }
        // Reads columns i, i+1 and i+2 into a new entity, turning SQL NULL into Java null for key
        // and data; the NOT NULL timestamp is read directly.
        return new MovieShow(cursor.isNull(i + 0) ? null : cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.getLong(i + 2));
    }

    @Override
    public void readEntity(Cursor cursor, MovieShow movieShow, int i) {
        Object[] objArr = {cursor, movieShow, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b11b839531d1217a517e2dac03cf10df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b11b839531d1217a517e2dac03cf10df");
            return;
        }
        // Overwrites the fields of an existing instance from the same three columns instead of
        // allocating a new entity.
        movieShow.setUriKey(cursor.isNull(i + 0) ? null : cursor.getString(i + 0));
        movieShow.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        movieShow.setLastModified(cursor.getLong(i + 2));
    }

    @Override
    public String updateKeyAfterInsert(MovieShow movieShow, long j) {
        Object[] objArr = {movieShow, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2b6cb87565222304852b5d28acac5170", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2b6cb87565222304852b5d28acac5170");
        }
        // The key is the caller-set URI key, so the row id j returned by the insert is ignored and
        // the entity is left unchanged.
        return movieShow.getUriKey();
    }

    @Override
    public String getKey(MovieShow movieShow) {
        Object[] objArr = {movieShow};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a3bbec8a0492445c0f92bda3bf68bf88", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a3bbec8a0492445c0f92bda3bf68bf88");
        } else if (movieShow != null) {
            // A null entity yields a null key rather than an exception.
            return movieShow.getUriKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities of this type may be updated.
        return true;
    }

    /**
     * Properties of entity MovieShow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The first constructor argument is the column position, so Data is 1, LastModified is 2
         * and UriKey is 0, whatever the declaration order; only UriKey is flagged as the primary
         * key.
         */
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        public static final Property UriKey = new Property(0, String.class, "uriKey", true, "URI_KEY");

    }
}
