/*
 * Holds one post as public fields: its author, cover image, group, text and title, counters for
 * comments, up-votes and views, and flags such as top, collected and pro. Most fields have getters
 * only. Only id, text and upCount have setters, so callers can change those three in place without
 * rebuilding the post.
 */
package com.meituan.movie.model.datarequest.community.bean;

import java.util.List;

public class Post {
    public com.drarevel.android.common.model.User author;
    /**
     * Raw List with no element type, so callers must cast each element, and a wrong cast fails
     * only at run time with ClassCastException.
     */
    public List celebrities;
    public String city;
    public int commentCount;
    public com.drarevel.android.common.model.CommunityImage coverImage;
    /**
     * created is text while latestCommentTime is a long, so the two cannot be compared without
     * first parsing created.
     */
    public String created;
    public long groupId;
    public String groupTitle;
    public long id;
    public long latestCommentTime;
    /**
     * Also a raw List, so the same casting rule as celebrities applies.
     */
    public List movies;
    public int sc;
    public String text;
    public String title;
    public int upCount;
    public String url;
    public int viewCount;
    /**
     * Every boolean flag starts false in a new instance, and each is read through an is-prefixed
     * getter.
     */
    public boolean activity;
    public boolean collected;
    public boolean filmReview;
    public boolean pro;
    public boolean supportComment;
    public boolean supportLike;
    public boolean top;

    public com.drarevel.android.common.model.User getAuthor() {
        return author;
    }

    public List getCelebrities() {
        return celebrities;
    }

    public String getCity() {
        return city;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public com.drarevel.android.common.model.CommunityImage getCoverImage() {
        return coverImage;
    }

    public String getCreated() {
        return created;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLatestCommentTime() {
        return latestCommentTime;
    }

    public List getMovies() {
        return movies;
    }

    public int getSc() {
        return sc;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public int getUpCount() {
        return upCount;
    }

    public String getUrl() {
        return url;
    }

    public int getViewCount() {
        return viewCount;
    }

    public boolean isActivity() {
        return activity;
    }

    public boolean isCollected() {
        return collected;
    }

    public boolean isFilmReview() {
        return filmReview;
    }

    public boolean isPro() {
        return pro;
    }

    public boolean isSupportComment() {
        return supportComment;
    }

    public boolean isSupportLike() {
        return supportLike;
    }

    public boolean isTop() {
        return top;
    }

    /**
     * Stores the count as given; the caller works out the new value, for example passing
     * getUpCount() + 1 to turn 5 into 6.
     */
    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }
}
