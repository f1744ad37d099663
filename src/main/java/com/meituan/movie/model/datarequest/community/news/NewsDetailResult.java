/*
 * Holds a news item's id, title, text, related movies and counters. commentCount and upCount have
 * setters so they can be changed in place; the other fields are read through getters.
 */
package com.meituan.movie.model.datarequest.community.news;

import java.util.List;

public class NewsDetailResult {
    public int commentCount;
    public long id;
    public List<SNSRelativeMovie> movies;
    public String text;
    public String title;
    public int upCount;
    /**
     * viewCount is a String, unlike the int counters beside it, so it must be parsed before it can
     * be added to or compared as a number.
     */
    public String viewCount;

    public int getCommentCount() {
        return commentCount;
    }

    public long getId() {
        return id;
    }

    public List<SNSRelativeMovie> getMovies() {
        return movies;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getUpCount() {
        return upCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }
}
