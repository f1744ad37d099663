/*
 * Describes each column of the GROUP_ORDER table for greenDAO: its ordinal, Java type, entity
 * property name, whether it is the primary key, and the SQL column name. The ordinals must stay in
 * step with three other places: the column order in GroupOrderDao.createTable, the bind indexes in
 * bindValues (ordinal plus one), and the cursor offsets in readEntity.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

public class GroupOrderDao$Properties {
    /**
     * Only Pk is flagged as the primary key. Its boxed Long type lets it be null before the row is
     * inserted.
     */
    public static final Property Pk = new Property(0, Long.class, "pk", true, "PK");
    public static final Property Oid = new Property(1, long.class, "oid", false, "OID");
    public static final Property Ordertime = new Property(2, long.class, "ordertime", false, "ORDERTIME");
    public static final Property Paytime = new Property(3, long.class, "paytime", false, "PAYTIME");
    public static final Property Amount = new Property(4, String.class, "amount", false, "AMOUNT");
    public static final Property Type = new Property(5, int.class, "type", false, "TYPE");
    public static final Property Count = new Property(6, int.class, "count", false, "COUNT");
    public static final Property Did = new Property(7, int.class, "did", false, "DID");
    public static final Property Promocodes = new Property(8, String.class, "promocodes", false, "PROMOCODES");
    public static final Property Mms = new Property(9, String.class, "mms", false, "MMS");
    public static final Property Coupons = new Property(10, String.class, "coupons", false, "COUPONS");
    public static final Property PaymentStatus = new Property(11, int.class, "paymentStatus", false, "PAYMENT_STATUS");
    public static final Property Deal = new Property(12, String.class, "deal", false, "DEAL");
    public static final Property Status = new Property(13, int.class, "status", false, "STATUS");
    public static final Property CouponsXiechengRefundDetail = new Property(14, String.class, "couponsXiechengRefundDetail", false, "COUPONS_XIECHENG_REFUND_DETAIL");
    public static final Property Cancancelrefund = new Property(15, int.class, "cancancelrefund", false, "CANCANCELREFUND");
    public static final Property Appid = new Property(16, int.class, "appid", false, "APPID");
    public static final Property OrderType = new Property(17, int.class, "orderType", false, "ORDER_TYPE");

    public static ChangeQuickRedirect changeQuickRedirect;
}
