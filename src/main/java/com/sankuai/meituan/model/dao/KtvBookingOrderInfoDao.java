/*
 * Maps KtvBookingOrderInfo objects to rows of a 31-column SQLite table keyed by the text order id,
 * with greenDAO's AbstractDao base class driving the calls. createTable and dropTable manage the
 * schema. bindValues writes an entity's fields into a prepared insert or update statement, and
 * readKey and the two readEntity methods read a cursor row back. Properties, the CREATE TABLE
 * column list, the bind indexes and the cursor offsets all share one order, so the property with
 * ordinal n is bind parameter n+1 and cursor column offset+n. Each method except
 * isEntityUpdateable first asks PatchProxy whether a replacement is registered, and if so returns
 * that result instead of running its own body.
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

public class KtvBookingOrderInfoDao extends AbstractDao<KtvBookingOrderInfo, String> {
    /**
     * Static hook passed to every PatchProxy check in this class; when a check reports support,
     * the method dispatches through PatchProxy and skips the code that follows it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must match the quoted table name used in the CREATE and DROP statements below, since those
     * strings repeat it rather than reading this constant.
     */
    public static final String TABLENAME = "KtvBookingOrderInfo";

    /**
     * Column properties of entity KtvBookingOrderInfo.
     */
    public static class Properties {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each Property takes an ordinal, a Java type, the entity field name, a primary-key flag
         * and the column name. OrderId is the only one flagged as primary key. Its ordinal 0 is
         * column 0 in createTable, bind index 1 in bindValues and cursor offset+0 in the readers.
         */
        public final static Property OrderId = new Property(0, String.class, "orderId", true, "ORDER_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        /**
         * Integer, Long and Float properties are stored in INTEGER or REAL columns and may be
         * null, because the readers map a NULL column to a null wrapper.
         */
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property RoomTypeName = new Property(3, String.class, "roomTypeName", false, "ROOM_TYPE_NAME");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property ArriveTime = new Property(5, String.class, "arriveTime", false, "ARRIVE_TIME");
        public final static Property PayTime = new Property(6, String.class, "payTime", false, "PAY_TIME");
        public final static Property RoomNumber = new Property(7, Integer.class, "roomNumber", false, "ROOM_NUMBER");
        public final static Property Price = new Property(8, String.class, "price", false, "PRICE");
        public final static Property Image = new Property(9, String.class, "image", false, "IMAGE");
        public final static Property PayDeadline = new Property(10, String.class, "payDeadline", false, "PAY_DEADLINE");
        public final static Property SaleDate = new Property(11, String.class, "saleDate", false, "SALE_DATE");
        public final static Property Start_time = new Property(12, String.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(13, String.class, "end_time", false, "END_TIME");
        public final static Property AvgScore = new Property(14, String.class, "avgScore", false, "AVG_SCORE");
        public final static Property MarkNumber = new Property(15, Integer.class, "markNumber", false, "MARK_NUMBER");
        public final static Property PoiId = new Property(16, Long.class, "poiId", false, "POI_ID");
        public final static Property AllowMin = new Property(17, Integer.class, "allowMin", false, "ALLOW_MIN");
        public final static Property BookTime = new Property(18, String.class, "bookTime", false, "BOOK_TIME");
        public final static Property PayPrice = new Property(19, Float.class, "payPrice", false, "PAY_PRICE");
        public final static Property TotalPrice = new Property(20, Float.class, "totalPrice", false, "TOTAL_PRICE");
        public final static Property OrderDiet = new Property(21, String.class, "orderDiet", false, "ORDER_DIET");
        public final static Property DietDesc = new Property(22, String.class, "dietDesc", false, "DIET_DESC");
        /**
         * Declared with the primitive float type, unlike the wrapper types around it. This matches
         * the NOT NULL REAL column and the unconditional bind and read of this value, so it can
         * never be null.
         */
        public final static Property RealAllowTime = new Property(23, float.class, "realAllowTime", false, "REAL_ALLOW_TIME");
        public final static Property LatestArrivalTime = new Property(24, String.class, "latestArrivalTime", false, "LATEST_ARRIVAL_TIME");
        public final static Property LatestRefundTime = new Property(25, String.class, "latestRefundTime", false, "LATEST_REFUND_TIME");
        public final static Property Tip = new Property(26, String.class, "tip", false, "TIP");
        public final static Property RefundH5Url = new Property(27, String.class, "refundH5Url", false, "REFUND_H5_URL");
        public final static Property Addr = new Property(28, String.class, "addr", false, "ADDR");
        /**
         * Stored in an INTEGER column as 1 or 0 and read back by comparing to zero, so any nonzero
         * stored value becomes true.
         */
        public final static Property CanFeedback = new Property(29, Boolean.class, "canFeedback", false, "CAN_FEEDBACK");
        public final static Property Feedback = new Property(30, String.class, "feedback", false, "FEEDBACK");
    }


    /**
     * The superclass constructor runs before the patch check, so base DAO setup happens even when
     * the rest of the constructor is dispatched elsewhere.
     */
    public KtvBookingOrderInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        if (PatchProxy.isSupport(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "e79e7f4d1f2db5b469f74a36879a0cfa", 4611686018427387904L, new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config, daoSession}, this, changeQuickRedirect, false, "e79e7f4d1f2db5b469f74a36879a0cfa", new Class[]{DaoConfig.class, DaoSession.class}, Void.TYPE);
            return;
        }
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Static method, so the check passes null as the target instance.
        if (PatchProxy.isSupport(new Object[]{db, new Byte((byte) 0)}, null, changeQuickRedirect, true, "2f50efbcab8672504419adf1c050c56a", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte((byte) 0)}, null, changeQuickRedirect, true, "2f50efbcab8672504419adf1c050c56a", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // ifNotExists chooses between a plain CREATE TABLE, which fails if the table is present,
        // and CREATE TABLE IF NOT EXISTS, which leaves an existing table untouched. Five columns
        // are NOT NULL: ORDER_ID, REAL_ALLOW_TIME, TIP, REFUND_H5_URL and ADDR. These are exactly
        // the values that bindValues binds without a null check.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'KtvBookingOrderInfo' (" + //
                "'ORDER_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: orderId
                "'TITLE' TEXT," + // 1: title
                "'STATUS' INTEGER," + // 2: status
                "'ROOM_TYPE_NAME' TEXT," + // 3: roomTypeName
                "'PHONE' TEXT," + // 4: phone
                "'ARRIVE_TIME' TEXT," + // 5: arriveTime
                "'PAY_TIME' TEXT," + // 6: payTime
                "'ROOM_NUMBER' INTEGER," + // 7: roomNumber
                "'PRICE' TEXT," + // 8: price
                "'IMAGE' TEXT," + // 9: image
                "'PAY_DEADLINE' TEXT," + // 10: payDeadline
                "'SALE_DATE' TEXT," + // 11: saleDate
                "'START_TIME' TEXT," + // 12: start_time
                "'END_TIME' TEXT," + // 13: end_time
                "'AVG_SCORE' TEXT," + // 14: avgScore
                "'MARK_NUMBER' INTEGER," + // 15: markNumber
                "'POI_ID' INTEGER," + // 16: poiId
                "'ALLOW_MIN' INTEGER," + // 17: allowMin
                "'BOOK_TIME' TEXT," + // 18: bookTime
                "'PAY_PRICE' REAL," + // 19: payPrice
                "'TOTAL_PRICE' REAL," + // 20: totalPrice
                "'ORDER_DIET' TEXT," + // 21: orderDiet
                "'DIET_DESC' TEXT," + // 22: dietDesc
                "'REAL_ALLOW_TIME' REAL NOT NULL ," + // 23: realAllowTime
                "'LATEST_ARRIVAL_TIME' TEXT," + // 24: latestArrivalTime
                "'LATEST_REFUND_TIME' TEXT," + // 25: latestRefundTime
                "'TIP' TEXT NOT NULL ," + // 26: tip
                "'REFUND_H5_URL' TEXT NOT NULL ," + // 27: refundH5Url
                "'ADDR' TEXT NOT NULL ," + // 28: addr
                "'CAN_FEEDBACK' INTEGER," + // 29: canFeedback
                "'FEEDBACK' TEXT);"); // 30: feedback
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte((byte) 1)}, null, changeQuickRedirect, true, "dc25d0808d53fbf4fcd9b174224165dd", 4611686018427387904L, new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte((byte) 1)}, null, changeQuickRedirect, true, "dc25d0808d53fbf4fcd9b174224165dd", new Class[]{SQLiteDatabase.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Because the statement carries IF EXISTS, dropping a table that is absent does not raise
        // an error.
        String sql = "DROP TABLE IF EXISTS 'KtvBookingOrderInfo'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, KtvBookingOrderInfo entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "64db25739945b07ddaccaed4781c2078", 4611686018427387904L, new Class[]{SQLiteStatement.class, KtvBookingOrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, "64db25739945b07ddaccaed4781c2078", new Class[]{SQLiteStatement.class, KtvBookingOrderInfo.class}, Void.TYPE);
            return;
        }
        // The base class reuses the same statement across entities, so earlier values must be
        // cleared. A parameter skipped below because its field is null then stays unbound, and
        // SQLite treats it as NULL. Without the clear, a null field would silently keep the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null order id leaves parameter 1 unbound, which the NOT NULL primary key column
        // rejects when the statement runs.
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(1, orderId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // Integer values are widened to long for bindLong; for example, status 3 is stored as
            // INTEGER 3.
            stmt.bindLong(3, status);
        }
 
        String roomTypeName = entity.getRoomTypeName();
        if (roomTypeName != null) {
            stmt.bindString(4, roomTypeName);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String arriveTime = entity.getArriveTime();
        if (arriveTime != null) {
            stmt.bindString(6, arriveTime);
        }
 
        String payTime = entity.getPayTime();
        if (payTime != null) {
            stmt.bindString(7, payTime);
        }
 
        Integer roomNumber = entity.getRoomNumber();
        if (roomNumber != null) {
            stmt.bindLong(8, roomNumber);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(9, price);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(10, image);
        }
 
        String payDeadline = entity.getPayDeadline();
        if (payDeadline != null) {
            stmt.bindString(11, payDeadline);
        }
 
        String saleDate = entity.getSaleDate();
        if (saleDate != null) {
            stmt.bindString(12, saleDate);
        }
 
        String start_time = entity.getStartTime();
        if (start_time != null) {
            stmt.bindString(13, start_time);
        }
 
        String end_time = entity.getEndTime();
        if (end_time != null) {
            stmt.bindString(14, end_time);
        }
 
        String avgScore = entity.getAvgScore();
        if (avgScore != null) {
            stmt.bindString(15, avgScore);
        }
 
        Integer markNumber = entity.getMarkNumber();
        if (markNumber != null) {
            stmt.bindLong(16, markNumber);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            // poiId is already a Long, so it is bound as is without the widening used for the
            // Integer fields.
            stmt.bindLong(17, poiId);
        }
 
        Integer allowMin = entity.getAllowMin();
        if (allowMin != null) {
            stmt.bindLong(18, allowMin);
        }
 
        String bookTime = entity.getBookTime();
        if (bookTime != null) {
            stmt.bindString(19, bookTime);
        }
 
        Float payPrice = entity.getPayPrice();
        if (payPrice != null) {
            // Float values are widened to double for bindDouble and read back with getFloat, so
            // 12.5f round-trips exactly. Values with no exact float form come back as the nearest
            // float.
            stmt.bindDouble(20, payPrice);
        }
 
        Float totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindDouble(21, totalPrice);
        }
 
        String orderDiet = entity.getOrderDiet();
        if (orderDiet != null) {
            stmt.bindString(22, orderDiet);
        }
 
        String dietDesc = entity.getDietDesc();
        if (dietDesc != null) {
            stmt.bindString(23, dietDesc);
        }
        // realAllowTime is a primitive float, so it is always bound; it has no null path.
        stmt.bindDouble(24, entity.getRealAllowTime());
 
        String latestArrivalTime = entity.getLatestArrivalTime();
        if (latestArrivalTime != null) {
            stmt.bindString(25, latestArrivalTime);
        }
 
        String latestRefundTime = entity.getLatestRefundTime();
        if (latestRefundTime != null) {
            stmt.bindString(26, latestRefundTime);
        }
        // These three are bound without a null check, matching their NOT NULL columns. Android's
        // bindString throws IllegalArgumentException on a null argument, so an entity must carry
        // non-null tip, refundH5Url and addr before it is inserted or updated.
        stmt.bindString(27, entity.getTip());
        stmt.bindString(28, entity.getRefundH5Url());
        stmt.bindString(29, entity.getAddr());
 
        Boolean canFeedback = entity.getCanFeedback();
        if (canFeedback != null) {
            // true is stored as 1 and false as 0; a null Boolean is left unbound and becomes NULL.
            stmt.bindLong(30, canFeedback ? 1l : 0l);
        }
 
        String feedback = entity.getFeedback();
        if (feedback != null) {
            stmt.bindString(31, feedback);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "db905b7524cbf7ed4e0702df7637fb0b", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "db905b7524cbf7ed4e0702df7637fb0b", new Class[]{Cursor.class, Integer.TYPE}, String.class);
        }
        // offset is the index of this entity's first column in the cursor row, so the key sits at
        // offset+0. A NULL column yields a null key rather than the string the cursor might
        // return.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public KtvBookingOrderInfo readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "114a562d0c566d93032b98bfabd73218", 4611686018427387904L, new Class[]{Cursor.class, Integer.TYPE}, KtvBookingOrderInfo.class)) {
            return (KtvBookingOrderInfo) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, "114a562d0c566d93032b98bfabd73218", new Class[]{Cursor.class, Integer.TYPE}, KtvBookingOrderInfo.class);
        }
        // Arguments must follow the entity constructor's parameter order, which matches the column
        // order. Each nullable column is tested with isNull first, because getInt, getLong and
        // getFloat would otherwise turn NULL into 0 and a null field could not be told apart from
        // zero. The NOT NULL columns at offsets 23 and 26 to 28 are read directly. Column
        // offset+29 is read as a short and compared to zero to rebuild the Boolean.
        return new KtvBookingOrderInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orderId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // roomTypeName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // arriveTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // payTime
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // roomNumber
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // price
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // image
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // payDeadline
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // saleDate
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // start_time
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // end_time
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // avgScore
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // markNumber
                cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // poiId
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // allowMin
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // bookTime
                cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19), // payPrice
                cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20), // totalPrice
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // orderDiet
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // dietDesc
                cursor.getFloat(offset + 23), // realAllowTime
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // latestArrivalTime
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // latestRefundTime
                cursor.getString(offset + 26), // tip
                cursor.getString(offset + 27), // refundH5Url
                cursor.getString(offset + 28), // addr
                cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0, // canFeedback
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // feedback
        );
    }
     
    @Override
    public void readEntity(Cursor cursor, KtvBookingOrderInfo entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "ac0e94a0720feaefcdaa87499a438573", 4611686018427387904L, new Class[]{Cursor.class, KtvBookingOrderInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, "ac0e94a0720feaefcdaa87499a438573", new Class[]{Cursor.class, KtvBookingOrderInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Refills an existing entity from the row rather than allocating a new one. Every field,
        // including the order id, is overwritten, with the same null handling and offsets as the
        // constructing readEntity above.
        entity.setOrderId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRoomTypeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setArriveTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPayTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRoomNumber(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPayDeadline(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSaleDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStartTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEndTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAvgScore(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMarkNumber(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setPoiId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setAllowMin(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setBookTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPayPrice(cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19));
        entity.setTotalPrice(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setOrderDiet(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDietDesc(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // Read without an isNull check because the column is NOT NULL and the setter takes a
        // primitive float.
        entity.setRealAllowTime(cursor.getFloat(offset + 23));
        entity.setLatestArrivalTime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLatestRefundTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTip(cursor.getString(offset + 26));
        entity.setRefundH5Url(cursor.getString(offset + 27));
        entity.setAddr(cursor.getString(offset + 28));
        // Same 1/0 decoding as in the constructing readEntity: NULL gives null, 0 gives false, and
        // any other value gives true.
        entity.setCanFeedback(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setFeedback(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
 
    @Override
    public String updateKeyAfterInsert(KtvBookingOrderInfo entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "08b4cf2ecdec4fd35b6b7640a9e14b97", 4611686018427387904L, new Class[]{KtvBookingOrderInfo.class, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, "08b4cf2ecdec4fd35b6b7640a9e14b97", new Class[]{KtvBookingOrderInfo.class, Long.TYPE}, String.class);
        }
        // The key is the text order id the entity already holds, so the SQLite rowId from the
        // insert is not used; the entity keeps the key it was inserted with.
        return entity.getOrderId();
    }

    @Override
    public String getKey(KtvBookingOrderInfo entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, "1b9bd95606b426c17b76b01a5e99062f", 4611686018427387904L, new Class[]{KtvBookingOrderInfo.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, "1b9bd95606b426c17b76b01a5e99062f", new Class[]{KtvBookingOrderInfo.class}, String.class);
        }
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getOrderId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this type may be changed in place,
        // which the in-place readEntity above supports.
        return true;
    }
    
}
