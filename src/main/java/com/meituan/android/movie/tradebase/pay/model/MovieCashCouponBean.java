package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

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
}
