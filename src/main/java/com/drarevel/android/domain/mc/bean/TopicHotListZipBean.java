/*
 * Pairs an MCMovieModel with a TopicHotList in one object, and the constructor stores both
 * references as given.
 */
package com.drarevel.android.domain.mc.bean;

import com.drarevel.android.data.mc.bean.MCMovieModel;
import com.drarevel.android.data.mc.bean.TopicHotList;

public class TopicHotListZipBean {

    public MCMovieModel movie;
    public TopicHotList topics;

    public TopicHotListZipBean(MCMovieModel movie, TopicHotList topics) {
        this.movie = movie;
        this.topics = topics;
    }
}
