/*
 * Carries the new comment to EventBus subscribers; NewsDetailView puts it on top when its news id
 * matches.
 */
package com.sankuai.movie.community.news.event;

import com.meituan.movie.model.datarequest.community.news.NewsComment;

/**
 * A news comment was added.
 */
public class CommentAddedEvent {
    public final NewsComment comment;

    public CommentAddedEvent(NewsComment comment) {
        this.comment = comment;
    }
}
