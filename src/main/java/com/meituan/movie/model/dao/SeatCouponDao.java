/*
 * Maps SeatCoupon objects to rows of the seat_coupon SQLite table through the greenDAO AbstractDao
 * contract, keyed by the coupon's string code. createTable and dropTable manage the schema,
 * bindValues writes one entity into a prepared statement, and the two readEntity methods build or
 * refill an entity from a cursor row. These methods and the Properties ordinals all share one
 * column order, TYPE at position 0 through SOURCE at 17, so adding or moving a column means
 * changing each of them together. Most methods first ask PatchProxy whether a replacement is
 * registered for them and, when it is, run the call through accessDispatch in place of their own
 * body.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SeatCouponDao extends AbstractDao<SeatCoupon, String> {
    /**
     * Static hook handed to every PatchProxy check in this class, both by the instance methods and
     * by the static schema methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * createTable and dropTable hardcode the same quoted name instead of reading this constant, so
     * a rename has to touch all three places.
     */
    public static final String TABLENAME = "seat_coupon";

    /**
     * The first Property argument is the column's position in a row, not its place in this list,
     * so Code is ordinal 1 while Type, declared later, is ordinal 0. Code is the only descriptor
     * flagged as primary key, which is the fourth argument.
     */
    public static class Properties {
        public static final Property Code = new Property(1, String.class, "code", true, "CODE");
        public static final Property SubType = new Property(2, String.class, "subType", false, "SUB_TYPE");
        public static final Property Value = new Property(3, Float.TYPE, "value", false, "VALUE");
        public static final Property MinMoney = new Property(4, Float.TYPE, "minMoney", false, "MIN_MONEY");
        public static final Property EndTime = new Property(5, Long.TYPE, "endTime", false, "END_TIME");
        public static final Property Platform = new Property(8, Integer.TYPE, "platform", false, "PLATFORM");
        public static final Property Business = new Property(9, Integer.TYPE, "business", false, "BUSINESS");
        public static final Property ShowUseful = new Property(10, Integer.TYPE, "showUseful", false, "SHOW_USEFUL");
        public static final Property ActivityUseful = new Property(11, Integer.TYPE, "activityUseful", false, "ACTIVITY_USEFUL");
        public static final Property ActivityConflictText = new Property(12, String.class, "activityConflictText", false, "ACTIVITY_CONFLICT_TEXT");
        public static final Property Status = new Property(15, Integer.TYPE, "status", false, "STATUS");
        public static final Property Choosed = new Property(16, Boolean.TYPE, "choosed", false, "CHOOSED");
        public static final Property Source = new Property(17, Integer.TYPE, "source", false, "SOURCE");
        /**
         * Type, LeftDesc, LimitDesc, UnUsefulReason and Title fill ordinals 0, 6, 7, 13 and 14.
         * Together with the lines above they complete the run 0 to 17 that readEntity uses as
         * cursor offsets.
         */
        public static final Property Type = new Property(0, Integer.TYPE, "type", false, "TYPE");
        public static final Property LeftDesc = new Property(6, String.class, "leftDesc", false, "LEFT_DESC");
        public static final Property LimitDesc = new Property(7, String.class, "limitDesc", false, "LIMIT_DESC");
        public static final Property UnUsefulReason = new Property(13, String.class, "unUsefulReason", false, "UN_USEFUL_REASON");
        public static final Property Title = new Property(14, String.class, "title", false, "TITLE");
    }

    /**
     * Config-only constructor. The PatchProxy check comes after super because Java requires the
     * super call to run first.
     */
    public SeatCouponDao(DaoConfig config) {
        super(config);
        if (PatchProxy.isSupportConstructor(new Object[]{config}, this, changeQuickRedirect, false, "5f3bccd8d5ea9e76b16ec18a3c2974f4", new Class[]{DaoConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "5f3bccd8d5ea9e76b16ec18a3c2974f4", new Class[]{DaoConfig.class}, Void.TYPE);
        }
    }

    /**
     * Variant that also passes the DaoSession up to AbstractDao. It has the same post-super
     * PatchProxy check.
     */
    public SeatCouponDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupportConstructor(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "d8fe56471227ee2fc31cafe7d987773c", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "d8fe56471227ee2fc31cafe7d987773c", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
        }
    }

    /**
     * Builds a single CREATE TABLE statement by concatenation. When ifNotExists is true the
     * statement gains IF NOT EXISTS, so calling it against an existing table does nothing instead
     * of raising an SQL error.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The boolean is handed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "4ec03dda53a69fdf454baee4f68524c4", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, Byte.valueOf(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "4ec03dda53a69fdf454baee4f68524c4", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("'seat_coupon' (");
        // The order of these appends fixes the cursor indexes that readEntity and readKey use:
        // TYPE is index 0 and CODE index 1.
        sb.append("'TYPE' INTEGER NOT NULL ,");
        // CODE is the primary key and matches the DAO's String key type, so a second coupon with
        // the same code runs into this constraint.
        sb.append("'CODE' TEXT PRIMARY KEY NOT NULL ,");
        // SUB_TYPE and PLATFORM are the only two columns declared without NOT NULL.
        sb.append("'SUB_TYPE' TEXT,");
        sb.append("'VALUE' REAL NOT NULL ,");
        sb.append("'MIN_MONEY' REAL NOT NULL ,");
        sb.append("'END_TIME' INTEGER NOT NULL ,");
        sb.append("'LEFT_DESC' TEXT NOT NULL ,");
        sb.append("'LIMIT_DESC' TEXT NOT NULL ,");
        sb.append("'PLATFORM' INTEGER,");
        sb.append("'BUSINESS' INTEGER NOT NULL ,");
        sb.append("'SHOW_USEFUL' INTEGER NOT NULL ,");
        sb.append("'ACTIVITY_USEFUL' INTEGER NOT NULL ,");
        sb.append("'ACTIVITY_CONFLICT_TEXT' TEXT NOT NULL ,");
        sb.append("'UN_USEFUL_REASON' TEXT NOT NULL ,");
        sb.append("'TITLE' TEXT NOT NULL ,");
        sb.append("'STATUS' INTEGER NOT NULL ,");
        sb.append("'CHOOSED' INTEGER NOT NULL ,");
        // SOURCE is the eighteenth and last column, and the closing parenthesis ends the column
        // list.
        sb.append("'SOURCE' INTEGER NOT NULL );");
        db.execSQL(sb.toString());
    }

    /**
     * Without ifExists, the DROP statement makes SQLite raise an error when the table is missing.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "6f2f5f9b351fd38cf5c650c38e6c43db", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, Byte.valueOf(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "6f2f5f9b351fd38cf5c650c38e6c43db", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'seat_coupon'");
    }

    /**
     * Fills a reused prepared statement with one coupon, in column order. SQLite parameters are
     * 1-based, so each index is the Properties ordinal plus one; for example, CODE is ordinal 1
     * and binds at 2.
     */
    @Override // AbstractDao
    public void bindValues(SQLiteStatement stmt, SeatCoupon seatCoupon) {
        if (PatchProxy.isSupport(new Object[]{stmt, seatCoupon}, this, changeQuickRedirect, false, "64372295135c8aa33d91c6c83e729309", new Class[]{SQLiteStatement.class, SeatCoupon.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, seatCoupon}, this, changeQuickRedirect, false, "64372295135c8aa33d91c6c83e729309", new Class[]{SQLiteStatement.class, SeatCoupon.class}, Void.TYPE);
            return;
        }
        // Clearing first matters because the statement is reused. SUB_TYPE is skipped when it is
        // null, and only this reset makes it NULL instead of the previous coupon's value.
        stmt.clearBindings();
        stmt.bindLong(1, seatCoupon.getType());
        stmt.bindString(2, seatCoupon.getCode());
        String subType = seatCoupon.getSubType();
        if (subType != null) {
            stmt.bindString(3, subType);
        }
        // VALUE and MIN_MONEY are floats widened to double for binding, and readEntity narrows
        // them back with getFloat.
        stmt.bindDouble(4, seatCoupon.getValue());
        stmt.bindDouble(5, seatCoupon.getMinMoney());
        stmt.bindLong(6, seatCoupon.getEndTime());
        stmt.bindString(7, seatCoupon.getLeftDesc());
        stmt.bindString(8, seatCoupon.getLimitDesc());
        stmt.bindLong(9, seatCoupon.getPlatform());
        stmt.bindLong(10, seatCoupon.getBusiness());
        stmt.bindLong(11, seatCoupon.getShowUseful());
        stmt.bindLong(12, seatCoupon.getActivityUseful());
        stmt.bindString(13, seatCoupon.getActivityConflictText());
        stmt.bindString(14, seatCoupon.getUnUsefulReason());
        stmt.bindString(15, seatCoupon.getTitle());
        stmt.bindLong(16, seatCoupon.getStatus());
        // The boolean choosed is stored as 1 or 0 in an INTEGER column, and both readers turn any
        // non-zero value back into true.
        stmt.bindLong(17, seatCoupon.getChoosed() ? 1L : 0L);
        stmt.bindLong(18, seatCoupon.getSource());
    }

    /**
     * The key is the coupon code. A null entity yields a null key rather than an exception.
     */
    @Override // AbstractDao
    public String getKey(SeatCoupon seatCoupon) {
        if (PatchProxy.isSupport(new Object[]{seatCoupon}, this, changeQuickRedirect, false, "f3639645da3270d217e0941968ed0c51", new Class[]{SeatCoupon.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{seatCoupon}, this, changeQuickRedirect, false, "f3639645da3270d217e0941968ed0c51", new Class[]{SeatCoupon.class}, String.class);
        }
        if (seatCoupon != null) {
            return seatCoupon.getCode();
        }
        return null;
    }

    /**
     * Reads column offset + 1 because CODE sits at position 1, just after TYPE. offset is where
     * this table's columns begin in the cursor row.
     */
    @Override // AbstractDao
    public String readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "04fc12e9f34a91a1dfee3efdbb8d9077", new Class[]{Cursor.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "04fc12e9f34a91a1dfee3efdbb8d9077", new Class[]{Cursor.class, Integer.TYPE}, String.class);
        }
        return cursor.getString(offset + 1);
    }

    /**
     * Reports the entity type as updateable to the base class.
     */
    @Override // AbstractDao
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Reads column offset + i for the Properties ordinal i and passes the eighteen values
     * positionally in table order. SUB_TYPE is guarded with isNull so that an empty cell becomes
     * null. CHOOSED is read as a short, so a stored 1 gives true and 0 gives false.
     */
    @Override // AbstractDao
    public SeatCoupon readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "14eb0ab6f7aabaa81ca6a88c65166c8d", new Class[]{Cursor.class, Integer.TYPE}, SeatCoupon.class)) {
            return (SeatCoupon) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "14eb0ab6f7aabaa81ca6a88c65166c8d", new Class[]{Cursor.class, Integer.TYPE}, SeatCoupon.class);
        }
        return new SeatCoupon(cursor.getInt(offset + 0), cursor.getString(offset + 1), !cursor.isNull(offset + 2) ? cursor.getString(offset + 2) : null, cursor.getFloat(offset + 3), cursor.getFloat(offset + 4), cursor.getLong(offset + 5), cursor.getString(offset + 6), cursor.getString(offset + 7), cursor.isNull(offset + 8) ? null : Integer.valueOf(cursor.getInt(offset + 8)).intValue(), cursor.getInt(offset + 9), cursor.getInt(offset + 10), cursor.getInt(offset + 11), cursor.getString(offset + 12), cursor.getString(offset + 13), cursor.getString(offset + 14), cursor.getInt(offset + 15), cursor.getShort(offset + 16) != 0, cursor.getInt(offset + 17));
    }

    /**
     * Refills an existing coupon in place from the same layout. All eighteen setters run, so none
     * of the object's earlier field values survive.
     */
    @Override // AbstractDao
    public void readEntity(Cursor cursor, SeatCoupon seatCoupon, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, seatCoupon, new Integer(offset)}, this, changeQuickRedirect, false, "e81699a49a5ef238b09142c134ef6a02", new Class[]{Cursor.class, SeatCoupon.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, seatCoupon, new Integer(offset)}, this, changeQuickRedirect, false, "e81699a49a5ef238b09142c134ef6a02", new Class[]{Cursor.class, SeatCoupon.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        seatCoupon.setType(cursor.getInt(offset + 0));
        seatCoupon.setCode(cursor.getString(offset + 1));
        // Same isNull guard as the constructing reader, keeping a NULL subtype as null.
        seatCoupon.setSubType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        seatCoupon.setValue(cursor.getFloat(offset + 3));
        seatCoupon.setMinMoney(cursor.getFloat(offset + 4));
        seatCoupon.setEndTime(cursor.getLong(offset + 5));
        seatCoupon.setLeftDesc(cursor.getString(offset + 6));
        seatCoupon.setLimitDesc(cursor.getString(offset + 7));
        seatCoupon.setPlatform(cursor.isNull(offset + 8) ? null : Integer.valueOf(cursor.getInt(offset + 8)).intValue());
        seatCoupon.setBusiness(cursor.getInt(offset + 9));
        seatCoupon.setShowUseful(cursor.getInt(offset + 10));
        seatCoupon.setActivityUseful(cursor.getInt(offset + 11));
        seatCoupon.setActivityConflictText(cursor.getString(offset + 12));
        seatCoupon.setUnUsefulReason(cursor.getString(offset + 13));
        seatCoupon.setTitle(cursor.getString(offset + 14));
        seatCoupon.setStatus(cursor.getInt(offset + 15));
        seatCoupon.setChoosed(cursor.getShort(offset + 16) != 0);
        seatCoupon.setSource(cursor.getInt(offset + 17));
    }

    /**
     * The key is the code the entity already carries, so the SQLite row id from the insert is not
     * used.
     */
    @Override // AbstractDao
    public String updateKeyAfterInsert(SeatCoupon seatCoupon, long rowId) {
        if (PatchProxy.isSupport(new Object[]{seatCoupon, new Long(rowId)}, this, changeQuickRedirect, false, "03b74f8fe1a9c1b68ceb6d12f04c1536", new Class[]{SeatCoupon.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{seatCoupon, new Long(rowId)}, this, changeQuickRedirect, false, "03b74f8fe1a9c1b68ceb6d12f04c1536", new Class[]{SeatCoupon.class, Long.TYPE}, String.class);
        }
        return seatCoupon.getCode();
    }
}
