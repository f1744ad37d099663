package com.meituan.movie.model.dao;

import a.a.a.f;

/**
 * Column descriptors for CINEMA. The first argument of each equals the cursor offset used in
 * CinemaDao.readEntity and is one less than the bind index in bindValues. The last argument is the
 * column name used in createTable. Reordering one entry without the others misaligns reads and
 * writes.
 */
public class CinemaDao$Properties {

    /**
     * This is the only entry with true in the fourth position; its column is the table's INTEGER
     * PRIMARY KEY.
     */
    public final static f InsertId = new f(0, Long.class, "insertId", true, "INSERT_ID");

    public final static f Id = new f(1, long.class, "id", false, "ID");

    public final static f Deal = new f(2, int.class, "deal", false, "DEAL");

    public final static f Imax = new f(3, int.class, "imax", false, "IMAX");

    public final static f Follow = new f(4, int.class, "follow", false, "FOLLOW");

    public final static f Snum = new f(5, int.class, "snum", false, "SNUM");

    public final static f ShowCount = new f(6, int.class, "showCount", false, "SHOW_COUNT");

    public final static f Sellmin = new f(7, int.class, "sellmin", false, "SELLMIN");

    public final static f Preferential = new f(8, int.class, "preferential", false, "PREFERENTIAL");

    public final static f Poiid = new f(9, int.class, "poiid", false, "POIID");

    public final static f SellPrice = new f(10, float.class, "sellPrice", false, "SELL_PRICE");

    public final static f DealPrice = new f(11, float.class, "dealPrice", false, "DEAL_PRICE");

    public final static f ReferencePrice = new f(12, float.class, "referencePrice", false, "REFERENCE_PRICE");

    public final static f S = new f(13, float.class, "s", false, "S");

    public final static f Lat = new f(14, double.class, "lat", false, "LAT");

    public final static f Lng = new f(15, double.class, "lng", false, "LNG");

    /**
     * Declared boolean while the column is an INTEGER holding 1 or 0.
     */
    public final static f Sell = new f(16, boolean.class, "sell", false, "SELL");

    public final static f Nm = new f(17, String.class, "nm", false, "NM");

    public final static f Dis = new f(18, String.class, "dis", false, "DIS");

    public final static f Brd = new f(19, String.class, "brd", false, "BRD");

    public final static f Area = new f(20, String.class, "area", false, "AREA");

    public final static f Addr = new f(21, String.class, "addr", false, "ADDR");

    public final static f Ct = new f(22, String.class, "ct", false, "CT");

    public final static f CinemaPreTagStr = new f(23, String.class, "cinemaPreTagStr", false, "CINEMA_PRE_TAG_STR");

    public final static f CinemaGiftStr = new f(24, String.class, "cinemaGiftStr", false, "CINEMA_GIFT_STR");

    public final static f CinemaVipInfoStr = new f(25, String.class, "cinemaVipInfoStr", false, "CINEMA_VIP_INFO_STR");

    public final static f AllowRefund = new f(26, int.class, "allowRefund", false, "ALLOW_REFUND");

    public final static f AllowRefundTime = new f(27, float.class, "allowRefundTime", false, "ALLOW_REFUND_TIME");

    public final static f RefundDescUrl = new f(28, String.class, "refundDescUrl", false, "REFUND_DESC_URL");

    public final static f Exclusive = new f(29, int.class, "exclusive", false, "EXCLUSIVE");

    public final static f Loc = new f(30, String.class, "loc", false, "LOC");

    public final static f Snack = new f(31, int.class, "snack", false, "SNACK");

    public final static f SubwayStr = new f(32, String.class, "subwayStr", false, "SUBWAY_STR");

    public final static f HallStr = new f(33, String.class, "hallStr", false, "HALL_STR");

    public final static f CloseStatus = new f(34, int.class, "closeStatus", false, "CLOSE_STATUS");

    public final static f RecentTimes = new f(35, String.class, "recentTimes", false, "RECENT_TIMES");

    public final static f Endorse = new f(36, int.class, "endorse", false, "ENDORSE");

    public final static f IsPlatformActivity = new f(37, int.class, "isPlatformActivity", false, "IS_PLATFORM_ACTIVITY");

    public final static f IsMerchantActivity = new f(38, int.class, "isMerchantActivity", false, "IS_MERCHANT_ACTIVITY");

    public final static f PlatformActivityTag = new f(39, String.class, "platformActivityTag", false, "PLATFORM_ACTIVITY_TAG");

    public final static f MerchantActivityTag = new f(40, String.class, "merchantActivityTag", false, "MERCHANT_ACTIVITY_TAG");

    public final static f MovieId = new f(41, long.class, "movieId", false, "MOVIE_ID");

    public final static f Dt = new f(42, String.class, "dt", false, "DT");

    /**
     * Referenced by CinemaDao._queryCinemaList_Cinemas when loading the cinemas of a CinemaList
     * for a given key.
     */
    public final static f Key = new f(43, String.class, "key", false, "KEY");
}
