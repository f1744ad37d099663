/*
 * Persists MovieSearchList entities in the MOVIE_SEARCH_LIST SQLite table through greenDAO's
 * AbstractDao, keyed by a String. The MD5 text column is the primary key, DATA holds an optional
 * blob and LAST_MODIFIED an integer. bindValues writes an entity into a statement, readEntity and
 * readKey rebuild entities or keys from a cursor, and the static createTable and dropTable manage
 * the schema. The order MD5, DATA, LAST_MODIFIED ties the Properties ordinals, the SQL, the bind
 * indexes and the cursor offsets together, and the key always comes from the entity, never from
 * SQLite's row id. Every method but isEntityUpdateable first offers the call to PatchProxy via
 * changeQuickRedirect.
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
 * The String key type matches the TEXT primary key, so getKey, readKey and updateKeyAfterInsert
 * all deal in the MD5 value.
 */
public class MovieSearchListDao extends AbstractDao<MovieSearchList, String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "MOVIE_SEARCH_LIST";

    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Md5 has ordinal 0 and the primary-key flag, so it is read at cursor offset+0 and bound
         * as parameter 1.
         */
        public static final Property Md5 = new Property(0, String.class, "md5", true, "MD5");
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property Last_modified = new Property(2, Long.TYPE, "last_modified", false, "LAST_MODIFIED");
    }

    public MovieSearchListDao(DaoConfig config) {
        super(config);
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0bd82f35cf6e6a90ba7b040bca513bea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0bd82f35cf6e6a90ba7b040bca513bea");
        }
    }

    public MovieSearchListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9ff1bc6b77d5581d5a6afa1498b86871", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9ff1bc6b77d5581d5a6afa1498b86871");
        }
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // The boolean is carried to the dispatcher as a Byte of 1 or 0.
        Object[] args = {database, new Byte(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "c972daba854f6e7438291034bb4bbf95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "c972daba854f6e7438291034bb4bbf95");
        } else {
            // A TEXT PRIMARY KEY is not a rowid alias, so SQLite keeps a separate rowid and the
            // MD5 value has to be supplied by the entity itself.
            database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'MOVIE_SEARCH_LIST' ('MD5' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER);");
        }
    }

    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, new Byte(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "2021208418d4a383806584d8df61e505", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "2021208418d4a383806584d8df61e505");
        } else {
            // With ifExists false, dropping a table that does not exist makes execSQL throw.
            database.execSQL(new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'MOVIE_SEARCH_LIST'").toString());
        }
    }

    @Override
    public void bindValues(SQLiteStatement statement, MovieSearchList movieSearchList) {
        Object[] args = {statement, movieSearchList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e4e82a424fbb166620643a96845a1a21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e4e82a424fbb166620643a96845a1a21");
            return;
        }
        // Clearing resets all parameters to NULL, so a null data array leaves DATA NULL because
        // parameter 2 is then never bound.
        statement.clearBindings();
        // bindString rejects null with IllegalArgumentException, so an entity needs its md5 set
        // before it is inserted or updated; the NOT NULL column would refuse it as well.
        statement.bindString(1, movieSearchList.getMd5());
        byte[] data = movieSearchList.getData();
        if (data != null) {
            statement.bindBlob(2, data);
        }
        statement.bindLong(3, movieSearchList.getLast_modified());
    }

    @Override
    public String getKey(MovieSearchList movieSearchList) {
        Object[] args = {movieSearchList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "363f4b436bbf8e8d985cfbc967ed54ae", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "363f4b436bbf8e8d985cfbc967ed54ae");
        }
        // A null entity returns a null key rather than throwing.
        if (movieSearchList != null) {
            return movieSearchList.getMd5();
        }
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        // True allows the base class to refill existing instances, which the three-argument
        // readEntity below does.
        return true;
    }

    @Override
    public MovieSearchList readEntity(Cursor cursor, int offset) {
        Object[] args = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Creates a new entity from columns offset to offset+2: with offset 0, MD5 comes from
        // column 0 as a string, DATA from column 1 and LAST_MODIFIED from column 2. NULL DATA
        // becomes null and NULL LAST_MODIFIED becomes 0.
        return PatchProxy.isSupport(args, this, redirect, false, "80519990acab50df715198cc279b3a91", 4611686018427387904L) ? (MovieSearchList) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "80519990acab50df715198cc279b3a91") : new MovieSearchList(cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.isNull(offset + 2) ? 0L : cursor.getLong(offset + 2));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        Object[] args = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7b06a5922ee82dbee71c09c6d5b69fcd", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7b06a5922ee82dbee71c09c6d5b69fcd");
        }
        // Returns the MD5 string at offset+0 as stored; the NOT NULL constraint keeps that column
        // filled.
        return cursor.getString(offset + 0);
    }

    @Override
    public void readEntity(Cursor cursor, MovieSearchList movieSearchList, int offset) {
        Object[] args = {cursor, movieSearchList, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ee52fa7a4201ea24e0c8f0703ad142a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ee52fa7a4201ea24e0c8f0703ad142a8");
            return;
        }
        movieSearchList.setMd5(cursor.getString(offset + 0));
        movieSearchList.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        // As in the other readEntity, a NULL LAST_MODIFIED is turned into 0 on the entity.
        movieSearchList.setLast_modified(cursor.isNull(offset + 2) ? 0L : cursor.getLong(offset + 2));
    }

    // The key is the MD5 text column, so the inserted row id is not used.
    @Override
    public String updateKeyAfterInsert(MovieSearchList movieSearchList, long rowId) {
        // Nothing is written back to the entity; the fallback just reports the md5 it already
        // holds.
        Object[] args = {movieSearchList, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "953c1cf2c917b0acf6badf02f5170d78", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "953c1cf2c917b0acf6badf02f5170d78") : movieSearchList.getMd5();
    }
}
