/*
 * Stores MovieMusicList entities as rows of a three-column SQLite table keyed by a long id,
 * through greenDAO's AbstractDao. Three things must line up with the column order ID, DATA,
 * LAST_MODIFIED that createTable defines: the Properties ordinals, the bind indexes 1 to 3, and
 * the cursor offsets i+0 to i+2 used when reading. Unlike the other two DAOs in this package, each
 * method passes the static changeQuickRedirect field straight to PatchProxy.isSupport. When that
 * check returns true, PatchProxy.accessDispatch handles the call, and the else branch holding the
 * table logic is skipped. The row id SQLite assigns on insert becomes the entity's id.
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
 * DAO for table movie_music_list.
 */
public class MovieMusicListDao extends AbstractDao<MovieMusicList, Long> {
    /**
     * Passed directly to PatchProxy.isSupport by every method and constructor, without copying it
     * into a local first.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lower-case table name; createTable and dropTable write it out literally instead of using
     * this constant.
     */
    public static final String TABLENAME = "movie_music_list";

    /**
     * Properties of entity MovieMusicList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Belongs to the nested Properties class; no method in the nested class reads it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        
        /**
         * Ordinal 0, primary key; the primitive long type means bindValues never has a null id to
         * handle.
         */
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
        /**
         * Ordinal 1, the only column that may hold SQL NULL.
         */
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        /**
         * Ordinal 2, a primitive long stored in a NOT NULL column.
         */
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    }

    public MovieMusicListDao(DaoConfig daoConfig) {
      // The superclass is set up first, as Java requires; any dispatch that follows has no further
      // body to skip.
      super(daoConfig);    
      Object[] params = new Object[] { daoConfig };
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "47c2c3d798c11feae401d9e806759eda", 4611686018427387904L)) {
        PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "47c2c3d798c11feae401d9e806759eda");
      }
    }
    
    public MovieMusicListDao(DaoConfig daoConfig, DaoSession daoSession) {
      super(daoConfig, daoSession);    
      Object[] params = new Object[] { daoConfig, daoSession };
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "014acfa8953a2b5e5dc06915ba859b80", 4611686018427387904L)) {
        PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "014acfa8953a2b5e5dc06915ba859b80");
      }
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
      // Byte.valueOf boxes the flag as 1 or 0 for the parameter array.
      Object[] params = new Object[] { database, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0) };
      if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "ef241d5c3295a53f7bd6e53718b71226", 4611686018427387904L)) {
        PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "ef241d5c3295a53f7bd6e53718b71226");
      } else {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("'movie_music_list' (");
        // An INTEGER PRIMARY KEY aliases SQLite's rowid, and updateKeyAfterInsert depends on that
        // to take the new row's id.
        sb.append("'ID' INTEGER PRIMARY KEY NOT NULL ,");
        sb.append("'DATA' BLOB,");
        sb.append("'LAST_MODIFIED' INTEGER NOT NULL );");
        // With ifNotExists false, SQLite reports an error if the table already exists.
        database.execSQL(sb.toString());
      }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
      Object[] params = new Object[] { database, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0) };
      if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "3e49f75e23adccbfdd3dfe5e9ad977ab", 4611686018427387904L)) {
        PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "3e49f75e23adccbfdd3dfe5e9ad977ab");
      } else {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'movie_music_list'");
        // With ifExists false, dropping a missing table raises an error.
        database.execSQL(sb.toString());
      }
    }

    @Override
    public void bindValues(SQLiteStatement statement, MovieMusicList movieMusicList) {
      Object[] params = new Object[] { statement, movieMusicList };
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "7170f3f52b876fd5a0c8c4cf7085905b", 4611686018427387904L)) {
        PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "7170f3f52b876fd5a0c8c4cf7085905b");
      } else {
        // Removes any blob left bound from an earlier entity, so a null data array below yields
        // NULL instead of stale data.
        statement.clearBindings();
        statement.bindLong(1, movieMusicList.getId());
     
        byte[] data = movieMusicList.getData();
        // When data is null, index 2 is left unbound and DATA is stored as NULL.
        if (data != null) {
          statement.bindBlob(2, data);
        }
        statement.bindLong(3, movieMusicList.getLastModified());
      }
    }

    @Override
    public Long readKey(Cursor cursor, int i) {
        Object[] params = new Object[] { cursor, Integer.valueOf(i) };
        // Reads the id at offset i, the first column of this entity within the row, and boxes it
        // as a Long.
        return PatchProxy.isSupport(params, this, changeQuickRedirect, false, "ded1bb69ff4f85ae56e11a33f6c41b57", 4611686018427387904L) ? (Long) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "ded1bb69ff4f85ae56e11a33f6c41b57") : Long.valueOf(cursor.getLong(i + 0));
    }    
    
    @Override
    public MovieMusicList readEntity(Cursor cursor, int i) {
      Object[] params = new Object[] { cursor, Integer.valueOf(i) };
      // Offset i lets the row hold other columns first; for example, with i = 3 the id, data and
      // lastModified come from columns 3, 4 and 5.
      return PatchProxy.isSupport(params, this, changeQuickRedirect, false, "b573d876365b21d2643d691bbb191ffe", 4611686018427387904L) ? (MovieMusicList) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "b573d876365b21d2643d691bbb191ffe") : new MovieMusicList(
    	cursor.getLong(i + 0), // id
		cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), // data
		cursor.getLong(i + 2) // lastModified
      );
    }
         

    @Override
    public void readEntity(Cursor cursor, MovieMusicList movieMusicList, int i) {
        Object[] params = new Object[] { cursor, movieMusicList, Integer.valueOf(i) };
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "81d0f3bd45dac9fb0f1df04650882898", 4611686018427387904L)) {
          PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "81d0f3bd45dac9fb0f1df04650882898");
          return;
        } else {
          // Refills the given instance in place instead of allocating one, using the same offsets.
          movieMusicList.setId(cursor.getLong(i + 0));
          movieMusicList.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
          movieMusicList.setLastModified(cursor.getLong(i + 2));
        }
    }
     
    @Override
    public Long updateKeyAfterInsert(MovieMusicList movieMusicList, long rowId) {
        Object[] params = new Object[] { movieMusicList, Long.valueOf(rowId) };
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "8a51fe8a89c30eea4dbef96fed93253b", 4611686018427387904L)) {
          return (Long) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "8a51fe8a89c30eea4dbef96fed93253b");
        } else {
          // Copies the new row id into the entity, then boxes it as the key; for example, rowId 7
          // sets id 7 and returns 7L.
          movieMusicList.setId(rowId);
          return rowId;
        }
    }
    
    @Override
    public Long getKey(MovieMusicList movieMusicList) {
      Object[] params = new Object[] { movieMusicList };
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "643e160667c5d4b820589d48b11b210e", 4611686018427387904L)) {
        return (Long) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "643e160667c5d4b820589d48b11b210e");
      } else {
        // A null entity yields a null key; otherwise the primitive id is boxed.
        if(movieMusicList != null) {
          return movieMusicList.getId();
        } else {
          return null;
        }
      }
    }    

    @Override    
    public boolean isEntityUpdateable() {
        // True tells AbstractDao that these entities may be updated in place.
        return true;
    }
    
}
