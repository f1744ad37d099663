/*
 * Bundles everything a topic page needs into one object: topic details, the movie model, the topic
 * comment list and a UserTopicList.
 */
package com.drarevel.android.domain.mc.bean;

import com.drarevel.android.data.mc.bean.MCMovieModel;
import com.drarevel.android.data.mc.bean.UserTopicList;

public class TopicPageZipBean {
    public MCMovieModel mcMovieModel;
    public TopicDetailBean topicDetailBean;
    public MovieTopicList movieTopicList;
    public UserTopicList userTopicList;

    /**
     * The parameter order differs from the field order, with topicDetailBean first and
     * mcMovieModel second.
     */
    public TopicPageZipBean(TopicDetailBean topicDetailBean, MCMovieModel mcMovieModel, MovieTopicList movieTopicList, UserTopicList userTopicList) {
        this.mcMovieModel = mcMovieModel;
        this.topicDetailBean = topicDetailBean;
        this.movieTopicList = movieTopicList;
        this.userTopicList = userTopicList;
    }
}
