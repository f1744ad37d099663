/*
 * Record of one trailer on the hot-trailer board: video and movie ids, names and images, duration,
 * counts, like state, and the share info used when sharing it.
 */
package com.drarevel.rest.model.ranking;

import com.meituan.robust.ChangeQuickRedirect;

public class HotTrailer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long id;  // 视频ID
    public String title; // 前端显示的名称
    public String img;    // 图片
    public int videoTime;  // 视频时长
    public int playCount;  // 播放次数
    public int commentCount; // 评论次数
    public long movieId; // 电影的ID
    public String movieName; // 电影名称
    public String movieImg; // 电影封面图-徽章
    public ShareInfo shareInfo;
    public int likeCount;
    public boolean like;
}
