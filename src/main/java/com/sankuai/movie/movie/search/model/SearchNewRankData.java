/*
 * Gson model for the ranking block of the search page: an introduction with titled rules, plus
 * national, city and wish rankings that all share the Rank shape. The alternate names let one Rank
 * and one RankItem class read lists and fields whose JSON keys differ between the rankings.
 */
package com.sankuai.movie.movie.search.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 搜索页的榜单数据结构
 */
public class SearchNewRankData {

    public static ChangeQuickRedirect changeQuickRedirect;

    public Introduction introduction;

    public Rank nationwideRanking;

    public Rank cityRanking;

    public Rank wishRanking;

    public static class Introduction {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String title;

        public List<Rule> rankingRuleList;
    }

    public static class Rank {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Reads whichever of list, movieList or hotSearchList appears; if several appear, Gson
         * keeps the value it reads last.
         */
        @SerializedName(value = "list", alternate = {"movieList", "hotSearchList"})
        public List<RankItem> list;

        @SerializedName(value = "subtitle", alternate = {"wishDesc", "cityName"})
        public String subtitle;
    }

    public static class RankItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * For example, a wish item {"id":5,"word":"x"} fills businessId with 5 and name with x.
         */
        @SerializedName(value = "businessId", alternate = {"id",})
        public long businessId;

        @SerializedName(value = "name", alternate = {"word",})
        public String name;

        @SerializedName(value = "tag", alternate = {"newlyWish",})
        public String tag;

        public long businessType;

        public String jumpUrl;

        /**
         * Not read under any alternate name; it starts false for each item because Gson uses the
         * no-argument constructor, which runs the field initializer.
         */
        public boolean reported = false;

        public RankItem() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1510142)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1510142);
            }
        }
    }

    public static class Rule {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String title;

        public String content;
    }
}
