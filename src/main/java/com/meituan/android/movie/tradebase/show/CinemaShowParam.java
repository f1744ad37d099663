package com.meituan.android.movie.tradebase.show;

/**
 * The request state of a cinema's show page: which cinema, movie and date to load, and the
 * filters and ids that came with the intent.
 */
public class CinemaShowParam {
    public long cinemaId;
    public long poiId;
    public long shopId;
    public long movieId;
    public long dateId;
    public long dealId;
    public int type;
    public String sortType;
    public String cityId;
    public String filterTag;
    public boolean hasSimpleMigrate;
    public int hallTypeId;
    public String languageName;
    public String dimName;
    public String showDate;
}
