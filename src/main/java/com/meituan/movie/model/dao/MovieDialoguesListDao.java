/*
 * Maps MovieDialoguesList entities to the MOVIE_DIALOGUES_LIST SQLite table for the greenDAO
 * framework. createTable and dropTable manage the schema. bindValues writes an entity's id, data
 * blob and last-modified time into statement parameters 1–3, and the readKey and readEntity
 * methods read them back from a cursor at a column offset the caller gives. The CREATE statement,
 * the bind indexes, the cursor offsets and the Properties ordinals all use the same column order,
 * so they must change together. Every method except isEntityUpdateable first asks PatchProxy
 * whether the static changeQuickRedirect hook takes the call, and if so hands the work to the
 * hook.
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

public class MovieDialoguesListDao extends AbstractDao<MovieDialoguesList, Long> {
    public static final String TABLENAME = "MOVIE_DIALOGUES_LIST";
    // Hot-patch hook; when set, calls are dispatched through PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used when no session is attached. The hook check runs after super, so the base DAO is
     * already set up whatever the hook does.
     */
    public MovieDialoguesListDao(DaoConfig daoConfig) {
        super(daoConfig);
        Object[] args = {daoConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "14d9fe85227474c82912c90fc652f65a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "14d9fe85227474c82912c90fc652f65a");
        }
    }

    /**
     * Session-bound variant; the session reaches the base class before the hook is consulted.
     */
    public MovieDialoguesListDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] args = {daoConfig, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d60f48a4aac1f0f2b89336904183d867", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d60f48a4aac1f0f2b89336904183d867");
        }
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // The boolean is boxed as a Byte, 1 or 0, so it can travel in the Object[] given to the
        // hook. The static methods pass null where instance methods pass this, and true where they
        // pass false.
        Object[] args = {database, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "71971045b47b9645b8a5b9ce2484965b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "71971045b47b9645b8a5b9ce2484965b");
        } else {
            // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
            // on an existing schema is a no-op instead of an SQL error.
            database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'MOVIE_DIALOGUES_LIST' ('ID' INTEGER PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER);");
        }
    }

    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "1ab9c256030fa203194c5606ce633175", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "1ab9c256030fa203194c5606ce633175");
        } else {
            // ifExists adds IF EXISTS, which lets the drop succeed when the table is absent.
            database.execSQL(new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'MOVIE_DIALOGUES_LIST'").toString());
        }
    }

    @Override
    public void bindValues(SQLiteStatement statement, MovieDialoguesList movieDialoguesList) {
        Object[] args = {statement, movieDialoguesList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "217c50f68ca46194b10e7b312c2a854a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "217c50f68ca46194b10e7b312c2a854a");
            return;
        }
        // clearBindings resets every parameter to NULL, so a reused statement keeps no stale blob
        // from a previous entity. When data is null, parameter 2 is left unbound and DATA is
        // stored as NULL.
        statement.clearBindings();
        // Parameter indexes 1–3 follow the column order of the CREATE statement: ID, DATA,
        // LAST_MODIFIED.
        statement.bindLong(1, movieDialoguesList.getId());
        byte[] data = movieDialoguesList.getData();
        if (data != null) {
            statement.bindBlob(2, data);
        }
        statement.bindLong(3, movieDialoguesList.getLastModified());
    }

    @Override
    public Long readKey(Cursor cursor, int i) {
        Object[] args = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The key is the first of this entity's columns, at offset i; with i = 3 the ID is read
        // from cursor column 3.
        return PatchProxy.isSupport(args, this, redirect, false, "64e000a942740f3fb9f7694cdb109173", 4611686018427387904L) ? (Long) PatchProxy.accessDispatch(args, this, redirect, false, "64e000a942740f3fb9f7694cdb109173") : Long.valueOf(cursor.getLong(i + 0));
    }

    @Override
    public MovieDialoguesList readEntity(Cursor cursor, int i) {
        Object[] args = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "790878d931c8799feb26acabc2d07965", 4611686018427387904L)) {
            return (MovieDialoguesList) PatchProxy.accessDispatch(args, this, redirect, false, "790878d931c8799feb26acabc2d07965");
        }
        // Reads columns i, i+1 and i+2 in schema order. A NULL DATA becomes a null array and a
        // NULL LAST_MODIFIED becomes 0, so the row (7, NULL, NULL) yields id 7, no data and
        // lastModified 0.
        return new MovieDialoguesList(cursor.getLong(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.isNull(i + 2) ? 0L : cursor.getLong(i + 2));
    }

    @Override
    public void readEntity(Cursor cursor, MovieDialoguesList movieDialoguesList, int i) {
        Object[] args = {cursor, movieDialoguesList, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "dee47ef11958db5d88e52f51e3315602", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "dee47ef11958db5d88e52f51e3315602");
            return;
        }
        // Refreshes an existing object in place, using the same column mapping and null defaults
        // as the constructing readEntity above.
        movieDialoguesList.setId(cursor.getLong(i + 0));
        movieDialoguesList.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        movieDialoguesList.setLastModified(cursor.isNull(i + 2) ? 0L : cursor.getLong(i + 2));
    }

    @Override
    public boolean isEntityUpdateable() {
        // No hook check here; returning true lets the framework refresh loaded entities through
        // the three-argument readEntity.
        return true;
    }

    @Override
    public Long updateKeyAfterInsert(MovieDialoguesList movieDialoguesList, long rowId) {
        Object[] args = {movieDialoguesList, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "114430ecd5071c1e669bf78ad157034f", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, redirect, false, "114430ecd5071c1e669bf78ad157034f");
        }
        // Because ID is INTEGER PRIMARY KEY, SQLite's row id is the ID itself. An insert that
        // returns row id 42 sets the entity's id to 42 and reports 42 as its key.
        movieDialoguesList.setId(rowId);
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(MovieDialoguesList movieDialoguesList) {
        Object[] args = {movieDialoguesList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7a37b2ca3fa840b57496adc19234645f", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, redirect, false, "7a37b2ca3fa840b57496adc19234645f");
        }
        // A null entity yields a null key instead of an exception.
        if (movieDialoguesList != null) {
            return movieDialoguesList.getId();
        }
        return null;
    }

    /**
     * Each descriptor holds the ordinal, Java type, property name, primary-key flag and column
     * name. The ordinals 0–2 equal the cursor offsets that readEntity uses, even though the fields
     * are declared in alphabetical order.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }
}
