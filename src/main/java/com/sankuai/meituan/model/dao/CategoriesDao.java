/*
 * Maps Categories objects to the SQLite table categories, whose primary key is the text column KEY
 * rather than a generated row id. Each row holds the key, a raw byte blob and a lastModified
 * number, in that order. The Properties positions, bind indexes 1 to 3 and cursor offsets i to i +
 * 2 all follow that order. Public overrides cast and forward to private typed helpers, and these
 * helpers, the table methods and the constructor each defer to a PatchProxy redirect when one is
 * registered.
 */
package com.sankuai.meituan.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

public class CategoriesDao extends AbstractDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "categories";

    /**
     * Key sits at position 0 and is the primary key, so it is read at offset i; Data is at i + 1
     * and LastModified at i + 2.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        public static final Property LastModified = new Property(2, Long.class, "lastModified", false, "LAST_MODIFIED");
    }

    /**
     * A null entity gives a null key; see getKeyOf.
     */
    public Object getKey(Object entity) {
        return getKeyOf((Categories) entity);
    }

    public void bindValues(SQLiteStatement statement, Object entity) {
        bindCategories(statement, (Categories) entity);
    }

    /**
     * The text key in the first column identifies the row, not a numeric row id.
     */
    public Object readKey(Cursor cursor, int i) {
        return readStringAt(cursor, i);
    }

    public void readEntity(Cursor cursor, Object entity, int i) {
        readCategoriesFields(cursor, (Categories) entity, i);
    }

    public Object readEntity(Cursor cursor, int i) {
        return loadEntity(cursor, i);
    }

    /**
     * Unlike an autoincrement table, the key is not taken from rowId.
     */
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        return getKeyAfterInsert((Categories) entity, rowId);
    }

    public boolean isEntityUpdateable() {
        return true;
    }

    public CategoriesDao(DaoConfig daoConfig, DaoSession daoSession) {
        // super must run before the patch check, so a redirect cannot skip the base class setup.
        super(daoConfig, (AbstractDaoSession) daoSession);
        if (PatchProxy.isSupport(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "d0fd3a241bc69811689475ba69e10df7", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "d0fd3a241bc69811689475ba69e10df7", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
            return;
        }
    }

    /**
     * With ifNotExists false, creating a table that already exists makes execSQL throw.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        if (PatchProxy.isSupport(new Object[]{database, Byte.valueOf(ifNotExists ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "aebe85bbe8c193b9fd0a5d8870caeaf6", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, Byte.valueOf(ifNotExists ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "aebe85bbe8c193b9fd0a5d8870caeaf6", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("'categories' (");
        // Because of NOT NULL, an entity whose key is null, which bindCategories leaves unbound,
        // fails on insert; each row needs a key set by the caller.
        sb.append("'KEY' TEXT PRIMARY KEY NOT NULL ,");
        // The byte array is stored as raw bytes, without any text conversion.
        sb.append("'DATA' BLOB,");
        sb.append("'LAST_MODIFIED' INTEGER);");
        database.execSQL(sb.toString());
    }

    /**
     * With ifExists false, dropping a missing table makes execSQL throw.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{database, Byte.valueOf(ifExists ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "f5ebaa6840f8f22efa18037fe9295977", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, Byte.valueOf(ifExists ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "f5ebaa6840f8f22efa18037fe9295977", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'categories'");
        database.execSQL(sb.toString());
    }

    /**
     * Binds key, data and lastModified at indexes 1, 2 and 3. A null value is left unbound and
     * stored as NULL.
     */
    private void bindCategories(SQLiteStatement statement, Categories categories) {
        if (PatchProxy.isSupport(new Object[]{statement, categories}, this, changeQuickRedirect, false, "1a7f97916229387635e7e7c6cacabd27", 4611686018427387904L, new Class[]{SQLiteStatement.class, Categories.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statement, categories}, this, changeQuickRedirect, false, "1a7f97916229387635e7e7c6cacabd27", new Class[]{SQLiteStatement.class, Categories.class}, Void.TYPE);
            return;
        }
        // Clearing first stops a null field from inheriting the value bound for the previously
        // written entity.
        statement.clearBindings();
        String key = categories.getKey();
        if (key != null) {
            statement.bindString(1, key);
        }
        byte[] data = categories.getData();
        if (data != null) {
            // An empty array is not null, so it is bound as a zero-length blob rather than NULL.
            statement.bindBlob(2, data);
        }
        Long lastModified = categories.getLastModified();
        if (lastModified != null) {
            statement.bindLong(3, lastModified.longValue());
        }
    }

    /**
     * Maps a NULL key column to null, otherwise returns the text at offset i.
     */
    private String readStringAt(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, Integer.valueOf(i)}, this, changeQuickRedirect, false, "2ee76ad5463bb6601230bcb4cf3826b4", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, Integer.valueOf(i)}, this, changeQuickRedirect, false, "2ee76ad5463bb6601230bcb4cf3826b4", new Class[]{Cursor.class, Integer.TYPE}, String.class);
        }
        int i2 = i + 0;
        if (cursor.isNull(i2)) {
            return null;
        }
        return cursor.getString(i2);
    }

    /**
     * For example, with i = 0 the key comes from column 0, the bytes from column 1 via getBlob and
     * lastModified from column 2.
     */
    private Categories loadEntity(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, Integer.valueOf(i)}, this, changeQuickRedirect, false, "bd306555454318bd92173696b811fb5c", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, Categories.class)) {
            return (Categories) PatchProxy.accessDispatch(new Object[]{cursor, Integer.valueOf(i)}, this, changeQuickRedirect, false, "bd306555454318bd92173696b811fb5c", new Class[]{Cursor.class, Integer.TYPE}, Categories.class);
        }
        return new Categories(cursor.isNull(i + 0) ? null : cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1), cursor.isNull(i + 2) ? null : Long.valueOf(cursor.getLong(i + 2)));
    }

    /**
     * Overwrites all three fields from the row, using null for each NULL column.
     */
    private void readCategoriesFields(Cursor cursor, Categories categories, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, categories, Integer.valueOf(i)}, this, changeQuickRedirect, false, "a337bb5aaf9ec10da1a857fa95afa2b8", 4611686018427387904L, new Class[]{Cursor.class, Categories.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, categories, Integer.valueOf(i)}, this, changeQuickRedirect, false, "a337bb5aaf9ec10da1a857fa95afa2b8", new Class[]{Cursor.class, Categories.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        categories.setKey(cursor.isNull(i + 0) ? null : cursor.getString(i + 0));
        categories.setData(cursor.isNull(i + 1) ? null : cursor.getBlob(i + 1));
        categories.setLastModified(cursor.isNull(i + 2) ? null : Long.valueOf(cursor.getLong(i + 2)));
    }

    // The key is a string column, so the inserted row id is not stored back.
    private String getKeyAfterInsert(Categories categories, long rowId) {
        if (PatchProxy.isSupport(new Object[]{categories, new Long(rowId)}, this, changeQuickRedirect, false, "a2f798fc00becd144c8e70d012321cb9", 4611686018427387904L, new Class[]{Categories.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{categories, new Long(rowId)}, this, changeQuickRedirect, false, "a2f798fc00becd144c8e70d012321cb9", new Class[]{Categories.class, Long.TYPE}, String.class);
        }
        return categories.getKey();
    }

    /**
     * Null-safe key lookup: a null entity returns null instead of throwing.
     */
    private String getKeyOf(Categories categories) {
        if (PatchProxy.isSupport(new Object[]{categories}, this, changeQuickRedirect, false, "141d8bbffc148e566c90a0ac0859a323", 4611686018427387904L, new Class[]{Categories.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{categories}, this, changeQuickRedirect, false, "141d8bbffc148e566c90a0ac0859a323", new Class[]{Categories.class}, String.class);
        } else if (categories != null) {
            return categories.getKey();
        } else {
            return null;
        }
    }
}
