package com.sankuai.movie.community.bean;

/**
 * The content of a notice about a reply to a long review (notice type 13).
 */
public class ReviewContent {
    private long reviewId;
    private long commentId;
    private String reviewAuthor;
    private String reviewTitle;

    public long getReviewId() {
        return this.reviewId;
    }

    public long getCommentId() {
        return this.commentId;
    }

    public String getReviewAuthor() {
        return this.reviewAuthor;
    }

    public String getReviewTitle() {
        return this.reviewTitle;
    }
}
