/*
 * Maps MyPost objects to rows of the MY_POST table for greenDAO. Rows are keyed by a
 * caller-supplied string in the KEY column rather than by a rowid, and also hold an optional blob,
 * a total, a last-modified number and a has-more flag. The Properties ordinals, the createTable
 * column order, the 1-based bind indexes and the cursor offsets follow one five-column order and
 * must change together. Each method except isEntityUpdateable first checks PatchProxy with the
 * static changeQuickRedirect and returns the dispatched result when isSupport reports true.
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
 * The key type is String, so the entity must carry its key before insert; nothing in this class
 * generates one.
 */
public class MyPostDao extends AbstractDao<MyPost, String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must match the quoted table name that createTable and dropTable write as literals.
     */
    public static final String TABLENAME = "MY_POST";

    /**
     * A property's ordinal is its cursor offset and one less than its bind index; Total at 2 is
     * read at offset+2 and bound at index 3.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Data is the only column created without NOT NULL, so it is the only property that may
         * come back as null.
         */
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property HasMore;
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        public static final Property LastModified;
        public static final Property Total;

        static {
            // Total is a primitive int, while its INTEGER column can hold 64-bit values; it is
            // widened to long when bound and read back with getInt.
            Total = new Property(2, Integer.TYPE, "total", false, "TOTAL");
            LastModified = new Property(3, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
            HasMore = new Property(4, Boolean.TYPE, "hasMore", false, "HAS_MORE");
        }
    }

    /**
     * KEY is TEXT PRIMARY KEY NOT NULL, so a plain INSERT of a second row with the same key
     * violates the constraint. DATA is the only column that accepts NULL. With ifNotExists true,
     * an existing table is left alone.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Object[] createTable = { db, new Byte(ifNotExists ? (byte) 1 : (byte) 0) };
        ChangeQuickRedirect changeQuickRedirect = MyPostDao.changeQuickRedirect;
        if (PatchProxy.isSupport(createTable, null, changeQuickRedirect, true, "f7c6318696ef23a3d4c63edd4f81a482",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(createTable, null, changeQuickRedirect, true,
                    "f7c6318696ef23a3d4c63edd4f81a482");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append(ifNotExists ? "IF NOT EXISTS " : "");
        stringBuilder.append("'MY_POST' (");
        stringBuilder.append("'KEY' TEXT PRIMARY KEY NOT NULL ,");
        stringBuilder.append("'DATA' BLOB,");
        stringBuilder.append("'TOTAL' INTEGER NOT NULL ,");
        stringBuilder.append("'LAST_MODIFIED' INTEGER NOT NULL ,");
        stringBuilder.append("'HAS_MORE' INTEGER NOT NULL );");
        db.execSQL(stringBuilder.toString());
    }

    /**
     * Removes the table and its rows; with ifExists false the statement fails when the table is
     * absent.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] dropTable = { db, new Byte(ifExists ? (byte) 1 : (byte) 0) };
        ChangeQuickRedirect changeQuickRedirect = MyPostDao.changeQuickRedirect;
        if (PatchProxy.isSupport(dropTable, null, changeQuickRedirect, true, "889ab4386dbc6fbbfc5fe0fccff79155",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(dropTable, null, changeQuickRedirect, true,
                    "889ab4386dbc6fbbfc5fe0fccff79155");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DROP TABLE ");
        stringBuilder.append(ifExists ? "IF EXISTS " : "");
        stringBuilder.append("'MY_POST'");
        db.execSQL(stringBuilder.toString());
    }

    /**
     * super must run first, so the patch check can only act after the base DAO is built, and its
     * dispatch result is discarded.
     */
    public MyPostDao(DaoConfig config) {
        super(config);
        Object[] args = { config };
        ChangeQuickRedirect changeQuickRedirect = MyPostDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "26c02eeda612edca404c5e15e8e179c3",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "26c02eeda612edca404c5e15e8e179c3");
        }
    }

    /**
     * Same as the one-argument constructor, but also passes the session to the base class.
     */
    public MyPostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = { config, daoSession };
        ChangeQuickRedirect changeQuickRedirect = MyPostDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8a9f66aa8a1baf21712373ee4a46cae1",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "8a9f66aa8a1baf21712373ee4a46cae1");
        }
    }

    /**
     * clearBindings leaves DATA as NULL when the blob is null, while KEY is bound unconditionally
     * because it is the primary key and cannot be NULL.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, MyPost entity) {
        Object[] bindValues = { stmt, entity };
        ChangeQuickRedirect changeQuickRedirect = MyPostDao.changeQuickRedirect;
        if (PatchProxy.isSupport(bindValues, this, changeQuickRedirect, false, "b290c69e6fa15309317060936c5748d8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(bindValues, this, changeQuickRedirect, false,
                    "b290c69e6fa15309317060936c5748d8");
            return;
        }
        stmt.clearBindings();
        stmt.bindString(1, entity.getKey());
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(2, data);
        }
        // total is widened from int to long, and hasMore becomes 1 for true and 0 for false.
        stmt.bindLong(3, (long) entity.getTotal());
        stmt.bindLong(4, entity.getLastModified());
        stmt.bindLong(5, entity.getHasMore() ? 1 : 0);
    }

    /**
     * Reads KEY as text at offset+0 with no null check, relying on the column's NOT NULL
     * constraint.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        Object[] readKey = { cursor, new Integer(offset) };
        ChangeQuickRedirect changeQuickRedirect = MyPostDao.changeQuickRedirect;
        if (PatchProxy.isSupport(readKey, this, changeQuickRedirect, false, "2ce0ba9556677e7a18de4c56b7e5a3f3",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(readKey, this, changeQuickRedirect, false,
                    "2ce0ba9556677e7a18de4c56b7e5a3f3");
        }
        return cursor.getString(offset + 0);
    }

    /**
     * Builds a MyPost from five columns starting at offset. DATA turns SQL NULL into a null array,
     * and HAS_MORE becomes true for any nonzero value.
     */
    @Override
    public MyPost readEntity(Cursor cursor, int offset) {
        Object[] readEntity = { cursor, new Integer(offset) };
        ChangeQuickRedirect changeQuickRedirect = MyPostDao.changeQuickRedirect;
        if (PatchProxy.isSupport(readEntity, this, changeQuickRedirect, false, "751c8ed1e2301117c6868db0d2d03a9d",
                4611686018427387904L)) {
            return (MyPost) PatchProxy.accessDispatch(readEntity, this, changeQuickRedirect, false,
                    "751c8ed1e2301117c6868db0d2d03a9d");
        }
        return new MyPost(cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.getInt(offset + 2), cursor.getLong(offset + 3), cursor.getShort(offset + 4) != 0);
    }

    /**
     * Overwrites every field of an existing entity in the same order as the constructor call
     * above, so the two mappings must stay in step.
     */
    @Override
    public void readEntity(Cursor cursor, MyPost entity, int offset) {
        Object[] readEntity = { cursor, entity, new Integer(offset) };
        ChangeQuickRedirect changeQuickRedirect = MyPostDao.changeQuickRedirect;
        if (PatchProxy.isSupport(readEntity, this, changeQuickRedirect, false, "c593746a962a998707779fe8f812730c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(readEntity, this, changeQuickRedirect, false,
                    "c593746a962a998707779fe8f812730c");
            return;
        }
        // z stays false unless HAS_MORE holds a nonzero value.
        boolean z = false;
        entity.setKey(cursor.getString(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setTotal(cursor.getInt(offset + 2));
        entity.setLastModified(cursor.getLong(offset + 3));
        if (cursor.getShort(offset + 4) != 0) {
            z = true;
        }
        entity.setHasMore(z);
    }

    /**
     * The rowId is ignored because the key is the text KEY column, not the rowid, so the entity's
     * own key comes back unchanged; a post with key "abc" stored at rowid 7 still returns "abc".
     */
    @Override
    public String updateKeyAfterInsert(MyPost entity, long rowId) {
        Object[] updateKeyAfterInsert = { entity, new Long(rowId) };
        ChangeQuickRedirect changeQuickRedirect = MyPostDao.changeQuickRedirect;
        return PatchProxy.isSupport(updateKeyAfterInsert, this, changeQuickRedirect, false,
                "71591a21e992025e9df4cc484ab8b52f", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(updateKeyAfterInsert, this, changeQuickRedirect, false,
                        "71591a21e992025e9df4cc484ab8b52f") : entity.getKey();
    }

    /**
     * Returns null for a null entity, otherwise its current key, which may itself be null before
     * the caller sets it.
     */
    @Override
    public String getKey(MyPost entity) {
        Object[] getKey = { entity };
        ChangeQuickRedirect changeQuickRedirect = MyPostDao.changeQuickRedirect;
        if (PatchProxy.isSupport(getKey, this, changeQuickRedirect, false, "c6393154e0af7ad651c8f68c381276f4",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(getKey, this, changeQuickRedirect, false,
                    "c6393154e0af7ad651c8f68c381276f4");
        }
        return entity != null ? entity.getKey() : null;
    }

    /**
     * Tells the base DAO that stored MyPost rows may be updated in place.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
