/*
 * A plain bean with four private fields, a no-argument constructor and a constructor that sets
 * every field, plus matching getters and setters. Unlike the other models shown here, it does not
 * implement Serializable.
 */
package com.drarevel.android.common.model;

/**
 * A row of MovieHeadLineDao's table MOVIE_HEAD_LINE; the fields follow its columns.
 */
public class MovieHeadLine {
    private long movieId;
    private String url;
    private String title;
    private String type;

    public MovieHeadLine() {
    }

    /**
     * The arguments are stored without any check, so null strings remain null.
     */
    public MovieHeadLine(long movieId, String url, String title, String type) {
        this.movieId = movieId;
        this.url = url;
        this.title = title;
        this.type = type;
    }

    public long getMovieId() {
        return movieId;
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
