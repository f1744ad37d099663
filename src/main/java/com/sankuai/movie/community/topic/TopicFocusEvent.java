package com.sankuai.movie.community.topic;

import com.meituan.movie.model.datarequest.community.bean.TopicComment;

/**
 * Posted when a topic comment is tapped, so the screen of the given type can aim its reply at it.
 */
public class TopicFocusEvent {
    public final TopicComment comment;
    public final int type;

    public TopicFocusEvent(TopicComment comment, int type) {
        this.comment = comment;
        this.type = type;
    }
}
