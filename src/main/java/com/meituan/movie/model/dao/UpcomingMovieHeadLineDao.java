/*
 * Maps UpcomingMovieHeadLine entities to the UPCOMING_MOVIE_HEAD_LINE SQLite table, which has no
 * primary key, so AbstractDao's key type is Void. createTable and dropTable build the DDL.
 * bindValues writes movieId, url, title and type into statement parameters 1 to 4, and the
 * readEntity overloads read the same columns back from cursor offsets i to i+3. The two
 * constructors and the table, bind and read methods run a PatchProxy check first and defer to
 * accessDispatch when a redirect applies. readKey, updateKeyAfterInsert and getKey have no such
 * check and simply return null, because rows carry no key.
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

public class UpcomingMovieHeadLineDao extends AbstractDao<UpcomingMovieHeadLine, Void> {
    /**
     * Static redirect read by the patch checks in this class; null unless set from elsewhere.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every Property here has its primary-key flag set to false. The ordinals 0 to 3 equal the
     * cursor offsets read in readEntity.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Primitive long, matching MOVIE_ID INTEGER NOT NULL.
         */
        public static final Property MovieId = new Property(0, Long.TYPE, "movieId", false, "MOVIE_ID");
        public static final Property Url = new Property(1, String.class, "url", false, "URL");
        public static final Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * Like Url and Title, a String column declared NOT NULL in createTable.
         */
        public static final Property Type = new Property(3, String.class, "type", false, "TYPE");
    }

    public static final String TABLENAME = "UPCOMING_MOVIE_HEAD_LINE";

    @Override
    public boolean isEntityUpdateable() {
        // Tells AbstractDao these entities are updatable.
        return true;
    }

    // This table has no primary key.
    @Override
    public Void readKey(Cursor cursor, int i) {
        // Void admits no value except null.
        return null;
    }

    public UpcomingMovieHeadLineDao(DaoConfig config) {
        super(config);
        // Runs after super(config), as Java requires, so a patch redirect cannot replace
        // construction.
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6dd2a49505fa27ceeecd8ce7bf051ad9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6dd2a49505fa27ceeecd8ce7bf051ad9");
        }
    }

    /**
     * Also passes the session through to AbstractDao.
     */
    public UpcomingMovieHeadLineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "83416c74f95d93872acac149de462f8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "83416c74f95d93872acac149de462f8f");
        }
    }

    /**
     * Static, so PatchProxy gets a null target. ifNotExists=true produces CREATE TABLE IF NOT
     * EXISTS 'UPCOMING_MOVIE_HEAD_LINE' (...), so calling it on an existing table is a no-op.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        Object[] args = {database, Byte.valueOf(ifNotExists ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "16ed846d7f22accb0c66e855a35cd7f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "16ed846d7f22accb0c66e855a35cd7f9");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        // All four columns are NOT NULL and none is a primary key, so identical rows can be stored
        // more than once.
        sb.append("'UPCOMING_MOVIE_HEAD_LINE' ('MOVIE_ID' INTEGER NOT NULL ,'URL' TEXT NOT NULL ,'TITLE' TEXT NOT NULL ,'TYPE' TEXT NOT NULL );");
        database.execSQL(sb.toString());
    }

    /**
     * ifExists=false gives a plain DROP TABLE, which fails if the table is absent.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, Byte.valueOf(ifExists ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "32c27010fb5e92a0a6d9604feda5b3b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "32c27010fb5e92a0a6d9604feda5b3b4");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'UPCOMING_MOVIE_HEAD_LINE'");
        database.execSQL(sb.toString());
    }

    /**
     * Binds all four fields with no null checks. Url, title and type must be non-null, both
     * because bindString rejects null and because the columns are NOT NULL.
     */
    @Override
    public void bindValues(SQLiteStatement statement, UpcomingMovieHeadLine upcomingMovieHeadLine) {
        Object[] args = {statement, upcomingMovieHeadLine};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "dcb07951aa6a9c9b22f7cefb54ee1ce3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "dcb07951aa6a9c9b22f7cefb54ee1ce3");
            return;
        }
        // Clears values left over from a previous use of the same statement before binding all
        // four parameters.
        statement.clearBindings();
        statement.bindLong(1, upcomingMovieHeadLine.getMovieId());
        statement.bindString(2, upcomingMovieHeadLine.getUrl());
        statement.bindString(3, upcomingMovieHeadLine.getTitle());
        statement.bindString(4, upcomingMovieHeadLine.getType());
    }

    @Override
    public UpcomingMovieHeadLine readEntity(Cursor cursor, int i) {
        Object[] args = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d9e9d55018e6182477c259790cce6e8c", 4611686018427387904L)) {
            return (UpcomingMovieHeadLine) PatchProxy.accessDispatch(args, this, redirect, false, "d9e9d55018e6182477c259790cce6e8c");
        }
        // Reads columns i to i+3 with no isNull checks, matching the NOT NULL schema; for example,
        // with i=1 the title is read from column 3.
        return new UpcomingMovieHeadLine(cursor.getLong(i + 0), cursor.getString(i + 1), cursor.getString(i + 2), cursor.getString(i + 3));
    }

    @Override
    public void readEntity(Cursor cursor, UpcomingMovieHeadLine upcomingMovieHeadLine, int i) {
        Object[] args = {cursor, upcomingMovieHeadLine, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f42b3b5377dd28d86130da03b7876c1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f42b3b5377dd28d86130da03b7876c1c");
            return;
        }
        upcomingMovieHeadLine.setMovieId(cursor.getLong(i + 0));
        upcomingMovieHeadLine.setUrl(cursor.getString(i + 1));
        upcomingMovieHeadLine.setTitle(cursor.getString(i + 2));
        upcomingMovieHeadLine.setType(cursor.getString(i + 3));
    }

    @Override
    public Void updateKeyAfterInsert(UpcomingMovieHeadLine upcomingMovieHeadLine, long rowId) {
        // The rowId returned by SQLite is discarded, since this table has no key to store it in.
        return null;
    }

    @Override
    public Void getKey(UpcomingMovieHeadLine upcomingMovieHeadLine) {
        // Every entity yields a null key, including a null entity.
        return null;
    }
}
