/*
 * Maps MovieAwardList entities to rows of the MOVIE_AWARD_LIST SQLite table for greenDAO, keyed by
 * a long ID and holding a DATA byte array and a LAST_MODIFIED long. Unlike the primary key, both
 * value columns allow NULL: bindValues leaves DATA unbound when it is null, and the readers turn a
 * NULL DATA into null and a NULL LAST_MODIFIED into 0. After an insert, updateKeyAfterInsert
 * copies the new rowid into the entity. Each method except isEntityUpdateable first asks
 * PatchProxy whether a patch exists and, if one does, routes the call to accessDispatch.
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

public class MovieAwardListDao extends AbstractDao<MovieAwardList, Long> {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This name is repeated literally in the SQL strings of createTable and dropTable, so those
     * must follow any rename.
     */
    public static final String TABLENAME = "MOVIE_AWARD_LIST";

    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Id has ordinal 0 and the primary-key flag; the Data and LastModified ordinals give their
         * cursor offsets relative to the entity's first column.
         */
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    /**
     * The superclass is initialised before the patch check, so any dispatched patch runs on an
     * already configured DAO.
     */
    public MovieAwardListDao(DaoConfig daoConfig) {
        super(daoConfig);
        Object[] params = {daoConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, false, "460871ce9d4f697ef941d8c3899b1f09", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(params, this, redirect, false, "460871ce9d4f697ef941d8c3899b1f09");
    }

    /**
     * The session is passed to greenDAO before the patch check, following the same order as the
     * other constructor.
     */
    public MovieAwardListDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] params = {daoConfig, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, false, "e7484c2fe6370f40b03616399edfb3a3", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(params, this, redirect, false, "e7484c2fe6370f40b03616399edfb3a3");
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Object[] params = {db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, null, redirect, true, "ffddde4a9d6dfe15a2289c34cd234f6e", 4611686018427387904L)) {
            // ID INTEGER PRIMARY KEY makes ID an alias for SQLite's rowid, which is why
            // updateKeyAfterInsert can treat the insert's rowId as the entity ID.
            db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'MOVIE_AWARD_LIST' ('ID' INTEGER PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER);");
            return;
        }
        PatchProxy.accessDispatch(params, null, redirect, true, "ffddde4a9d6dfe15a2289c34cd234f6e");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] params = {db, new Byte(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, null, redirect, true, "082da43560383a725e0beb10d0eb4a38", 4611686018427387904L)) {
            // Passing ifExists false makes SQLite fail when the table is absent; passing true
            // turns that case into a no-op.
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MOVIE_AWARD_LIST'");
            return;
        }
        PatchProxy.accessDispatch(params, null, redirect, true, "082da43560383a725e0beb10d0eb4a38");
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void bindValues(SQLiteStatement statement, MovieAwardList movieAwardList) {
        Object[] params = {statement, movieAwardList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, false, "40fbf3080f3d3a37a639a1acff128e17", 4611686018427387904L)) {
            // Skipping slot 2 below leaves DATA as NULL only because the bindings are cleared
            // here; otherwise a previous entity's blob bound on the same statement would be
            // written again.
            statement.clearBindings();
            statement.bindLong(1, movieAwardList.getId());
            byte[] data = movieAwardList.getData();
            // When data is null, slot 2 is left unbound, since Android's bindBlob rejects null and
            // the column accepts NULL.
            if (data != null) {
                statement.bindBlob(2, data);
            }
            statement.bindLong(3, movieAwardList.getLastModified());
            return;
        }
        PatchProxy.accessDispatch(params, this, redirect, false, "40fbf3080f3d3a37a639a1acff128e17");
    }

    @Override // de.greenrobot.dao.AbstractDao
    public Long getKey(MovieAwardList movieAwardList) {
        Object[] params = {movieAwardList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "fbdc2cb7e4f3e35570f5004c4e4190f8", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(params, this, redirect, false, "fbdc2cb7e4f3e35570f5004c4e4190f8");
        }
        // A null entity returns a null key instead of throwing.
        if (movieAwardList != null) {
            return movieAwardList.getId();
        }
        return null;
    }

    @Override // de.greenrobot.dao.AbstractDao
    public boolean isEntityUpdateable() {
        return true;
    }

    @Override // de.greenrobot.dao.AbstractDao
    public Long readKey(Cursor cursor, int offset) {
        Object[] params = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "8348d661ec05b0e116fb14dbb6315065", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(params, this, redirect, false, "8348d661ec05b0e116fb14dbb6315065");
        }
        // ID is the entity's first column, so offset + 0 reads it, boxed as a Long.
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public MovieAwardList readEntity(Cursor cursor, int offset) {
        Object[] params = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "680d66c0cd4428e1aa52a668b52f554c", 4611686018427387904L)) {
            return (MovieAwardList) PatchProxy.accessDispatch(params, this, redirect, false, "680d66c0cd4428e1aa52a668b52f554c");
        }
        // A row with ID 7, DATA NULL and LAST_MODIFIED NULL becomes an entity of (7, null, 0); a
        // stored 0 and a NULL timestamp therefore read back the same.
        return new MovieAwardList(cursor.getLong(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.isNull(offset + 2) ? 0L : cursor.getLong(offset + 2));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public Long updateKeyAfterInsert(MovieAwardList movieAwardList, long rowId) {
        Object[] params = {movieAwardList, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "8c6252e930f9cae6fe60cb2ee3c628a1", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(params, this, redirect, false, "8c6252e930f9cae6fe60cb2ee3c628a1");
        }
        // An insert that SQLite assigns rowid 42 leaves the entity with id 42 and returns 42 as
        // the key.
        movieAwardList.setId(rowId);
        return Long.valueOf(rowId);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void readEntity(Cursor cursor, MovieAwardList movieAwardList, int offset) {
        Object[] params = {cursor, movieAwardList, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "17203e72b61418be4f8e6073f2e987da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "17203e72b61418be4f8e6073f2e987da");
            return;
        }
        // Refills an existing entity using the same NULL defaults as the constructor-based
        // readEntity.
        movieAwardList.setId(cursor.getLong(offset + 0));
        movieAwardList.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        movieAwardList.setLastModified(cursor.isNull(offset + 2) ? 0L : cursor.getLong(offset + 2));
    }
}
