/*
 * Serializable model of a deal's pre-order data: brief deal details, the price package, promotion
 * info and a title tag, with nested beans for terms, notices, the package upgrade and refund
 * flags. The getters read through dealBrief or promotionInfo and fall back to a default when that
 * part is null: 0 for ids, counts and category, "0" for the origin price, false for flags and null
 * for the coupon cell. Several getters first offer the call to PatchProxy; getDealId,
 * isWithDiscountCard, getAllowBuyMaxCount, getDealOriginPrice and getCategory do not.
 * getCouponPriceCell relies on isExistCouponPriceCell to guard its list access.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.android.movie.tradebase.deal.model.MovieDealTerm;
import com.meituan.android.movie.tradebase.deal.model.MovieMenu;
import com.meituan.android.movie.tradebase.model.MovieDealPriceCellItemModel;
import com.meituan.android.movie.tradebase.model.MovieDealPricePromotionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class MovieDealPreOrder implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DealBriefBean dealBrief;
    public PricePackageBean pricePackage;
    public MovieDealPricePromotionInfo promotionInfo;
    public String titleTag;

    /**
     * The outer getters read only category, dealId, maxNumber and originPrice from this bean.
     */
    public static class DealBriefBean implements Serializable {
        /**
         * Values that can be compared with getCategory's result; getCategory returns 0 when
         * dealBrief is null, which matches neither.
         */
        public static final int CATEGORY_DIANBO = 39;
        public static final int CATEGORY_PINGTUAN = 361;
        public static ChangeQuickRedirect changeQuickRedirect;
        public int category;
        public String curNumberDesc;
        public int dealId;
        public String dealTip;
        public String imageUrl;
        public int maxNumber;
        public List<MovieMenu> menus;
        public List<NoticeItem> notices;
        public String originPrice;
        public PackageUpgrade packageUpgrade;
        public String priceText;
        public List<String> promptInfo;
        public int recommendPersonNum;
        public RefundTag refundTag;
        public List<MovieDealTerm> terms;
        public String title;
        public String titleTag;
        /**
         * Entries are title and content pairs held as DealDataTerms, not timestamps.
         */
        public List<DealDataTerms> validTime;
        public String value;
    }

    /**
     * Title and content pair used for the validTime entries.
     */
    public static class DealDataTerms implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String content;
        public String title;
    }

    public static class NoticeItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String content;
        public int type;
    }

    public static class PackageUpgrade implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String content;
        public String icon;
        public String title;
    }

    /**
     * Money amounts are kept as strings as received; quantity is the only numeric field.
     */
    public static class PricePackageBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String allNeedPay;
        public String allReducePay;
        public int quantity;
        public String totalOriginSellPrice;
    }

    /**
     * Refund flags are stored as ints rather than booleans.
     */
    public static class RefundTag implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int refundType;
        public int supportExpireRefund;
        public int supportTimeRefund;
    }

    /**
     * Delegates to promotionInfo.getPromotionId. When promotionInfo is absent it returns 0, so a
     * missing promotion cannot be told apart from an id of 0.
     */
    public long getPromotionId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ac36c0260f0f09995ba8feb21807dfe5", 4611686018427387904L)) {
            // The redirect's result is cast to Long and unboxed, so a redirect must return a Long
            // here.
            return ((Long) PatchProxy.accessDispatch(args, this, redirect, false, "ac36c0260f0f09995ba8feb21807dfe5")).longValue();
        }
        MovieDealPricePromotionInfo movieDealPricePromotionInfo = this.promotionInfo;
        if (movieDealPricePromotionInfo != null) {
            return movieDealPricePromotionInfo.getPromotionId();
        }
        return 0;
    }

    /**
     * Widens the int dealId to long and returns 0 when dealBrief is null; unlike getPromotionId,
     * this getter makes no PatchProxy check.
     */
    public long getDealId() {
        DealBriefBean dealBriefBean = this.dealBrief;
        return dealBriefBean != null ? (long) dealBriefBean.dealId : 0;
    }

    /**
     * Uses the same null fallback as getPromotionId, for the discount card promotion id.
     */
    public long getDiscountCardPromotionId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d93be40a0d4ee482d8cba00b290120d5", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(args, this, redirect, false, "d93be40a0d4ee482d8cba00b290120d5")).longValue();
        }
        MovieDealPricePromotionInfo movieDealPricePromotionInfo = this.promotionInfo;
        if (movieDealPricePromotionInfo != null) {
            return movieDealPricePromotionInfo.getDiscountCardPromotionId();
        }
        return 0;
    }

    /**
     * Uses the same pattern for the exceed discount card promotion id, returning 0 without
     * promotionInfo.
     */
    public long getExceedDiscountCardPromotionId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "302d59f2f340ce62d7132f8a5d3d76a2", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(args, this, redirect, false, "302d59f2f340ce62d7132f8a5d3d76a2")).longValue();
        }
        MovieDealPricePromotionInfo movieDealPricePromotionInfo = this.promotionInfo;
        if (movieDealPricePromotionInfo != null) {
            return movieDealPricePromotionInfo.getExceedDiscountCardPromotionId();
        }
        return 0;
    }

    /**
     * True only when promotionInfo and its discountCardPriceInfo are both non-null and
     * withDiscountCard is set; any null link yields false.
     */
    public boolean isWithDiscountCard() {
        MovieDealPricePromotionInfo movieDealPricePromotionInfo = this.promotionInfo;
        return movieDealPricePromotionInfo != null && movieDealPricePromotionInfo.discountCardPriceInfo != null && this.promotionInfo.discountCardPriceInfo.withDiscountCard;
    }

    /**
     * Returns dealBrief.maxNumber as is, or 0 when dealBrief is missing.
     */
    public int getAllowBuyMaxCount() {
        DealBriefBean dealBriefBean = this.dealBrief;
        if (dealBriefBean != null) {
            return dealBriefBean.maxNumber;
        }
        return 0;
    }

    /**
     * Falls back to the string "0" only when dealBrief is missing; a present dealBrief with a null
     * originPrice still returns null.
     */
    public String getDealOriginPrice() {
        DealBriefBean dealBriefBean = this.dealBrief;
        return dealBriefBean != null ? dealBriefBean.originPrice : "0";
    }

    public int getCategory() {
        DealBriefBean dealBriefBean = this.dealBrief;
        if (dealBriefBean != null) {
            return dealBriefBean.category;
        }
        return 0;
    }

    /**
     * Only the first price cell is checked, so a "1" status in a later cell is ignored. Each null
     * or empty link short-circuits to false before get(0) runs; for example, an empty priceCells
     * list returns false. The status is compared as the string "1", not as a number.
     */
    public boolean isExistCouponPriceCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d3e635e471e17d5fa3f427cc906e8c82", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "d3e635e471e17d5fa3f427cc906e8c82")).booleanValue();
        }
        MovieDealPricePromotionInfo movieDealPricePromotionInfo = this.promotionInfo;
        // A coupon cell exists when the first price cell has voucher status "1"
        return (movieDealPricePromotionInfo == null || movieDealPricePromotionInfo.priceCells == null || this.promotionInfo.priceCells.isEmpty() || this.promotionInfo.priceCells.get(0) == null || this.promotionInfo.priceCells.get(0).voucherStatus == null || !this.promotionInfo.priceCells.get(0).voucherStatus.equals("1")) ? false : true;
    }

    /**
     * Returns the first price cell only when isExistCouponPriceCell is true, which keeps get(0)
     * from running on a null or empty list; otherwise it returns null.
     */
    public MovieDealPriceCellItemModel getCouponPriceCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "15382df262b021e89451266b3604d233", 4611686018427387904L)) {
            return (MovieDealPriceCellItemModel) PatchProxy.accessDispatch(args, this, redirect, false, "15382df262b021e89451266b3604d233");
        } else if (isExistCouponPriceCell()) {
            return this.promotionInfo.priceCells.get(0);
        } else {
            return null;
        }
    }
}
