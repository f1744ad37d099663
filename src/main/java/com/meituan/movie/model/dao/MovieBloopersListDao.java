/*
 * Maps MovieBloopersList entities to rows of the MOVIE_BLOOPERS_LIST SQLite table for greenDAO,
 * with a long primary key ID, a DATA blob and a LAST_MODIFIED long. Properties, the CREATE
 * statement, the bind slots in bindValues and the cursor offsets in readKey and readEntity all use
 * the same order (ID, DATA, LAST_MODIFIED), so changing one means changing the others. DATA and
 * LAST_MODIFIED may be NULL: a null blob is left unbound, and NULL values read back as null and 0.
 * Each method except isEntityUpdateable checks PatchProxy first and runs accessDispatch in place
 * of its body when a patch is present.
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

public class MovieBloopersListDao extends AbstractDao<MovieBloopersList, Long> {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same table name appears literally in the createTable and dropTable SQL, so a rename has
     * to be applied there as well.
     */
    public static final String TABLENAME = "MOVIE_BLOOPERS_LIST";

    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Only Id is flagged as primary key; the ordinals 0 to 2 are the column offsets used when
         * reading a cursor.
         */
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    /**
     * The patch check runs only after super has stored the configuration, so a patch acts on a DAO
     * that is already set up.
     */
    public MovieBloopersListDao(DaoConfig daoConfig) {
        super(daoConfig);
        Object[] params = {daoConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, false, "c5d5e0f52423b0e0848fecbb027e70ce", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(params, this, redirect, false, "c5d5e0f52423b0e0848fecbb027e70ce");
    }

    /**
     * As with the other constructor, greenDAO receives the config and session before any patch is
     * dispatched.
     */
    public MovieBloopersListDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] params = {daoConfig, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, false, "5dd634115a105f96daec1dd20e2d18f1", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(params, this, redirect, false, "5dd634115a105f96daec1dd20e2d18f1");
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Object[] params = {db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, null, redirect, true, "9425dd542bb10503649f4a3f4b2ff700", 4611686018427387904L)) {
            // Declaring ID as INTEGER PRIMARY KEY makes it SQLite's rowid, which lets
            // updateKeyAfterInsert store the returned rowId as the ID.
            db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'MOVIE_BLOOPERS_LIST' ('ID' INTEGER PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER);");
            return;
        }
        PatchProxy.accessDispatch(params, null, redirect, true, "9425dd542bb10503649f4a3f4b2ff700");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] params = {db, new Byte(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, null, redirect, true, "dd21e3b8e0c0612e0a91aab81ca0f8eb", 4611686018427387904L)) {
            // With ifExists true, dropping a missing table does nothing; with false, SQLite raises
            // an error.
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MOVIE_BLOOPERS_LIST'");
            return;
        }
        PatchProxy.accessDispatch(params, null, redirect, true, "dd21e3b8e0c0612e0a91aab81ca0f8eb");
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void bindValues(SQLiteStatement statement, MovieBloopersList movieBloopersList) {
        Object[] params = {statement, movieBloopersList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, false, "3c7b7f754467f9dcdca59023bfb12beb", 4611686018427387904L)) {
            // Clearing all slots first is what lets a skipped DATA bind become NULL instead of
            // keeping a blob bound for an earlier entity.
            statement.clearBindings();
            statement.bindLong(1, movieBloopersList.getId());
            byte[] data = movieBloopersList.getData();
            // A null blob is not bound, because Android's bindBlob refuses null; the slot stays
            // NULL after the clear above.
            if (data != null) {
                statement.bindBlob(2, data);
            }
            statement.bindLong(3, movieBloopersList.getLastModified());
            return;
        }
        PatchProxy.accessDispatch(params, this, redirect, false, "3c7b7f754467f9dcdca59023bfb12beb");
    }

    @Override // de.greenrobot.dao.AbstractDao
    public Long getKey(MovieBloopersList movieBloopersList) {
        Object[] params = {movieBloopersList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "2d5b321394b7bf98967cd43134e4b221", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(params, this, redirect, false, "2d5b321394b7bf98967cd43134e4b221");
        }
        // A null entity gives a null key.
        if (movieBloopersList != null) {
            return movieBloopersList.getId();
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
        if (PatchProxy.isSupport(params, this, redirect, false, "4ec3c988ab8f58787cc501c0324504b9", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(params, this, redirect, false, "4ec3c988ab8f58787cc501c0324504b9");
        }
        // The key is the first column of the entity's block, read as a long and boxed.
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public MovieBloopersList readEntity(Cursor cursor, int offset) {
        Object[] params = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "72f297f0e767ec6a8eeff07c1edd01f8", 4611686018427387904L)) {
            return (MovieBloopersList) PatchProxy.accessDispatch(params, this, redirect, false, "72f297f0e767ec6a8eeff07c1edd01f8");
        }
        // With offset 2, the columns read are 2, 3 and 4; a NULL LAST_MODIFIED becomes 0, so it
        // cannot be told apart from a stored 0.
        return new MovieBloopersList(cursor.getLong(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.isNull(offset + 2) ? 0L : cursor.getLong(offset + 2));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public Long updateKeyAfterInsert(MovieBloopersList movieBloopersList, long rowId) {
        Object[] params = {movieBloopersList, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "5058c984dfee30c9b1f7241349f03b04", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(params, this, redirect, false, "5058c984dfee30c9b1f7241349f03b04");
        }
        // The rowid from the insert becomes the entity's ID: a row inserted as rowid 5 leaves the
        // entity with id 5 and returns 5.
        movieBloopersList.setId(rowId);
        return Long.valueOf(rowId);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void readEntity(Cursor cursor, MovieBloopersList movieBloopersList, int offset) {
        Object[] params = {cursor, movieBloopersList, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "7a39346aad7fb6a1bff1c65205cf7eb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "7a39346aad7fb6a1bff1c65205cf7eb5");
            return;
        }
        // Fills an existing entity in place, using the same offsets and NULL handling as the
        // constructor-based readEntity.
        movieBloopersList.setId(cursor.getLong(offset + 0));
        movieBloopersList.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        movieBloopersList.setLastModified(cursor.isNull(offset + 2) ? 0L : cursor.getLong(offset + 2));
    }
}
