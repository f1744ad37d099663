/*
 * Maps SubjectTopicDetail entities to rows of the SUBJECT_TOPIC_DETAIL SQLite table through
 * greenDAO's AbstractDao, keyed by a String KEY column. The static createTable and dropTable
 * manage the schema, bindValues writes an entity into a prepared statement, and readKey and the
 * two readEntity methods read a row back from a cursor starting at a given column offset. All of
 * them share one column order, KEY, DATA, LAST_MODIFIED, HAS_MORE, TYPE, which matches the
 * ordinals in Properties and the 1-based bind indexes (ordinal plus one). Each constructor (after
 * super) and every method except isEntityUpdateable first asks PatchProxy whether a replacement is
 * registered and, if so, hands the call to it.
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

public class SubjectTopicDetailDao extends AbstractDao<SubjectTopicDetail, String> {
    /**
     * Passed to every PatchProxy.isSupport check in this class; the outcome of that check decides
     * whether a method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "SUBJECT_TOPIC_DETAIL";

    /**
     * The first Property argument is the column ordinal, which must agree with the cursor offsets
     * in readEntity and with the bind index minus one in bindValues; Key alone carries the
     * primary-key flag. Fields are listed alphabetically, not by ordinal.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property HasMore = new Property(3, Boolean.TYPE, "hasMore", false, "HAS_MORE");
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        public static final Property Type = new Property(4, Integer.TYPE, "type", false, "TYPE");
    }

    public SubjectTopicDetailDao(DaoConfig config) {
        super(config);
        Object[] objArr = new Object[]{config};
        ChangeQuickRedirect changeQuickRedirect = SubjectTopicDetailDao.changeQuickRedirect;
        // Any registered replacement runs after super(config) has already built the DAO, so it
        // cannot skip base initialisation.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05666d4ff649e1b4cc4f82a187db604f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05666d4ff649e1b4cc4f82a187db604f");
        }
    }

    public SubjectTopicDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        Object[] objArr = new Object[]{config, daoSession};
        ChangeQuickRedirect changeQuickRedirect = SubjectTopicDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "24bfd03425f552fc3bec2fed10c45b59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "24bfd03425f552fc3bec2fed10c45b59");
        }
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean is boxed as a Byte, 1 or 0, so it can travel in the Object[] argument array.
        Object[] objArr = new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = SubjectTopicDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a1e007c5a281d4cb20038b48493fa95a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a1e007c5a281d4cb20038b48493fa95a");
            return;
        }
        // DATA is the only nullable column; HAS_MORE holds the boolean as an INTEGER 0 or 1. With
        // ifNotExists true, running this on an existing table does nothing instead of failing.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'SUBJECT_TOPIC_DETAIL' ('KEY' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER NOT NULL ,'HAS_MORE' INTEGER NOT NULL ,'TYPE' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        Object[] objArr = new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = SubjectTopicDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "acc0e3a804f69d206e221e4d76cfaf37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "acc0e3a804f69d206e221e4d76cfaf37");
            return;
        }
        // For example, ifExists true builds DROP TABLE IF EXISTS 'SUBJECT_TOPIC_DETAIL'; with
        // false, SQLite raises an error if the table is missing.
        StringBuilder sb = new StringBuilder("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'SUBJECT_TOPIC_DETAIL'");
        db.execSQL(sb.toString());
    }

    @Override
    public void bindValues(SQLiteStatement stmt, SubjectTopicDetail entity) {
        Object[] objArr = new Object[]{stmt, entity};
        ChangeQuickRedirect changeQuickRedirect = SubjectTopicDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc724c9e846ff079ebd4ad6e09a515f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc724c9e846ff079ebd4ad6e09a515f0");
            return;
        }
        // Clearing first matters because the statement is reused: when data is null, index 2 is
        // left unbound, and only after clearBindings does that mean NULL rather than the previous
        // entity's blob.
        stmt.clearBindings();
        // A null key makes bindString throw IllegalArgumentException, in line with KEY being NOT
        // NULL.
        stmt.bindString(1, entity.getKey());
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(2, data);
        }
        stmt.bindLong(3, entity.getLastModified());
        // true binds 1 and false binds 0, the form readEntity decodes with a nonzero test.
        stmt.bindLong(4, entity.getHasMore() ? 1 : 0);
        stmt.bindLong(5, (long) entity.getType());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        Object[] objArr = new Object[]{cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = SubjectTopicDetailDao.changeQuickRedirect;
        // Returns the entity's first column, so with offset 0 the key comes from column 0.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eee3f480ba9ce5f23492948bf4ddd886", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eee3f480ba9ce5f23492948bf4ddd886") : cursor.getString(offset + 0);
    }

    @Override
    public SubjectTopicDetail readEntity(Cursor cursor, int offset) {
        Object[] objArr = new Object[]{cursor, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = SubjectTopicDetailDao.changeQuickRedirect;
        // The offset lets the entity's columns start mid-row, e.g. offset 3 reads KEY from column
        // 3 and TYPE from column 7. A NULL DATA becomes null, not an empty array, and any nonzero
        // HAS_MORE value reads as true.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6a38918a4940720505c0c8bef9595993", 4611686018427387904L) ? (SubjectTopicDetail) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a38918a4940720505c0c8bef9595993") : new SubjectTopicDetail(cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), cursor.getLong(offset + 2), cursor.getShort(offset + 3) != (short) 0, cursor.getInt(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, SubjectTopicDetail entity, int offset) {
        Object[] objArr = new Object[]{cursor, entity, Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = SubjectTopicDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a0866b5067a908877609f01e93683c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a0866b5067a908877609f01e93683c1");
            return;
        }
        // Same column layout as the constructing readEntity, but it overwrites every field of an
        // existing instance in place.
        entity.setKey(cursor.getString(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setLastModified(cursor.getLong(offset + 2));
        entity.setHasMore(cursor.getShort(offset + 3) != (short) 0);
        entity.setType(cursor.getInt(offset + 4));
    }

    @Override
    public String updateKeyAfterInsert(SubjectTopicDetail entity, long rowId) {
        Object[] objArr = new Object[]{entity, Long.valueOf(rowId)};
        ChangeQuickRedirect changeQuickRedirect = SubjectTopicDetailDao.changeQuickRedirect;
        // The key is a caller-supplied String rather than the SQLite rowId, so rowId is ignored
        // and the entity's own key is returned.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3db4d763c28fb35640b504a7d25c0b68", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3db4d763c28fb35640b504a7d25c0b68") : entity.getKey();
    }

    @Override
    public String getKey(SubjectTopicDetail entity) {
        Object[] objArr = new Object[]{entity};
        ChangeQuickRedirect changeQuickRedirect = SubjectTopicDetailDao.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4cd8dfb70675027abd0e768760ba8792", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4cd8dfb70675027abd0e768760ba8792");
        }
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getKey();
        }
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        // A constant with no patch check, unlike the other overrides.
        return true;
    }
}
