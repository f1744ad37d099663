/*
 * Lists one greenDAO Property per column of the cinema table, each giving its position, Java type,
 * entity field name, primary-key flag and SQL column name. The first number is the column ordinal.
 * CinemaDao reads cursor column offset plus that number and binds statement index that number plus
 * one. Its CREATE TABLE lists the columns in the same order, so all three places must change
 * together. Query code uses these constants to build typed conditions, as CinemaDao's relation
 * query does with Key.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.Property;

public class CinemaDao$Properties {

    /**
     * The only property whose primary-key flag is true. It is typed as boxed Long so a new entity
     * can hold null until SQLite assigns a row id on insert.
     */
    public final static Property InsertId = new Property(0, Long.class, "insertId", true, "INSERT_ID");

    /**
     * Despite its name this is an ordinary column, not the key. The table has no unique constraint
     * on it, so several rows may share one value.
     */
    public final static Property Id = new Property(1, long.class, "id", false, "ID");

    public final static Property Deal = new Property(2, int.class, "deal", false, "DEAL");

    public final static Property Imax = new Property(3, int.class, "imax", false, "IMAX");

    public final static Property Follow = new Property(4, int.class, "follow", false, "FOLLOW");

    public final static Property Snum = new Property(5, int.class, "snum", false, "SNUM");

    public final static Property ShowCount = new Property(6, int.class, "showCount", false, "SHOW_COUNT");

    public final static Property Sellmin = new Property(7, int.class, "sellmin", false, "SELLMIN");

    public final static Property Preferential = new Property(8, int.class, "preferential", false, "PREFERENTIAL");

    public final static Property Poiid = new Property(9, int.class, "poiid", false, "POIID");

    /**
     * Declared float while the column is REAL, so values come back narrowed to float precision
     * when CinemaDao reads them with getFloat.
     */
    public final static Property SellPrice = new Property(10, float.class, "sellPrice", false, "SELL_PRICE");

    public final static Property DealPrice = new Property(11, float.class, "dealPrice", false, "DEAL_PRICE");

    public final static Property ReferencePrice = new Property(12, float.class, "referencePrice", false, "REFERENCE_PRICE");

    public final static Property S = new Property(13, float.class, "s", false, "S");

    /**
     * Lat and Lng are the only double-typed properties, so they keep full REAL precision, unlike
     * the float properties above.
     */
    public final static Property Lat = new Property(14, double.class, "lat", false, "LAT");

    public final static Property Lng = new Property(15, double.class, "lng", false, "LNG");

    /**
     * Boolean property stored in an INTEGER column as 1 or 0. It is read back as true for any
     * nonzero value.
     */
    public final static Property Sell = new Property(16, boolean.class, "sell", false, "SELL");

    /**
     * From here the String properties map to TEXT columns that accept NULL, except RecentTimes and
     * Dt, which the table declares NOT NULL.
     */
    public final static Property Nm = new Property(17, String.class, "nm", false, "NM");

    public final static Property Dis = new Property(18, String.class, "dis", false, "DIS");

    public final static Property Brd = new Property(19, String.class, "brd", false, "BRD");

    public final static Property Area = new Property(20, String.class, "area", false, "AREA");

    public final static Property Addr = new Property(21, String.class, "addr", false, "ADDR");

    public final static Property Ct = new Property(22, String.class, "ct", false, "CT");

    public final static Property CinemaPreTagStr = new Property(23, String.class, "cinemaPreTagStr", false, "CINEMA_PRE_TAG_STR");

    public final static Property CinemaGiftStr = new Property(24, String.class, "cinemaGiftStr", false, "CINEMA_GIFT_STR");

    public final static Property CinemaVipInfoStr = new Property(25, String.class, "cinemaVipInfoStr", false, "CINEMA_VIP_INFO_STR");

    public final static Property AllowRefund = new Property(26, int.class, "allowRefund", false, "ALLOW_REFUND");

    public final static Property AllowRefundTime = new Property(27, float.class, "allowRefundTime", false, "ALLOW_REFUND_TIME");

    public final static Property RefundDescUrl = new Property(28, String.class, "refundDescUrl", false, "REFUND_DESC_URL");

    public final static Property Exclusive = new Property(29, int.class, "exclusive", false, "EXCLUSIVE");

    public final static Property Loc = new Property(30, String.class, "loc", false, "LOC");

    public final static Property Snack = new Property(31, int.class, "snack", false, "SNACK");

    public final static Property SubwayStr = new Property(32, String.class, "subwayStr", false, "SUBWAY_STR");

    public final static Property HallStr = new Property(33, String.class, "hallStr", false, "HALL_STR");

    public final static Property CloseStatus = new Property(34, int.class, "closeStatus", false, "CLOSE_STATUS");

    /**
     * Its column is TEXT NOT NULL and CinemaDao binds it without a null check, so an entity must
     * carry a non-null value here before it is inserted or updated.
     */
    public final static Property RecentTimes = new Property(35, String.class, "recentTimes", false, "RECENT_TIMES");

    public final static Property Endorse = new Property(36, int.class, "endorse", false, "ENDORSE");

    /**
     * These two int properties map to INTEGER columns that allow NULL, but bindValues binds them
     * from int values with no null path, so rows written through CinemaDao hold a number.
     */
    public final static Property IsPlatformActivity = new Property(37, int.class, "isPlatformActivity", false, "IS_PLATFORM_ACTIVITY");

    public final static Property IsMerchantActivity = new Property(38, int.class, "isMerchantActivity", false, "IS_MERCHANT_ACTIVITY");

    public final static Property PlatformActivityTag = new Property(39, String.class, "platformActivityTag", false, "PLATFORM_ACTIVITY_TAG");

    public final static Property MerchantActivityTag = new Property(40, String.class, "merchantActivityTag", false, "MERCHANT_ACTIVITY_TAG");

    public final static Property MovieId = new Property(41, long.class, "movieId", false, "MOVIE_ID");

    /**
     * Like RecentTimes, Dt is TEXT NOT NULL and is bound without a null check, so it must be
     * non-null on write.
     */
    public final static Property Dt = new Property(42, String.class, "dt", false, "DT");

    /**
     * Last ordinal, 43, which matches the 44th bind index. CinemaDao's relation query selects
     * cinema rows whose value here equals a list's key.
     */
    public final static Property Key = new Property(43, String.class, "key", false, "KEY");
}
