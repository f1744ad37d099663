/*
 * Maps OrderRequestIds to the SQLite table order_request_ids for greenDAO. The untyped AbstractDao
 * overrides cast the raw Object and hand it to private typed helpers. bindEntityValues writes the
 * four fields to statement indexes 1 to 4. readNewEntity and readEntityInto read the same four
 * columns starting at a cursor offset. createTable and dropTable are static, so schema setup can
 * run before any DAO exists. All of these rely on one shared column order: REQUEST_URI_KEY, IDS,
 * LAST_MODIFIED, FILTER.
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

public class OrderRequestIdsDao extends AbstractDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "order_request_ids";

    /**
     * Ordinals 0 to 3 give each column's position: they equal the bind index minus one and the
     * offset added to the cursor start. Only RequestUriKey is flagged as the primary key.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property RequestUriKey = new Property(0, String.class, "requestUriKey", true, "REQUEST_URI_KEY");
        public static final Property Ids = new Property(1, String.class, "ids", false, "IDS");
        public static final Property LastModified = new Property(2, Long.class, "lastModified", false, "LAST_MODIFIED");
        public static final Property Filter = new Property(3, String.class, "filter", false, "FILTER");
    }

    /**
     * super must run first in Java, so the base DAO setup from config and session happens whether
     * or not a replacement is dispatched afterwards.
     */
    public OrderRequestIdsDao(DaoConfig config, DaoSession session) {
        super(config, session);
        if (PatchProxy.isSupport(new Object[]{config, session}, this, changeQuickRedirect, false, "7f811e2252c1f1b3416e53a828c9b529", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, session}, this, changeQuickRedirect, false, "7f811e2252c1f1b3416e53a828c9b529", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    /**
     * Each override below casts the raw Object to OrderRequestIds and delegates to a typed helper.
     * An object of another type throws ClassCastException here.
     */
    @Override
    public void bindValues(SQLiteStatement statement, Object o) {
        bindEntityValues(statement, (OrderRequestIds) o);
    }

    @Override
    public Object getKey(Object o) {
        return getEntityKey((OrderRequestIds) o);
    }

    @Override
    public Object readEntity(Cursor cursor, int i) {
        return readNewEntity(cursor, i);
    }

    @Override
    public void readEntity(Cursor cursor, Object o, int i) {
        readEntityInto(cursor, (OrderRequestIds) o, i);
    }

    @Override
    public Object readKey(Cursor cursor, int i) {
        return readEntityKey(cursor, i);
    }

    /**
     * The key is the text REQUEST_URI_KEY, not the SQLite row id. rowId therefore leaves the
     * entity unchanged, and the existing key is returned.
     */
    @Override
    public Object updateKeyAfterInsert(Object o, long rowId) {
        return updateEntityKey((OrderRequestIds) o, rowId);
    }

    /**
     * Returning true lets greenDAO run update calls on these entities.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * With z true the statement gains IF NOT EXISTS, so a call on an existing table does nothing.
     * With z false SQLite raises an error if the table already exists. The column order here must
     * stay in step with the Properties ordinals.
     */
    public static void createTable(SQLiteDatabase database, boolean z) {
        if (PatchProxy.isSupport(new Object[]{database, new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "118c3e29f215bcf3ee1d4f8cfd4cc79a", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "118c3e29f215bcf3ee1d4f8cfd4cc79a", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        database.execSQL("CREATE TABLE " + (z ? "IF NOT EXISTS " : "") + "'order_request_ids' ('REQUEST_URI_KEY' TEXT PRIMARY KEY NOT NULL ,'IDS' TEXT,'LAST_MODIFIED' INTEGER,'FILTER' TEXT);");
    }

    public static void dropTable(SQLiteDatabase database, boolean z) {
        if (PatchProxy.isSupport(new Object[]{database, new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "83782a1f9f45f0b75507e9eed48d13f2", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "83782a1f9f45f0b75507e9eed48d13f2", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With z true IF EXISTS is added, so dropping a missing table does not raise an error.
        StringBuilder append = new StringBuilder().append("DROP TABLE ");
        database.execSQL(append.append(z ? "IF EXISTS " : "").append("'order_request_ids'").toString());
    }

    private void bindEntityValues(SQLiteStatement statement, OrderRequestIds orderRequestIds) {
        if (PatchProxy.isSupport(new Object[]{statement, orderRequestIds}, this, changeQuickRedirect, false, "1e2f8aa8ea676a328ea29b29c26742e0", 4611686018427387904L, new Class[]{SQLiteStatement.class, OrderRequestIds.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statement, orderRequestIds}, this, changeQuickRedirect, false, "1e2f8aa8ea676a328ea29b29c26742e0", new Class[]{SQLiteStatement.class, OrderRequestIds.class}, Void.TYPE);
            return;
        }
        // The statement is reused across entities. Clearing first makes every field left unbound
        // below go in as NULL, instead of keeping the previous entity's value.
        statement.clearBindings();
        String requestUriKey = orderRequestIds.getRequestUriKey();
        // A null key is left unbound, and the NOT NULL primary key then makes the insert fail.
        if (requestUriKey != null) {
            statement.bindString(1, requestUriKey);
        }
        String ids = orderRequestIds.getIds();
        if (ids != null) {
            statement.bindString(2, ids);
        }
        Long lastModified = orderRequestIds.getLastModified();
        // The value is unboxed only when non-null, so a missing Long never throws
        // NullPointerException.
        if (lastModified != null) {
            statement.bindLong(3, lastModified.longValue());
        }
        String filter = orderRequestIds.getFilter();
        if (filter != null) {
            statement.bindString(4, filter);
        }
    }

    private String getEntityKey(OrderRequestIds orderRequestIds) {
        if (PatchProxy.isSupport(new Object[]{orderRequestIds}, this, changeQuickRedirect, false, "b220e7d8e52698431ff6fd54782149f7", 4611686018427387904L, new Class[]{OrderRequestIds.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{orderRequestIds}, this, changeQuickRedirect, false, "b220e7d8e52698431ff6fd54782149f7", new Class[]{OrderRequestIds.class}, String.class);
        } else if (orderRequestIds != null) {
            return orderRequestIds.getRequestUriKey();
        } else {
            return null;
        }
    }

    private String readEntityKey(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "b31b7ef02b23572bdaade7195c14c333", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "b31b7ef02b23572bdaade7195c14c333", new Class[]{Cursor.class, Integer.TYPE}, String.class);
        }
        // i is the cursor index of this entity's first column, and the key sits at offset 0. With
        // i 0 column 0 is read; with i 4 column 4 is read.
        int i2 = i + 0;
        if (cursor.isNull(i2)) {
            return null;
        }
        return cursor.getString(i2);
    }

    private OrderRequestIds readNewEntity(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "7a4a45069f879bd7049bb5506a0b0b54", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, OrderRequestIds.class)) {
            return (OrderRequestIds) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "7a4a45069f879bd7049bb5506a0b0b54", new Class[]{Cursor.class, Integer.TYPE}, OrderRequestIds.class);
        }
        // Offsets follow the table order REQUEST_URI_KEY, IDS, LAST_MODIFIED, FILTER. The isNull
        // checks keep a NULL LAST_MODIFIED as null instead of reading it as a number.
        int i2 = i + 0;
        int i3 = i + 1;
        int i4 = i + 2;
        int i5 = i + 3;
        return new OrderRequestIds(cursor.isNull(i2) ? null : cursor.getString(i2),
                cursor.isNull(i3) ? null : cursor.getString(i3),
                cursor.isNull(i4) ? null : Long.valueOf(cursor.getLong(i4)),
                cursor.isNull(i5) ? null : cursor.getString(i5));
    }

    /**
     * Uses the same mapping as readNewEntity but overwrites every field of an existing instance. A
     * field whose column is NULL is reset to null.
     */
    private void readEntityInto(Cursor cursor, OrderRequestIds orderRequestIds, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, orderRequestIds, new Integer(i)}, this, changeQuickRedirect, false, "33abbc4f52beead698b21ea060a14977", 4611686018427387904L, new Class[]{Cursor.class, OrderRequestIds.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, orderRequestIds, new Integer(i)}, this, changeQuickRedirect, false, "33abbc4f52beead698b21ea060a14977", new Class[]{Cursor.class, OrderRequestIds.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        int i2 = i + 0;
        orderRequestIds.setRequestUriKey(cursor.isNull(i2) ? null : cursor.getString(i2));
        int i3 = i + 1;
        orderRequestIds.setIds(cursor.isNull(i3) ? null : cursor.getString(i3));
        int i4 = i + 2;
        orderRequestIds.setLastModified(cursor.isNull(i4) ? null : Long.valueOf(cursor.getLong(i4)));
        int i5 = i + 3;
        orderRequestIds.setFilter(cursor.isNull(i5) ? null : cursor.getString(i5));
    }

    private String updateEntityKey(OrderRequestIds orderRequestIds, long rowId) {
        if (PatchProxy.isSupport(new Object[]{orderRequestIds, new Long(rowId)}, this, changeQuickRedirect, false, "e538d8450a46984a62f67f98e9db6281", 4611686018427387904L, new Class[]{OrderRequestIds.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{orderRequestIds, new Long(rowId)}, this, changeQuickRedirect, false, "e538d8450a46984a62f67f98e9db6281", new Class[]{OrderRequestIds.class, Long.TYPE}, String.class);
        }
        return orderRequestIds.getRequestUriKey();
    }
}
