/*
 * Maps TopicCommentList entities to rows of the TOPIC_COMMENT_LIST SQLite table through greenDAO's
 * AbstractDao, with a String key. createTable and dropTable build their SQL by hand. bindValues
 * writes an entity into a prepared statement, and readKey and the two readEntity overloads read it
 * back from a cursor, starting at a column offset the caller gives. Four places share one column
 * order (KEY, DATA, LAST_MODIFIED, HAS_MORE) and must change together: the Properties ordinals,
 * the DDL, the 1-based bind indexes and the 0-based cursor offsets. Each method except
 * isEntityUpdateable first asks PatchProxy whether a redirect applies, and if so hands the call to
 * accessDispatch.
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

public class TopicCommentListDao extends AbstractDao<TopicCommentList, String> {
    /**
     * Redirect passed to every PatchProxy check in this class; nothing here assigns it, so it
     * stays null until outside code stores one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Column descriptors for this table. The first argument is the ordinal, which equals the
     * 0-based cursor offset used in readEntity. The fourth argument marks the primary key, and
     * only Key sets it true.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        /**
         * Long.TYPE is the primitive long, so this column has no null state, matching
         * LAST_MODIFIED INTEGER NOT NULL in createTable.
         */
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        /**
         * A Java boolean held in an INTEGER column as 1 or 0; see bindValues and readEntity.
         */
        public static final Property HasMore = new Property(3, Boolean.TYPE, "hasMore", false, "HAS_MORE");
    }

    /**
     * Must match the quoted table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "TOPIC_COMMENT_LIST";

    @Override
    public boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be updated.
        return true;
    }

    public TopicCommentListDao(DaoConfig config) {
        super(config);
        // Java requires super(config) to run first, so this patch check only runs after
        // AbstractDao is built; a redirect cannot skip construction, and there is no early return.
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bfa53a6e19fd3a594113904e3d532f5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "bfa53a6e19fd3a594113904e3d532f5f");
        }
    }

    /**
     * Same as the single-argument constructor, but also passes the session to AbstractDao.
     */
    public TopicCommentListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = {config, daoSession};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0a3d01f3d9b6e53b2a4102d1257f415c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0a3d01f3d9b6e53b2a4102d1257f415c");
        }
    }

    /**
     * Static, so PatchProxy gets a null target and the static flag true. With ifNotExists true the
     * SQL becomes CREATE TABLE IF NOT EXISTS 'TOPIC_COMMENT_LIST' (...), and running it against an
     * existing table leaves the table as it is instead of failing.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // The boolean is boxed as a Byte, 1 or 0, for the argument array.
        Object[] args = {database, Byte.valueOf(ifNotExists ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "ba8f41e5face1ccc23d2eeda34d4a27f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "ba8f41e5face1ccc23d2eeda34d4a27f");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        // DATA is the only column that may hold NULL. HAS_MORE stores the boolean as an integer.
        sb.append("'TOPIC_COMMENT_LIST' ('KEY' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER NOT NULL ,'HAS_MORE' INTEGER NOT NULL );");
        database.execSQL(sb.toString());
    }

    /**
     * With ifExists false the SQL is DROP TABLE 'TOPIC_COMMENT_LIST', which fails if the table is
     * missing; with true, IF EXISTS makes it a no-op.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        Object[] args = {database, Byte.valueOf(ifExists ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "9d127475f6250c061aa76678e97c0db9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "9d127475f6250c061aa76678e97c0db9");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'TOPIC_COMMENT_LIST'");
        database.execSQL(sb.toString());
    }

    /**
     * Binds one entity in column order. SQLite parameters are 1-based, so KEY is parameter 1 and
     * HAS_MORE is parameter 4.
     */
    @Override
    public void bindValues(SQLiteStatement statement, TopicCommentList topicCommentList) {
        Object[] args = {statement, topicCommentList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "02aafd4fe7ea006b1b5175c63dcb84f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "02aafd4fe7ea006b1b5175c63dcb84f3");
            return;
        }
        // The statement may be reused. When data is null, parameter 2 is skipped, and clearing
        // first makes it NULL instead of the previous entity's blob.
        statement.clearBindings();
        // The key must be non-null, because bindString rejects null and KEY is NOT NULL.
        statement.bindString(1, topicCommentList.getKey());
        byte[] data = topicCommentList.getData();
        if (data != null) {
            statement.bindBlob(2, data);
        }
        statement.bindLong(3, topicCommentList.getLastModified());
        // true is stored as 1 and false as 0.
        statement.bindLong(4, topicCommentList.getHasMore() ? 1 : 0);
    }

    @Override
    public String readKey(Cursor cursor, int i) {
        Object[] args = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "87d870340a71fb7a2a409d18222e9fbc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "87d870340a71fb7a2a409d18222e9fbc");
        }
        // i is the cursor index of this entity's first column, so the key sits at i.
        return cursor.getString(i + 0);
    }

    @Override
    public TopicCommentList readEntity(Cursor cursor, int i) {
        Object[] args = {cursor, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "04da8c04802c0b336ffb1792b805bbfa", 4611686018427387904L)) {
            return (TopicCommentList) PatchProxy.accessDispatch(args, this, redirect, false, "04da8c04802c0b336ffb1792b805bbfa");
        }
        // With offset i=2, the key comes from column 2, the data from 3, lastModified from 4 and
        // hasMore from 5. The isNull check turns a NULL DATA into a null array. Any nonzero
        // HAS_MORE reads as true.
        return new TopicCommentList(cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.getLong(i + 2), cursor.getShort(i + 3) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, TopicCommentList topicCommentList, int i) {
        Object[] args = {cursor, topicCommentList, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e2dd5bad8ac75352e3f81bcc03e7ff08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e2dd5bad8ac75352e3f81bcc03e7ff08");
            return;
        }
        topicCommentList.setKey(cursor.getString(i + 0));
        topicCommentList.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        topicCommentList.setLastModified(cursor.getLong(i + 2));
        topicCommentList.setHasMore(cursor.getShort(i + 3) != 0);
    }

    @Override
    public String updateKeyAfterInsert(TopicCommentList topicCommentList, long rowId) {
        Object[] args = {topicCommentList, new Long(rowId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "61701fed79ec1851a4775d9791340e10", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "61701fed79ec1851a4775d9791340e10");
        }
        // The rowId is ignored because the String key is set on the entity before insert and does
        // not come from SQLite's rowid.
        return topicCommentList.getKey();
    }

    @Override
    public String getKey(TopicCommentList topicCommentList) {
        Object[] args = {topicCommentList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7d6b6b235500cb06e455e762764901a4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "7d6b6b235500cb06e455e762764901a4");
        } else if (topicCommentList != null) {
            return topicCommentList.getKey();
        } else {
            return null;
        }
    }
}
