/*
 * Exposes a list of Post topics and a uri as public fields, read and written directly.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HotTopicResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Post> topics;
    public String uri;
}
