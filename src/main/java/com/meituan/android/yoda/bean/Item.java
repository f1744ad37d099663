package com.meituan.android.yoda.bean;

/**
 * One choice of a history verify page, as Gson reads it from the verify server's prompt: a deal the
 * account bought (its picture, id and title) or a place it was at (its description and geohash).
 * The ids (dealid, geohash) of the chosen items are what the page sends back.
 */
public class Item {
    public String imageUrl;
    public String dealid;
    public String couponTitle;
    public String locationDesc;
    public String geohash;
}
