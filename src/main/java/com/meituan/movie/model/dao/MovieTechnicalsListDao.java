/*
 * Reads and writes MovieTechnicalsList entities in the SQLite table MOVIE_TECHNICALS_LIST via
 * greenDAO's AbstractDao. Each row holds an integer ID, an optional blob of data and an optional
 * last-modified time. Table DDL comes from the static createTable and dropTable,
 * entity-to-statement binding from bindValues, and row-to-entity decoding from readKey and two
 * readEntity overloads working from a cursor offset. All of these, like the Properties ordinals,
 * rely on one column order: ID, then DATA, then LAST_MODIFIED. Each constructor and method except
 * isEntityUpdateable consults PatchProxy, and for methods a matching replacement is run instead of
 * the body.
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
 * DAO for table "MOVIE_TECHNICALS_LIST".
 */
public class MovieTechnicalsListDao extends AbstractDao<MovieTechnicalsList, Long> {
    /**
     * Static handle supplied to every PatchProxy check made by this DAO's constructors and
     * methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keep in step with the table name written into the DDL below.
     */
    public static final String TABLENAME = "MOVIE_TECHNICALS_LIST";

    public MovieTechnicalsListDao(DaoConfig daoConfig) {
        super(daoConfig);
        Object[] objArr = {daoConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Because super(daoConfig) has already executed, a patch dispatched here adds to that
        // setup rather than skipping it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5858f979e83af3efc10444d74e2f18e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5858f979e83af3efc10444d74e2f18e9");
        }
    }

    public MovieTechnicalsListDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] objArr = {daoConfig, daoSession};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // As in the other constructor, the patch check comes after the superclass has received
        // both config and session.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "91caae8409f38d5de13eb6f2c03f08b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "91caae8409f38d5de13eb6f2c03f08b6");
        }
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase database, boolean z) {
        // Boxing the flag as Byte 1 or 0 lets it travel in the Object array PatchProxy expects.
        Object[] objArr = {database, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // For a static call PatchProxy gets null as the target and true as the static flag; if it
        // dispatches, the method returns without creating the table.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "70accfc7c5dbab94511f95db8e394875", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "70accfc7c5dbab94511f95db8e394875");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        // Passing true produces CREATE TABLE IF NOT EXISTS 'MOVIE_TECHNICALS_LIST' (...), safe to
        // repeat; passing false fails in SQLite when the table already exists.
        sb.append(z ? "IF NOT EXISTS " : "");
        sb.append("'MOVIE_TECHNICALS_LIST' (");
        // ID as INTEGER PRIMARY KEY aliases SQLite's rowid, which is what makes the row id usable
        // as the key after insert; the nullable LAST_MODIFIED is read back as 0 when NULL.
        sb.append("'ID' INTEGER PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER);");
        database.execSQL(sb.toString());
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase database, boolean z) {
        Object[] objArr = {database, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "595caee5dbb8206c20d989db6ff3a032", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "595caee5dbb8206c20d989db6ff3a032");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        // Example: dropTable(db, true) issues DROP TABLE IF EXISTS 'MOVIE_TECHNICALS_LIST', a
        // no-op when the table is absent; with false, an absent table raises an error.
        sb.append(z ? "IF EXISTS " : "");
        sb.append("'MOVIE_TECHNICALS_LIST'");
        database.execSQL(sb.toString());
    }

    @Override
    public void bindValues(SQLiteStatement statement, MovieTechnicalsList movieTechnicalsList) {
        Object[] objArr = {statement, movieTechnicalsList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c8de10237d374c1a975e31d20c4d06cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c8de10237d374c1a975e31d20c4d06cc");
            return;
        }
        // The same statement serves many entities, so bindings are cleared first; otherwise a null
        // data field would reuse the last entity's blob.
        statement.clearBindings();
        // Parameter 1 is always bound from the primitive id, so 0 is stored as 0 rather than left
        // for SQLite to assign.
        statement.bindLong(1, movieTechnicalsList.getId());
        byte[] data = movieTechnicalsList.getData();
        if (data != null) {
            statement.bindBlob(2, data);
        }
        // The primitive timestamp is always bound, so this path never writes NULL to
        // LAST_MODIFIED.
        statement.bindLong(3, movieTechnicalsList.getLastModified());
    }

    @Override
    public Long readKey(Cursor cursor, int i) {
        Object[] objArr = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a0e62396170dab784f2f9cfcc7c77f1", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4a0e62396170dab784f2f9cfcc7c77f1");
        }
        // ID is declared NOT NULL, so the key is read as a long with no null check, from column i,
        // the first of this entity's columns.
        return Long.valueOf(cursor.getLong(i + 0));
    }

    @Override
    public MovieTechnicalsList readEntity(Cursor cursor, int i) {
        Object[] objArr = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b9e252abad5b9c65e6a2a040f0a4c6a", 4611686018427387904L)) {
            return (MovieTechnicalsList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b9e252abad5b9c65e6a2a040f0a4c6a");
        }
        // Builds a new entity from columns i to i+2; NULL data becomes null and a NULL timestamp
        // becomes 0L, since the field is a primitive long.
        return new MovieTechnicalsList(cursor.getLong(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.isNull(i + 2) ? 0L : cursor.getLong(i + 2));
    }

    @Override
    public void readEntity(Cursor cursor, MovieTechnicalsList movieTechnicalsList, int i) {
        Object[] objArr = {cursor, movieTechnicalsList, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a3ad14e3a972b8eab36b924aa241e141", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a3ad14e3a972b8eab36b924aa241e141");
            return;
        }
        // Reloads all three fields of an existing instance, applying the same NULL rules as the
        // constructing overload.
        movieTechnicalsList.setId(cursor.getLong(i + 0));
        movieTechnicalsList.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        movieTechnicalsList.setLastModified(cursor.isNull(i + 2) ? 0L : cursor.getLong(i + 2));
    }

    @Override
    public Long updateKeyAfterInsert(MovieTechnicalsList movieTechnicalsList, long j) {
        Object[] objArr = {movieTechnicalsList, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0ef105a337d6c367abe250a63e8de07c", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0ef105a337d6c367abe250a63e8de07c");
        }
        // After an insert, j is the new row id, which for this rowid-alias column equals ID; the
        // entity takes it as its id and it is returned boxed, so j=7 gives id 7.
        movieTechnicalsList.setId(j);
        return Long.valueOf(j);
    }

    @Override
    public Long getKey(MovieTechnicalsList movieTechnicalsList) {
        Object[] objArr = {movieTechnicalsList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b8aaa4938f33b683ae4e2543fda0b81b", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b8aaa4938f33b683ae4e2543fda0b81b");
        } else if (movieTechnicalsList != null) {
            // The primitive id is boxed for greenDAO; a null entity gives a null key instead of an
            // exception.
            return Long.valueOf(movieTechnicalsList.getId());
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // true marks these entities as updateable for greenDAO's update operations.
        return true;
    }

    /**
     * Properties of entity MovieTechnicalsList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Ordinals give column positions, Id 0, Data 1 and LastModified 2, whatever the
         * declaration order; they must match the offsets in readEntity and be one less than the
         * bind indexes in bindValues.
         */
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }
}
