/*
 * Card data for one entrance ticket entry: id, image, name, score, POI id, location, category and
 * URL, plus nested price and tag objects. Each nested class is Serializable too, as Java
 * serialization requires of every non-transient object field, so the whole card serializes as one
 * graph.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class EntranceTicketInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int stype;
    public int id;
    public String img;
    public String name;
    public String score;
    public long poiId;
    public String tagDesc;
    public String areaName;
    public String rating;
    public MinPriceInfo minPrice;
    public StatusTagInfo statusTag;
    public PreferentialTagInfo preferentialTag;
    public String distanceDesc;
    public String openInfo;
    public String thirdCategoryName;
    public String poiCityName;
    public String url;

    /**
     * Status tag: an int value, its text, and text and background colors kept as strings.
     */
    public static class StatusTagInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int value;
        public String content;
        public String contentColor;
        public String backgroundColor;
    }

    /**
     * Lowest price: display text, a suffix, and a flag for free entry.
     */
    public static class MinPriceInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String priceDesc;
        public String priceSuffix;
        public boolean free;
    }

    public static class PreferentialTagInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String content;
        public String backgroundColor;
        public String contentColor;
    }

}
