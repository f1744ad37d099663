/*
 * Holds one advertisement row as a userId and id, an image and url String, and a long showMills
 * and lastId, each with a plain getter and setter.
 */
package com.meituan.movie.model.dao;

/**
 * A row of AdvertisementDao's table ADVERTISEMENT; the fields follow its columns.
 */
public class Advertisement {
    private long userId;
    private long id;
    private String image;
    private String url;
    private long showMills;
    private long lastId;

    /**
     * Leaves both ids, showMills and lastId at 0 and image and url null until their setters run.
     */
    public Advertisement() {
    }

    /**
     * Takes userId before id, and both are longs, as are showMills and lastId, so passing any two
     * of them in swapped order still compiles and stores each in the other's field.
     */
    public Advertisement(long userId, long id, String image, String url, long showMills, long lastId) {
        this.userId = userId;
        this.id = id;
        this.image = image;
        this.url = url;
        this.showMills = showMills;
        this.lastId = lastId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * showMills is returned exactly as stored, with no unit conversion or clock reading in this
     * class.
     */
    public long getShowMills() {
        return showMills;
    }

    public void setShowMills(long showMills) {
        this.showMills = showMills;
    }

    public long getLastId() {
        return lastId;
    }

    /**
     * Stores lastId as given; nothing in this class ties it to id or checks its value.
     */
    public void setLastId(long lastId) {
        this.lastId = lastId;
    }
}
