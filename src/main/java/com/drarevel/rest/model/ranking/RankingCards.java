/*
 * Serializable ranking card with id, background image, jump URL, title, the name of the board's
 * top entry, and display text split into the whole string and the part to highlight.
 */
package com.drarevel.rest.model.ranking;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class RankingCards implements Serializable {//榜单列表实体
    public static ChangeQuickRedirect changeQuickRedirect;

    public long id;  // 榜单id
    public String backgroundImageUrl; // 图片
    public String jumpUrl;
    public String title; // 标题
    public FirstEntity firstEntity;
    public RankContent rankContent ;
    /**
     * Nested types are Serializable as well, so a card with them set can still be serialized.
     */
    public static class FirstEntity implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;//榜单第一名
    }
    public static class RankContent implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;
        public String whole;//全部
        public String highlight; //高亮
    }


}
