package com.sankuai.movie.eventbus.events;

import com.meituan.movie.model.datarequest.community.bean.Post;

/**
 * Something was done to a post; the action code tells what.
 */
public class PostActionEvent {
    private Post post;
    private int action;

    public Post getPost() {
        return post;
    }

    public int getAction() {
        return action;
    }

    public int getActionType() {
        return action;
    }
}
