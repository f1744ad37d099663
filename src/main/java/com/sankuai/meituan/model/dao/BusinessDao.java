/*
 * Maps Business objects to and from the SQLite table business for the greenDAO AbstractDao base
 * class. Most public overrides only cast the untyped entity and forward it to a private typed
 * helper. bindBusiness fills an insert or update statement. loadEntity and readBusinessFields copy
 * a cursor row into a new or an existing object. assignId writes the generated row id back after
 * an insert. One column order is shared by createTable, the Properties positions, the bind indexes
 * and the cursor offsets, so all four must change together.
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

public class BusinessDao extends AbstractDao {
    /**
     * Read by every PatchProxy.isSupport call in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same table name that createTable and dropTable write into their SQL.
     */
    public static final String TABLENAME = "business";

    /**
     * The first argument of each Property is its zero-based column position, used as the cursor
     * offset and, plus one, as the bind index. The last argument is the column name used in
     * createTable. They are listed by name, not position: Urikey is position 1, so it is read at i
     * + 1 and bound at index 2.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property BusinessType = new Property(4, Integer.class, "businessType", false, "BUSINESS_TYPE");
        public static final Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public static final Property Count = new Property(5, Integer.class, "count", false, "COUNT");
        /**
         * The only property flagged true as primary key; it backs the AUTOINCREMENT ID column.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property LongTitle = new Property(7, String.class, "longTitle", false, "LONG_TITLE");
        public static final Property ModifyTime = new Property(3, Long.class, "modifyTime", false, "MODIFY_TIME");
        public static final Property ShortTitle = new Property(6, String.class, "shortTitle", false, "SHORT_TITLE");
        public static final Property TimeForSort = new Property(8, Long.class, "timeForSort", false, "TIME_FOR_SORT");
        public static final Property Urikey = new Property(1, String.class, "urikey", false, "URIKEY");
    }

    /**
     * A null entity yields a null key rather than an exception; see getId.
     */
    public Object getKey(Object entity) {
        return getId((Business) entity);
    }

    public void bindValues(SQLiteStatement statement, Object entity) {
        bindBusiness(statement, (Business) entity);
    }

    /**
     * The key is the first of the nine columns, so it is read at offset i itself.
     */
    public Object readKey(Cursor cursor, int i) {
        return readLongAt(cursor, i);
    }

    /**
     * Refills an object the caller already holds instead of allocating a new one.
     */
    public void readEntity(Cursor cursor, Object entity, int i) {
        readBusinessFields(cursor, (Business) entity, i);
    }

    public Object readEntity(Cursor cursor, int i) {
        return loadEntity(cursor, i);
    }

    /**
     * After an insert, the SQLite row id becomes the entity's id and is returned as its key.
     */
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        return assignId((Business) entity, rowId);
    }

    public boolean isEntityUpdateable() {
        return true;
    }

    public BusinessDao(DaoConfig daoConfig, DaoSession daoSession) {
        // Java requires super to run first, so it always runs before the patch check and a
        // redirect can replace only the empty body after it.
        super(daoConfig, (AbstractDaoSession) daoSession);
        // When PatchProxy.isSupport finds a redirect for this method through changeQuickRedirect,
        // accessDispatch runs it with the same arguments and this body is skipped; the same guard
        // opens each helper below.
        if (PatchProxy.isSupport(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "7bad7d2037be82b14da81fa453739080", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{daoConfig, daoSession}, this, changeQuickRedirect, false, "7bad7d2037be82b14da81fa453739080", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
            return;
        }
    }

    /**
     * With ifNotExists false, IF NOT EXISTS is left out, so execSQL throws SQLException when the
     * table already exists.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // The boolean argument reaches the dispatcher boxed as a Byte, 1 for true and 0 for false,
        // while the declared parameter type stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{database, Byte.valueOf(ifNotExists ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "a0ad0a23b30be0dcee6f5de605f64989", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, Byte.valueOf(ifNotExists ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "a0ad0a23b30be0dcee6f5de605f64989", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("'business' (");
        // When the bound ID is NULL, SQLite picks a new id; that value comes back through
        // updateKeyAfterInsert.
        sb.append("'ID' INTEGER PRIMARY KEY AUTOINCREMENT ,");
        // The remaining columns follow Properties positions 1 to 8, which match bind indexes 2 to
        // 9 and cursor offsets i + 1 to i + 8.
        sb.append("'URIKEY' TEXT,");
        sb.append("'CONTENT' TEXT,");
        sb.append("'MODIFY_TIME' INTEGER,");
        sb.append("'BUSINESS_TYPE' INTEGER,");
        sb.append("'COUNT' INTEGER,");
        sb.append("'SHORT_TITLE' TEXT,");
        sb.append("'LONG_TITLE' TEXT,");
        sb.append("'TIME_FOR_SORT' INTEGER);");
        database.execSQL(sb.toString());
    }

    /**
     * With ifExists false, a missing table makes execSQL throw.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{database, Byte.valueOf(ifExists ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "9811154ffb0afb04f13afd5a84f6d6d5", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, Byte.valueOf(ifExists ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "9811154ffb0afb04f13afd5a84f6d6d5", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("'business'");
        database.execSQL(sb.toString());
    }

    /**
     * Binds the nine fields to 1-based indexes 1 to 9 in column order. A null field is left
     * unbound, which SQLite stores as NULL.
     */
    private void bindBusiness(SQLiteStatement statement, Business business) {
        if (PatchProxy.isSupport(new Object[]{statement, business}, this, changeQuickRedirect, false, "4c260b189ae78ffdd7f3de15dfa3c5bd", 4611686018427387904L, new Class[]{SQLiteStatement.class, Business.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statement, business}, this, changeQuickRedirect, false, "4c260b189ae78ffdd7f3de15dfa3c5bd", new Class[]{SQLiteStatement.class, Business.class}, Void.TYPE);
            return;
        }
        // The statement is reused across entities, so its bindings are cleared first; without
        // this, a null field would keep the value bound for the previous entity.
        statement.clearBindings();
        Long id = business.getId();
        // A null id stays NULL, so the AUTOINCREMENT column assigns a fresh row id on insert.
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        String urikey = business.getUrikey();
        if (urikey != null) {
            statement.bindString(2, urikey);
        }
        String content = business.getContent();
        if (content != null) {
            statement.bindString(3, content);
        }
        Long modifyTime = business.getModifyTime();
        if (modifyTime != null) {
            statement.bindLong(4, modifyTime.longValue());
        }
        Integer businessType = business.getBusinessType();
        if (businessType != null) {
            // The int is widened to long because SQLiteStatement binds integers only as long.
            statement.bindLong(5, (long) businessType.intValue());
        }
        Integer count = business.getCount();
        if (count != null) {
            statement.bindLong(6, (long) count.intValue());
        }
        String shortTitle = business.getShortTitle();
        if (shortTitle != null) {
            statement.bindString(7, shortTitle);
        }
        String longTitle = business.getLongTitle();
        if (longTitle != null) {
            statement.bindString(8, longTitle);
        }
        Long timeForSort = business.getTimeForSort();
        if (timeForSort != null) {
            statement.bindLong(9, timeForSort.longValue());
        }
    }

    /**
     * Maps a NULL id column to null instead of reading it as a number.
     */
    private Long readLongAt(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, Integer.valueOf(i)}, this, changeQuickRedirect, false, "c0a910dd85fab6f872daf86f0f89150b", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{cursor, Integer.valueOf(i)}, this, changeQuickRedirect, false, "c0a910dd85fab6f872daf86f0f89150b", new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        }
        int i2 = i + 0;
        if (cursor.isNull(i2)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(i2));
    }

    /**
     * Passes the nine column values, in column order, to the Business constructor. For example,
     * with i = 2 the id is read from column 2 and timeForSort from column 10.
     */
    private Business loadEntity(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, Integer.valueOf(i)}, this, changeQuickRedirect, false, "e0a49e08835583dc909532d705b6c1d0", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, Business.class)) {
            return (Business) PatchProxy.accessDispatch(new Object[]{cursor, Integer.valueOf(i)}, this, changeQuickRedirect, false, "e0a49e08835583dc909532d705b6c1d0", new Class[]{Cursor.class, Integer.TYPE}, Business.class);
        } else {
            return new Business(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)), cursor.isNull(i + 1) ? null : cursor.getString(i + 1), cursor.isNull(i + 2) ? null : cursor.getString(i + 2), cursor.isNull(i + 3) ? null : Long.valueOf(cursor.getLong(i + 3)), cursor.isNull(i + 4) ? null : Integer.valueOf(cursor.getInt(i + 4)), cursor.isNull(i + 5) ? null : Integer.valueOf(cursor.getInt(i + 5)), cursor.isNull(i + 6) ? null : cursor.getString(i + 6), cursor.isNull(i + 7) ? null : cursor.getString(i + 7), cursor.isNull(i + 8) ? null : Long.valueOf(cursor.getLong(i + 8)));
        }
    }

    /**
     * Sets all nine fields from the row and sets a field to null when its column is NULL, so
     * nothing from the object's earlier state survives.
     */
    private void readBusinessFields(Cursor cursor, Business business, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, business, Integer.valueOf(i)}, this, changeQuickRedirect, false, "bc05561c321a033048adcfb1bf9d11e5", 4611686018427387904L, new Class[]{Cursor.class, Business.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, business, Integer.valueOf(i)}, this, changeQuickRedirect, false, "bc05561c321a033048adcfb1bf9d11e5", new Class[]{Cursor.class, Business.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // timeForSort starts as null and is replaced only when column i + 8 holds a value, giving
        // the same result as the ternaries above.
        Long timeForSort = null;
        business.setId(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)));
        business.setUrikey(cursor.isNull(i + 1) ? null : cursor.getString(i + 1));
        business.setContent(cursor.isNull(i + 2) ? null : cursor.getString(i + 2));
        business.setModifyTime(cursor.isNull(i + 3) ? null : Long.valueOf(cursor.getLong(i + 3)));
        business.setBusinessType(cursor.isNull(i + 4) ? null : Integer.valueOf(cursor.getInt(i + 4)));
        business.setCount(cursor.isNull(i + 5) ? null : Integer.valueOf(cursor.getInt(i + 5)));
        business.setShortTitle(cursor.isNull(i + 6) ? null : cursor.getString(i + 6));
        business.setLongTitle(cursor.isNull(i + 7) ? null : cursor.getString(i + 7));
        if (!cursor.isNull(i + 8)) {
            timeForSort = Long.valueOf(cursor.getLong(i + 8));
        }
        business.setTimeForSort(timeForSort);
    }

    /**
     * For example, rowId 42 sets the entity's id to 42 and returns 42 as the key the base class
     * records.
     */
    private Long assignId(Business business, long rowId) {
        if (PatchProxy.isSupport(new Object[]{business, new Long(rowId)}, this, changeQuickRedirect, false, "429d82afe8d6f955e86c052c69f45bf5", 4611686018427387904L, new Class[]{Business.class, Long.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{business, new Long(rowId)}, this, changeQuickRedirect, false, "429d82afe8d6f955e86c052c69f45bf5", new Class[]{Business.class, Long.TYPE}, Long.class);
        }
        business.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * Null-safe key lookup: a null entity gives null instead of throwing.
     */
    private Long getId(Business business) {
        if (PatchProxy.isSupport(new Object[]{business}, this, changeQuickRedirect, false, "de02101efb670d9b3955c2dbabcd3f37", 4611686018427387904L, new Class[]{Business.class}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{business}, this, changeQuickRedirect, false, "de02101efb670d9b3955c2dbabcd3f37", new Class[]{Business.class}, Long.class);
        } else if (business != null) {
            return business.getId();
        } else {
            return null;
        }
    }
}
