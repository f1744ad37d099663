package com.sankuai.movie.community.task;

/**
 * A topic task has failed or could not run. Posted on the EventBus; screens keep the task to offer
 * it again.
 */
public class SubmitTopicFailEvent {
    private final SubmitTopicTask task;

    public SubmitTopicFailEvent(SubmitTopicTask task) {
        this.task = task;
    }

    public SubmitTopicTask getTask() {
        return task;
    }
}
