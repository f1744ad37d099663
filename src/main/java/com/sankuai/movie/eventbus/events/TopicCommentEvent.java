/*
 * Wraps one posted topic comment, fixed at construction, so subscribers can read it back through
 * getComment.
 */
package com.sankuai.movie.eventbus.events;

import com.meituan.movie.model.datarequest.community.bean.TopicComment;

/**
 * A topic comment was posted.
 */
public class TopicCommentEvent {
    private final TopicComment comment;

    public TopicCommentEvent(TopicComment comment) {
        this.comment = comment;
    }

    public TopicComment getComment() {
        return comment;
    }
}
