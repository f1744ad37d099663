package com.meituan.movie.model.datarequest.community.bean;

import java.util.List;

/**
 * The topics offered for a push notice, first one first.
 */
public class TopicInfo {
    public List<Topic> topics;
}
