/*
 * Holds one cartoon deal as listed: id, title, notes, image link, redirect link and both prices.
 */
package com.meituan.movie.model.datarequest.cartoon.bean;

public class CartoonBean {
    public String dealImgUrl;
    public String id;
    public String notes;
    /**
     * Both prices are strings, so they must be parsed before any arithmetic or comparison.
     */
    public String originPrice;
    public String price;
    public String redirectUrl;
    public String title;

    public String getDealImgUrl() {
        return dealImgUrl;
    }

    public String getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getTitle() {
        return title;
    }
}
