/*
 * Holds a review with its author, text, title, creation time, counters and URL; commentCount and
 * upCount have setters so they can be updated in place. bidMap, cid, ipLocName, isReadyShow and
 * movieId have no accessors and are reached through the public fields.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import java.util.List;
import java.util.Map;

public class FilmReview {
    public UserWrap author;
    public int commentCount;
    public long created;
    public long id;
    public int sc;
    public String text;
    public String title;
    public int upCount;
    public String url;
    public int viewCount;
    public Map<String, String> bidMap;
    public String cid;
    public String ipLocName;
    /**
     * A plain field despite its is prefix, not a getter; it starts false in a new instance.
     */
    public boolean isReadyShow;
    public long movieId;

    public UserWrap getAuthor() {
        return author;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getCreated() {
        return created;
    }

    public long getId() {
        return id;
    }

    public int getSc() {
        return sc;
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

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public String getUrl() {
        return url;
    }

    public int getViewCount() {
        return viewCount;
    }
}
