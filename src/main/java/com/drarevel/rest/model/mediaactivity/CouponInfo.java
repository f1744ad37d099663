package com.drarevel.rest.model.mediaactivity;

import java.util.List;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the two entrance texts, the ads and the user's coupons; all stay null until assigned.
 */
public class CouponInfo {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * entranceContent : 隐藏优惠券入口
     * couponInfo : 隐藏优惠券描述
     */
    public String entranceContent;
    public String couponInfo;
    public List<CouponInfoAD> ads;
    public List<AvailableCode> availableCodes;

    /**
     * One ad shown in the coupon list.
     */
    public static class CouponInfoAD {
        public long adId;
        public long materialId;
        public int type;
        public int frame;
        public String image;
        public String link;
    }

    /**
     * One coupon the user holds; codeValue is in thousandths for type 4 and in cents for types 1 and 5.
     */
    public static class AvailableCode {
        public int type;
        public long codeValue;
        public String dimTypes;
        public String title;
        public long endTime;
        public int tag;
        public long batchId;
        public String toUseUrl;
        public String couponDetailUrl;
    }
}
