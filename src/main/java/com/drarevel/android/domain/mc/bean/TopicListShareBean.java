/*
 * Groups a Movie, a TopicHotList and a topicWechatQrcode string, with each field set directly.
 */
package com.drarevel.android.domain.mc.bean;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mc.bean.TopicHotList;

public class TopicListShareBean {
    public Movie movie;
    public TopicHotList topicHotList;
    public String topicWechatQrcode;
}
