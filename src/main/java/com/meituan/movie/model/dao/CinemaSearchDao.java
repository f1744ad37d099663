/*
 * Maps CinemaSearch entities to the cinema_search SQLite table through the greenDAO AbstractDao
 * base, keyed by a text KEY column. createTable and dropTable manage the schema. bindValues writes
 * an entity into a prepared statement, and readKey and both readEntity methods read rows back, all
 * following the column order fixed by Properties. Every method except isEntityUpdateable first
 * asks PatchProxy.isSupport whether changeQuickRedirect holds a patch for it. If one does, the
 * method passes its arguments to accessDispatch and returns that result instead of running its own
 * body.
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

public class CinemaSearchDao extends AbstractDao<CinemaSearch, String> {
    public static final String TABLENAME = "cinema_search";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Column metadata in table order: each Property's ordinal (0, 1, 2) is the cursor offset
     * readEntity adds to its start index, and is one less than the statement index bindValues
     * uses.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    /**
     * The patch check runs only after super has set up the DAO, so a patch cannot skip the base
     * initialisation.
     */
    public CinemaSearchDao(DaoConfig config) {
        super(config);
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "76f8868bcfa85cc19204b9ea7a4704cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "76f8868bcfa85cc19204b9ea7a4704cf");
        }
    }

    /**
     * Same as the single-argument form, but also hands the DaoSession to AbstractDao.
     */
    public CinemaSearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3b134397bce50c679a7f61e6f0899a88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3b134397bce50c679a7f61e6f0899a88");
        }
    }

    /**
     * The boolean goes into the patch arguments as byte 1 or 0. Passing true adds IF NOT EXISTS,
     * so calling this on an existing table does nothing instead of failing.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        Object[] args = {database, ifNotExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "77e73dc19a61131eaf5c1040e49c5940", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "77e73dc19a61131eaf5c1040e49c5940");
            return;
        }
        // KEY is the primary key and LAST_MODIFIED is NOT NULL, while DATA may be NULL; the null
        // handling in bindValues and readEntity relies on this.
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'cinema_search' ('KEY' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, ifExists ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "3c17b3f2c9deefbfc3ac63f3e61a3543", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "3c17b3f2c9deefbfc3ac63f3e61a3543");
        } else {
            // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
            database.execSQL(new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'cinema_search'").toString());
        }
    }

    @Override
    public void bindValues(SQLiteStatement statement, CinemaSearch cinemaSearch) {
        Object[] args = {statement, cinemaSearch};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7a0a4389ba9dd4f629c7dea7da3fbdb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7a0a4389ba9dd4f629c7dea7da3fbdb3");
            return;
        }
        // Clearing first means a DATA value bound earlier on the same statement cannot stay in
        // slot 2 when this entity's data is null.
        statement.clearBindings();
        // Statement indexes start at 1. The key must be non-null: bindString rejects null and the
        // column is NOT NULL.
        statement.bindString(1, cinemaSearch.getKey());
        byte[] data = cinemaSearch.getData();
        // Null data is simply not bound, so slot 2 stays NULL after clearBindings.
        if (data != null) {
            statement.bindBlob(2, data);
        }
        statement.bindLong(3, cinemaSearch.getLastModified());
    }

    @Override
    public String getKey(CinemaSearch cinemaSearch) {
        Object[] args = {cinemaSearch};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bf98ad5850ecd1dfbae4138923dfc6f8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "bf98ad5850ecd1dfbae4138923dfc6f8");
        }
        if (cinemaSearch != null) {
            return cinemaSearch.getKey();
        }
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        Object[] args = {cursor, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cff7ddc45305e202e49de976a8289fba", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "cff7ddc45305e202e49de976a8289fba");
        }
        return cursor.getString(i + 0);
    }

    @Override
    public CinemaSearch readEntity(Cursor cursor, int i) {
        Object[] args = {cursor, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7e01b3d5e3c44a8d7c1a0ee05eec7d62", 4611686018427387904L)) {
            return (CinemaSearch) PatchProxy.accessDispatch(args, this, redirect, false, "7e01b3d5e3c44a8d7c1a0ee05eec7d62");
        }
        // Reads offsets i, i+1 and i+2 in Properties order. DATA is checked with isNull first so
        // that a SQL NULL comes back as null data.
        return new CinemaSearch(cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.getLong(i + 2));
    }

    @Override
    public void readEntity(Cursor cursor, CinemaSearch cinemaSearch, int i) {
        Object[] args = {cursor, cinemaSearch, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6e67e89a125e86617ae52b7d36a04b83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6e67e89a125e86617ae52b7d36a04b83");
            return;
        }
        cinemaSearch.setKey(cursor.getString(i + 0));
        cinemaSearch.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        cinemaSearch.setLastModified(cursor.getLong(i + 2));
    }

    @Override
    public String updateKeyAfterInsert(CinemaSearch cinemaSearch, long rowId) {
        Object[] args = {cinemaSearch, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "510f1622d8579060308db92cf87e7b5b", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(args, this, redirect, false, "510f1622d8579060308db92cf87e7b5b") : cinemaSearch.getKey();
    }
}
