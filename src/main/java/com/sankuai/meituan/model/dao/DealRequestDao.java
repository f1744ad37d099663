/*
 * Reads and writes DealRequest entities in the deal_request table for greenDAO, and creates and
 * drops that table's schema. Columns are laid out in the order of the Properties ordinals:
 * URI_KEY, DEAL_IDS, EXTRAS, then LAST_MODIFIED. The cursor readers add these ordinals to the
 * caller's offset, while bindRequest uses the ordinal plus one. URI_KEY is the text primary key,
 * so key lookups and post-insert key handling return uriKey rather than the SQLite row id. Each
 * private helper, both static schema methods and the constructor first consult PatchProxy, and
 * when it reports a replacement they go through accessDispatch instead of their own body.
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

/**
 * DAO for table "deal_request"
 */
public class DealRequestDao extends AbstractDao {

    /**
     * Table name
     */
    public static final String TABLENAME = "deal_request";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity DealRequest.
     */
    public static class Properties {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The true flag marks URI_KEY as the primary key, which matches the PRIMARY KEY clause in
         * createTable.
         */
        public final static Property UriKey = new Property(0, String.class, "uriKey", true, "URI_KEY");
        public final static Property DealIds = new Property(1, String.class, "dealIds", false, "DEAL_IDS");
        public final static Property Extras = new Property(2, String.class, "extras", false, "EXTRAS");
        /**
         * Declared as Long, so a NULL column maps to null when read and stays unbound when
         * written.
         */
        public final static Property LastModified = new Property(3, Long.class, "lastModified", false, "LAST_MODIFIED");
    }

    public DealRequestDao(DaoConfig daoConfig, DaoSession daoSession) {
        // The super call must come first in Java, so the patch check runs only after the base DAO
        // is already configured, and the constructor has no body of its own to skip.
        super(daoConfig, daoSession);
        if (PatchProxy.isSupport(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false,
                "659c93a9b54221dccb38e1bc8f3d4271", 4611686018427387904L,
                new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false,
                    "659c93a9b54221dccb38e1bc8f3d4271", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // The method is static, so PatchProxy gets null as the target and true for the static
        // flag, and the boolean argument is passed boxed as a Byte of 1 or 0.
        if (PatchProxy.isSupport(new Object[]{database, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, "7909d7baeb4e6b701b8a3bcdbaad88f3", 4611686018427387904L,
                new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null,
                    changeQuickRedirect, true, "7909d7baeb4e6b701b8a3bcdbaad88f3",
                    new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With ifNotExists true, the SQL reads "CREATE TABLE IF NOT EXISTS 'deal_request' (...)".
        // Because URI_KEY is NOT NULL, inserting a DealRequest whose uriKey is null fails:
        // bindRequest leaves position 1 unbound, and SQLite reads that as NULL.
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "'deal_request' ('URI_KEY' TEXT PRIMARY KEY NOT NULL ,'DEAL_IDS' TEXT,'EXTRAS' TEXT,'LAST_MODIFIED' INTEGER);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{database, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, "be7b16ee7f1026271314c00f3ff3e922", 4611686018427387904L,
                new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null,
                    changeQuickRedirect, true, "be7b16ee7f1026271314c00f3ff3e922",
                    new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With ifExists false, the SQL is plain "DROP TABLE 'deal_request'", which raises an
        // SQLite error when the table does not exist.
        database.execSQL(new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'deal_request'")
                .toString());
    }

    private String readString(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false,
                "6f8cfb3476a319d7aadeb5581acda115", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE},
                String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect,
                    false, "6f8cfb3476a319d7aadeb5581acda115", new Class[]{Cursor.class, Integer.TYPE}, String.class);
        }
        // URI_KEY is at offset 0, so column i itself is read, and SQL NULL comes back as null.
        int index = i + 0;
        if (cursor.isNull(index)) {
            return null;
        }
        return cursor.getString(index);
    }

    private DealRequest readRequest(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false,
                "7d0ce330cc3ac5ccf70dbb767babc644", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE},
                DealRequest.class)) {
            return (DealRequest) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this,
                    changeQuickRedirect, false, "7d0ce330cc3ac5ccf70dbb767babc644",
                    new Class[]{Cursor.class, Integer.TYPE}, DealRequest.class);
        }
        // With i = 0, columns 0 to 3 fill uriKey, dealIds, extras and lastModified in order; each
        // NULL column becomes null, and lastModified is boxed only when present.
        return new DealRequest(cursor.isNull(i + 0) ? null : cursor.getString(i + 0),
                cursor.isNull(i + 1) ? null : cursor.getString(i + 1),
                cursor.isNull(i + 2) ? null : cursor.getString(i + 2),
                cursor.isNull(i + 3) ? null : Long.valueOf(cursor.getLong(i + 3)));
    }

    private void fillRequest(Cursor cursor, DealRequest dealRequest, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, dealRequest, new Integer(i)}, this, changeQuickRedirect, false,
                "9ed8d7e65dc6932d096f31510961d0c5", 4611686018427387904L,
                new Class[]{Cursor.class, DealRequest.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, dealRequest, new Integer(i)}, this, changeQuickRedirect,
                    false, "9ed8d7e65dc6932d096f31510961d0c5",
                    new Class[]{Cursor.class, DealRequest.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Reads the same four columns as readRequest but overwrites the fields of an existing
        // instance, including setting each one back to null when its column is NULL.
        dealRequest.setUriKey(cursor.isNull(i + 0) ? null : cursor.getString(i + 0));
        dealRequest.setDealIds(cursor.isNull(i + 1) ? null : cursor.getString(i + 1));
        dealRequest.setExtras(cursor.isNull(i + 2) ? null : cursor.getString(i + 2));
        dealRequest.setLastModified(cursor.isNull(i + 3) ? null : Long.valueOf(cursor.getLong(i + 3)));
    }

    @Override
    public void bindValues(SQLiteStatement statement, Object entity) {
        bindRequest(statement, (DealRequest) entity);
    }

    private void bindRequest(SQLiteStatement statement, DealRequest dealRequest) {
        if (PatchProxy.isSupport(new Object[]{statement, dealRequest}, this, changeQuickRedirect, false,
                "072a64a3ec1b777b50bded6601212bb7", 4611686018427387904L,
                new Class[]{SQLiteStatement.class, DealRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statement, dealRequest}, this, changeQuickRedirect, false,
                    "072a64a3ec1b777b50bded6601212bb7", new Class[]{SQLiteStatement.class, DealRequest.class},
                    Void.TYPE);
            return;
        }
        // Clearing first keeps a reused statement from carrying a previous entity's values into
        // positions that stay unbound here because the field is null; SQLite reads those unbound
        // positions as NULL.
        statement.clearBindings();
        String uriKey = dealRequest.getUriKey();
        if (uriKey != null) {
            statement.bindString(1, uriKey);
        }
        String dealIds = dealRequest.getDealIds();
        if (dealIds != null) {
            statement.bindString(2, dealIds);
        }
        String extras = dealRequest.getExtras();
        if (extras != null) {
            statement.bindString(3, extras);
        }
        Long lastModified = dealRequest.getLastModified();
        if (lastModified != null) {
            // LAST_MODIFIED is an INTEGER column, so the Long is bound as a long at position 4.
            statement.bindLong(4, lastModified.longValue());
        }
    }

    @Override
    public Object readKey(Cursor cursor, int i) {
        // The primary key is the text URI_KEY column, so reading the key is just reading a string
        // at offset i.
        return readString(cursor, i);
    }

    @Override
    public Object readEntity(Cursor cursor, int i) {
        return readRequest(cursor, i);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int i) {
        fillRequest(cursor, (DealRequest) entity, i);
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        return keyAfterInsert((DealRequest) entity, rowId);
    }

    private String keyAfterInsert(DealRequest dealRequest, long rowId) {
        if (PatchProxy.isSupport(new Object[]{dealRequest, new Long(rowId)}, this, changeQuickRedirect, false,
                "d5f49e4d87a0e5a64862a46941974e2b", 4611686018427387904L,
                new Class[]{DealRequest.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dealRequest, new Long(rowId)}, this,
                    changeQuickRedirect, false, "d5f49e4d87a0e5a64862a46941974e2b",
                    new Class[]{DealRequest.class, Long.TYPE}, String.class);
        }
        // The key is the entity's own uriKey, so the SQLite rowId does not replace it and is not
        // used.
        return dealRequest.getUriKey();
    }

    @Override
    public Object getKey(Object entity) {
        return keyOf((DealRequest) entity);
    }

    private String keyOf(DealRequest dealRequest) {
        if (PatchProxy.isSupport(new Object[]{dealRequest}, this, changeQuickRedirect, false,
                "f8e1851874c4da79da60487324a9bd50", 4611686018427387904L, new Class[]{DealRequest.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dealRequest}, this, changeQuickRedirect, false,
                    "f8e1851874c4da79da60487324a9bd50", new Class[]{DealRequest.class}, String.class);
        }
        // A null entity yields a null key rather than an exception.
        if (dealRequest != null) {
            return dealRequest.getUriKey();
        }
        return null;
    }
}
