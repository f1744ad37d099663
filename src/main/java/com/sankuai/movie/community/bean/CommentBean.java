package com.sankuai.movie.community.bean;

/**
 * The content of a notice about a reply to a short movie comment (notice type 4): the comment,
 * its author and movie, and the reply.
 */
public class CommentBean {
    private long commentId;
    private long replyId;
    private String commentAuthor;
    private long movieId;
    private String movieName;

    public long getCommentId() {
        return this.commentId;
    }

    public long getReplyId() {
        return this.replyId;
    }

    public String getCommentAuthor() {
        return this.commentAuthor;
    }

    public long getMovieId() {
        return this.movieId;
    }

    public String getMovieName() {
        return this.movieName;
    }
}
