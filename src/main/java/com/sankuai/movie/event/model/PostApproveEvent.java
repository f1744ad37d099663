/*
 * Carries the approved post, fixed at construction, to subscribers of this event.
 */
package com.sankuai.movie.event.model;

import com.meituan.movie.model.datarequest.community.bean.Post;

/**
 * A post was approved.
 */
public class PostApproveEvent {
    public final Post post;

    public PostApproveEvent(Post post) {
        this.post = post;
    }
}
