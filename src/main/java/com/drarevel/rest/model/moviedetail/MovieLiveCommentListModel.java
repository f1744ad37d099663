/*
 * Serializable holder for a movie's live-comment list, the user's own entry and the styling of the
 * comment input prompt.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 电影点评
 */

public class MovieLiveCommentListModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<LiveCommentItemBean> liveComments; // 弹幕列表数据
    public LiveCommentItemBean myLiveComment; // 我的弹幕,如果用户已发送过弹幕则使用该数据
    public String guideCommentContent; // 引导用户输入的评论框提示文案
    public boolean bought;
    public String guideCommentIcon;
    public String guideCommentBgColor;

    /**
     * The item type is Serializable too, so items in liveComments and myLiveComment do not stop
     * Java serialization of the outer object.
     */
    public static class LiveCommentItemBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String comment; // 评论内容
        public String nickName; // 用户昵称
        public String avatar; // 用户头像
        public int mine; // 是否是我自己的评论
        public String bgColor;
        public String icon;
    }
}
