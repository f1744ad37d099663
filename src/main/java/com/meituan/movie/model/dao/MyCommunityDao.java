/*
 * Maps Community objects to rows of the SQLite table MyCommunity for greenDAO, keyed by an
 * autoincrementing PK column that is separate from the community's own id. The Properties
 * ordinals, the column order in createTable, the 1-based indexes in bindValues and the cursor
 * offsets in both readEntity methods all follow one twelve-column order, so a column added or
 * moved must change in all four places. Every method except isEntityUpdateable first offers its
 * arguments to PatchProxy with the shared static changeQuickRedirect. When isSupport returns true,
 * the method returns whatever accessDispatch produces and skips its own body. Booleans are stored
 * as INTEGER 1 or 0.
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
 * The Long key type is the PK column, not the community id; MyCommunityDaoHelper finds rows by id
 * through Properties.Id and then works with the PK it returns.
 */
public class MyCommunityDao extends AbstractDao<Community, Long> {
    /**
     * Read afresh at the start of every method and handed to PatchProxy, so a value assigned to it
     * at any time affects the next call of any method here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must match the quoted table name written into createTable and dropTable, which repeat it as
     * literals rather than using this constant.
     */
    public static final String TABLENAME = "MyCommunity";

    /**
     * Column descriptors for greenDAO queries. The first argument is the column position: it
     * equals the cursor offset in readEntity and is one less than the bind index in bindValues.
     * For example, FollowCount at 6 is read at offset+6 and bound at index 7.
     */
    public static class Properties {
        public static final Property FollowCount;
        public static final Property Hot;
        public static final Property Id;
        public static final Property NewTag;
        public static final Property NewTopicCount;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The only property flagged true as primary key; it is a nullable Long so a new entity can
         * leave it unset until insert.
         */
        public static final Property Pk = new Property(0, Long.class, "pk", true, "PK");
        public static final Property Title;
        public static final Property TopicCount;
        public static final Property Introduction = new Property(3, String.class, "introduction", false, "INTRODUCTION");
        public static final Property CreatorStr = new Property(4, String.class, "creatorStr", false, "CREATOR_STR");
        public static final Property ImageStr = new Property(5, String.class, "imageStr", false, "IMAGE_STR");
        public static final Property AdminUsersStr = new Property(11, String.class, "adminUsersStr", false, "ADMIN_USERS_STR");

        static {
            // Id is a nullable Long and not the key, so the schema itself does not stop two rows
            // sharing an id; MyCommunityDaoHelper deletes an existing match before inserting.
            Id = new Property(1, Long.class, "id", false, "ID");
            Title = new Property(2, String.class, "title", false, "TITLE");
            // The counts use Long.TYPE and the flags Boolean.TYPE, which are primitives and match
            // NOT NULL columns, while Pk and Id use Long.class because they may be null.
            FollowCount = new Property(6, Long.TYPE, "followCount", false, "FOLLOW_COUNT");
            TopicCount = new Property(7, Long.TYPE, "topicCount", false, "TOPIC_COUNT");
            NewTopicCount = new Property(8, Long.TYPE, "newTopicCount", false, "NEW_TOPIC_COUNT");
            Hot = new Property(9, Boolean.TYPE, "hot", false, "HOT");
            NewTag = new Property(10, Boolean.TYPE, "newTag", false, "NEW_TAG");
        }
    }

    /**
     * Builds and runs the CREATE TABLE statement. With ifNotExists true it adds IF NOT EXISTS, so
     * running it against an existing table does nothing instead of failing. PK is INTEGER PRIMARY
     * KEY AUTOINCREMENT, so SQLite assigns it when an insert leaves it NULL, and every column
     * except PK and ID is NOT NULL.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Object[] createTable = { db, new Byte(ifNotExists ? (byte) 1 : (byte) 0) };
        ChangeQuickRedirect changeQuickRedirect = MyCommunityDao.changeQuickRedirect;
        if (PatchProxy.isSupport(createTable, null, changeQuickRedirect, true, "f5f198279bca9bc3779247bfe5ca4acb",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(createTable, null, changeQuickRedirect, true,
                    "f5f198279bca9bc3779247bfe5ca4acb");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append(ifNotExists ? "IF NOT EXISTS " : "");
        stringBuilder.append("'MyCommunity' (");
        stringBuilder.append("'PK' INTEGER PRIMARY KEY AUTOINCREMENT ,");
        stringBuilder.append("'ID' INTEGER,");
        stringBuilder.append("'TITLE' TEXT NOT NULL ,");
        stringBuilder.append("'INTRODUCTION' TEXT NOT NULL ,");
        stringBuilder.append("'CREATOR_STR' TEXT NOT NULL ,");
        stringBuilder.append("'IMAGE_STR' TEXT NOT NULL ,");
        stringBuilder.append("'FOLLOW_COUNT' INTEGER NOT NULL ,");
        stringBuilder.append("'TOPIC_COUNT' INTEGER NOT NULL ,");
        stringBuilder.append("'NEW_TOPIC_COUNT' INTEGER NOT NULL ,");
        stringBuilder.append("'HOT' INTEGER NOT NULL ,");
        stringBuilder.append("'NEW_TAG' INTEGER NOT NULL ,");
        stringBuilder.append("'ADMIN_USERS_STR' TEXT NOT NULL );");
        db.execSQL(stringBuilder.toString());
    }

    /**
     * Removes the table and all its rows; with ifExists false the statement fails when the table
     * is absent.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] dropTable = { db, new Byte(ifExists ? (byte) 1 : (byte) 0) };
        ChangeQuickRedirect changeQuickRedirect = MyCommunityDao.changeQuickRedirect;
        if (PatchProxy.isSupport(dropTable, null, changeQuickRedirect, true, "f968ef234b1b44f7120413dbdf882cf5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(dropTable, null, changeQuickRedirect, true,
                    "f968ef234b1b44f7120413dbdf882cf5");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DROP TABLE ");
        stringBuilder.append(ifExists ? "IF EXISTS " : "");
        stringBuilder.append("'MyCommunity'");
        db.execSQL(stringBuilder.toString());
    }

    /**
     * Java requires super to run first, so the patch check here can only act after the base DAO
     * has been built from config, and the dispatch result is discarded.
     */
    public MyCommunityDao(DaoConfig config) {
        super(config);
        Object[] args = { config };
        ChangeQuickRedirect changeQuickRedirect = MyCommunityDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "07abf6b080e33d6dac3327ecc70c5790",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "07abf6b080e33d6dac3327ecc70c5790");
        }
    }

    /**
     * Same as the one-argument constructor, but also passes the session to the base class.
     */
    public MyCommunityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] args = { config, daoSession };
        ChangeQuickRedirect changeQuickRedirect = MyCommunityDao.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "aadf94163f3cd9786d38b8f89bb8dd2e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "aadf94163f3cd9786d38b8f89bb8dd2e");
        }
    }

    /**
     * Fills an insert or update statement in column order. clearBindings first resets every slot
     * to NULL, so a null pk leaves index 1 NULL and SQLite's AUTOINCREMENT picks the key, and a
     * null id likewise leaves ID NULL.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Community entity) {
        Object[] bindValues = { stmt, entity };
        ChangeQuickRedirect changeQuickRedirect = MyCommunityDao.changeQuickRedirect;
        if (PatchProxy.isSupport(bindValues, this, changeQuickRedirect, false, "6f5a420150455d8092d7bd85b027b909",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(bindValues, this, changeQuickRedirect, false,
                    "6f5a420150455d8092d7bd85b027b909");
            return;
        }
        boolean z = true;
        stmt.clearBindings();
        Long pk = entity.getPk();
        if (pk != null) {
            stmt.bindLong(1, pk.longValue());
        }
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id.longValue());
        }
        // The five string fields are bound without null checks; each maps to a NOT NULL TEXT
        // column in createTable.
        stmt.bindString(3, entity.getTitle());
        stmt.bindString(4, entity.getIntroduction());
        stmt.bindString(5, entity.getCreatorStr());
        stmt.bindString(6, entity.getImageStr());
        stmt.bindLong(7, entity.getFollowCount());
        stmt.bindLong(8, entity.getTopicCount());
        stmt.bindLong(9, entity.getNewTopicCount());
        // hot is converted inline to 1 or 0. newTag goes through z, which starts true and is
        // cleared when getNewTag() is false, giving the same 1 or 0 encoding.
        stmt.bindLong(10, entity.getHot() ? 1 : 0);
        if (!entity.getNewTag()) {
            z = false;
        }
        stmt.bindLong(11, z ? 1 : 0);
        stmt.bindString(12, entity.getAdminUsersStr());
    }

    /**
     * Reads only the PK column at offset+0 and returns null, not 0, when it is SQL NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        Object[] readKey = { cursor, new Integer(offset) };
        ChangeQuickRedirect changeQuickRedirect = MyCommunityDao.changeQuickRedirect;
        if (PatchProxy.isSupport(readKey, this, changeQuickRedirect, false, "540a22024891b09837316fbc084ae9d1",
                4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(readKey, this, changeQuickRedirect, false,
                    "540a22024891b09837316fbc084ae9d1");
        }
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * Builds a new Community from twelve consecutive columns starting at offset, so the same
     * mapping can read from a row where these columns do not start at 0. PK and ID turn SQL NULL
     * into null. A flag is true for any nonzero value, so a stored 1 gives true and 0 gives false.
     */
    @Override
    public Community readEntity(Cursor cursor, int offset) {
        Object[] readEntity = { cursor, new Integer(offset) };
        ChangeQuickRedirect changeQuickRedirect = MyCommunityDao.changeQuickRedirect;
        if (PatchProxy.isSupport(readEntity, this, changeQuickRedirect, false, "84ad3cea06d6a0b112824380ff416adf",
                4611686018427387904L)) {
            return (Community) PatchProxy.accessDispatch(readEntity, this, changeQuickRedirect, false,
                    "84ad3cea06d6a0b112824380ff416adf");
        }
        return new Community(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)), cursor.getString(offset + 2), cursor.getString(offset + 3), cursor.getString(offset + 4), cursor.getString(offset + 5), cursor.getLong(offset + 6), cursor.getLong(offset + 7), cursor.getLong(offset + 8), cursor.getShort(offset + 9) != 0, cursor.getShort(offset + 10) != 0, cursor.getString(offset + 11));
    }

    /**
     * Overwrites every field of an existing entity in the same column order as the constructor
     * call above, so the two mappings must be kept in step.
     */
    @Override
    public void readEntity(Cursor cursor, Community entity, int offset) {
        Object[] readEntity = { cursor, entity, new Integer(offset) };
        ChangeQuickRedirect changeQuickRedirect = MyCommunityDao.changeQuickRedirect;
        if (PatchProxy.isSupport(readEntity, this, changeQuickRedirect, false, "d89b0c27b71c4b8945c40ba98b198e24",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(readEntity, this, changeQuickRedirect, false,
                    "d89b0c27b71c4b8945c40ba98b198e24");
            return;
        }
        // z stays false unless NEW_TAG holds a nonzero value.
        boolean z = false;
        entity.setPk(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setId(cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setIntroduction(cursor.getString(offset + 3));
        entity.setCreatorStr(cursor.getString(offset + 4));
        entity.setImageStr(cursor.getString(offset + 5));
        entity.setFollowCount(cursor.getLong(offset + 6));
        entity.setTopicCount(cursor.getLong(offset + 7));
        entity.setNewTopicCount(cursor.getLong(offset + 8));
        entity.setHot(cursor.getShort(offset + 9) != 0);
        if (cursor.getShort(offset + 10) != 0) {
            z = true;
        }
        entity.setNewTag(z);
        entity.setAdminUsersStr(cursor.getString(offset + 11));
    }

    /**
     * PK is an INTEGER PRIMARY KEY, so it is the SQLite rowid. The rowId from the insert is
     * written back into the entity and returned as its key; rowId 42 sets pk to 42.
     */
    @Override
    public Long updateKeyAfterInsert(Community entity, long rowId) {
        Object[] updateKeyAfterInsert = { entity, new Long(rowId) };
        ChangeQuickRedirect changeQuickRedirect = MyCommunityDao.changeQuickRedirect;
        if (PatchProxy.isSupport(updateKeyAfterInsert, this, changeQuickRedirect, false,
                "40a8ec41e3f97efe2490bb04a5b12f6e", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(updateKeyAfterInsert, this, changeQuickRedirect, false,
                    "40a8ec41e3f97efe2490bb04a5b12f6e");
        }
        entity.setPk(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * Returns null both for a null entity and for one whose pk has not been set yet.
     */
    @Override
    public Long getKey(Community entity) {
        Object[] getKey = { entity };
        ChangeQuickRedirect changeQuickRedirect = MyCommunityDao.changeQuickRedirect;
        if (PatchProxy.isSupport(getKey, this, changeQuickRedirect, false, "9f4462b1724957f429186a50330a3c47",
                4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(getKey, this, changeQuickRedirect, false,
                    "9f4462b1724957f429186a50330a3c47");
        }
        return entity != null ? entity.getPk() : null;
    }

    /**
     * Tells the base DAO that stored Community rows may be updated in place.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
