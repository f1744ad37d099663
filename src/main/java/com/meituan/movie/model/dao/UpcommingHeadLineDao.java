/*
 * Stores MovieHeadLine objects in the UpcommingHeadLine SQLite table through the greenDAO
 * AbstractDao contract, using four required columns: movie id, url, title and type. The table has
 * no primary key and the DAO's key type is Void, so getKey, readKey and updateKeyAfterInsert all
 * return null and no entity ever carries a key. bindValues writes the four fields in column order,
 * and both readEntity methods read them back at cursor offsets 0 to 3. Those positions and the
 * Properties ordinals must stay in step with the createTable statement. Apart from the three key
 * stubs and isEntityUpdateable, each method first checks PatchProxy and, when a replacement is
 * reported, runs accessDispatch in place of its body.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.drarevel.android.common.model.MovieHeadLine;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UpcommingHeadLineDao extends AbstractDao<MovieHeadLine, Void> {
    /**
     * Static hook passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must stay identical to the quoted table name hardcoded in createTable and dropTable.
     */
    public static final String TABLENAME = "UpcommingHeadLine";

    /**
     * Ordinals give column positions, so Type is declared first but is ordinal 3, the last column.
     * No descriptor is flagged as primary key.
     */
    public static class Properties {
        public static final Property Type = new Property(3, String.class, "type", false, "TYPE");
        public static final Property MovieId = new Property(0, Long.TYPE, "movieId", false, "MOVIE_ID");
        public static final Property Url = new Property(1, String.class, "url", false, "URL");
        public static final Property Title = new Property(2, String.class, "title", false, "TITLE");
    }

    /**
     * Config-only constructor. As Java requires, super runs before the PatchProxy check.
     */
    public UpcommingHeadLineDao(DaoConfig config) {
        super(config);
        if (PatchProxy.isSupportConstructor(new Object[]{config}, this, changeQuickRedirect, false, "50a4bc2de4b2d0b0296d9adbe5e34d6b", new Class[]{DaoConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "50a4bc2de4b2d0b0296d9adbe5e34d6b", new Class[]{DaoConfig.class}, Void.TYPE);
        }
    }

    /**
     * Session-aware constructor that hands the DaoSession to AbstractDao.
     */
    public UpcommingHeadLineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupportConstructor(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "61649dd1da208533aed0a2944b4a20c7", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "61649dd1da208533aed0a2944b4a20c7", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    /**
     * Creates the four-column table, adding IF NOT EXISTS when ifNotExists is true so that a
     * second call does nothing.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (PatchProxy.isSupport(new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "bc670ebafc4f6d2f1a6ab7b7e15363d0", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "bc670ebafc4f6d2f1a6ab7b7e15363d0", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("'UpcommingHeadLine' (");
        // Every column is NOT NULL, and the append order gives MOVIE_ID index 0 through TYPE index
        // 3.
        sb.append("'MOVIE_ID' INTEGER NOT NULL ,");
        sb.append("'URL' TEXT NOT NULL ,");
        sb.append("'TITLE' TEXT NOT NULL ,");
        sb.append("'TYPE' TEXT NOT NULL );");
        db.execSQL(sb.toString());
    }

    /**
     * With ifExists false, dropping a missing table raises an SQL error.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "38c87167df87d818fefb306470c8334c", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "38c87167df87d818fefb306470c8334c", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'UpcommingHeadLine'");
    }

    /**
     * Binds MOVIE_ID at 1 through TYPE at 4, each one past its Properties ordinal. The strings are
     * bound with no null check, matching the NOT NULL columns.
     */
    @Override // AbstractDao
    public void bindValues(SQLiteStatement stmt, MovieHeadLine movieHeadLine) {
        if (PatchProxy.isSupport(new Object[]{stmt, movieHeadLine}, this, changeQuickRedirect, false, "604bf8f6c8866e39c54792427e65f044", new Class[]{SQLiteStatement.class, MovieHeadLine.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, movieHeadLine}, this, changeQuickRedirect, false, "604bf8f6c8866e39c54792427e65f044", new Class[]{SQLiteStatement.class, MovieHeadLine.class}, Void.TYPE);
            return;
        }
        // Clears leftover bindings, since the same statement object is reused for each insert.
        stmt.clearBindings();
        stmt.bindLong(1, movieHeadLine.getMovieId());
        stmt.bindString(2, movieHeadLine.getUrl());
        stmt.bindString(3, movieHeadLine.getTitle());
        stmt.bindString(4, movieHeadLine.getType());
    }

    /**
     * There is no key column, so every entity's key is null.
     */
    @Override // AbstractDao
    public Void getKey(MovieHeadLine movieHeadLine) {
        return null;
    }

    /**
     * Nothing is read, because no column holds a key.
     */
    @Override // AbstractDao
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Reports the entity type as updateable to the base class.
     */
    @Override // AbstractDao
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Reads columns offset + 0 to offset + 3 and passes them positionally in table order: long
     * movie id first, then url, title and type as strings.
     */
    @Override // AbstractDao
    public MovieHeadLine readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "fef7f8706dd645ba20b068ad8187acb3", new Class[]{Cursor.class, Integer.TYPE}, MovieHeadLine.class)) {
            return (MovieHeadLine) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "fef7f8706dd645ba20b068ad8187acb3", new Class[]{Cursor.class, Integer.TYPE}, MovieHeadLine.class);
        }
        return new MovieHeadLine(cursor.getLong(offset + 0), cursor.getString(offset + 1), cursor.getString(offset + 2), cursor.getString(offset + 3));
    }

    /**
     * Overwrites all four fields of an existing headline from the same column positions, so no
     * earlier value is kept.
     */
    @Override // AbstractDao
    public void readEntity(Cursor cursor, MovieHeadLine movieHeadLine, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, movieHeadLine, new Integer(offset)}, this, changeQuickRedirect, false, "21068f6119611786e6aafedd81a3a8e0", new Class[]{Cursor.class, MovieHeadLine.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, movieHeadLine, new Integer(offset)}, this, changeQuickRedirect, false, "21068f6119611786e6aafedd81a3a8e0", new Class[]{Cursor.class, MovieHeadLine.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        movieHeadLine.setMovieId(cursor.getLong(offset + 0));
        movieHeadLine.setUrl(cursor.getString(offset + 1));
        movieHeadLine.setTitle(cursor.getString(offset + 2));
        movieHeadLine.setType(cursor.getString(offset + 3));
    }

    /**
     * The insert's rowId is ignored because no field holds a key that could be updated.
     */
    @Override // AbstractDao
    public Void updateKeyAfterInsert(MovieHeadLine movieHeadLine, long rowId) {
        return null;
    }
}
