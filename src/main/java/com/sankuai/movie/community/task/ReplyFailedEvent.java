package com.sankuai.movie.community.task;

/**
 * A reply task has failed, with the cause. Posted on the EventBus; screens match it to their own reply by the task.
 */
public class ReplyFailedEvent {
    private final TopicCommentTask task;
    private final Throwable error;

    public ReplyFailedEvent(TopicCommentTask task, Throwable error) {
        this.task = task;
        this.error = error;
    }

    public TopicCommentTask getTask() {
        return task;
    }

    public Throwable getError() {
        return error;
    }
}
