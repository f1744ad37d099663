/*
 * Carries the bonus-card data shown on the pay page: a flag for bonus payment and an optional
 * BonusInfo holding an avatar, texts, an end time and a coupon list. The two methods read the
 * first coupon and write the end time. Both tolerate a null BonusInfo.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 支付页内点赏卡
 */

public class MovieChiefBounsBean implements Serializable {
    /**
     * When PatchProxy.isSupport finds a redirect registered through this field, each method hands
     * its call to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null; getMovieDrarevelCoupon checks it before use.
     */
    public BonusInfo bonusInfo;

    /**
     * 是否是赏支付
     */
    public boolean hasBonus;

    public static class BonusInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 大V头像
         */
        public String chiefAvatarUrl;
        public List<String> bonusDescList;
        /**
         * 说明文案
         */
        public String bonusDesc;
        /**
         * 活动有效期
         */
        public long bonusEndTime;
        /**
         * 抵用券
         */
        public List<MovieDrarevelCoupon> bonusCouponList;

    }

    /**
     * Returns only the first entry of bonusCouponList, so later coupons are never reached here. It
     * returns null when the info or the list is missing or empty.
     */
    public MovieDrarevelCoupon getMovieDrarevelCoupon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10697048)) {
            return (MovieDrarevelCoupon) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10697048);
        }
        if (bonusInfo != null && bonusInfo.bonusCouponList != null && bonusInfo.bonusCouponList.size() > 0) {
            return bonusInfo.bonusCouponList.get(0);
        }
        return null;
    }


    /**
     * Writes the end time into the nested BonusInfo. When bonusInfo is null the value is dropped,
     * and no BonusInfo is created to hold it.
     */
    public void setBounsEndTime(long bounsEndTime) {
        if (PatchProxy.isSupport(new Object[]{bounsEndTime}, this, changeQuickRedirect, 8662781)) {
            PatchProxy.accessDispatch(new Object[]{bounsEndTime}, this, changeQuickRedirect, 8662781);
            return;
        }
        if (bonusInfo != null) {
            bonusInfo.bonusEndTime = bounsEndTime;
        }

    }
    
}
