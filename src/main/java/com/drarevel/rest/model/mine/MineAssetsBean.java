/*
 * Groups four asset summaries, each a nested holder of public fields that starts at Java defaults
 * (0, false, null) and has no behaviour of its own.
 */
package com.drarevel.rest.model.mine;

import com.meituan.robust.ChangeQuickRedirect;

public class MineAssetsBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MemberCardInfo memberCardInfo;
    public BalanceCardInfo balanceCardInfo;
    /**
     * Inside this file CouponInfo resolves to the nested count-and-flag class below, not to the
     * media-activity CouponInfo with its ads and codes.
     */
    public CouponInfo couponInfo;

    public MiaoCoinInfo miaoCoinInfo;

    public static class MiaoCoinInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int availableCount;
        public String pageUrl;
        public String assetNote;
        public int assetDisplayType;
        public String tagMessage;
    }
    public static class MemberCardInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int expireCount;
        public String pageUrl;
        public int availableCount;
    }

    public static class BalanceCardInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int availableAmount;
        public String pageUrl;
        public boolean openFlag;
    }

    public static class CouponInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int availableCount;
        public String pageUrl;
        public boolean newCouponFlag;
    }

}
