package com.meituan.movie.model.dao;

import b.a.a.f;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Each field's first argument is its column position, matching the order in createTable and the
 * offsets read in readEntity. Reordering one of these without the others would misread columns.
 */
public class SeatOrderDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only Pk passes true and uses Long.class, so it may hold null. Id uses Long.TYPE for the NOT
     * NULL ID column.
     */
    public static final f Pk = new f(0, Long.class, "pk", true, "PK");
    public static final f Id = new f(1, Long.TYPE, "id", false, "ID");
    public static final f Cinema = new f(2, String.class, "cinema", false, "CINEMA");
    public static final f Movie = new f(3, String.class, "movie", false, "MOVIE");
    public static final f Show = new f(4, String.class, "show", false, "SHOW");
    public static final f Seats = new f(5, String.class, "seats", false, "SEATS");
    public static final f Exchange = new f(6, String.class, "exchange", false, "EXCHANGE");
    public static final f Order = new f(7, String.class, "order", false, "ORDER");
    public static final f PricePackage = new f(8, String.class, "pricePackage", false, "PRICE_PACKAGE");
    public static final f Award = new f(9, String.class, "award", false, "AWARD");
    public static final f Refund = new f(10, String.class, "refund", false, "REFUND");
    public static final f Promotion = new f(11, String.class, "promotion", false, "PROMOTION");
    public static final f Machine = new f(12, String.class, "machine", false, "MACHINE");
    public static final f Ordertype = new f(13, Integer.TYPE, "ordertype", false, "ORDERTYPE");
    public static final f Migrate = new f(14, String.class, "migrate", false, "MIGRATE");
    public static final f User = new f(15, String.class, "user", false, "USER");
    public static final f Gift = new f(16, String.class, "gift", false, "GIFT");
    public static final f Emember = new f(17, String.class, "emember", false, "EMEMBER");
    public static final f Ui = new f(18, String.class, "ui", false, "UI");
    public static final f Invite = new f(19, String.class, "invite", false, "INVITE");
    public static final f Comment = new f(20, String.class, "comment", false, "COMMENT");
    public static final f PriceCells = new f(21, String.class, "priceCells", false, "PRICE_CELLS");
}
