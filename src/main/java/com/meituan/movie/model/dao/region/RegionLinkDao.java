/*
 * Moves RegionLink rows, each tying a child region id to a parent id, in and out of the
 * REGION_LINK table: createTable and dropTable handle the schema, bindValues fills the statement
 * for writes, the readEntity methods rebuild links from a cursor, and updateKeyAfterInsert stores
 * the assigned row id on the link.
 */
package com.meituan.movie.model.dao.region;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps RegionLink to table REGION_LINK.
 */
public class RegionLinkDao extends AbstractDao<RegionLink, Long> {
    public static final String TABLENAME = "REGION_LINK";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Long.TYPE marks these as primitive long properties, matching the NOT NULL columns and
         * the entity's long fields.
         */
        public static final Property ParentId = new Property(1, Long.TYPE, "parentId", false, "PARENT_ID");
        public static final Property ChildId = new Property(2, Long.TYPE, "childId", false, "CHILD_ID");
    }

    public RegionLinkDao(DaoConfig config) {
        super(config);
    }

    public RegionLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'REGION_LINK' ('_id' INTEGER PRIMARY KEY ,'PARENT_ID' INTEGER NOT NULL ,'CHILD_ID' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'REGION_LINK'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RegionLink entity) {
        // Clearing first keeps an earlier link's id from staying bound when this link's id is
        // null, so SQLite picks the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // parentId and childId are primitives, so both are always bound; a link whose ids were
        // never set is stored with 0 for each.
        stmt.bindLong(2, entity.getParentId());
        stmt.bindLong(3, entity.getChildId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public RegionLink readEntity(Cursor cursor, int offset) {
        // With offset 0, the link reads its id from column 0, its parent from column 1 and its
        // child from column 2, the order createTable declares them in.
        return new RegionLink(readKey(cursor, offset), cursor.getLong(offset + 1), cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, RegionLink entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setParentId(cursor.getLong(offset + 1));
        entity.setChildId(cursor.getLong(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(RegionLink entity, long rowId) {
        // For example, a new link saved as row 40 gets id 40 here, and the same value is returned
        // as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RegionLink entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
