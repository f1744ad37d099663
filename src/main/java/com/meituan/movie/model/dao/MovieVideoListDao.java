/*
 * Maps MovieVideoList entities to the MOVIE_VIDEO_LIST SQLite table for greenDAO, with a long ID
 * primary key, a nullable DATA blob and a LAST_MODIFIED long. The Property ordinals 0 to 2 give
 * the column order that readEntity adds to the cursor offset. bindValues uses the same order as
 * 1-based statement indexes, so all three must change together.
 */
package com.meituan.movie.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class MovieVideoListDao extends AbstractDao<MovieVideoList, Long> {

    public static final String TABLENAME = "MOVIE_VIDEO_LIST";

    public static class Properties {

        public static final Property Id = new Property(0, long.class, "id", true, "ID");
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property Last_modified = new Property(2, long.class, "last_modified", false, "LAST_MODIFIED");
    }

    public MovieVideoListDao(DaoConfig config) {
        super(config);
    }

    public MovieVideoListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'MOVIE_VIDEO_LIST' (" +
                "'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'DATA' BLOB," + // 1: data
                "'LAST_MODIFIED' INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MOVIE_VIDEO_LIST'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MovieVideoList entity) {
        // greenDAO reuses the statement across rows, so clearing it first makes an unset DATA bind
        // as NULL instead of keeping the previous row's blob.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(2, data);
        }

        stmt.bindLong(3, entity.getLast_modified());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public MovieVideoList readEntity(Cursor cursor, int offset) {
        return new MovieVideoList
                (
                        cursor.getLong(offset + 0), // id
                        cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), // data
                        cursor.getLong(offset + 2) // last_modified
                );
    }

    @Override
    public void readEntity(Cursor cursor, MovieVideoList entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setLast_modified(cursor.getLong(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(MovieVideoList entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the rowid returned by
        // the insert is the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MovieVideoList entity) {
        if (entity != null) {
            return Long.valueOf(entity.getId());
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
