package com.sankuai.movie.community.task;

/**
 * A topic task has started. Posted on the EventBus; screens match it to their community by the task.
 */
public class SubmitTopicStartEvent {
    private final SubmitTopicTask task;

    public SubmitTopicStartEvent(SubmitTopicTask task) {
        this.task = task;
    }

    public SubmitTopicTask getTask() {
        return task;
    }
}
