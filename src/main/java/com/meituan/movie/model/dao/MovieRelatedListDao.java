/*
 * Stores MovieRelatedList entities in the MOVIE_RELATED_LIST SQLite table through greenDAO's
 * AbstractDao. ID is a long INTEGER primary key, DATA an optional blob and LAST_MODIFIED an
 * integer. Writes go through bindValues into a prepared statement, reads go through readEntity and
 * readKey over a cursor, and updateKeyAfterInsert copies the generated row id back after an
 * insert. The order ID, DATA, LAST_MODIFIED is relied on by Properties, the SQL, the bind indexes
 * and the cursor offsets, so a column change must touch all of them. Every method except
 * isEntityUpdateable first lets PatchProxy decide whether the static changeQuickRedirect handles
 * the call.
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

public class MovieRelatedListDao extends AbstractDao<MovieRelatedList, Long> {
    /**
     * One static hook covers every instance of this DAO; each patched method passes it to
     * PatchProxy.isSupport before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "MOVIE_RELATED_LIST";

    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The ordinal of each Property equals its cursor column relative to offset and is one less
         * than its bind index, so reordering these means reordering the SQL and both mappings.
         */
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    public MovieRelatedListDao(DaoConfig config) {
        super(config);
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e5bca4d5e23480c5ca3fcb81065f79f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e5bca4d5e23480c5ca3fcb81065f79f7");
        }
    }

    /**
     * Both constructors build the AbstractDao base first; the patch dispatch runs only afterwards
     * and does not stop the constructor from completing.
     */
    public MovieRelatedListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0c76f67fd0f39bf79a8bb78c5b3388db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0c76f67fd0f39bf79a8bb78c5b3388db");
        }
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // The flag is packed as a Byte of 1 or 0 so that it fits the Object array handed to
        // PatchProxy.
        Object[] args = {database, new Byte(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "02a1359c6a8b01849f42f6f88345b87b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "02a1359c6a8b01849f42f6f88345b87b");
        } else {
            // Passing true adds IF NOT EXISTS, making the call harmless on a database that already
            // has the table; passing false makes SQLite raise an error in that case.
            database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'MOVIE_RELATED_LIST' ('ID' INTEGER PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER);");
        }
    }

    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, new Byte(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "17f8bd77264093a12a0d9fe11f663e93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "17f8bd77264093a12a0d9fe11f663e93");
        } else {
            // With ifExists false, an absent table makes execSQL throw instead of being ignored.
            database.execSQL(new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'MOVIE_RELATED_LIST'").toString());
        }
    }

    @Override
    public void bindValues(SQLiteStatement statement, MovieRelatedList movieRelatedList) {
        Object[] args = {statement, movieRelatedList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2bb2748886f7f70a87b2c0615a1f724d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2bb2748886f7f70a87b2c0615a1f724d");
            return;
        }
        // After clearBindings every parameter is NULL, so skipping bindBlob for a null data array
        // stores NULL in DATA rather than a leftover value from the previous use of the statement.
        statement.clearBindings();
        statement.bindLong(1, movieRelatedList.getId());
        byte[] data = movieRelatedList.getData();
        if (data != null) {
            statement.bindBlob(2, data);
        }
        // Parameter 3 is bound on every call, so this method does not leave LAST_MODIFIED NULL.
        statement.bindLong(3, movieRelatedList.getLastModified());
    }

    @Override
    public Long getKey(MovieRelatedList movieRelatedList) {
        Object[] args = {movieRelatedList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "277e73c642ac102ef997dcec0dfd3f5f", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "277e73c642ac102ef997dcec0dfd3f5f");
        }
        // Null input gives a null key, not an exception.
        if (movieRelatedList != null) {
            return movieRelatedList.getId();
        }
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public MovieRelatedList readEntity(Cursor cursor, int offset) {
        Object[] args = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Builds a new entity from columns offset, offset+1 and offset+2; for offset 0 that is ID
        // from column 0, DATA from column 1 and LAST_MODIFIED from column 2. NULL DATA maps to
        // null and NULL LAST_MODIFIED maps to 0.
        return PatchProxy.isSupport(args, this, redirect, false, "69f46afddc1c14ee3dd164bf79bc87a2", 4611686018427387904L) ? (MovieRelatedList) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "69f46afddc1c14ee3dd164bf79bc87a2") : new MovieRelatedList(cursor.getLong(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.isNull(offset + 2) ? 0L : cursor.getLong(offset + 2));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        Object[] args = {cursor, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "691acc05ed3382e5d2ede180a6ebde30", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "691acc05ed3382e5d2ede180a6ebde30");
        }
        // The key sits at offset+0, matching ID's ordinal 0; the column is NOT NULL, so no null
        // check is made.
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, MovieRelatedList movieRelatedList, int offset) {
        Object[] args = {cursor, movieRelatedList, new Integer(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7951ca08484f22c2e17970972bc56c28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7951ca08484f22c2e17970972bc56c28");
            return;
        }
        movieRelatedList.setId(cursor.getLong(offset + 0));
        movieRelatedList.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        // A NULL LAST_MODIFIED is stored on the entity as 0, so 0 and NULL cannot be told apart
        // after reading.
        movieRelatedList.setLastModified(cursor.isNull(offset + 2) ? 0L : cursor.getLong(offset + 2));
    }

    @Override
    public Long updateKeyAfterInsert(MovieRelatedList movieRelatedList, long rowId) {
        Object[] args = {movieRelatedList, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ecd39e1c01741833d6018f1eebdde7ba", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ecd39e1c01741833d6018f1eebdde7ba");
        }
        // Because ID is an INTEGER PRIMARY KEY, SQLite uses it as the rowid, so the insert's row
        // id is the real key and is written back to the entity before being returned.
        movieRelatedList.setId(rowId);
        return Long.valueOf(rowId);
    }
}
