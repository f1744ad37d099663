/*
 * Serializable data for an activity shown with a deal list: text and color fields, flags, coupon
 * content, coupon entries and banners. MovieDealList holds two of these, activity and
 * highActivity, and displays highActivity when it is present.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieDealActivityModel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String tag;
    public String color;
    public String desc;
    public boolean isFastMeal;
    public CouponsContent couponsContent;
    public BannerUrl cinemaChannelBanner;
    public List<CouponsInfoBean> couponInfoList;
    public List<BannerUrl> banners;
    public boolean hasCoupons;
    public String icon;
    public boolean defaultValue;
    public String jumpUrl;

    /**
     * Left and right text plus a tag, held in the couponsContent field.
     */
    public static class CouponsContent implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String leftContent;
        public String rightContent;
        public String couponTag;
    }


    /**
     * One coupon entry in couponInfoList, read through MovieDealList.getCouponList.
     */
    public static class CouponsInfoBean implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String value;
        public String valueForYuan;
        public long batchId;
        public String useRule;
        public boolean status;
        public int couponType;


    }

    /**
     * An image with its jump link, used both for the single channel banner and in the banners
     * list.
     */
    public static class BannerUrl implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String imageUrl;
        public String jumpUrl;
    }
}
