/*
 * Describes the eleven columns of the FILMMAKER table as greenDAO Property constants. Each gives
 * an ordinal, Java type, entity field name, primary-key flag and column name. The ordinals match
 * the column order in FilmmakerDao.createTable and the cursor offsets in readEntity, so reordering
 * one means reordering all three.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

public class FilmmakerDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only CelebrityId is flagged as the primary key, which matches FilmmakerDao's Long key type.
     */
    public static final Property CelebrityId = new Property(0, long.class, "celebrityId", true, "CELEBRITY_ID");
    public static final Property CelebrityName = new Property(1, String.class, "celebrityName", false, "CELEBRITY_NAME");
    public static final Property CelebrityImg = new Property(2, String.class, "celebrityImg", false, "CELEBRITY_IMG");
    public static final Property IsNew = new Property(3, boolean.class, "isNew", false, "IS_NEW");
    public static final Property LastRank = new Property(4, int.class, "lastRank", false, "LAST_RANK");
    public static final Property MovieImg = new Property(5, String.class, "movieImg", false, "MOVIE_IMG");
    public static final Property MovieId = new Property(6, long.class, "movieId", false, "MOVIE_ID");
    public static final Property MovieName = new Property(7, String.class, "movieName", false, "MOVIE_NAME");
    public static final Property PubDesc = new Property(8, String.class, "pubDesc", false, "PUB_DESC");
    public static final Property Rank = new Property(9, int.class, "rank", false, "RANK");
    public static final Property Showst = new Property(10, int.class, "showst", false, "SHOWST");
}
