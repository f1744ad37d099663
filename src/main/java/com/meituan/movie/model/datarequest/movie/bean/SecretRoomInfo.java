/*
 * Serializable data for one venue listing: names, location text, price strings, an image, feature
 * labels, a float score and a link. Its fields are read directly.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class SecretRoomInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String distanceDesc;
    public String duration;
    public List<String> features;
    public int id;
    public String img;
    /**
     * The minimum price and its suffix are kept as strings, so any number formatting is decided by
     * the source.
     */
    public String minPrice;
    public String name;
    public String participant;
    public String poiCityName;
    public String poiName;
    public String priceSuffix;
    public float score;
    public String showMark;
    /**
     * stype is a raw integer code that this class never interprets.
     */
    public int stype;
    public String url;
}
