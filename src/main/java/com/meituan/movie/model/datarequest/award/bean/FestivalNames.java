package com.meituan.movie.model.datarequest.award.bean;

/**
 * One festival of a region in the award list: its id and its display name.
 */
public class FestivalNames {
    public long festivalId;
    public String festivalName;

    public long getFestivalId() {
        return festivalId;
    }

    public String getFestivalName() {
        return festivalName;
    }
}
