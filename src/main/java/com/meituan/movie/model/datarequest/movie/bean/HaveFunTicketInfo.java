/*
 * Search result data for a leisure or food shop and its ticket deals. The outer object holds the
 * shop's name, score, price, location, category and jump URL, and each HaveFunTicketDealInfo holds
 * one deal's prices, discount, tags and its own jump URL.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class HaveFunTicketInfo implements Serializable {

    public static final int ENTERTAINMENT_TYPE_HAVE_FUN = 1;
    public static final int ENTERTAINMENT_TYPE_FOOD = 2;
    public static ChangeQuickRedirect changeQuickRedirect;

    public int stype;
    public long id;
    public String image;
    public String shopName;
    public String score;
    public String averagePrice;
    public String areaName;
    public String distanceDesc;
    public String shopCategoryName;
    public List<HaveFunTicketDealInfo> deals;
    public String jumpUrl;
    public long poiId;
    // 玩乐类型：1-好玩，2-美食
    public int entertainmentType;

    public static class HaveFunTicketDealInfo implements Serializable {

        /**
         * Values for discountMark: 0 when the deal shows no discount mark, 1 when it shows one.
         */
        public static final int NO_DISCOUNT_MARK = 0;
        public static final int HAS_DISCOUNT_MARK = 1;
        public static ChangeQuickRedirect changeQuickRedirect;

        public long goodId;
        public int discountMark;
        public String discount;
        public String discountDesc;
        public String originPrice;
        public String actualPrice;
        public String dealTag;
        public String dealTagIcon;
        public boolean spePromotionTag;
        public PreferentialTag preferentialTag;
        public String shopDealName;
        public String jumpUrl;

        public HaveFunTicketDealInfo() {
            Object[] args = new Object[0];
            // When PatchProxy reports a patch for this constructor, the patch runs instead and the
            // default below is not set.
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4900325)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4900325);
                return;
            }
            // Explicitly 0, the same as the int default, so a Gson parse through this constructor
            // leaves a missing discountMark at NO_DISCOUNT_MARK.
            discountMark = NO_DISCOUNT_MARK;
        }
    }

    public static class PreferentialTag implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String content;
        public String contentColor;
        public String backgroundColor;
    }
}
