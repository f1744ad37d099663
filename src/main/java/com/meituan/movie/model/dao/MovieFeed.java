/*
 * Holds one feed item: seven values passed through the constructor or setters, plus a type field
 * that neither constructor sets and that has no setter here.
 */
package com.meituan.movie.model.dao;

/**
 * A row of MovieFeedDao's table MOVIE_FEED; the fields follow its columns.
 */
public class MovieFeed {
    private long id;
    private String name;
    private String imageUrl;
    private String category;
    /**
     * durationInMins is an int, so fractions of a minute are not kept.
     */
    private int durationInMins;
    private String source;
    private String url;
    // Kind of work read from the feed's JSON (0 movie, 1 TV series, 2 variety show); not a table column.
    private int type;

    /**
     * Every field starts at its Java default, null for strings and 0 for numbers, type included.
     */
    public MovieFeed() {
    }

    /**
     * Leaves type at 0 because it is not among the seven arguments; the three strings source and
     * url follow an int, and name, imageUrl and category run in a row, so swapped strings compile
     * silently.
     */
    public MovieFeed(long id, String name, String imageUrl, String category, int durationInMins, String source, String url) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.category = category;
        this.durationInMins = durationInMins;
        this.source = source;
        this.url = url;
    }

    /**
     * Reads type, which no method in this class assigns.
     */
    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getDurationInMins() {
        return durationInMins;
    }

    public void setDurationInMins(int durationInMins) {
        this.durationInMins = durationInMins;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
