/*
 * Pairs a uri string with a list of topic posts.
 */
package com.drarevel.rest.model.community;

import com.meituan.movie.model.datarequest.community.bean.Post;

import java.util.List;

public class HotTopicResult {
    public String uri;
    public List<Post> topics;

}
