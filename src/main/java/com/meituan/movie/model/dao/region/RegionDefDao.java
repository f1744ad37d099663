/*
 * Moves RegionDef objects in and out of the REGION_DEF table for greenDAO: createTable and
 * dropTable manage the schema, bindValues fills an insert or update statement, the readEntity
 * methods rebuild an entity from a cursor, and updateKeyAfterInsert copies the new row id back.
 */
package com.meituan.movie.model.dao.region;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps RegionDef to table REGION_DEF.
 */
public class RegionDefDao extends AbstractDao<RegionDef, Long> {
    public static final String TABLENAME = "REGION_DEF";

    public static class Properties {
        /**
         * Ordinals 0 and 1 match the column order in createTable, the bind indexes in bindValues
         * (ordinal plus one) and the cursor offsets read below.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public RegionDefDao(DaoConfig config) {
        super(config);
    }

    public RegionDefDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'REGION_DEF' ('_id' INTEGER PRIMARY KEY ,'NAME' TEXT NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'REGION_DEF'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RegionDef entity) {
        // Clearing first means a null id leaves column 1 as NULL instead of an earlier entity's
        // id, and SQLite then assigns the key itself.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getName());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public RegionDef readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward in property order: with offset 0, column 0 is the id
        // and column 1 the name.
        return new RegionDef(readKey(cursor, offset), cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, RegionDef entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setName(cursor.getString(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(RegionDef entity, long rowId) {
        // For example, inserting a RegionDef with a null id that SQLite stores as row 12 leaves
        // the entity's id at 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RegionDef entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
