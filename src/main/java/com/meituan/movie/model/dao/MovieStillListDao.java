/*
 * Persists MovieStillList entities in the SQLite table MOVIE_STILL_LIST through greenDAO's
 * AbstractDao. Each row stores a numeric ID, an optional blob and an optional modification time.
 * The static createTable and dropTable issue the DDL, bindValues fills an insert or update
 * statement, and readKey and the two readEntity overloads decode a cursor row from a given offset.
 * The column order ID, DATA, LAST_MODIFIED links the DDL, bind indexes 1 to 3, cursor offsets 0 to
 * 2 and the Properties ordinals. Each constructor and method other than isEntityUpdateable checks
 * PatchProxy, and in the methods an installed replacement runs instead of the body.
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
 * DAO for table "MOVIE_STILL_LIST".
 */
public class MovieStillListDao extends AbstractDao<MovieStillList, Long> {
    /**
     * Static handle handed to the PatchProxy calls in this DAO's constructors and methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Has to agree with the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "MOVIE_STILL_LIST";

    public MovieStillListDao(DaoConfig daoConfig) {
        super(daoConfig);
        Object[] objArr = {daoConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The super call has already configured the DAO, so an applicable patch runs after it and
        // does not replace it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a9427aa305577280dc92d0d16ac83b53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a9427aa305577280dc92d0d16ac83b53");
        }
    }

    public MovieStillListDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] objArr = {daoConfig, daoSession};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The session-aware constructor follows the same order: superclass first, then the
        // optional patch dispatch.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ffc4c3fda77b7b5259229fc19f74b86e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ffc4c3fda77b7b5259229fc19f74b86e");
        }
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase database, boolean z) {
        // PatchProxy takes arguments as an Object array, so the flag is boxed as Byte 1 or 0.
        Object[] objArr = {database, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Null target and the true flag mark a static call; a dispatched patch returns before any
        // SQL runs.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "955c4c864183b428e869cd1052f74a75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "955c4c864183b428e869cd1052f74a75");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        // true yields CREATE TABLE IF NOT EXISTS 'MOVIE_STILL_LIST' (...), which is harmless on an
        // existing table; false makes SQLite fail if the table exists.
        sb.append(z ? "IF NOT EXISTS " : "");
        sb.append("'MOVIE_STILL_LIST' (");
        // 'ID' INTEGER PRIMARY KEY makes ID SQLite's rowid alias, which lets updateKeyAfterInsert
        // take the key from the insert's row id; LAST_MODIFIED allows NULL, so the readers map it
        // to 0.
        sb.append("'ID' INTEGER PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER);");
        database.execSQL(sb.toString());
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase database, boolean z) {
        Object[] objArr = {database, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e1694409a336e4fa7ecf7f3359b20ff6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e1694409a336e4fa7ecf7f3359b20ff6");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        // Example: dropTable(db, false) runs DROP TABLE 'MOVIE_STILL_LIST' and errors if the table
        // is missing; true adds IF EXISTS.
        sb.append(z ? "IF EXISTS " : "");
        sb.append("'MOVIE_STILL_LIST'");
        database.execSQL(sb.toString());
    }

    @Override
    public void bindValues(SQLiteStatement statement, MovieStillList movieStillList) {
        Object[] objArr = {statement, movieStillList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d18b4ebb8a36ef3a0d95409825724450", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d18b4ebb8a36ef3a0d95409825724450");
            return;
        }
        // Clears values left from a previous entity, so an unbound DATA parameter is NULL, not
        // stale.
        statement.clearBindings();
        // The id is a primitive long and always bound, so the row takes exactly the entity's id, 0
        // included.
        statement.bindLong(1, movieStillList.getId());
        byte[] data = movieStillList.getData();
        // Null data is skipped and stays NULL from the clear above.
        if (data != null) {
            statement.bindBlob(2, data);
        }
        // Also always bound, so rows written here do not store NULL in LAST_MODIFIED even though
        // the column allows it.
        statement.bindLong(3, movieStillList.getLast_modified());
    }

    @Override
    public Long readKey(Cursor cursor, int i) {
        Object[] objArr = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ae285cdf5377b9d9218ea22bc976568", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ae285cdf5377b9d9218ea22bc976568");
        }
        // No null check, because ID is NOT NULL; offset i is the first column of this entity, so
        // i=0 reads column 0.
        return Long.valueOf(cursor.getLong(i + 0));
    }

    @Override
    public MovieStillList readEntity(Cursor cursor, int i) {
        Object[] objArr = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7ad2823cca296c5921992a51c2f82c4a", 4611686018427387904L)) {
            return (MovieStillList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7ad2823cca296c5921992a51c2f82c4a");
        }
        // A NULL LAST_MODIFIED becomes 0L because the entity field is a primitive long, while NULL
        // data stays null.
        return new MovieStillList(cursor.getLong(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.isNull(i + 2) ? 0L : cursor.getLong(i + 2));
    }

    @Override
    public void readEntity(Cursor cursor, MovieStillList movieStillList, int i) {
        Object[] objArr = {cursor, movieStillList, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1cefad3ccfeb1ea5a56cdb0e36cff635", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1cefad3ccfeb1ea5a56cdb0e36cff635");
            return;
        }
        // Refills an existing instance in place, with the same NULL handling as the constructing
        // overload.
        movieStillList.setId(cursor.getLong(i + 0));
        movieStillList.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        movieStillList.setLast_modified(cursor.isNull(i + 2) ? 0L : cursor.getLong(i + 2));
    }

    @Override
    public Long updateKeyAfterInsert(MovieStillList movieStillList, long j) {
        Object[] objArr = {movieStillList, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9e1f654c4f44538585f16d22226f57d7", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9e1f654c4f44538585f16d22226f57d7");
        }
        // j is the row id SQLite returned for the insert, which equals ID here, so it is written
        // back and returned as the key; for example, j=42 sets id 42.
        movieStillList.setId(j);
        return Long.valueOf(j);
    }

    @Override
    public Long getKey(MovieStillList movieStillList) {
        Object[] objArr = {movieStillList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4b9cae22b9b00933492257f8ff0b3b71", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4b9cae22b9b00933492257f8ff0b3b71");
        } else if (movieStillList != null) {
            // Boxes the primitive id; the branch above gives a null key for a null entity.
            return Long.valueOf(movieStillList.getId());
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update existing rows of this entity.
        return true;
    }

    /**
     * Properties of entity MovieStillList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The first argument is the column index used by readEntity, so Id is 0, Data is 1 and
         * Last_modified is 2 regardless of declaration order; Id is the only primary key.
         */
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
        public static final Property Last_modified = new Property(2, Long.TYPE, "last_modified", false, "LAST_MODIFIED");
    }
}
