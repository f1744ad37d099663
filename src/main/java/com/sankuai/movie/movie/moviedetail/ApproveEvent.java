package com.sankuai.movie.movie.moviedetail;

/**
 * Posted on the event bus when a comment's approval changes: the comment, how it changed and its
 * new approval count.
 */
public class ApproveEvent {
    public static final int TYPE_NONE = 0;

    public long commentId;
    public int type;
    public int upCount;

    public ApproveEvent(long commentId, int type, int upCount) {
        this.commentId = commentId;
        this.type = type;
        this.upCount = upCount;
    }
}
