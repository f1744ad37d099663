/*
 * Maps SeatOrder entities to the SEAT_ORDER SQLite table through greenDAO's AbstractDao. The
 * static createTable and dropTable methods manage the schema. bindValues writes an entity into an
 * insert or update statement, and readKey and the two readEntity overloads turn a cursor row back
 * into a key or an entity. All of them share one column order: field n sits at cursor offset i + n
 * and statement index n + 1, matching the ordinals in SeatOrderDao$Properties.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SeatOrderDao extends AbstractDao<SeatOrder, Long> {
    public static final String TABLENAME = "SEAT_ORDER";
    /**
     * While this is null, each guarded method runs its own body. When it is set and
     * PatchProxy.isSupport accepts the arguments, the call goes to PatchProxy.accessDispatch or
     * accessDispatchVoid instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SeatOrderDao(DaoConfig config) {
        super(config);
    }

    public SeatOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Builds a single CREATE TABLE statement. With ifNotExists true, calling it on an existing
     * table does nothing instead of failing. Every column except PK and AWARD is NOT NULL.
     */
    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{database, new Boolean(ifNotExists)}, null, changeQuickRedirect, true)) {
            // Every name is single-quoted so that keywords such as ORDER can serve as column
            // names. PK is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases the row id and SQLite
            // never reuses its values.
            database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'SEAT_ORDER' (" + "'PK' INTEGER PRIMARY KEY AUTOINCREMENT ," + "'ID' INTEGER NOT NULL ," + "'CINEMA' TEXT NOT NULL ," + "'MOVIE' TEXT NOT NULL ," + "'SHOW' TEXT NOT NULL ," + "'SEATS' TEXT NOT NULL ," + "'EXCHANGE' TEXT NOT NULL ," + "'ORDER' TEXT NOT NULL ," + "'PRICE_PACKAGE' TEXT NOT NULL ," + "'AWARD' TEXT," + "'REFUND' TEXT NOT NULL ," + "'PROMOTION' TEXT NOT NULL ," + "'MACHINE' TEXT NOT NULL ," + "'ORDERTYPE' INTEGER NOT NULL ," + "'MIGRATE' TEXT NOT NULL ," + "'USER' TEXT NOT NULL ," + "'GIFT' TEXT NOT NULL ," + "'EMEMBER' TEXT NOT NULL ," + "'UI' TEXT NOT NULL ," + "'INVITE' TEXT NOT NULL ," + "'COMMENT' TEXT NOT NULL ," + "'PRICE_CELLS' TEXT NOT NULL );");
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{database, new Boolean(ifNotExists)}, null, changeQuickRedirect, true);
        }
    }

    /**
     * With ifExists true, dropping a missing table is a no-op rather than an SQL error; all stored
     * orders are lost.
     */
    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{database, new Boolean(ifExists)}, null, changeQuickRedirect, true)) {
            database.execSQL(new StringBuilder().append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'SEAT_ORDER'").toString());
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{database, new Boolean(ifExists)}, null, changeQuickRedirect, true);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement statement, SeatOrder seatOrder) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{statement, seatOrder}, this, changeQuickRedirect, false)) {
            // Resets every slot to NULL first, so a slot skipped below holds NULL rather than a
            // value left from an earlier use of the statement.
            statement.clearBindings();
            Long pk = seatOrder.getPk();
            // A null pk leaves slot 1 NULL, so on insert SQLite assigns the next row id as the
            // key.
            if (pk != null) {
                statement.bindLong(1, pk.longValue());
            }
            statement.bindLong(2, seatOrder.getId());
            statement.bindString(3, seatOrder.getCinema());
            statement.bindString(4, seatOrder.getMovie());
            statement.bindString(5, seatOrder.getShow());
            statement.bindString(6, seatOrder.getSeats());
            statement.bindString(7, seatOrder.getExchange());
            statement.bindString(8, seatOrder.getOrder());
            statement.bindString(9, seatOrder.getPricePackage());
            String award = seatOrder.getAward();
            // AWARD is the only nullable text column, so it is the only string checked for null.
            if (award != null) {
                statement.bindString(10, award);
            }
            statement.bindString(11, seatOrder.getRefund());
            statement.bindString(12, seatOrder.getPromotion());
            statement.bindString(13, seatOrder.getMachine());
            statement.bindLong(14, (long) seatOrder.getOrdertype());
            statement.bindString(15, seatOrder.getMigrate());
            statement.bindString(16, seatOrder.getUser());
            statement.bindString(17, seatOrder.getGift());
            statement.bindString(18, seatOrder.getEmember());
            statement.bindString(19, seatOrder.getUi());
            statement.bindString(20, seatOrder.getInvite());
            statement.bindString(21, seatOrder.getComment());
            statement.bindString(22, seatOrder.getPriceCells());
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{statement, seatOrder}, this, changeQuickRedirect, false);
    }

    @Override
    public Long readKey(Cursor cursor, int i) {
        return cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0));
    }

    @Override
    public SeatOrder readEntity(Cursor cursor, int i) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false)) {
            return (SeatOrder) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false);
        }
        return new SeatOrder(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)), cursor.getLong(i + 1), cursor.getString(i + 2), cursor.getString(i + 3), cursor.getString(i + 4), cursor.getString(i + 5), cursor.getString(i + 6), cursor.getString(i + 7), cursor.getString(i + 8), cursor.isNull(i + 9) ? null : cursor.getString(i + 9), cursor.getString(i + 10), cursor.getString(i + 11), cursor.getString(i + 12), cursor.getInt(i + 13), cursor.getString(i + 14), cursor.getString(i + 15), cursor.getString(i + 16), cursor.getString(i + 17), cursor.getString(i + 18), cursor.getString(i + 19), cursor.getString(i + 20), cursor.getString(i + 21));
    }

    @Override
    public void readEntity(Cursor cursor, SeatOrder seatOrder, int i) {
        // award stays null unless column i + 9 holds a value, so a NULL AWARD clears any earlier
        // award on the entity.
        String award = null;
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{cursor, seatOrder, new Integer(i)}, this, changeQuickRedirect, false)) {
            seatOrder.setPk(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)));
            seatOrder.setId(cursor.getLong(i + 1));
            seatOrder.setCinema(cursor.getString(i + 2));
            seatOrder.setMovie(cursor.getString(i + 3));
            seatOrder.setShow(cursor.getString(i + 4));
            seatOrder.setSeats(cursor.getString(i + 5));
            seatOrder.setExchange(cursor.getString(i + 6));
            seatOrder.setOrder(cursor.getString(i + 7));
            seatOrder.setPricePackage(cursor.getString(i + 8));
            if (!cursor.isNull(i + 9)) {
                award = cursor.getString(i + 9);
            }
            seatOrder.setAward(award);
            seatOrder.setRefund(cursor.getString(i + 10));
            seatOrder.setPromotion(cursor.getString(i + 11));
            seatOrder.setMachine(cursor.getString(i + 12));
            seatOrder.setOrdertype(cursor.getInt(i + 13));
            seatOrder.setMigrate(cursor.getString(i + 14));
            seatOrder.setUser(cursor.getString(i + 15));
            seatOrder.setGift(cursor.getString(i + 16));
            seatOrder.setEmember(cursor.getString(i + 17));
            seatOrder.setUi(cursor.getString(i + 18));
            seatOrder.setInvite(cursor.getString(i + 19));
            seatOrder.setComment(cursor.getString(i + 20));
            seatOrder.setPriceCells(cursor.getString(i + 21));
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{cursor, seatOrder, new Integer(i)}, this, changeQuickRedirect, false);
    }

    @Override
    protected Long updateKeyAfterInsert(SeatOrder seatOrder, long rowId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{seatOrder, new Long(rowId)}, this, changeQuickRedirect, false)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{seatOrder, new Long(rowId)}, this, changeQuickRedirect, false);
        }
        seatOrder.setPk(rowId);
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(SeatOrder seatOrder) {
        return (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{seatOrder}, this, changeQuickRedirect, false)) ? seatOrder != null ? seatOrder.getPk() : null : (Long) PatchProxy.accessDispatch(new Object[]{seatOrder}, this, changeQuickRedirect, false);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
