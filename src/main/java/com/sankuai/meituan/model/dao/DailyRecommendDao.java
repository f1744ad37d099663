/*
 * Maps DailyRecommend entities to the SQLite table DailyRecommend for greenDAO, with a text
 * primary key, a byte blob and a nullable timestamp. The AbstractDao overrides near the top only
 * cast the untyped entity and forward it to private typed helpers. Those helpers bind values for
 * writes and read rows back by column offset. Properties, the CREATE TABLE statement, the bind
 * indices and the cursor offsets share one column order, so all four must change together. The
 * constructor, the static table methods and every private helper first hand the call to PatchProxy
 * and skip their own body when it takes over.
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

public class DailyRecommendDao extends AbstractDao {
    /**
     * Must match the table name written out in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "DailyRecommend";
    /**
     * Shared by all instances and passed to each PatchProxy check below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Column metadata for greenDAO. The first number is the column ordinal, which the read helpers
     * add to the cursor offset, and the last string is the SQL column name. Only Key is flagged as
     * the primary key.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Property Key = new Property(0, String.class, "key", true, "KEY");
        public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
        public static final Property LastModified = new Property(2, Long.class, "lastModified", false, "LAST_MODIFIED");
    }

    /**
     * Casts and forwards; an argument that is not a DailyRecommend throws ClassCastException.
     */
    @Override
    public void bindValues(SQLiteStatement statement, Object obj) {
        bindStatement(statement, (DailyRecommend) obj);
    }

    @Override
    public Object getKey(Object obj) {
        return keyOf((DailyRecommend) obj);
    }

    /**
     * Builds a fresh entity from the row that starts at offset i.
     */
    @Override
    public Object readEntity(Cursor cursor, int i) {
        return readRecommend(cursor, i);
    }

    /**
     * Overwrites every field of the given entity instead of allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, Object obj, int i) {
        fillRecommend(cursor, (DailyRecommend) obj, i);
    }

    @Override
    public Object readKey(Cursor cursor, int i) {
        return readKeyString(cursor, i);
    }

    /**
     * greenDAO calls this after an insert, passing the new SQLite row id in j; keyAfterInsert
     * shows why this table ignores it.
     */
    @Override
    public Object updateKeyAfterInsert(Object obj, long j) {
        return keyAfterInsert((DailyRecommend) obj, j);
    }

    /**
     * Java requires super to run before the patch check, so the base DAO is set up even when the
     * redirect takes over.
     */
    public DailyRecommendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "27bb15b906a09f14775607504b498d33", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "27bb15b906a09f14775607504b498d33", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    /**
     * With ifNotExists true, a call on a database that already has the table does nothing instead
     * of failing. KEY is TEXT PRIMARY KEY NOT NULL, so every stored row needs a non-null key.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "1f3f6eb4b69749299628c4f1fd36dd6c", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "1f3f6eb4b69749299628c4f1fd36dd6c", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'DailyRecommend' ('KEY' TEXT PRIMARY KEY NOT NULL ,'DATA' BLOB,'LAST_MODIFIED' INTEGER);");
    }

    /**
     * With ifExists false, dropping a missing table fails. Either way, all stored rows are lost.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "bd326229604487e4ee577f022e75232e", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "bd326229604487e4ee577f022e75232e", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DailyRecommend'");
    }

    /**
     * Binds parameters 1 to 3 in Properties order. SQLite parameters count from 1, while Property
     * ordinals count from 0.
     */
    private void bindStatement(SQLiteStatement stmt, DailyRecommend entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "203f15a029a6cff1768020e94e557c9b", 4611686018427387904L, new Class[]{SQLiteStatement.class, DailyRecommend.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "203f15a029a6cff1768020e94e557c9b", new Class[]{SQLiteStatement.class, DailyRecommend.class}, Void.TYPE);
            return;
        }
        // Clearing first means a null field leaves its parameter NULL instead of keeping a value
        // bound for an earlier entity on the same statement.
        stmt.clearBindings();
        String Key = entity.getKey();
        // A null key leaves parameter 1 NULL, and the NOT NULL primary key rejects that on insert.
        if (Key != null) {
            stmt.bindString(1, Key);
        }
        byte[] Data = entity.getData();
        if (Data != null) {
            stmt.bindBlob(2, Data);
        }
        // The timestamp is a wrapper Long, so a missing one is stored as NULL and not as a number.
        Long LastModified = entity.getLastModified();
        if (LastModified != null) {
            stmt.bindLong(3, LastModified.longValue());
        }
    }

    /**
     * Returning true tells greenDAO that stored rows of this entity can be updated in place by
     * key.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    private String readKeyString(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "99a3aa28ece9a1f59b6e836c1f9d3b85", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "99a3aa28ece9a1f59b6e836c1f9d3b85", new Class[]{Cursor.class, Integer.TYPE}, String.class);
        }
        // Adding 0 mirrors the Key ordinal, just as the other readers add 1 and 2 for Data and
        // LastModified. Example: with offset 3, the key is read from cursor column 3.
        int localOffset = offset + 0;
        if (cursor.isNull(localOffset)) {
            return null;
        }
        return cursor.getString(localOffset);
    }

    /**
     * Each column is checked with isNull first, so a NULL column becomes null in the entity.
     * Example: with offset 0, KEY is read from column 0, DATA from column 1 and LAST_MODIFIED from
     * column 2.
     */
    private DailyRecommend readRecommend(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "5ddacf51eb55f047901a7c0c5aaa3c81", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, DailyRecommend.class)) {
            return (DailyRecommend) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "5ddacf51eb55f047901a7c0c5aaa3c81", new Class[]{Cursor.class, Integer.TYPE}, DailyRecommend.class);
        }
        int i = offset + 0;
        int i2 = offset + 1;
        int i3 = offset + 2;
        return new DailyRecommend(cursor.isNull(i) ? null : cursor.getString(i), cursor.isNull(i2) ? null : cursor.getBlob(i2), cursor.isNull(i3) ? null : Long.valueOf(cursor.getLong(i3)));
    }

    /**
     * Uses the same column mapping as readRecommend but writes into the given entity, so one
     * object can be reused across rows. Every field is overwritten, with null where the column is
     * NULL.
     */
    private void fillRecommend(Cursor cursor, DailyRecommend entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "26461de8f3ecef4d85561809a426cb5d", 4611686018427387904L, new Class[]{Cursor.class, DailyRecommend.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "26461de8f3ecef4d85561809a426cb5d", new Class[]{Cursor.class, DailyRecommend.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        int i = offset + 0;
        Long lastModified = null;
        entity.setKey(cursor.isNull(i) ? null : cursor.getString(i));
        int i2 = offset + 1;
        entity.setData(cursor.isNull(i2) ? null : cursor.getBlob(i2));
        int i3 = offset + 2;
        if (!cursor.isNull(i3)) {
            lastModified = Long.valueOf(cursor.getLong(i3));
        }
        entity.setLastModified(lastModified);
    }

    /**
     * Returns the entity's own key and leaves the entity unchanged. j is the SQLite row id, which
     * is not this table's key because KEY is a TEXT column.
     */
    private String keyAfterInsert(DailyRecommend entity, long j) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(j)}, this, changeQuickRedirect, false, "6e8e73563009c60217f8144d90e7a0ca", 4611686018427387904L, new Class[]{DailyRecommend.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity, new Long(j)}, this, changeQuickRedirect, false, "6e8e73563009c60217f8144d90e7a0ca", new Class[]{DailyRecommend.class, Long.TYPE}, String.class);
        }
        return entity.getKey();
    }

    /**
     * A null entity yields null instead of throwing. Otherwise this returns the stored text key,
     * which may itself be null.
     */
    private String keyOf(DailyRecommend entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "6d30ac5e1e7e46376e03aae122a8b2a8", 4611686018427387904L, new Class[]{DailyRecommend.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "6d30ac5e1e7e46376e03aae122a8b2a8", new Class[]{DailyRecommend.class}, String.class);
        } else if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }
}
