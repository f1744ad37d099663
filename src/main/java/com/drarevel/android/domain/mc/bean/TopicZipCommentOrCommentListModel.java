/*
 * Groups topic details with a MovieTopicList and a single Comment.
 */
package com.drarevel.android.domain.mc.bean;

import com.drarevel.android.data.mc.bean.Comment;

public class TopicZipCommentOrCommentListModel {
    public TopicDetailBean topicDetailBean;
    public MovieTopicList movieTopicList;
    public Comment comment;
}
