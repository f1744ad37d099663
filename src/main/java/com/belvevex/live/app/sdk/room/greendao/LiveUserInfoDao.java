/*
 * Maps LiveUserInfo objects to rows of the LIVE_USER_INFO table: eight columns, keyed by the
 * autoincrement _id held in the id field. bindValues writes the fields into statement positions 1
 * to 8. readEntity reads them back from cursor offsets 0 to 7, in the same order as the ordinals
 * in Properties. updateKeyAfterInsert stores the row id the database assigned, and the update
 * methods later use it through getKey. Changing a column means changing the table, Properties,
 * both bindValues and readEntity together.
 */
package com.belvevex.live.app.sdk.room.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belvevex.live.app.sdk.room.green.LiveUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIVE_USER_INFO": the LiveUserInfo rows of the live module's chat database, as greenDAO's
 * generator writes it.
 */
public class LiveUserInfoDao extends AbstractDao<LiveUserInfo, Long> {

    public static final String TABLENAME = "LIVE_USER_INFO";

    /**
     * Properties of entity LiveUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, marked as the primary key, stored in the "_id" column; each later ordinal is
         * one less than its bind position and equals its cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long, so its column is NOT NULL and is never read as null.
         */
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property SmallHeadImg = new Property(3, String.class, "smallHeadImg", false, "SMALL_HEAD_IMG");
        public final static Property Level = new Property(4, int.class, "level", false, "LEVEL");
        public final static Property IsFriend = new Property(5, int.class, "isFriend", false, "IS_FRIEND");
        public final static Property Sex = new Property(6, int.class, "sex", false, "SEX");
        public final static Property Age = new Property(7, int.class, "age", false, "AGE");
    }

    public LiveUserInfoDao(DaoConfig config) {
        super(config);
    }

    public LiveUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists the statement starts CREATE TABLE IF NOT EXISTS "LIVE_USER_INFO". The
        // primitive fields map to NOT NULL columns; the key and the two text columns may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"UID\" INTEGER NOT NULL," +
                "\"USER_NAME\" TEXT," +
                "\"SMALL_HEAD_IMG\" TEXT," +
                "\"LEVEL\" INTEGER NOT NULL," +
                "\"IS_FRIEND\" INTEGER NOT NULL," +
                "\"SEX\" INTEGER NOT NULL," +
                "\"AGE\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "LIVE_USER_INFO".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveUserInfo entity) {
        // Statements are reused, so bindings are cleared first; without this a null field would
        // keep the previous entity's value. A slot left unbound is NULL.
        stmt.clearBindings();
        Long id = entity.id;
        // A null id leaves slot 1 NULL, so AUTOINCREMENT picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.uid);
        String userName = entity.userName;
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        String smallHeadImg = entity.smallHeadImg;
        if (smallHeadImg != null) {
            stmt.bindString(4, smallHeadImg);
        }
        // The int fields widen to long for binding.
        stmt.bindLong(5, entity.level);
        stmt.bindLong(6, entity.isFriend);
        stmt.bindLong(7, entity.sex);
        stmt.bindLong(8, entity.age);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveUserInfo entity) {
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.uid);
        String userName = entity.userName;
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        String smallHeadImg = entity.smallHeadImg;
        if (smallHeadImg != null) {
            stmt.bindString(4, smallHeadImg);
        }
        stmt.bindLong(5, entity.level);
        stmt.bindLong(6, entity.isFriend);
        stmt.bindLong(7, entity.sex);
        stmt.bindLong(8, entity.age);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; the key is at offset + 0, and a
        // NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LiveUserInfo readEntity(Cursor cursor, int offset) {
        // Makes an empty entity and fills it with the overload below.
        LiveUserInfo entity = new LiveUserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveUserInfo entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // The NOT NULL columns are read directly, without an isNull check.
        entity.uid = cursor.getLong(offset + 1);
        entity.userName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.smallHeadImg = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.level = cursor.getInt(offset + 4);
        entity.isFriend = cursor.getInt(offset + 5);
        entity.sex = cursor.getInt(offset + 6);
        entity.age = cursor.getInt(offset + 7);
    }

    @Override
    protected final Long updateKeyAfterInsert(LiveUserInfo entity, long rowId) {
        // Copies the new row id into the entity, so later updates and deletes find its row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(LiveUserInfo entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LiveUserInfo entity) {
        // True once id is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO update rows of this table.
        return true;
    }
}
