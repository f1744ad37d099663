/*
 * Wraps the post that comes back after an action on a topic.
 */
package com.drarevel.rest.model.community;

import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;

public class TopicActionResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Post post;
}
