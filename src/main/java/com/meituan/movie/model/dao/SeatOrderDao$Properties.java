/*
 * Describes the 22 persisted fields of a seat order as greenDAO Property constants, one per
 * column. Each constant holds its ordinal, Java type, entity field name, primary-key flag and
 * column name. The ordinal is the column's position, so SeatOrderDao reads field n from cursor
 * offset i + n and binds it at statement index n + 1.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

public class SeatOrderDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only primary-key property. It is typed as a boxed Long so an order that has not been
     * saved can have no key yet. It maps to the auto-incremented PK column.
     */
    public static final Property Pk = new Property(0, Long.class, "pk", true, "PK");
    /**
     * Id is a primitive long and is not the key; rows are keyed by Pk instead.
     */
    public static final Property Id = new Property(1, Long.TYPE, "id", false, "ID");
    public static final Property Cinema = new Property(2, String.class, "cinema", false, "CINEMA");
    public static final Property Movie = new Property(3, String.class, "movie", false, "MOVIE");
    public static final Property Show = new Property(4, String.class, "show", false, "SHOW");
    public static final Property Seats = new Property(5, String.class, "seats", false, "SEATS");
    public static final Property Exchange = new Property(6, String.class, "exchange", false, "EXCHANGE");
    public static final Property Order = new Property(7, String.class, "order", false, "ORDER");
    public static final Property PricePackage = new Property(8, String.class, "pricePackage", false, "PRICE_PACKAGE");
    public static final Property Award = new Property(9, String.class, "award", false, "AWARD");
    public static final Property Refund = new Property(10, String.class, "refund", false, "REFUND");
    public static final Property Promotion = new Property(11, String.class, "promotion", false, "PROMOTION");
    public static final Property Machine = new Property(12, String.class, "machine", false, "MACHINE");
    /**
     * Ordertype is a primitive int and the only non-text column besides Pk and Id.
     */
    public static final Property Ordertype = new Property(13, Integer.TYPE, "ordertype", false, "ORDERTYPE");
    public static final Property Migrate = new Property(14, String.class, "migrate", false, "MIGRATE");
    public static final Property User = new Property(15, String.class, "user", false, "USER");
    public static final Property Gift = new Property(16, String.class, "gift", false, "GIFT");
    public static final Property Emember = new Property(17, String.class, "emember", false, "EMEMBER");
    public static final Property Ui = new Property(18, String.class, "ui", false, "UI");
    public static final Property Invite = new Property(19, String.class, "invite", false, "INVITE");
    public static final Property Comment = new Property(20, String.class, "comment", false, "COMMENT");
    public static final Property PriceCells = new Property(21, String.class, "priceCells", false, "PRICE_CELLS");
}
