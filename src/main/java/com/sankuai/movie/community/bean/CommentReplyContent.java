package com.sankuai.movie.community.bean;

/**
 * The content of a notice about a reply to a news comment (notice type 9). Both ids come as
 * strings.
 */
public class CommentReplyContent {
    private String newsId;
    private String commentId;

    public String getNewsId() {
        return this.newsId;
    }

    public String getCommentId() {
        return this.commentId;
    }
}
