/*
 * Models two related offers, a deal and a discount card, sharing one data shape. That shape holds
 * a fetch type, jump URL, two tip strings, a fast-deal flag and a list of price lines. Each price
 * line holds a title, a count and sell, discount and pay amounts as floats.
 */
package com.meituan.android.movie.tradebase.orderdetail.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieOrderRelation implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieOrderRelationData relatedDeal;
    public MovieOrderRelationData relatedDiscountCard;

    public static class MovieOrderRelationData implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int fetchType;
        public String jumpUrl;
        public List<RelationPriceDetail> priceDetail;
        public String tips;
        public String tipsV2;
        public boolean withFastDeal;
    }

    public static class RelationPriceDetail implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int count;
        public float discountMoney;
        public float payMoney;
        public float sellPrice;
        public String title;
    }
}
