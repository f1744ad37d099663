/*
 * Maps MovieParentGuiceList entities onto a three-column SQLite table through greenDAO's
 * AbstractDao. The columns are a long ID primary key, a nullable DATA blob and a LAST_MODIFIED
 * integer. The static createTable and dropTable manage the schema, bindValues writes an entity
 * into a prepared statement, and readEntity and readKey rebuild entities or keys from cursor rows.
 * Column order is the shared contract: the Properties ordinals, the CREATE TABLE list, the 1-based
 * bind indexes and the cursor offsets all assume ID, DATA, LAST_MODIFIED. Every method except
 * isEntityUpdateable first asks PatchProxy whether changeQuickRedirect takes over the call, and
 * forwards it if so.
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

public class MovieParentGuiceListDao extends AbstractDao<MovieParentGuiceList, Long> {
    /**
     * Static hook shared by all instances; each patched method reads it into a local and hands it
     * to PatchProxy.isSupport with its packed arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The CREATE and DROP statements below spell the table name out literally instead of reading
     * this constant, so both must be kept equal to it.
     */
    public static final String TABLENAME = "MOVIE_PARENT_GUICE_LIST";

    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Ordinals 0 to 2 are the column positions added to the cursor offset in readEntity and,
         * plus one, the parameter indexes in bindValues; the true flag marks Id as the primary
         * key.
         */
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    public MovieParentGuiceListDao(DaoConfig config) {
        super(config);
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "198400ef7c374363a0635dda583d2cb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "198400ef7c374363a0635dda583d2cb0");
        }
    }

    public MovieParentGuiceListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "dd05ba20801feaa07ec8a06543063768", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "dd05ba20801feaa07ec8a06543063768");
        }
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // The boolean is boxed as a Byte of 1 or 0 so that it can travel in the Object array given
        // to the dispatcher.
        Object[] args = {database, new Byte(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "c460bf8a01cdfd273d538a9a0e339d9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "c460bf8a01cdfd273d538a9a0e339d9c");
        } else {
            // With ifNotExists true this runs CREATE TABLE IF NOT EXISTS 'MOVIE_PARENT_GUICE_LIST'
            // (...), which does nothing when the table already exists; with false, SQLite reports
            // an error for an existing table.
            database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'MOVIE_PARENT_GUICE_LIST' ('ID' INTEGER PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER);");
        }
    }

    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, new Byte(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "c8230e6e915e2d039851215a55337db8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "c8230e6e915e2d039851215a55337db8");
        } else {
            // Without IF EXISTS, dropping an absent table makes execSQL throw, so ifExists decides
            // whether a missing table counts as an error.
            database.execSQL(new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'MOVIE_PARENT_GUICE_LIST'").toString());
        }
    }

    @Override
    public void bindValues(SQLiteStatement statement, MovieParentGuiceList movieParentGuiceList) {
        Object[] args = {statement, movieParentGuiceList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3122421a19d9783c9086f368fdcf28fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3122421a19d9783c9086f368fdcf28fc");
            return;
        }
        // Clearing first resets every parameter to NULL, which is how a null data array becomes a
        // NULL DATA column: parameter 2 is bound only when data is non-null.
        statement.clearBindings();
        statement.bindLong(1, movieParentGuiceList.getId());
        byte[] data = movieParentGuiceList.getData();
        if (data != null) {
            statement.bindBlob(2, data);
        }
        statement.bindLong(3, movieParentGuiceList.getLastModified());
    }

    @Override
    public Long getKey(MovieParentGuiceList movieParentGuiceList) {
        Object[] args = {movieParentGuiceList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "dfa36e7364eaea918bd352266eedb9cb", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "dfa36e7364eaea918bd352266eedb9cb");
        }
        // A null entity yields a null key instead of an exception.
        if (movieParentGuiceList != null) {
            return movieParentGuiceList.getId();
        }
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true lets the base class refill existing entity instances in place, which the
        // three-argument readEntity supports.
        return true;
    }

    @Override
    public MovieParentGuiceList readEntity(Cursor cursor, int offset) {
        Object[] args = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Reads three consecutive columns starting at offset: offset 0 reads ID, DATA and
        // LAST_MODIFIED from columns 0, 1 and 2, while offset 3 would read columns 3, 4 and 5 of a
        // wider row. A NULL DATA becomes null and a NULL LAST_MODIFIED becomes 0.
        return PatchProxy.isSupport(args, this, redirect, false, "1397af115e29c212b5b3188d66ce3ac0", 4611686018427387904L) ? (MovieParentGuiceList) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1397af115e29c212b5b3188d66ce3ac0") : new MovieParentGuiceList(cursor.getLong(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.isNull(offset + 2) ? 0L : cursor.getLong(offset + 2));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        Object[] args = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2371b222ff28a31bdbf1f8ffca99e3e9", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2371b222ff28a31bdbf1f8ffca99e3e9");
        }
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, MovieParentGuiceList movieParentGuiceList, int offset) {
        Object[] args = {cursor, movieParentGuiceList, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3afd51d2a0bc775d1fd75767f5e1bb55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3afd51d2a0bc775d1fd75767f5e1bb55");
            return;
        }
        movieParentGuiceList.setId(cursor.getLong(offset + 0));
        movieParentGuiceList.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        // Same column mapping as the two-argument readEntity, but it overwrites an existing
        // entity's fields instead of building a new one.
        movieParentGuiceList.setLastModified(cursor.isNull(offset + 2) ? 0L : cursor.getLong(offset + 2));
    }

    @Override
    public Long updateKeyAfterInsert(MovieParentGuiceList movieParentGuiceList, long rowId) {
        Object[] args = {movieParentGuiceList, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e65ca037dbab6bf331ba6993c06ade8f", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e65ca037dbab6bf331ba6993c06ade8f");
        }
        // ID is declared INTEGER PRIMARY KEY, which SQLite treats as an alias of the rowid, so the
        // row id returned by the insert is the entity's ID and is copied back onto it.
        movieParentGuiceList.setId(rowId);
        return Long.valueOf(rowId);
    }
}
