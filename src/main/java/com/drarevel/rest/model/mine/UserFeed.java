/*
 * Holds one entry of a user's feed as public fields, read directly or through getters that return
 * them unchanged. Setters exist only for commentCount, feedTitle, text, topicTitle, type and
 * upCount, and each writes its field with no check. choice, commentJumpUrl, commentText,
 * commentTopicId, commentTopicName and ipLocName have no accessor and are read as fields.
 */
package com.drarevel.rest.model.mine;

import com.meituan.movie.model.dao.FeedVideo;
import com.meituan.movie.model.dao.MovieFeed;
import java.util.List;

public class UserFeed {
    public int commentCount;
    public long commentId;
    public long created;
    public String feedTitle;
    public long id;
    /**
     * Raw List: no element type is declared, so callers get Object elements and must cast them;
     * under Gson, JSON objects in it arrive as maps rather than typed beans.
     */
    public List images;
    public MovieFeed movie;
    public int movieCount;
    public long newsCommentId;
    public String newsTitle;
    public long reviewId;
    public int score;
    public Show show;
    public int showCount;
    public String text;
    public String title;
    public long topicId;
    public String topicTitle;
    public int tvCount;
    public int type;
    public int upCount;
    public String url;
    public int varietyShowCount;
    public FeedVideo video;
    public boolean supportComment;
    public boolean supportLike;
    public boolean choice;
    public String commentJumpUrl;
    public String commentText;
    public long commentTopicId;
    public String commentTopicName;
    public String ipLocName;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getCommentId() {
        return commentId;
    }

    public long getCreated() {
        return created;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it show in this object.
     */
    public List getImages() {
        return images;
    }

    public MovieFeed getMovie() {
        return movie;
    }

    public int getMovieCount() {
        return movieCount;
    }

    public long getNewsCommentId() {
        return newsCommentId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public long getReviewId() {
        return reviewId;
    }

    public int getScore() {
        return score;
    }

    public Show getShow() {
        return show;
    }

    public int getShowCount() {
        return showCount;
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

    public long getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public int getTvCount() {
        return tvCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUpCount() {
        return upCount;
    }

    /**
     * Accepts any int, negatives included; a caller counting down must keep the value in range
     * itself.
     */
    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public String getUrl() {
        return url;
    }

    public int getVarietyShowCount() {
        return varietyShowCount;
    }

    public FeedVideo getVideo() {
        return video;
    }

    /**
     * Plain field reads; both flags are false on an object where they were never set.
     */
    public boolean isSupportComment() {
        return supportComment;
    }

    public boolean isSupportLike() {
        return supportLike;
    }
}
