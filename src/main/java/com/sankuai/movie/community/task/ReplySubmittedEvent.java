package com.sankuai.movie.community.task;

/**
 * A reply task has started. Posted on the EventBus; screens match it to their own reply by the task.
 */
public class ReplySubmittedEvent {
    private final TopicCommentTask task;

    public ReplySubmittedEvent(TopicCommentTask task) {
        this.task = task;
    }

    public TopicCommentTask getTask() {
        return task;
    }
}
