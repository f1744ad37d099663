/*
 * Maps Community objects to rows of the RecommendCommunity SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, bindValues writes an entity's twelve
 * fields into an insert or update statement, and readKey and both readEntity methods rebuild the
 * key or the entity from a cursor. One column order is shared by the Properties ordinals, the
 * CREATE TABLE text, the 1-based bind indexes and the 0-based cursor offsets, so a new column must
 * take the same position in all four. The auto-incremented PK is the entity key, and
 * updateKeyAfterInsert copies a new row id back into it. Every method except isEntityUpdateable
 * hands the call to PatchProxy.accessDispatch when PatchProxy.isSupport reports a replacement, and
 * then skips the rest of its body.
 */
package com.meituan.movie.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "RecommendCommunity".
*/
public class RecommendCommunityDao extends AbstractDao<Community, Long> {
    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "RecommendCommunity";
    /**
     * Passed to each PatchProxy check in this DAO; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The first argument is the column ordinal, which equals the cursor offset used in readEntity
     * and is one less than the bind index in bindValues; only Pk has the primary-key flag set to
     * true.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Pk = new Property(0, Long.class, "pk", true, "PK");
        public static final Property Id = new Property(1, Long.class, "id", false, "ID");
        public static final Property Title = new Property(2, String.class, "title", false, "TITLE");
        public static final Property Introduction = new Property(3, String.class, "introduction", false, "INTRODUCTION");
        public static final Property CreatorStr = new Property(4, String.class, "creatorStr", false, "CREATOR_STR");
        public static final Property ImageStr = new Property(5, String.class, "imageStr", false, "IMAGE_STR");
        /**
         * The counts and flags are primitive types, so they are never null; their columns are NOT
         * NULL and bindValues binds them unconditionally.
         */
        public static final Property FollowCount = new Property(6, long.class, "followCount", false, "FOLLOW_COUNT");
        public static final Property TopicCount = new Property(7, long.class, "topicCount", false, "TOPIC_COUNT");
        public static final Property NewTopicCount = new Property(8, long.class, "newTopicCount", false, "NEW_TOPIC_COUNT");
        public static final Property Hot = new Property(9, boolean.class, "hot", false, "HOT");
        public static final Property NewTag = new Property(10, boolean.class, "newTag", false, "NEW_TAG");
        public static final Property AdminUsersStr = new Property(11, String.class, "adminUsersStr", false, "ADMIN_USERS_STR");
    }

    ;

    /**
     * The super call runs first, so the patch check only sees a DAO whose config is already set.
     */
    public RecommendCommunityDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, "6739320a589f5e3ba42651d61ac1e627", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "6739320a589f5e3ba42651d61ac1e627");
        }
    }

    /**
     * Same as the single-argument constructor, with the session also passed to the superclass.
     */
    public RecommendCommunityDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "7ef7c98c4ee3b1836318cfaf1d62588b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "7ef7c98c4ee3b1836318cfaf1d62588b");
        }
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the argument array; null
        // is passed as the target and true marks the method as static.
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "11fd13992de135656da4477400867824", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "11fd13992de135656da4477400867824");
            return;
        }
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // 'RecommendCommunity' (...), so running it on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PK is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when bindValues leaves it
        // unbound; every other column except ID is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "'RecommendCommunity' (" +
                "'PK' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pk
                "'ID' INTEGER," + // 1: id
                "'TITLE' TEXT NOT NULL ," + // 2: title
                "'INTRODUCTION' TEXT NOT NULL ," + // 3: introduction
                "'CREATOR_STR' TEXT NOT NULL ," + // 4: creatorStr
                "'IMAGE_STR' TEXT NOT NULL ," + // 5: imageStr
                "'FOLLOW_COUNT' INTEGER NOT NULL ," + // 6: followCount
                "'TOPIC_COUNT' INTEGER NOT NULL ," + // 7: topicCount
                "'NEW_TOPIC_COUNT' INTEGER NOT NULL ," + // 8: newTopicCount
                "'HOT' INTEGER NOT NULL ," + // 9: hot
                "'NEW_TAG' INTEGER NOT NULL ," + // 10: newTag
                "'ADMIN_USERS_STR' TEXT NOT NULL );"); // 11: adminUsersStr
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "8942646278c0f60dea5ccf1dc3d59dde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "8942646278c0f60dea5ccf1dc3d59dde");
            return;
        }
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RecommendCommunity'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Community entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "0a214a6cd10c2b2181b0780f35bc49f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "0a214a6cd10c2b2181b0780f35bc49f5");
            return;
        }
        // A reused statement keeps its old bindings, so without clearing them a null pk or id
        // would insert the previous entity's value.
        stmt.clearBindings();

        // A null pk stays unbound and becomes SQL NULL, which makes SQLite pick the next
        // autoincrement value.
        Long pk = entity.getPk();
        if (pk != null) {
            stmt.bindLong(1, pk);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        // A null string field throws here, because Android's bindString rejects null; this matches
        // the NOT NULL columns.
        stmt.bindString(3, entity.getTitle());
        stmt.bindString(4, entity.getIntroduction());
        stmt.bindString(5, entity.getCreatorStr());
        stmt.bindString(6, entity.getImageStr());
        stmt.bindLong(7, entity.getFollowCount());
        stmt.bindLong(8, entity.getTopicCount());
        stmt.bindLong(9, entity.getNewTopicCount());
        // Booleans are stored as 1 or 0, and readEntity turns any nonzero value back into true.
        stmt.bindLong(10, entity.getHot() ? 1L : 0L);
        stmt.bindLong(11, entity.getNewTag() ? 1L : 0L);
        stmt.bindString(12, entity.getAdminUsersStr());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "26b6137927b1abbcbfcd0eb180218546", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "26b6137927b1abbcbfcd0eb180218546");
        }
        // offset is the index of this entity's first column in the cursor row; the key may be
        // NULL, which gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Community readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "479c54012645e8ebacf3d21114378345", 4611686018427387904L)) {
            return (Community) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "479c54012645e8ebacf3d21114378345");
        }
        // Columns are read in ordinal order starting at offset, so with offset 3 the title comes
        // from cursor column 5; only pk and id are checked for NULL.
        return new Community(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pk
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
                cursor.getString(offset + 2), // title
                cursor.getString(offset + 3), // introduction
                cursor.getString(offset + 4), // creatorStr
                cursor.getString(offset + 5), // imageStr
                cursor.getLong(offset + 6), // followCount
                cursor.getLong(offset + 7), // topicCount
                cursor.getLong(offset + 8), // newTopicCount
                cursor.getShort(offset + 9) != 0, // hot
                cursor.getShort(offset + 10) != 0, // newTag
                cursor.getString(offset + 11) // adminUsersStr
        );
    }

    @Override
    public void readEntity(Cursor cursor, Community entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "e4f12139529dd727ffc6a63505abe9f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "e4f12139529dd727ffc6a63505abe9f7");
            return;
        }
        // Overwrites each field of an existing instance using the same mapping as the
        // constructor-based readEntity, so the two must change together.
        entity.setPk(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setIntroduction(cursor.getString(offset + 3));
        entity.setCreatorStr(cursor.getString(offset + 4));
        entity.setImageStr(cursor.getString(offset + 5));
        entity.setFollowCount(cursor.getLong(offset + 6));
        entity.setTopicCount(cursor.getLong(offset + 7));
        entity.setNewTopicCount(cursor.getLong(offset + 8));
        entity.setHot(cursor.getShort(offset + 9) != 0);
        entity.setNewTag(cursor.getShort(offset + 10) != 0);
        entity.setAdminUsersStr(cursor.getString(offset + 11));
    }

    @Override
    public Long updateKeyAfterInsert(Community entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "86032c1d056acd87795be36dd6189644", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "86032c1d056acd87795be36dd6189644");
        }
        // For an INTEGER PRIMARY KEY table the row id is the new PK, so a rowId of 4 sets pk to 4
        // and returns 4 as the key.
        entity.setPk(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Community entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "bc5518c2e0585c5ca131a1a28794bf81", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "bc5518c2e0585c5ca131a1a28794bf81");
        }
        // A null entity gives a null key instead of throwing, and an entity whose pk was never set
        // also gives null.
        if (entity != null) {
            return entity.getPk();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue updates for these entities.
        return true;
    }
}
