/*
 * Maps RelationShip entities, each a SELF_ID and USER_ID pair with an auto-assigned id, to the
 * three-column RELATION_SHIP table for greenDAO's AbstractDao. bindValues fills insert and update
 * statements, readKey and readEntity rebuild entities from cursor rows, and updateKeyAfterInsert
 * writes the new rowid back into the entity. The Properties ordinals, the CREATE TABLE list, the
 * bind indexes and the cursor offsets all share one column order.
 */
package com.belvevex.live.app.sdk.room.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belvevex.live.app.sdk.room.green.RelationShip;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RELATION_SHIP": the RelationShip rows of the live module's chat database, as greenDAO's
 * generator writes it.
 */
public class RelationShipDao extends AbstractDao<RelationShip, Long> {

    public static final String TABLENAME = "RELATION_SHIP";

    /**
     * Properties of entity RelationShip.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bind index n + 1 and cursor column offset + n. For example UserId, ordinal
         * 2, binds at 3 and reads at offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SelfId = new Property(1, long.class, "selfId", false, "SELF_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
    }

    public RelationShipDao(DaoConfig config) {
        super(config);
    }

    public RelationShipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Nothing keeps a SELF_ID and USER_ID pair unique, since only _id is a key. The same pair
        // can therefore be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"RELATION_SHIP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SELF_ID\" INTEGER NOT NULL," +
                "\"USER_ID\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELATION_SHIP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RelationShip entity) {
        // A reused statement keeps its old values until they are cleared. Clearing lets a null id
        // bind as NULL, so SQLite picks the next rowid.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.selfId);
        stmt.bindLong(3, entity.userId);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RelationShip entity) {
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.selfId);
        stmt.bindLong(3, entity.userId);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RelationShip readEntity(Cursor cursor, int offset) {
        RelationShip entity = new RelationShip();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RelationShip entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.selfId = cursor.getLong(offset + 1);
        entity.userId = cursor.getLong(offset + 2);
    }

    @Override
    protected final Long updateKeyAfterInsert(RelationShip entity, long rowId) {
        // Called with the rowid SQLite assigned. Storing it as the id means later getKey and
        // hasKey calls see the saved row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(RelationShip entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RelationShip entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
