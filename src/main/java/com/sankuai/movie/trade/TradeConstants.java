/*
 * String keys for the extras, arguments and link parameters that pass between trade screens;
 * sender and reader must use the same constant.
 */
package com.sankuai.movie.trade;

/**
 * Keys of the extras, arguments and uri parameters that the trade screens pass to each other.
 */
public final class TradeConstants {
    public static final String KEY_MOVIE_ID = "movieId";
    public static final String KEY_DATE = "showDate";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CINEMA = "cinema";
    /**
     * The cinema id travels under the plain key "id", not "cinemaId".
     */
    public static final String KEY_CINEMA_ID = "id";
    public static final String KEY_SHOW_ID = "showId";
    public static final String KEY_CINEMA_DETAIL = "cinemaInfo";
    public static final String KEY_MOVIE = "movie";
    public static final String KEY_PLIST = "plist";
    public static final String KEY_FROM_DEAL = "fromDeal";
    public static final String KEY_SEAT_EXTRA_FLAG = "saleDisabled";
    public static final String KEY_EXPIRED = "expired";
    /**
     * Holds the same value as KEY_MOVIE_ID, so both names address the same extra.
     */
    public static final String MOVIE_ID = "movieId";
    public static final String MOVIE_NAME = "movieName";
    public static final String SCHEDULE_DATE = "date";
}
