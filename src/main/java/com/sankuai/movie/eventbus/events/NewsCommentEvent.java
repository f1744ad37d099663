package com.sankuai.movie.eventbus.events;

import com.drarevel.rest.model.community.NewsComment;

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
