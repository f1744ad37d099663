/*
 * Wraps one posted news comment, fixed at construction, so subscribers can read it back through
 * getComment.
 */
package com.sankuai.movie.eventbus.events;

import com.meituan.movie.model.datarequest.community.news.NewsComment;

/**
 * A news comment was posted.
 */
public class NewsCommentEvent {
    private final NewsComment comment;

    public NewsCommentEvent(NewsComment comment) {
        this.comment = comment;
    }

    public NewsComment getComment() {
        return comment;
    }
}
