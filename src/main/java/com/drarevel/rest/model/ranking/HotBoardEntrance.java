package com.drarevel.rest.model.ranking;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Not Serializable, unlike RankingCards, so it cannot be placed inside a Serializable holder as
 * is.
 */
public class HotBoardEntrance {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long id;  // ID
    public String title; // 头部名称
    public String content;    // 内容
    public String cover; // 推荐视频封面图
    public String url; // 跳转地址
    public String firstText; // 第一个文案文字
    public String secondText; // 第二个文案文字
    public String thirdText; // 第三个文案文字
    public String mgeType; //  mge类型
    public String schema; // 推荐视频schema
}
