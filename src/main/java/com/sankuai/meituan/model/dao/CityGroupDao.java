/*
 * Maps CityGroup entities to rows of a two-column SQLite table through greenDAO's AbstractDao.
 * Each public override casts the Object it receives to CityGroup and hands it to a private typed
 * helper. Writing goes through bindEntity, which fills a prepared statement, and reading goes
 * through readRow or populateEntity, which pull columns from a cursor at a given offset. Column
 * positions are shared by createTable, the bind indexes and the Properties ordinals, with _id at 0
 * and AREA_NAME at 1. The DaoSession passed to the constructor is kept and set on each entity that
 * attachEntity receives.
 */
package com.sankuai.meituan.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

public class CityGroupDao extends AbstractDao {
    /**
     * Hot-patch hook read by PatchProxy. In each method below, when isSupport reports a patch for
     * that method, accessDispatch runs the patch instead and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This must match the quoted table name in the CREATE and DROP statements below, so a rename
     * has to change all three.
     */
    public static final String TABLENAME = "CityGroup";
    /**
     * Set on each entity in attachSession, so entities attached by this DAO carry the same
     * session.
     */
    private DaoSession daoSession;

    @Override
    public void attachEntity(Object obj) {
        attachSession((CityGroup) obj);
    }

    @Override
    public void bindValues(SQLiteStatement statement, Object obj) {
        bindEntity(statement, (CityGroup) obj);
    }

    @Override
    public Object getKey(Object obj) {
        return extractId((CityGroup) obj);
    }

    @Override
    public Object readEntity(Cursor cursor, int i) {
        return readRow(cursor, i);
    }

    @Override
    public void readEntity(Cursor cursor, Object obj, int i) {
        populateEntity(cursor, (CityGroup) obj, i);
    }

    @Override
    public Object readKey(Cursor cursor, int i) {
        return readIdColumn(cursor, i);
    }

    @Override
    public Object updateKeyAfterInsert(Object obj, long rowId) {
        return updateIdAfterInsert((CityGroup) obj, rowId);
    }

    public CityGroupDao(DaoConfig daoConfig, DaoSession daoSession) {
        // The super call runs before the patch check, so AbstractDao is set up even when a patch
        // handles the call; only the daoSession assignment is skipped in that case.
        super(daoConfig, daoSession);
        if (PatchProxy.isSupport(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "3b2435cd24b623f747961f51bb0527a6", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "3b2435cd24b623f747961f51bb0527a6", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
            return;
        }
        this.daoSession = daoSession;
    }

    // The flag adds IF NOT EXISTS to the statement.
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte((byte) 0)}, null, changeQuickRedirect, true, "eea32599e2aee9d8d52a90d603159b93", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte((byte) 0)}, null, changeQuickRedirect, true, "eea32599e2aee9d8d52a90d603159b93", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With ifNotExists true the text becomes CREATE TABLE IF NOT EXISTS 'CityGroup' (...).
        // With false, creating over an existing table makes execSQL throw. The AUTOINCREMENT
        // primary key lets SQLite assign _id when the id is left unbound.
        db.execSQL(new StringBuilder("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "")
                .append("'CityGroup' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT ,'AREA_NAME' TEXT);").toString());
    }

    // The table is always dropped with IF EXISTS.
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte((byte) 1)}, null, changeQuickRedirect, true, "c3a02770b6b0c0ca3463cf4f369c5555", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte((byte) 1)}, null, changeQuickRedirect, true, "c3a02770b6b0c0ca3463cf4f369c5555", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        db.execSQL("DROP TABLE IF EXISTS 'CityGroup'");
    }

    private void bindEntity(SQLiteStatement stmt, CityGroup entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "f17e8e0800d22963e9eab1700fdd1405", 4611686018427387904L, new Class[]{SQLiteStatement.class, CityGroup.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "f17e8e0800d22963e9eab1700fdd1405", new Class[]{SQLiteStatement.class, CityGroup.class}, Void.TYPE);
            return;
        }
        // The statement is reused across entities, so its bindings are cleared first. A field that
        // is null is then left unbound and written as SQL NULL, instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so each index is the property ordinal plus one: id
            // binds at 1 and areaName at 2.
            stmt.bindLong(1, id.longValue());
        }
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(2, areaName);
        }
    }

    private void attachSession(CityGroup entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "18b3a5fd5c91950aebe4061d2ce20582", 4611686018427387904L, new Class[]{CityGroup.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "18b3a5fd5c91950aebe4061d2ce20582", new Class[]{CityGroup.class}, Void.TYPE);
            return;
        }
        // The base class registers the entity first, and then this DAO's session is set on it.
        super.attachEntity(entity);
        entity.setDaoSession(this.daoSession);
    }

    private Long readIdColumn(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "05003408b6618574832c3aa96f7b55b8", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "05003408b6618574832c3aa96f7b55b8", new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        }
        // The key is the first column of the row slice that starts at offset. Checking isNull
        // first returns a NULL _id as null rather than as whatever number getLong would give.
        int index = offset + 0;
        if (cursor.isNull(index)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(index));
    }

    private CityGroup readRow(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "84ed2df5ebc100a84219cafe7b1ba83f", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, CityGroup.class)) {
            return (CityGroup) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "84ed2df5ebc100a84219cafe7b1ba83f", new Class[]{Cursor.class, Integer.TYPE}, CityGroup.class);
        }
        // Builds a new entity from the columns at offset and offset+1, turning each NULL into
        // null. For example, for a row slice starting at offset 3, _id is read from column 3 and
        // AREA_NAME from column 4.
        return new CityGroup(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    private void populateEntity(Cursor cursor, CityGroup entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "b391180afaa92a9882e804214c83bc0b", 4611686018427387904L, new Class[]{Cursor.class, CityGroup.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "b391180afaa92a9882e804214c83bc0b", new Class[]{Cursor.class, CityGroup.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Uses the same column mapping as readRow, but fills an instance the caller already holds
        // instead of creating one.
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setAreaName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    private Long updateIdAfterInsert(CityGroup entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "1ea7d6cd9f55ff3eab2c0c9a86cb554c", 4611686018427387904L, new Class[]{CityGroup.class, Long.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "1ea7d6cd9f55ff3eab2c0c9a86cb554c", new Class[]{CityGroup.class, Long.TYPE}, Long.class);
        }
        // After an insert, the SQLite row id is copied into the entity. Because _id is an INTEGER
        // PRIMARY KEY it holds that same value, so an insert reporting row id 42 leaves getId() at
        // 42 and returns 42 as the key.
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    private Long extractId(CityGroup entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "7d1c5d2ce1c727f13c9009517ed03107", 4611686018427387904L, new Class[]{CityGroup.class}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "7d1c5d2ce1c727f13c9009517ed03107", new Class[]{CityGroup.class}, Long.class);
        } else if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The first argument is the column ordinal used by the cursor offsets and bind indexes
         * above; the declaration order here does not matter.
         */
        public static final Property AreaName = new Property(1, String.class, "areaName", false, "AREA_NAME");
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");

        public Properties() {
        }
    }
}
