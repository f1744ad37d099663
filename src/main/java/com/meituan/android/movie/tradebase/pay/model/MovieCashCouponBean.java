package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 现金券
 */
public class MovieCashCouponBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String icon; // 现金券前面的图标
    public String desc; // 现金券title

    public String defaultDesc; // 没有数据的时候显示出来的


    public String discountDesc; // 优惠信息
    /**
     * hasCoupon and selected are false until set, even when desc or icon has a value.
     */
    public boolean hasCoupon; // 是否有券
    public boolean selected; // 是否选中
    public String prePromoPayInfo; // 福利券提示信息区域（分摊情况）
    public String displayText;
    public String defaultDisplayText;
    public CashCouponInfoBean info;

    /**
     * The coupon list dialog's data: its title, the header's rules and limit text, and the coupons.
     */
    public static class CashCouponInfoBean implements Serializable {
        public String title;
        public String rules;
        public String content;
        public List<CashCouponCellInfo> details;
    }

    /**
     * One cash coupon row. cashCouponType 1 and 3 are amounts, 4 is a discount.
     */
    public static class CashCouponCellInfo implements Serializable {
        public long cashCouponCode;
        public int cashCouponType;
        public String value;
        public String title;
        public String useThreshold;
        public String expire;
        public String useScene;
        public String restrictDesc;
    }
}
