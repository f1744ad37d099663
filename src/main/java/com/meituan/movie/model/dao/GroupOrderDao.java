/*
 * Maps GroupOrder objects to rows of the GROUP_ORDER SQLite table through greenDAO's AbstractDao,
 * keyed by the Long pk. The static createTable and dropTable manage the schema. bindValues writes
 * an object into an insert or update statement, readEntity builds or refills an object from a
 * cursor row, and updateKeyAfterInsert copies the new row id back. All of them rely on one column
 * order, in which SQL column n has Property ordinal n, bind index n plus one and cursor position
 * offset plus n.
 */
package com.meituan.movie.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GroupOrderDao extends AbstractDao<GroupOrder, Long> {

    public static final String TABLENAME = "GROUP_ORDER";


    public GroupOrderDao(DaoConfig config) {
        super(config);
    }

    public GroupOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Static methods pass null as the target and true as the static flag to PatchProxy.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{db, new Boolean(ifNotExists)}, null, changeQuickRedirect, true)) {
            PatchProxy.accessDispatchVoid(new Object[]{db, new Boolean(ifNotExists)}, null, changeQuickRedirect, true);
        } else {
            // With this prefix a second call does nothing; without it, SQLite raises an error when
            // the table already exists.
            String constraint = ifNotExists ? "IF NOT EXISTS " : "";
            // Only PK may be null, and with AUTOINCREMENT SQLite picks a key larger than any used
            // before when none is bound. Every other column is NOT NULL, so each String field of
            // the entity must be non-null when it is saved.
            db.execSQL("CREATE TABLE " + constraint + "'GROUP_ORDER' (" +
                    "'PK' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pk
                    "'OID' INTEGER NOT NULL ," + // 1: oid
                    "'ORDERTIME' INTEGER NOT NULL ," + // 2: ordertime
                    "'PAYTIME' INTEGER NOT NULL ," + // 3: paytime
                    "'AMOUNT' TEXT NOT NULL ," + // 4: amount
                    "'TYPE' INTEGER NOT NULL ," + // 5: type
                    "'COUNT' INTEGER NOT NULL ," + // 6: count
                    "'DID' INTEGER NOT NULL ," + // 7: did
                    "'PROMOCODES' TEXT NOT NULL ," + // 8: promocodes
                    "'MMS' TEXT NOT NULL ," + // 9: mms
                    "'COUPONS' TEXT NOT NULL ," + // 10: coupons
                    "'PAYMENT_STATUS' INTEGER NOT NULL ," + // 11: paymentStatus
                    "'DEAL' TEXT NOT NULL ," + // 12: deal
                    "'STATUS' INTEGER NOT NULL ," + // 13: status
                    "'COUPONS_XIECHENG_REFUND_DETAIL' TEXT NOT NULL ," + // 14: couponsXiechengRefundDetail
                    "'CANCANCELREFUND' INTEGER NOT NULL ," + // 15: cancancelrefund
                    "'APPID' INTEGER NOT NULL ," + // 16: appid
                    "'ORDER_TYPE' INTEGER NOT NULL );"); // 17: orderType
        }

    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{db, new Boolean(ifExists)}, null, changeQuickRedirect, true)) {
            PatchProxy.accessDispatchVoid(new Object[]{db, new Boolean(ifExists)}, null, changeQuickRedirect, true);
        } else {
            // Without IF EXISTS, dropping a table that does not exist is an SQLite error.
            String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GROUP_ORDER'";
            db.execSQL(sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GroupOrder entity) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{stmt, entity}, this, changeQuickRedirect, false);
        } else {
            // The statement can be reused for many entities, and a null pk skips index 1 below.
            // Clearing first keeps the previous entity's key from staying bound, so a null pk
            // stays unbound and SQLite assigns a new key.
            stmt.clearBindings();
            Long pk = entity.getPk();
            if (pk != null) {
                stmt.bindLong(1, pk);
            }
            // Bind indexes are one-based, so the oid column, ordinal 1, binds at index 2.
            stmt.bindLong(2, entity.getOid());
            stmt.bindLong(3, entity.getOrdertime());
            stmt.bindLong(4, entity.getPaytime());
            // bindString throws IllegalArgumentException on null, which is why the entity's
            // strings default to empty.
            stmt.bindString(5, entity.getAmount());
            stmt.bindLong(6, entity.getType());
            stmt.bindLong(7, entity.getCount());
            stmt.bindLong(8, entity.getDid());
            stmt.bindString(9, entity.getPromocodes());
            stmt.bindString(10, entity.getMms());
            stmt.bindString(11, entity.getCoupons());
            stmt.bindLong(12, entity.getPaymentStatus());
            stmt.bindString(13, entity.getDeal());
            stmt.bindLong(14, entity.getStatus());
            stmt.bindString(15, entity.getCouponsXiechengRefundDetail());
            stmt.bindLong(16, entity.getCancancelrefund());
            stmt.bindLong(17, entity.getAppid());
            stmt.bindLong(18, entity.getOrderType());
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the key sits at offset
        // itself. A NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public GroupOrder readEntity(Cursor cursor, int offset) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false)) {
            return (GroupOrder) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false);
        } else {
            // The arguments follow the full constructor's order. Only pk is checked for NULL,
            // since the schema allows NULL in no other column.
            return new GroupOrder( //
                    cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pk
                    cursor.getLong(offset + 1), // oid
                    cursor.getLong(offset + 2), // ordertime
                    cursor.getLong(offset + 3), // paytime
                    cursor.getString(offset + 4), // amount
                    cursor.getInt(offset + 5), // type
                    cursor.getInt(offset + 6), // count
                    cursor.getInt(offset + 7), // did
                    cursor.getString(offset + 8), // promocodes
                    cursor.getString(offset + 9), // mms
                    cursor.getString(offset + 10), // coupons
                    cursor.getInt(offset + 11), // paymentStatus
                    cursor.getString(offset + 12), // deal
                    cursor.getInt(offset + 13), // status
                    cursor.getString(offset + 14), // couponsXiechengRefundDetail
                    cursor.getInt(offset + 15), // cancancelrefund
                    cursor.getInt(offset + 16), // appid
                    cursor.getInt(offset + 17) // orderType
            );
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, GroupOrder entity, int offset) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false);
        } else {
            // Refills an existing object through its setters instead of creating a new one, so
            // each setter's PatchProxy check also applies here.
            entity.setPk(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
            entity.setOid(cursor.getLong(offset + 1));
            entity.setOrdertime(cursor.getLong(offset + 2));
            entity.setPaytime(cursor.getLong(offset + 3));
            entity.setAmount(cursor.getString(offset + 4));
            entity.setType(cursor.getInt(offset + 5));
            entity.setCount(cursor.getInt(offset + 6));
            entity.setDid(cursor.getInt(offset + 7));
            entity.setPromocodes(cursor.getString(offset + 8));
            entity.setMms(cursor.getString(offset + 9));
            entity.setCoupons(cursor.getString(offset + 10));
            entity.setPaymentStatus(cursor.getInt(offset + 11));
            entity.setDeal(cursor.getString(offset + 12));
            entity.setStatus(cursor.getInt(offset + 13));
            entity.setCouponsXiechengRefundDetail(cursor.getString(offset + 14));
            entity.setCancancelrefund(cursor.getInt(offset + 15));
            entity.setAppid(cursor.getInt(offset + 16));
            entity.setOrderType(cursor.getInt(offset + 17));
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(GroupOrder entity, long rowId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false);
        } else {
            // The row id returned by the insert becomes the pk. For an INTEGER PRIMARY KEY column
            // SQLite uses that column as the row id, so the two values match.
            entity.setPk(rowId);
            return rowId;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(GroupOrder entity) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false);
        } else {
            // A null entity gives a null key rather than an exception.
            if (entity != null) {
                return entity.getPk();
            } else {
                return null;
            }
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that these entities can be changed and written back.
        return true;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
