/*
 * Stores RelatedMovieList objects in the related_movie_list SQLite table, as an id, an optional
 * byte blob and a lastModified number, through greenDAO's AbstractDao. createTable and dropTable
 * manage the schema. bindValues turns an entity into statement bindings, and readKey and both
 * readEntity methods rebuild it from cursor columns in the same order. The id is a primitive long
 * that is always bound, so the row key comes from the entity rather than from SQLite. Every method
 * except isEntityUpdateable first lets PatchProxy dispatch to a registered replacement and skips
 * its own body when one exists.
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
 * DAO for table "related_movie_list".
*/
public class RelatedMovieListDao extends AbstractDao<RelatedMovieList, Long> {
    /**
     * Must match the lowercase table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "related_movie_list";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Id is the primary key and has a primitive type; Data, a byte array, is the only field that
     * may hold null.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Id = new Property(0, long.class, "id", true, "ID");
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, long.class, "lastModified", false, "LAST_MODIFIED");
    }

    ;

    /**
     * The super call runs before the patch check, as in the session-aware constructor.
     */
    public RelatedMovieListDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, "046568a7fb34031dc1c8645edb371a9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "046568a7fb34031dc1c8645edb371a9a");
        }
    }

    public RelatedMovieListDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "151adbb14b120c6c1f31fbf3dbe120ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "151adbb14b120c6c1f31fbf3dbe120ec");
        }
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean is boxed as a Byte, 1 or 0, and null is passed as the target because the
        // method is static.
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "f670a47715ec1ca2b09cf8295fe32424", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "f670a47715ec1ca2b09cf8295fe32424");
            return;
        }
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID has no AUTOINCREMENT and is always bound, so the stored key is the entity's own id;
        // DATA has no NOT NULL, so a missing blob is stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'related_movie_list' (" +
                "'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'DATA' BLOB," + // 1: data
                "'LAST_MODIFIED' INTEGER NOT NULL );"); // 2: lastModified
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "b999f0b2ab878e1534e9f687aa9f882d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "b999f0b2ab878e1534e9f687aa9f882d");
            return;
        }
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'related_movie_list'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, RelatedMovieList entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "f8b79cd8ef3d7eedbf320cb80d2adc51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "f8b79cd8ef3d7eedbf320cb80d2adc51");
            return;
        }
        // DATA is bound only when present, so without clearing, a reused statement could write the
        // previous entity's blob for an entity whose data is null.
        stmt.clearBindings();
        // Always bound, so inserting two entities with the same id conflicts on the primary key
        // unless the insert replaces rows.
        stmt.bindLong(1, entity.getId());

        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(2, data);
        }
        stmt.bindLong(3, entity.getLastModified());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "7e571cbb6a9bddf4957df92bd248316c", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "7e571cbb6a9bddf4957df92bd248316c");
        }
        // No NULL check is needed because ID is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public RelatedMovieList readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "96c5980bbf49243e170392e947f9dce6", 4611686018427387904L)) {
            return (RelatedMovieList) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "96c5980bbf49243e170392e947f9dce6");
        }
        // DATA is the only column checked for NULL, so a row without a blob yields an entity whose
        // data is null.
        return new RelatedMovieList(
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), // data
                cursor.getLong(offset + 2) // lastModified
        );
    }

    @Override
    public void readEntity(Cursor cursor, RelatedMovieList entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "43485349e29bfb3c979f13d8c59ad854", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "43485349e29bfb3c979f13d8c59ad854");
            return;
        }
        // Same mapping as the constructor-based readEntity, applied to an existing instance; both
        // must change together.
        entity.setId(cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setLastModified(cursor.getLong(offset + 2));
    }

    @Override
    public Long updateKeyAfterInsert(RelatedMovieList entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "dff0ccd0f74d4a9f8c1c8224936f423f", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "dff0ccd0f74d4a9f8c1c8224936f423f");
        }
        // For an INTEGER PRIMARY KEY table the row id equals the bound ID, so inserting id 42
        // gives rowId 42, and the entity's id is set to 42 again.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RelatedMovieList entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "8efe64304fc9f43e2299bae78a6e8894", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "8efe64304fc9f43e2299bae78a6e8894");
        }
        // A null entity gives a null key; otherwise the primitive id is boxed, so the key is never
        // null.
        if (entity != null) {
            return entity.getId();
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
