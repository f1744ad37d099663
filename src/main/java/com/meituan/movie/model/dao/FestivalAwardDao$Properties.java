/*
 * Describes the columns of the FESTIVAL_AWARD table to the greenDAO library, for building queries
 * and mapping entity fields. Each Property carries its ordinal, Java type, field name, primary-key
 * flag and column name.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

public class FestivalAwardDao$Properties {
    public static final Property Id;
    public static final Property Img;
    public static final Property Key;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The first argument is the column's zero-based position. FestivalAwardDao.readEntity reads
     * each column at cursor offset plus this number, and bindValues binds it at this number plus
     * one.
     */
    public static final Property FestSessionId = new Property(2, Long.TYPE, "festSessionId", false, "FEST_SESSION_ID");
    public static final Property MovieCnm = new Property(3, String.class, "movieCnm", false, "MOVIE_CNM");
    public static final Property MovieEnm = new Property(4, String.class, "movieEnm", false, "MOVIE_ENM");
    public static final Property MovieId = new Property(5, Long.TYPE, "movieId", false, "MOVIE_ID");
    public static final Property PrizeId = new Property(7, Long.TYPE, "prizeId", false, "PRIZE_ID");
    public static final Property PrizeName = new Property(8, String.class, "prizeName", false, "PRIZE_NAME");
    public static final Property PrizeType = new Property(9, Integer.TYPE, "prizeType", false, "PRIZE_TYPE");
    public static final Property WinnerType = new Property(10, Integer.TYPE, "winnerType", false, "WINNER_TYPE");

    static {
        // KEY, ID and IMG are built here, not inline, but the result is the same. Only ID, at
        // ordinal 1, is flagged as the primary key.
        Property keyProperty = new Property(0, String.class, "key", false, "KEY");
        Key = keyProperty;
        Property idProperty = new Property(1, Long.TYPE, "id", true, "ID");
        Id = idProperty;
        Property imgProperty = new Property(6, String.class, "img", false, "IMG");
        Img = imgProperty;
    }
}
