package com.sankuai.common.utils;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.sankuai.movie.eventbus.events.PostActionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies a post action to a list of posts: action 2 takes the post out, any other puts it first.
 */
public final class PostActionUtils {
    private PostActionUtils() {
    }

    public static void handlePostAction(PostActionEvent event, BaseRecyclerAdapter<Post, ?> adapter) {
        Post post = event.getPost();
        if (post == null || adapter == null) {
            return;
        }
        List<Post> posts = new ArrayList<>();
        if (event.getActionType() != 2) {
            posts.add(post);
        }
        for (Post item : adapter.getData()) {
            if (item.getId() != post.getId()) {
                posts.add(item);
            }
        }
        adapter.setData(posts);
    }
}
