/*
 * Adds a film's poster, name, score, release date, cast, want-to-see data, link and status to the
 * base item fields, and it is held as itemFilmInfoVO.
 */
package com.drarevel.android.domain.liveroom.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 影片信息
 */
public class LiveActivityItemFilmInfoBean extends LiveActivityItemBaseInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String itemImgUrl;  //影片海报
    public String itemName;  // 影片名
    /**
     * This is a boxed Double, so it stays null when the response has no score.
     */
    public Double filmScore;   //   影片评分
    public String showDate; // 上映日期
    public String starts; // 主演
    public boolean wantSee;// 是否想看
    public int wantSeeNum;// 想看数
    public String forwardUrl;// 跳转url
    public int movieStatus; // 影片状态
}
