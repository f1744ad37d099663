/*
 * Maps KtvBookingOrder objects to and from nine positional columns of the KtvBookingOrder table
 * for the greenDAO AbstractDao base, with the string orderId as primary key. The public overrides
 * only cast Object to KtvBookingOrder and delegate to private helpers. Each helper first lets
 * PatchProxy.accessDispatch take over when PatchProxy.isSupport accepts the call. Binding and
 * reading agree on one order, ORDER_ID, IMAGE, TITLE, ROOM, RANGE, PRICE, STATUS, PAY_DEAD_LINE,
 * LAST_MODIFY_TIME, which matches the Properties ordinals 0 to 8.
 */
package com.sankuai.meituan.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class KtvBookingOrderDao extends AbstractDao {
    public static final String TABLENAME = "KtvBookingOrder";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ordinals 0 to 8 give the column positions, but the declarations are alphabetical: Order_id
     * (ordinal 0, primary-key flag true) is the first column, and Last_modify_time (ordinal 8) is
     * the ninth. Room and Status are Integer, Last_modify_time is Long, and the rest, including
     * Price and Pay_dead_line, are strings.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect = null;
        public static final Property Image = new Property(1, String.class, "image", false, "IMAGE");
        public static final Property Last_modify_time = new Property(8, Long.class, "last_modify_time", false, "LAST_MODIFY_TIME");
        public static final Property Order_id = new Property(0, String.class, "order_id", true, "ORDER_ID");
        public static final Property Pay_dead_line = new Property(7, String.class, "pay_dead_line", false, "PAY_DEAD_LINE");
        public static final Property Price = new Property(5, String.class, "price", false, "PRICE");
        public static final Property Range = new Property(4, String.class, "range", false, "RANGE");
        public static final Property Room = new Property(3, Integer.class, "room", false, "ROOM");
        public static final Property Status = new Property(6, Integer.class, "status", false, "STATUS");
        public static final Property Title = new Property(2, String.class, "title", false, "TITLE");
    }

    @Override
    public Object readEntity(Cursor cursor, int i) {
        return readOrder(cursor, i);
    }

    @Override
    public Object getKey(Object obj) {
        return keyOf((KtvBookingOrder) obj);
    }

    @Override
    public void bindValues(SQLiteStatement sQLiteStatement, Object obj) {
        bindEntity(sQLiteStatement, (KtvBookingOrder) obj);
    }

    /**
     * The key is read from column i itself, since ORDER_ID is ordinal 0.
     */
    @Override
    public Object readKey(Cursor cursor, int i) {
        return readStringColumn(cursor, i);
    }

    /**
     * Delegates to keyAfterInsert, which returns the orderId instead of the numeric row id.
     */
    @Override
    public Object updateKeyAfterInsert(Object obj, long j) {
        return keyAfterInsert((KtvBookingOrder) obj, j);
    }

    /**
     * Protected no-argument constructor that hands null to the AbstractDao constructor, so no
     * DaoConfig reaches the base.
     */
    protected KtvBookingOrderDao() {
        super(null);
    }

    @Override
    public void readEntity(Cursor cursor, Object obj, int i) {
        readEntityInto(cursor, (KtvBookingOrder) obj, i);
    }

    /**
     * Tells the base that orders may be updated; rows are matched by the ORDER_ID string.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Binds parameters 1 to 9, each at its ordinal plus one, after clearBindings, so null fields
     * stay SQL NULL instead of keeping a previous order's values. The Integer room and status are
     * widened to long for bindLong; for example, room 3 is bound as 3L at parameter 4.
     */
    private void bindEntity(SQLiteStatement sQLiteStatement, KtvBookingOrder ktvBookingOrder) {
        if (PatchProxy.isSupport(new Object[]{sQLiteStatement, ktvBookingOrder}, this, changeQuickRedirect, false, "1ca3b472dc568e0ee40ac6f125668255", 4611686018427387904L, new Class[]{SQLiteStatement.class, KtvBookingOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sQLiteStatement, ktvBookingOrder}, this, changeQuickRedirect, false, "1ca3b472dc568e0ee40ac6f125668255", new Class[]{SQLiteStatement.class, KtvBookingOrder.class}, Void.TYPE);
            return;
        }
        sQLiteStatement.clearBindings();
        String order_id = ktvBookingOrder.getOrderId();
        if (order_id != null) {
            sQLiteStatement.bindString(1, order_id);
        }
        String image = ktvBookingOrder.getImage();
        if (image != null) {
            sQLiteStatement.bindString(2, image);
        }
        String title = ktvBookingOrder.getTitle();
        if (title != null) {
            sQLiteStatement.bindString(3, title);
        }
        Integer room = ktvBookingOrder.getRoom();
        // getRoom returns an Integer, so a null room is skipped rather than unboxed, which would
        // throw.
        if (room != null) {
            sQLiteStatement.bindLong(4, (long) room.intValue());
        }
        String range = ktvBookingOrder.getRange();
        if (range != null) {
            sQLiteStatement.bindString(5, range);
        }
        String price = ktvBookingOrder.getPrice();
        if (price != null) {
            sQLiteStatement.bindString(6, price);
        }
        Integer status = ktvBookingOrder.getStatus();
        if (status != null) {
            sQLiteStatement.bindLong(7, (long) status.intValue());
        }
        String pay_dead_line = ktvBookingOrder.getPayDeadLine();
        if (pay_dead_line != null) {
            sQLiteStatement.bindString(8, pay_dead_line);
        }
        Long last_modify_time = ktvBookingOrder.getLastModifyTime();
        if (last_modify_time != null) {
            sQLiteStatement.bindLong(9, last_modify_time.longValue());
        }
    }

    /**
     * Reads the orderId at cursor column i, returning null for SQL NULL.
     */
    private String readStringColumn(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "0351c45a0289cf8cc96d92adaf8f1b68", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "0351c45a0289cf8cc96d92adaf8f1b68", new Class[]{Cursor.class, Integer.TYPE}, String.class);
        } else if (cursor.isNull(0 + i)) {
            return null;
        } else {
            return cursor.getString(0 + i);
        }
    }

    /**
     * Builds a new order from columns i to i+8 in constructor order. The isNull checks keep NULL
     * numbers as null rather than the 0 that getInt or getLong would return. With i = 0, status
     * comes from cursor column 6 and the last-modify time from column 8.
     */
    private KtvBookingOrder readOrder(Cursor cursor, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "ff2f302340a905ee96d44e824e32e8b9", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, KtvBookingOrder.class)) {
            return (KtvBookingOrder) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(i)}, this, changeQuickRedirect, false, "ff2f302340a905ee96d44e824e32e8b9", new Class[]{Cursor.class, Integer.TYPE}, KtvBookingOrder.class);
        }
        return new KtvBookingOrder(cursor.isNull(i + 0) ? null : cursor.getString(i + 0), cursor.isNull(i + 1) ? null : cursor.getString(i + 1), cursor.isNull(i + 2) ? null : cursor.getString(i + 2), cursor.isNull(i + 3) ? null : Integer.valueOf(cursor.getInt(i + 3)), cursor.isNull(i + 4) ? null : cursor.getString(i + 4), cursor.isNull(i + 5) ? null : cursor.getString(i + 5), cursor.isNull(i + 6) ? null : Integer.valueOf(cursor.getInt(i + 6)), cursor.isNull(i + 7) ? null : cursor.getString(i + 7), cursor.isNull(i + 8) ? null : Long.valueOf(cursor.getLong(i + 8)));
    }

    /**
     * Overwrites all nine fields of an existing order from the same columns, so a NULL column
     * resets its field to null and the orderId itself is replaced.
     */
    private void readEntityInto(Cursor cursor, KtvBookingOrder ktvBookingOrder, int i) {
        if (PatchProxy.isSupport(new Object[]{cursor, ktvBookingOrder, new Integer(i)}, this, changeQuickRedirect, false, "0cabb49dc5abb613655150d50acac01e", 4611686018427387904L, new Class[]{Cursor.class, KtvBookingOrder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, ktvBookingOrder, new Integer(i)}, this, changeQuickRedirect, false, "0cabb49dc5abb613655150d50acac01e", new Class[]{Cursor.class, KtvBookingOrder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        ktvBookingOrder.setOrderId(cursor.isNull(i + 0) ? null : cursor.getString(i + 0));
        ktvBookingOrder.setImage(cursor.isNull(i + 1) ? null : cursor.getString(i + 1));
        ktvBookingOrder.setTitle(cursor.isNull(i + 2) ? null : cursor.getString(i + 2));
        ktvBookingOrder.setRoom(cursor.isNull(i + 3) ? null : Integer.valueOf(cursor.getInt(i + 3)));
        ktvBookingOrder.setRange(cursor.isNull(i + 4) ? null : cursor.getString(i + 4));
        ktvBookingOrder.setPrice(cursor.isNull(i + 5) ? null : cursor.getString(i + 5));
        ktvBookingOrder.setStatus(cursor.isNull(i + 6) ? null : Integer.valueOf(cursor.getInt(i + 6)));
        ktvBookingOrder.setPayDeadLine(cursor.isNull(i + 7) ? null : cursor.getString(i + 7));
        ktvBookingOrder.setLastModifyTime(cursor.isNull(i + 8) ? null : Long.valueOf(cursor.getLong(i + 8)));
    }

    /**
     * Ignores the numeric row id j and returns the order's own orderId, which may be null.
     */
    private String keyAfterInsert(KtvBookingOrder ktvBookingOrder, long j) {
        if (PatchProxy.isSupport(new Object[]{ktvBookingOrder, new Long(j)}, this, changeQuickRedirect, false, "0e6caa99eb1d37b286a9f06e8eaea059", 4611686018427387904L, new Class[]{KtvBookingOrder.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{ktvBookingOrder, new Long(j)}, this, changeQuickRedirect, false, "0e6caa99eb1d37b286a9f06e8eaea059", new Class[]{KtvBookingOrder.class, Long.TYPE}, String.class);
        }
        return ktvBookingOrder.getOrderId();
    }

    /**
     * Returns null for a null order rather than throwing; otherwise it returns the orderId.
     */
    private String keyOf(KtvBookingOrder ktvBookingOrder) {
        if (PatchProxy.isSupport(new Object[]{ktvBookingOrder}, this, changeQuickRedirect, false, "146f4d7dc8444cc13d87bd8358fb72f9", 4611686018427387904L, new Class[]{KtvBookingOrder.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{ktvBookingOrder}, this, changeQuickRedirect, false, "146f4d7dc8444cc13d87bd8358fb72f9", new Class[]{KtvBookingOrder.class}, String.class);
        } else if (ktvBookingOrder != null) {
            return ktvBookingOrder.getOrderId();
        } else {
            return null;
        }
    }
}
