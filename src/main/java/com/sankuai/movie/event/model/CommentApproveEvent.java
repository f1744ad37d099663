/*
 * Carries one approved topic comment to subscribers, read through getComment.
 */
package com.sankuai.movie.event.model;

import com.meituan.movie.model.datarequest.community.bean.TopicComment;

/**
 * A topic comment was approved.
 */
public class CommentApproveEvent {
    private TopicComment comment;

    public TopicComment getComment() {
        return comment;
    }
}
