/*
 * Stores MovieMajorComments entities as rows of a three-column SQLite table keyed by a text
 * string, through greenDAO's AbstractDao. The column order KEY, DATA, LAST_MODIFIED is fixed by
 * createTable, and it must match three other sets of positions: the Properties ordinals, the
 * 1-based bind indexes in bindValues, and the cursor offsets i+0 to i+2 in readKey and readEntity.
 * Each method first calls PatchProxy.isSupport with its own identifier string. When that returns
 * true, PatchProxy.accessDispatch handles the call and the code after it does not run. The caller
 * supplies the key, so an insert never changes it.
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
 * DAO for table MOVIE_MAJOR_COMMENTS.
 */
public class MovieMajorCommentsDao extends AbstractDao<MovieMajorComments, String> {
    /**
     * Shared by every method and by both constructors; each one copies it into a local and passes
     * it to PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "MOVIE_MAJOR_COMMENTS";

    /**
     * Properties of entity MovieMajorComments.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * ordinal 0 matches cursor offset i+0 and bind index 1.
         */
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        /**
         * The only nullable column; ordinal 1 matches cursor offset i+1 and bind index 2.
         */
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        /**
         * Long.TYPE is primitive long, which is why the column is declared NOT NULL and is read
         * without a null check.
         */
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    public MovieMajorCommentsDao(DaoConfig daoConfig) {
        // The superclass is set up before the dispatch check runs; if a dispatch happens here,
        // nothing else is skipped, because the constructor has no further body.
        super(daoConfig);
        Object[] params = {daoConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "e3fb568d0ca995f7736feb30de457e37",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false,
                    "e3fb568d0ca995f7736feb30de457e37");
        }
    }

    public MovieMajorCommentsDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] params = {daoConfig, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "57d35286c4d9edae702d124f7c9c7188",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false,
                    "57d35286c4d9edae702d124f7c9c7188");
        }
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // The boolean is boxed as byte 1 or 0 so that it fits in the Object[] passed to
        // PatchProxy.
        Object[] params = {database, new Byte(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "e62121c668bf12b039beb015d98e9dc5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true,
                    "e62121c668bf12b039beb015d98e9dc5");
            // Returning here keeps the CREATE statement from also running after a dispatched call.
            return;
        }
        // With ifNotExists true, the SQL reads CREATE TABLE IF NOT EXISTS 'MOVIE_MAJOR_COMMENTS'
        // (...) and does nothing when the table is already there. With false, SQLite raises an
        // error if the table already exists.
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "'MOVIE_MAJOR_COMMENTS' ('KEY' TEXT PRIMARY KEY NOT NULL ," + "'DATA' BLOB," + "'LAST_MODIFIED' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] params = {database, new Byte(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "34cd23d4cb88d886a83d18418201f2d9",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true,
                    "34cd23d4cb88d886a83d18418201f2d9");
            return;
        }
        // With ifExists false, SQLite raises an error when the table is absent; with true, a
        // missing table is ignored.
        database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MOVIE_MAJOR_COMMENTS'");
    }

    @Override
    public void bindValues(SQLiteStatement statement, MovieMajorComments movieMajorComments) {
        Object[] params = {statement, movieMajorComments};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "05ea2b74ab1d1908d066af7731c9afc2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false,
                    "05ea2b74ab1d1908d066af7731c9afc2");
            return;
        }
        // The statement can be reused across entities; clearing first stops the previous entity's
        // blob from staying bound at index 2 when this entity has no data.
        statement.clearBindings();
        // KEY is declared NOT NULL, so an entity needs its key set before it is inserted.
        statement.bindString(1, movieMajorComments.getKey());
        byte[] data = movieMajorComments.getData();
        // When data is null, index 2 stays cleared, so DATA is written as SQL NULL.
        if (data != null) {
            statement.bindBlob(2, data);
        }
        statement.bindLong(3, movieMajorComments.getLastModified());
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        Object[] params = {cursor, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Offset i is where this entity's columns begin in the cursor row; for example, i = 0
        // reads column 0, and i = 3 reads column 3.
        return PatchProxy.isSupport(params, this, redirect, false, "beae9aa63a10bffd2caed015ff4ca76b",
                4611686018427387904L) ? (String) PatchProxy.accessDispatch(params, this, redirect, false,
                "beae9aa63a10bffd2caed015ff4ca76b") : cursor.getString(i + 0);
    }

    @Override
    public MovieMajorComments readEntity(Cursor cursor, int i) {
        Object[] params = {cursor, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The isNull check turns SQL NULL in DATA into a Java null instead of calling getBlob; the
        // other two columns are read directly.
        return PatchProxy.isSupport(params, this, redirect, false, "125c0f7294dce4fa01a67bc7793ceb49",
                4611686018427387904L) ? (MovieMajorComments) PatchProxy
                .accessDispatch(params, this, redirect, false, "125c0f7294dce4fa01a67bc7793ceb49") : new MovieMajorComments(
                cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.getLong(i + 2));
    }

    @Override
    public void readEntity(Cursor cursor, MovieMajorComments movieMajorComments, int i) {
        Object[] params = {cursor, movieMajorComments, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "3401d54b3fbb9be11503c386b68434eb",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false,
                    "3401d54b3fbb9be11503c386b68434eb");
            return;
        }
        // Fills an existing instance in place, using the same offsets as the constructor-based
        // readEntity above.
        movieMajorComments.setKey(cursor.getString(i + 0));
        movieMajorComments.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        movieMajorComments.setLastModified(cursor.getLong(i + 2));
    }

    @Override
    public String updateKeyAfterInsert(MovieMajorComments movieMajorComments, long rowId) {
        Object[] params = {movieMajorComments, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The text key was set by the caller before the insert, so the SQLite rowId is ignored and
        // the entity's own key is returned.
        return PatchProxy.isSupport(params, this, redirect, false, "a51cf9ad4464bbfe65927e30ca3f14a5",
                4611686018427387904L) ? (String) PatchProxy.accessDispatch(params, this, redirect, false,
                "a51cf9ad4464bbfe65927e30ca3f14a5") : movieMajorComments.getKey();
    }

    @Override
    public String getKey(MovieMajorComments movieMajorComments) {
        Object[] params = {movieMajorComments};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When no dispatch happens, a null entity yields a null key rather than an exception.
        if (PatchProxy.isSupport(params, this, redirect, false, "0dc728514c4ea32e797630ba4aeef80c",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, false,
                    "0dc728514c4ea32e797630ba4aeef80c");
        } else if (movieMajorComments != null) {
            return movieMajorComments.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated in place.
        return true;
    }
}
