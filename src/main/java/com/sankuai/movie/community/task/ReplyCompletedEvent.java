package com.sankuai.movie.community.task;

import com.meituan.movie.model.datarequest.community.bean.TopicComment;

/**
 * A reply task has posted its comment. Posted on the EventBus; screens match it to their own reply by the task.
 */
public class ReplyCompletedEvent {
    private final TopicCommentTask task;
    private final TopicComment comment;

    public ReplyCompletedEvent(TopicCommentTask task, TopicComment comment) {
        this.task = task;
        this.comment = comment;
    }

    public TopicCommentTask getTask() {
        return task;
    }

    public TopicComment getComment() {
        return comment;
    }
}
