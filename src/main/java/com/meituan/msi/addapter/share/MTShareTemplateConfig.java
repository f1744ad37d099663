/*
 * Every field is a String, so prices, scores, dates and durations travel as text and are not
 * checked here. Gson fills the fields by name from the shareTemplateConfig object of a share
 * request (MTShareParam), and any field the card does not use stays null.
 */
package com.meituan.msi.addapter.share;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The texts of a mini program's template card: a place (1), a deal (2), a hotel (3) or a
 * movie (4).
 */
@MsiSupport
public class MTShareTemplateConfig {
    public String address;
    public String landmarkName;
    public String poiPhone;
    public String poiCategory;
    public String poiStar;
    public String poiPerPrice;
    public String dealPoiName;
    public String dealGroupName;
    public String dealGroupPrice;
    public String dealMarketPrice;
    public String hotelScore;
    public String hotelArea;
    public String hotelScoreDesc;
    public String hotelLevel;
    public String movieCinemaName;
    public String movieName;
    public String movieFilmType;
    public String movieDuration;
    public String moviePlayer;
    public String movieLanguageType;
    public String movieShowDate;
    public String movieScoreOrHeat;
}
