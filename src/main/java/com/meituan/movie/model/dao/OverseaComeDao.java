/*
 * Stores one record per request URL in the SQLite table oversea_come through greenDAO: a movies
 * byte array, a total count, a has-more flag and a last-modified time. greenDAO calls createTable
 * and dropTable while building or resetting the schema, bindValues when it writes an entity, and
 * readKey or readEntity when it turns cursor rows back into objects. Properties, the CREATE TABLE
 * text, bindValues and both readEntity methods must list the five columns in the same order. Each
 * method except isEntityUpdateable first asks PatchProxy whether a patch applies and, if one does,
 * hands the call to it instead of running its own body.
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

public class OverseaComeDao extends AbstractDao<OverseaCome, String> {
    /**
     * Read by every patch check below; while PatchProxy finds no patch through it, each method
     * runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same name is also written into the createTable and dropTable SQL, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "oversea_come";

    /**
     * Ordinals 0 to 4 are the column positions that readKey and readEntity add to their offset;
     * only RequestUrl passes true as the primary-key flag.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property RequestUrl = new Property(0, String.class, "requestUrl", true, "REQUEST_URL");
        public static final Property Movies = new Property(1, byte[].class, "movies", false, "MOVIES");
        public static final Property Total = new Property(2, Integer.TYPE, "total", false, "TOTAL");
        public static final Property HasMore = new Property(3, Boolean.TYPE, "hasMore", false, "HAS_MORE");
        public static final Property LastModified = new Property(4, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    /**
     * Returning true lets AbstractDao update an existing row by its URL key rather than only
     * insert.
     */
    @Override // de.greenrobot.dao.AbstractDao
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The patch check runs after super, so the base DAO is always set up from config first.
     */
    public OverseaComeDao(DaoConfig config) {
        super(config);
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fa54bf755745d1a59dc5a303a48452eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fa54bf755745d1a59dc5a303a48452eb");
        }
    }

    /**
     * Same as the single-argument constructor, but the session is also passed to AbstractDao.
     */
    public OverseaComeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "85e7e5497a45b0efa25e0fac1e66b769", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "85e7e5497a45b0efa25e0fac1e66b769");
        }
    }

    /**
     * With ifNotExists true the statement is a no-op on a database that already has the table;
     * with false, execSQL fails there with an SQLException.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // The flag is boxed as a Byte of 1 or 0 so it can sit in the Object array given to
        // PatchProxy.
        Object[] args = {database, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "17ad14260a6b8ad86e3c5503b0c1cdce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "17ad14260a6b8ad86e3c5503b0c1cdce");
            return;
        }
        // MOVIES is the only nullable column; HAS_MORE holds the flag as 0 or 1 and LAST_MODIFIED
        // holds the long time value.
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'oversea_come' ('REQUEST_URL' TEXT PRIMARY KEY NOT NULL ,'MOVIES' BLOB,'TOTAL' INTEGER NOT NULL ,'HAS_MORE' INTEGER NOT NULL ,'LAST_MODIFIED' INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, dropping a table that is not there makes execSQL throw an SQLException.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "08d5d1e56580ae5d6716154d72fa3b44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "08d5d1e56580ae5d6716154d72fa3b44");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'oversea_come'");
        database.execSQL(sb.toString());
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void bindValues(SQLiteStatement statement, OverseaCome overseaCome) {
        Object[] args = {statement, overseaCome};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4441b5c25e1cfe6f083cf4fb2ef8d613", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4441b5c25e1cfe6f083cf4fb2ef8d613");
            return;
        }
        // The statement is reused between rows, so without this a null movies array would leave
        // the previous row's blob bound in slot 2.
        statement.clearBindings();
        // The URL must be non-null for the NOT NULL primary key, and a plain insert under a URL
        // already stored conflicts with that key.
        statement.bindString(1, overseaCome.getRequestUrl());
        byte[] movies = overseaCome.getMovies();
        // Leaving slot 2 unbound stores NULL, which both readEntity methods turn back into a null
        // array.
        if (movies != null) {
            statement.bindBlob(2, movies);
        }
        statement.bindLong(3, overseaCome.getTotal());
        // true is stored as 1 and false as 0, which readEntity reads back with getShort != 0.
        statement.bindLong(4, overseaCome.getHasMore() ? 1L : 0L);
        statement.bindLong(5, overseaCome.getLastModified());
    }

    @Override // de.greenrobot.dao.AbstractDao
    public String readKey(Cursor cursor, int offset) {
        Object[] args = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a8a554d7497bc9e897b20c15cb0e8923", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "a8a554d7497bc9e897b20c15cb0e8923");
        }
        return cursor.getString(offset + 0);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public OverseaCome readEntity(Cursor cursor, int offset) {
        Object[] args = {cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1d322cfe81293b7648b20426b70451f5", 4611686018427387904L)) {
            return (OverseaCome) PatchProxy.accessDispatch(args, this, redirect, false, "1d322cfe81293b7648b20426b70451f5");
        }
        // The isNull check returns null for a missing blob instead of reading it, and a HAS_MORE
        // value of 1 becomes true.
        return new OverseaCome(cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.getInt(offset + 2), cursor.getShort(offset + 3) != 0, cursor.getLong(offset + 4));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void readEntity(Cursor cursor, OverseaCome overseaCome, int offset) {
        Object[] args = {cursor, overseaCome, Integer.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ffd6400a503d15e649406bd882bf0a19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ffd6400a503d15e649406bd882bf0a19");
            return;
        }
        overseaCome.setRequestUrl(cursor.getString(offset + 0));
        overseaCome.setMovies(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        overseaCome.setTotal(cursor.getInt(offset + 2));
        overseaCome.setHasMore(cursor.getShort(offset + 3) != 0);
        overseaCome.setLastModified(cursor.getLong(offset + 4));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public String updateKeyAfterInsert(OverseaCome overseaCome, long rowId) {
        Object[] args = {overseaCome, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3dc98f3154a974b7812465be91fe5de6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "3dc98f3154a974b7812465be91fe5de6");
        }
        return overseaCome.getRequestUrl();
    }

    @Override // de.greenrobot.dao.AbstractDao
    public String getKey(OverseaCome overseaCome) {
        Object[] args = {overseaCome};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "788234f578c0e19de29bbe26aa9be6ba", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "788234f578c0e19de29bbe26aa9be6ba");
        } else if (overseaCome != null) {
            return overseaCome.getRequestUrl();
        } else {
            return null;
        }
    }
}
