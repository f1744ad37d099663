/*
 * Maps Balance objects to rows of the SQLite table "balance" for greenDAO's AbstractDao, with Void
 * as the key type so rows carry no entity key. Writes go through bindValues, which binds the five
 * fields to statement positions 1 to 5 in the order DETAIL, VALUE, TIME, STATUS, WITHDRAWID. Reads
 * go through the two readEntity overloads, which take the same five columns starting at a cursor
 * offset. createTable declares the columns in that same order and the Properties ordinals 0 to 4
 * follow it too, so all of them must change together. Several methods first offer the call to
 * PatchProxy and skip their own body when a patch handles it.
 */
package com.sankuai.meituan.model.dao;

import de.greenrobot.dao.query.QueryBuilder;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/**
 * DAO for table "balance".
 */
public class BalanceDao extends AbstractDao<Balance, Void> {

    /**
     * Same name as the literal 'balance' in createTable and dropTable, which spell it out rather
     * than use this constant.
     */
    public static final String TABLENAME = "balance";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The super call has to come first in Java, so the base DAO is configured even when a patch
     * then takes over the constructor.
     */
    public BalanceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "41476adb79a35116ce6a4132e9c58bb4", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "41476adb79a35116ce6a4132e9c58bb4", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
            return;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * No key column exists, so every row yields a null key; getKey and updateKeyAfterInsert
     * likewise always return null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Void getKey(Balance entity) {
        return null;
    }

    /**
     * Properties of entity Balance.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each ordinal must equal the column's position in createTable and its offset in
         * readEntity; the false marks the column as not a primary key.
         */
        public final static Property Detail = new Property(0, String.class, "detail", false, "DETAIL");

        public final static Property Value = new Property(1, Double.class, "value", false, "VALUE");

        public final static Property Time = new Property(2, String.class, "time", false, "TIME");

        public final static Property Status = new Property(3, String.class, "status", false, "STATUS");

        public final static Property Withdrawid = new Property(4, Long.class, "withdrawid", false, "WITHDRAWID");
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Balance entity) {
        // Delegates so that the PatchProxy check wraps the actual binding.
        bindStatement(stmt, entity);
    }

    private void bindStatement(SQLiteStatement stmt, Balance entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "dae7dad67c127a0039d516901d845835", 4611686018427387904L, new Class[]{SQLiteStatement.class, Balance.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "dae7dad67c127a0039d516901d845835", new Class[]{SQLiteStatement.class, Balance.class}, Void.TYPE);
            return;
        }
        // Clearing first matters because the statement is reused: a null field skips its bind and
        // so stays NULL, whereas without clearing it would keep the previous entity's value.
        stmt.clearBindings();

        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(1, detail);
        }

        Double value = entity.getValue();
        if (value != null) {
            stmt.bindDouble(2, value);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }

        Long withdrawid = entity.getWithdrawid();
        if (withdrawid != null) {
            stmt.bindLong(5, withdrawid);
        }
    }

    @Override
    public Balance readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "0367447ab5894696ad1cdd7c643cc608", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, Balance.class)) {
            return (Balance) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "0367447ab5894696ad1cdd7c643cc608", new Class[]{Cursor.class, Integer.TYPE}, Balance.class);
        }
        // Each column is tested with isNull first because getDouble and getLong do not return null
        // for a NULL column, so a missing amount would otherwise not stay null; with offset 0,
        // detail is read from column 0 and withdrawid from column 4.
        return new Balance(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // detail
                cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // value
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // status
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // withdrawid
        );
    }

    @Override
    public void readEntity(Cursor cursor, Balance entity, int offset) {
        // Refreshes an existing entity in place instead of allocating a new one, reading the same
        // columns as the constructor-based overload.
        readBalanceFields(cursor, entity, offset);
    }

    private void readBalanceFields(Cursor cursor, Balance entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "05222f0a50ee7998bbe2f2fcfd2de1c4", 4611686018427387904L, new Class[]{Cursor.class, Balance.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "05222f0a50ee7998bbe2f2fcfd2de1c4", new Class[]{Cursor.class, Balance.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Offsets are relative: with offset 3, detail comes from column 3, value from column 4 and
        // withdrawid from column 7.
        entity.setDetail(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWithdrawid(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    public Void updateKeyAfterInsert(Balance entity, long rowId) {
        return null;
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean is carried as a Byte of 1 or 0 in the argument array, and the target is null
        // because the method is static.
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e7b07020675c8a031f4b128790020c61", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e7b07020675c8a031f4b128790020c61", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With true the statement becomes "CREATE TABLE IF NOT EXISTS 'balance' (...)", so calling
        // it on an existing table does nothing; with false, execSQL throws if the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No primary key is declared, so rows are told apart only by SQLite's implicit rowid.
        db.execSQL("CREATE TABLE " + constraint + "'balance' (" +
                "'DETAIL' TEXT," + // 0: detail
                "'VALUE' REAL," + // 1: value
                "'TIME' TEXT," + // 2: time
                "'STATUS' TEXT," + // 3: status
                "'WITHDRAWID' INTEGER);"); // 4: withdrawid
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "effe3265a11403db826e7f7eaa5a7e17", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "effe3265a11403db826e7f7eaa5a7e17", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // For example, true yields "DROP TABLE IF EXISTS 'balance'", which succeeds when the table
        // is absent, while false yields "DROP TABLE 'balance'", which fails in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'balance'";
        db.execSQL(sql);
    }

}
