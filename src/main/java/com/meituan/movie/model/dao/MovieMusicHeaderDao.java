/*
 * Stores MovieMusicHeader entities as rows of a three-column SQLite table keyed by a long id,
 * through greenDAO's AbstractDao. createTable fixes the columns ID, DATA, LAST_MODIFIED. Those
 * positions must stay in step with the Properties ordinals, the bind indexes 1 to 3 in bindValues
 * and the cursor offsets i+0 to i+2 used when reading. Every method checks PatchProxy.isSupport
 * with its own identifier first, and when it returns true the call goes to
 * PatchProxy.accessDispatch instead of the code below. After an insert, the row id SQLite assigns
 * is written back into the entity.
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
 * DAO for table movie_music_Header.
 */
public class MovieMusicHeaderDao extends AbstractDao<MovieMusicHeader, Long> {
    /**
     * Read into a local by each method and passed with that method's identifier to
     * PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "movie_music_Header";

    /**
     * Properties of entity MovieMusicHeader.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Ordinal 0 with primary-key flag true; Long.TYPE means the id is a primitive long, so it
         * is never null when bound.
         */
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
        /**
         * Nullable blob at ordinal 1, bind index 2.
         */
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        /**
         * Primitive long at ordinal 2, bind index 3, declared NOT NULL in the table.
         */
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    public MovieMusicHeaderDao(DaoConfig daoConfig) {
        // The superclass constructor has to come first, so the dispatch check can only run
        // afterwards and has no remaining body to replace.
        super(daoConfig);
        Object[] params = {daoConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "6a5a2b98a6bc271b65b08c3e9b6d12d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "6a5a2b98a6bc271b65b08c3e9b6d12d2");
        }
    }

    public MovieMusicHeaderDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        Object[] params = {daoConfig, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "f25dcffb4d3274969e47a81bfdfd3faf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "f25dcffb4d3274969e47a81bfdfd3faf");
        }
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // The flag is carried as byte 1 or 0 inside the Object[] handed to PatchProxy.
        Object[] params = {database, new Byte(ifNotExists ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "62706efea65a2d7a7ba1c68efd7f4efc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "62706efea65a2d7a7ba1c68efd7f4efc");
            // Stops the table from also being created after a dispatched call.
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("'movie_music_Header' (");
        // In SQLite, an INTEGER PRIMARY KEY column is an alias for the rowid, which is why
        // updateKeyAfterInsert can copy the row id into the entity.
        sb.append("'ID' INTEGER PRIMARY KEY NOT NULL ,");
        sb.append("'DATA' BLOB,");
        sb.append("'LAST_MODIFIED' INTEGER NOT NULL );");
        // With ifNotExists false, this fails when the table already exists.
        database.execSQL(sb.toString());
    }

    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] params = {database, new Byte(ifExists ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "fb1ab5778d6aecc18a2e249bc78d31d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "fb1ab5778d6aecc18a2e249bc78d31d4");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'movie_music_Header'");
        // With ifExists false, this fails when the table is missing.
        database.execSQL(sb.toString());
    }

    @Override
    public void bindValues(SQLiteStatement statement, MovieMusicHeader movieMusicHeader) {
        Object[] params = {statement, movieMusicHeader};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "6440ba05419cba15098c71384039ca6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "6440ba05419cba15098c71384039ca6c");
            return;
        }
        // Clears values left from a previous use of the statement, so a null blob below really
        // becomes SQL NULL.
        statement.clearBindings();
        // The id is always bound, so an insert uses whatever id the entity holds, including 0 for
        // a new instance.
        statement.bindLong(1, movieMusicHeader.getId());
        byte[] data = movieMusicHeader.getData();
        // A null data array is not bound, leaving DATA NULL after the clear above.
        if (data != null) {
            statement.bindBlob(2, data);
        }
        statement.bindLong(3, movieMusicHeader.getLastModified());
    }

    @Override
    public Long readKey(Cursor cursor, int i) {
        Object[] params = {cursor, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The long at offset i is boxed to match the Long key type; for example, i = 0 reads
        // column 0.
        return PatchProxy.isSupport(params, this, redirect, false, "60987f603e9696ed58b88b3aab91c397", 4611686018427387904L) ? (Long) PatchProxy.accessDispatch(params, this, redirect, false, "60987f603e9696ed58b88b3aab91c397") : Long.valueOf(cursor.getLong(i + 0));
    }

    @Override
    public MovieMusicHeader readEntity(Cursor cursor, int i) {
        Object[] params = {cursor, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Builds a new entity from columns i, i+1 and i+2; the isNull check gives a null array for
        // an SQL NULL blob.
        return PatchProxy.isSupport(params, this, redirect, false, "fbe9d69d874987fb7554f5472a94ee25", 4611686018427387904L) ? (MovieMusicHeader) PatchProxy.accessDispatch(params, this, redirect, false, "fbe9d69d874987fb7554f5472a94ee25") : new MovieMusicHeader(cursor.getLong(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.getLong(i + 2));
    }

    @Override
    public void readEntity(Cursor cursor, MovieMusicHeader movieMusicHeader, int i) {
        Object[] params = {cursor, movieMusicHeader, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "83442d3dd6562f6b39d01fdf39f0dcd6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "83442d3dd6562f6b39d01fdf39f0dcd6");
            return;
        }
        // Overwrites all three fields of the given instance, in the same column order as the
        // constructor form.
        movieMusicHeader.setId(cursor.getLong(i + 0));
        movieMusicHeader.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        movieMusicHeader.setLastModified(cursor.getLong(i + 2));
    }

    @Override
    public Long updateKeyAfterInsert(MovieMusicHeader movieMusicHeader, long rowId) {
        Object[] params = {movieMusicHeader, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "807d801c19babd79428695c5f8922086", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(params, this, redirect, false, "807d801c19babd79428695c5f8922086");
        }
        // Stores the SQLite row id as the id and returns it boxed; for example, rowId 42 sets id
        // to 42 and returns 42L.
        movieMusicHeader.setId(rowId);
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(MovieMusicHeader movieMusicHeader) {
        Object[] params = {movieMusicHeader};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "e818581c1ea234a32859163bb1cb19b4", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(params, this, redirect, false, "e818581c1ea234a32859163bb1cb19b4");
        }
        // A null entity gives a null key; otherwise the primitive id is boxed.
        if (movieMusicHeader != null) {
            return movieMusicHeader.getId();
        }
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        // True lets AbstractDao update these entities in place.
        return true;
    }
}
