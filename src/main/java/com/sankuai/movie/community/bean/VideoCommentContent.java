package com.sankuai.movie.community.bean;

/**
 * The content of a notice about a reply to a video comment (notice type 12).
 */
public class VideoCommentContent {
    private long videoId;
    private long commentId;
    private String videoTitle;

    public long getVideoId() {
        return this.videoId;
    }

    public long getCommentId() {
        return this.commentId;
    }

    public String getVideoTitle() {
        return this.videoTitle;
    }
}
