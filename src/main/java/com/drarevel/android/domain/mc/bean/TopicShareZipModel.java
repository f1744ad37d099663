/*
 * Groups a Movie, topic details, one Comment, a MovieTopicList and a topicWechatQrcode string, set
 * field by field.
 */
package com.drarevel.android.domain.mc.bean;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mc.bean.Comment;

public class TopicShareZipModel {
    public Movie movie;
    public TopicDetailBean topicDetailBean;
    public Comment comment;
    public MovieTopicList movieTopicList;
    public String topicWechatQrcode;
}
