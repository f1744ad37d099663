package com.meituan.movie.model.datarequest.community.bean;

/**
 * A reply in a topic, as a notice carries it in its JSON content: the topic, the comment replied
 * to and the reply text.
 */
public class ForumReply {
    private long topicId;
    private long commentId;
    private String content;

    public long getTopicId() {
        return this.topicId;
    }

    public long getCommentId() {
        return this.commentId;
    }

    public String getContent() {
        return this.content;
    }
}
