/*
 * Serializable bag of public fields for one item. It holds counts for comments, approvals, wishes
 * and shares, share titles, links and icons, and review and source status. It also carries size
 * and optional nested show, user, celebrity and movie models.
 */
package com.drarevel.android.presentation.littlevideo.modle;

import java.io.Serializable;

public class LittleVideoData implements Serializable{
    public int comment;
    public long created;
    public long id;
    /**
     * Feed's counter accessors read and write approve, isApprove and comment whenever a Feed holds
     * this object, so changes made through Feed land here.
     */
    public int approve;
    public int wish;
    public String img;
    public int movieId;
    public String tl;
    public int showSt;
    public String url;
    public long friendShareCount;
    public long wxShareCount;
    /**
     * 转发小图
     */
    public String smallShareIcon;
    /**
     * 转发小视频url
     */
    public String smallShareUrl;
    /**
     * 转发列表标题
     */
    public String smallShareTitle;
    public String smallSecondTitle;
    /** 转发标题 */
    public String shareTitle;
    /** 转发链接 */
    public String shareUrl;
    /**
     * tm and the int fields that follow are plain values with no logic attached; score here is an
     * int.
     */
    public int tm;
    public ShowModel show;
    /** 是否已点赞 */
    public boolean isApprove;
    public UserModel userModel;
    /** 评分 */
    public int score;
    public boolean userFollow;
    public int type;
    /** 审核状态 */
    public int contentStatus;
    public int contentSource;
    public int count;
    public String shareIcon;
    public String secondTitle;
    public int videoType;
    public CelebrityModel celebrity;
    public MovieModel movie;
    public int width;
    public int height;
}
