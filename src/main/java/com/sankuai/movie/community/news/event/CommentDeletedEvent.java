/*
 * Carries the removed comment to EventBus subscribers, held in a final field set at construction.
 */
package com.sankuai.movie.community.news.event;

import com.meituan.movie.model.datarequest.community.news.NewsComment;

/**
 * A news comment was deleted.
 */
public class CommentDeletedEvent {
    public final NewsComment comment;

    public CommentDeletedEvent(NewsComment comment) {
        this.comment = comment;
    }
}
