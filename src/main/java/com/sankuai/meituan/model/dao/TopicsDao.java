/*
 * Maps Topics objects to the topics SQLite table for greenDAO's AbstractDao, keyed by the text
 * column URI_KEY instead of a numeric row id. The overrides at the end cast the generic entity and
 * delegate to private helpers. These bind statement parameters, build or refill a Topics from a
 * cursor row, and read the key from a row or from an object. The columns appear in the order
 * URI_KEY, DATA, LAST_MODIFIED in the SQL, in the Properties ordinals, at bind indexes 1 to 3 and
 * at cursor offsets 0 to 2, so these must change together. The constructor, both table methods and
 * each helper first offer the call to PatchProxy and skip the rest of the body when it is
 * dispatched.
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

public class TopicsDao extends AbstractDao {
    /**
     * createTable and dropTable write this table name literally in their SQL instead of reading
     * the constant.
     */
    public static final String TABLENAME = "topics";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ordinals give each column's position (UriKey 0, Data 1, LastModified 2). UriKey is the only
     * property flagged as primary key.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.class, "lastModified", false, "LAST_MODIFIED");
        public static final Property UriKey = new Property(0, String.class, "uriKey", true, "URI_KEY");
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    public TopicsDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        if (PatchProxy.isSupport(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "81354637abda4a08b828690896170a4c", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "81354637abda4a08b828690896170a4c", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        if (PatchProxy.isSupport(new Object[]{database, new Byte(ifNotExists ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "8488f1755b7b7292a6f35b22e6b288d5", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, new Byte(ifNotExists ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "8488f1755b7b7292a6f35b22e6b288d5", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // URI_KEY is TEXT PRIMARY KEY NOT NULL, so each key occurs at most once and an insert
        // without a key fails. With ifNotExists true, IF NOT EXISTS is added, so creating the
        // table again does nothing.
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'topics' ('URI_KEY' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER);");
    }

    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{database, new Byte(ifExists ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "daa4ec9d6a7d17e421f57640b15d3e20", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, new Byte(ifExists ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "daa4ec9d6a7d17e421f57640b15d3e20", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With ifExists false, execSQL throws when the table is absent.
        database.execSQL(new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'topics'").toString());
    }

    private void bindEntity(SQLiteStatement statement, Topics topics) {
        if (PatchProxy.isSupport(new Object[]{statement, topics}, this, changeQuickRedirect, false, "11738e3897557d4e88964fb1195f9776", 4611686018427387904L, new Class[]{SQLiteStatement.class, Topics.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statement, topics}, this, changeQuickRedirect, false, "11738e3897557d4e88964fb1195f9776", new Class[]{SQLiteStatement.class, Topics.class}, Void.TYPE);
            return;
        }
        // Clearing first makes any null field below bind as NULL rather than a value left from an
        // earlier use of the statement. A null uriKey therefore reaches the NOT NULL key column
        // and the write fails.
        statement.clearBindings();
        String uriKey = topics.getUriKey();
        if (uriKey != null) {
            statement.bindString(1, uriKey);
        }
        byte[] data = topics.getData();
        if (data != null) {
            // Only a non-null array is bound, because bindBlob rejects null; a null array leaves
            // DATA as NULL.
            statement.bindBlob(2, data);
        }
        Long lastModified = topics.getLastModified();
        if (lastModified != null) {
            statement.bindLong(3, lastModified.longValue());
        }
    }

    /**
     * Reads the key from the first of this entity's columns, which start at offset. A NULL value
     * yields null.
     */
    private String readUriKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "1028037d58aef0b0bb47a68ef0a332b4", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "1028037d58aef0b0bb47a68ef0a332b4", new Class[]{Cursor.class, Integer.TYPE}, String.class);
        }
        offset = offset + 0;
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    /**
     * Builds a new Topics from three consecutive columns starting at offset; with offset 2,
     * URI_KEY is read at 2, DATA at 3 and LAST_MODIFIED at 4. A NULL column becomes a null field.
     */
    private Topics readTopics(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "2f5ab9729c259b93945f2473dd641838", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, Topics.class)) {
            return (Topics) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "2f5ab9729c259b93945f2473dd641838", new Class[]{Cursor.class, Integer.TYPE}, Topics.class);
        }
        int index = offset + 0;
        String uriKey = cursor.isNull(index) ? null : cursor.getString(index);
        // index now points at DATA. It is read as the second constructor argument, matching the
        // constructor's (uriKey, data, lastModified) order.
        index = offset + 1;
        int lastModifiedIndex = offset + 2;
        return new Topics(uriKey, cursor.isNull(index) ? null : cursor.getBlob(index), cursor.isNull(lastModifiedIndex) ? null : Long.valueOf(cursor.getLong(lastModifiedIndex)));
    }

    /**
     * Overwrites every field of an existing object in place from the same layout as readTopics. A
     * field becomes null where its column is NULL.
     */
    private void readTopicsInto(Cursor cursor, Topics topics, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, topics, new Integer(offset)}, this, changeQuickRedirect, false, "366c72fef88d9d7ed37663bcf2923592", 4611686018427387904L, new Class[]{Cursor.class, Topics.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, topics, new Integer(offset)}, this, changeQuickRedirect, false, "366c72fef88d9d7ed37663bcf2923592", new Class[]{Cursor.class, Topics.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Long lastModified = null;
        topics.setUriKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        topics.setData(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        if (!cursor.isNull(offset + 2)) {
            lastModified = Long.valueOf(cursor.getLong(offset + 2));
        }
        topics.setLastModified(lastModified);
    }

    /**
     * The key is a text column, so the numeric rowId from the insert is ignored and the uriKey
     * already on the object is returned unchanged. For example, key "a" with rowId 7 still returns
     * "a".
     */
    private String updateUriKeyAfterInsert(Topics topics, long rowId) {
        if (PatchProxy.isSupport(new Object[]{topics, new Long(rowId)}, this, changeQuickRedirect, false, "371b5af58cca8a3dc2011ea7cd7ce6cb", 4611686018427387904L, new Class[]{Topics.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{topics, new Long(rowId)}, this, changeQuickRedirect, false, "371b5af58cca8a3dc2011ea7cd7ce6cb", new Class[]{Topics.class, Long.TYPE}, String.class);
        }
        return topics.getUriKey();
    }

    private String getUriKeyOf(Topics topics) {
        if (PatchProxy.isSupport(new Object[]{topics}, this, changeQuickRedirect, false, "dde77fdeea0d7302d740ca753951a0df", 4611686018427387904L, new Class[]{Topics.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{topics}, this, changeQuickRedirect, false, "dde77fdeea0d7302d740ca753951a0df", new Class[]{Topics.class}, String.class);
        }
        // A null object yields a null key instead of throwing.
        return topics != null ? topics.getUriKey() : null;
    }

    /**
     * Each override below only casts the generic entity to Topics and delegates to a helper; an
     * object of any other type throws ClassCastException.
     */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readTopicsInto(cursor, (Topics) entity, offset);
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readUriKey(cursor, offset);
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readTopics(cursor, offset);
    }

    @Override
    public Object getKey(Object entity) {
        return getUriKeyOf((Topics) entity);
    }

    @Override
    public void bindValues(SQLiteStatement statement, Object entity) {
        bindEntity(statement, (Topics) entity);
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateUriKeyAfterInsert((Topics) entity, rowId);
    }
}
