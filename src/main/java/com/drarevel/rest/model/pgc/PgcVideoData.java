/*
 * Serializable summary of one video for list display. It bundles counts, sharing fields, the
 * playback URL and frame size, and nested celebrity, movie, show, preview-board and user objects
 * that are filled from the same response.
 */
package com.drarevel.rest.model.pgc;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 视频基本信息，用于列表显示
 */
public class PgcVideoData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int approve; // 赞花数
    public CelebrityModel celebrity; // 视频中明星
    public int comment; // 评论数
    public long created; // 发布时间
    public long friendShareCount;
    public long id;     // 视频id
    public String img;  // 截图地址
    /**
     * This is the current user's own like flag, while approve holds the total count.
     */
    public boolean isApprove; // 当前用户是否赞过
    public Show show;
    public MovieModel movie; // 视频相关电影
    public int movieId;
    public String movieName;
    public PgcPreviewBoardVO previewBoardVO;
    public int score;     // 评分
    public String shareIcon; // 分享图标
    public String shareTitle; // 分享标题
    public String shareUrl; // 分享URL
    public UserModel userModel;
    public boolean userFollow; // 是否已关注用户
    public int videoType;
    public String tl;   // 标题
    public String url;  // 视频地址
    public int tm;      // 视频长度
    public int type;    // 视频类型
    public String secondTitle;
    public int width;
    public int height;
    public int showSt;  // 上映状态
    public long wxShareCount;
    public int wish; // 想看数
    public int contentStatus;
    public int feedType;
    public int count;
    /**
     * Gson reads the key movieVideoCommendModuleId into moduleId, so the Java name can change but
     * the annotation value must match the server key.
     */
    @SerializedName("movieVideoCommendModuleId")
    public int moduleId;
}
