/*
 * Groups what a topic share card needs: a movie, one discussion, the movie's topic discussions,
 * topic details and a WeChat QR code string.
 */
package com.drarevel.android.data.sharecard.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class TopicShareZipModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieFake movie;
    public TopicDiscussion comment;
    public List<TopicDiscussion> movieTopicList;
    public TopicDetailBean topicDetailBean;
    public String topicWechatQrcode;

    /**
     * Topic details: a count, a photo, a view count, the vote and the topic name.
     */
    public static class TopicDetailBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int count;
        public String moviePhoto;
        public long viewcount;
        public TopicShareZipModel.MCVoteInfoModel vote;
        public String topicName;
    }

    /**
     * Vote model that TopicListShareBean items also use. isShowTitle and type are int codes, and
     * drarevelVoteOptionVOS lists the options, each holding only its content text.
     */
    public static class MCVoteInfoModel {
        public static ChangeQuickRedirect changeQuickRedirect;

        public long id;
        public String title;
        public int isShowTitle;
        public int type;
        public long number;
        public boolean voted;
        public List<MYMCVoteOptionVO> drarevelVoteOptionVOS;
        public long residueTime;
    }

    public static class MYMCVoteOptionVO {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String content;
    }

}
