/*
 * Maps VideoCommentList entities to rows of the VIDEO_COMMENT_LIST SQLite table for greenDAO's
 * AbstractDao, keyed by a string. createTable and dropTable manage the schema, bindValues writes
 * an entity into a prepared statement, and readKey and the two readEntity methods read it back
 * from a cursor. All of them rely on one column order (KEY, DATA, TOTAL, LAST_MODIFIED, HAS_MORE),
 * and that order matches the ordinals in Properties, so a column change must be made in every one
 * of them together. Most methods first ask PatchProxy whether a redirect is registered in
 * changeQuickRedirect and, if so, hand the call to accessDispatch instead of running their own
 * body.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class VideoCommentListDao extends AbstractDao<VideoCommentList, String> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "VIDEO_COMMENT_LIST";

    /**
     * Column descriptors for greenDAO; the first argument is the column ordinal, and Key is the
     * only one flagged as primary key. Ordinals must stay in step with createTable, bindValues and
     * readEntity.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property Total = new Property(2, Integer.TYPE, "total", false, "TOTAL");
        public static final Property LastModified = new Property(3, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        public static final Property HasMore = new Property(4, Boolean.TYPE, "hasMore", false, "HAS_MORE");
    }

    public VideoCommentListDao(DaoConfig daoConfig) {
        super(daoConfig);
        // super has already run by this point, so a dispatched call here can add to construction
        // but cannot replace it.
        if (PatchProxy.isSupport(new Object[]{daoConfig}, this, changeQuickRedirect, false, "102fd520b326e3c32cd91038e7173630", 4611686018427387904L, new Class[]{DaoConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{daoConfig}, this, changeQuickRedirect, false, "102fd520b326e3c32cd91038e7173630", new Class[]{DaoConfig.class}, Void.TYPE);
        }
    }

    public VideoCommentListDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        if (PatchProxy.isSupport(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "0cbb94344d966dd0c3779a7b1394bdc9", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "0cbb94344d966dd0c3779a7b1394bdc9", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    /**
     * Builds the DDL by concatenation; with ifNotExists true the statement becomes CREATE TABLE IF
     * NOT EXISTS, so running it against a database that already has the table raises no error.
     * DATA is the only nullable column, and KEY is TEXT PRIMARY KEY NOT NULL.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // The boolean is boxed as a Byte, 1 or 0, for the dispatch argument array.
        if (PatchProxy.isSupport(new Object[]{database, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "fc3a4b6832c598877cdb826ea80ea405", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "fc3a4b6832c598877cdb826ea80ea405", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        database.execSQL(new StringBuilder().append("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "").append("'VIDEO_COMMENT_LIST' (").append("'KEY' TEXT PRIMARY KEY NOT NULL ,").append("'DATA' BLOB,").append("'TOTAL' INTEGER NOT NULL ,").append("'LAST_MODIFIED' INTEGER NOT NULL ,").append("'HAS_MORE' INTEGER NOT NULL );").toString());
    }

    /**
     * With ifExists false, dropping a table that is not there makes execSQL fail; true adds IF
     * EXISTS.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{database, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "3adf1cf7bc03bc5edbb892a335b8c247", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "3adf1cf7bc03bc5edbb892a335b8c247", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        database.execSQL(new StringBuilder().append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'VIDEO_COMMENT_LIST'").toString());
    }

    /**
     * Returning true tells AbstractDao that rows of this entity may be updated in place.
     */
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Null-safe: a null entity yields a null key rather than an exception.
     */
    public String getKey(VideoCommentList videoCommentList) {
        return PatchProxy.isSupport(new Object[]{videoCommentList}, this, changeQuickRedirect, false, "fce5d9df83e4eb4ecf833ef1a78be657", 4611686018427387904L, new Class[]{VideoCommentList.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{videoCommentList}, this, changeQuickRedirect, false, "fce5d9df83e4eb4ecf833ef1a78be657", new Class[]{VideoCommentList.class}, String.class) : videoCommentList != null ? videoCommentList.getKey() : null;
    }

    /**
     * Statement indexes are 1-based, so column ordinal n is bound at index n+1.
     */
    public void bindValues(SQLiteStatement statement, VideoCommentList videoCommentList) {
        if (PatchProxy.isSupport(new Object[]{statement, videoCommentList}, this, changeQuickRedirect, false, "f8fca7f90ded101b8db994060f40d5a9", 4611686018427387904L, new Class[]{SQLiteStatement.class, VideoCommentList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statement, videoCommentList}, this, changeQuickRedirect, false, "f8fca7f90ded101b8db994060f40d5a9", new Class[]{SQLiteStatement.class, VideoCommentList.class}, Void.TYPE);
            return;
        }
        // Clearing first is what makes a null DATA become SQL NULL: index 2 is then left unbound,
        // whereas without the clear a reused statement could keep the previous row's blob.
        statement.clearBindings();
        statement.bindString(1, videoCommentList.getKey());
        byte[] data = videoCommentList.getData();
        if (data != null) {
            statement.bindBlob(2, data);
        }
        statement.bindLong(3, (long) videoCommentList.getTotal());
        statement.bindLong(4, videoCommentList.getLastModified());
        // SQLite has no boolean type, so the flag is stored as 1 or 0; readEntity turns any
        // nonzero value back into true.
        statement.bindLong(5, videoCommentList.getHasMore() ? 1 : 0);
    }

    /**
     * Cursor positions are offset plus column ordinal, so the key sits at offset+0; offset lets
     * the entity be read from within a wider row.
     */
    public String readKey(Cursor cursor, int offset) {
        return PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "2c82b1b61842760ef2821377627042fc", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "2c82b1b61842760ef2821377627042fc", new Class[]{Cursor.class, Integer.TYPE}, String.class) : cursor.getString(offset + 0);
    }

    public VideoCommentList readEntity(Cursor cursor, int offset) {
        // Builds a new entity column by column; DATA is tested with isNull first, so a NULL blob
        // yields null.
        return PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "e662ace65b6ecf9574755a8b17acb354", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, VideoCommentList.class) ? (VideoCommentList) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "e662ace65b6ecf9574755a8b17acb354", new Class[]{Cursor.class, Integer.TYPE}, VideoCommentList.class) : new VideoCommentList(cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.getInt(offset + 2), cursor.getLong(offset + 3), cursor.getShort(offset + 4) != (short) 0);
    }

    /**
     * Same column mapping as the other readEntity, but it overwrites every field of an existing
     * instance through its setters.
     */
    public void readEntity(Cursor cursor, VideoCommentList videoCommentList, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, videoCommentList, new Integer(offset)}, this, changeQuickRedirect, false, "ac007d505b717c4de4b2dd8c0c90758d", 4611686018427387904L, new Class[]{Cursor.class, VideoCommentList.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, videoCommentList, new Integer(offset)}, this, changeQuickRedirect, false, "ac007d505b717c4de4b2dd8c0c90758d", new Class[]{Cursor.class, VideoCommentList.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        videoCommentList.setKey(cursor.getString(offset + 0));
        videoCommentList.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        videoCommentList.setTotal(cursor.getInt(offset + 2));
        videoCommentList.setLastModified(cursor.getLong(offset + 3));
        videoCommentList.setHasMore(cursor.getShort(offset + 4) != (short) 0);
    }

    /**
     * The key is a caller-supplied string, not the SQLite rowId, so rowId is ignored and the
     * entity's existing key is returned.
     */
    public String updateKeyAfterInsert(VideoCommentList videoCommentList, long rowId) {
        return PatchProxy.isSupport(new Object[]{videoCommentList, new Long(rowId)}, this, changeQuickRedirect, false, "1894a0af2364ff52cc7310d484f497e9", 4611686018427387904L, new Class[]{VideoCommentList.class, Long.TYPE}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{videoCommentList, new Long(rowId)}, this, changeQuickRedirect, false, "1894a0af2364ff52cc7310d484f497e9", new Class[]{VideoCommentList.class, Long.TYPE}, String.class) : videoCommentList.getKey();
    }
}
