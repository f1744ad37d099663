package com.sankuai.movie.community.task;

import com.meituan.movie.model.datarequest.community.bean.Post;

/**
 * A topic task has posted its topic, as the server returned it.
 */
public class SubmitTopicSuccessEvent {
    private final Post topic;
    private final SubmitTopicTask task;

    public SubmitTopicSuccessEvent(Post topic, SubmitTopicTask task) {
        this.topic = topic;
        this.task = task;
    }

    public Post getTopic() {
        return topic;
    }

    public SubmitTopicTask getTask() {
        return task;
    }
}
