/*
 * Plain holder of one topic's details: name, content, ids, counts, and the vote and vote-subscribe
 * models from the data layer.
 */
package com.drarevel.android.domain.mc.bean;

import com.drarevel.android.data.mc.bean.MCSubscribeInfoModel;
import com.drarevel.android.data.mc.bean.MCVoteInfoModel;

public class TopicDetailBean {
    public String moviePhoto;
    public String topicName;
    public long viewcount;
    public String content;
    public long topicId;
    public int count;
    public MCVoteInfoModel vote;
    public MCSubscribeInfoModel voteSubscribeStatus;
}
