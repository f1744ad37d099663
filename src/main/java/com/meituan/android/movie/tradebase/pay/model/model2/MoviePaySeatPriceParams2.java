/*
 * Holds the parameters for pricing a seat order: the current order plus the coupons, cards, deals
 * and derivatives the user chose, and several boolean flags. The instance accessors read through
 * to the wrapped order and fall back to null or false when order is null. The two reset methods
 * clear selected flags in place on lists inside the order and then return part of it, so the order
 * itself is changed. Most methods first ask PatchProxy whether a redirect applies and, if so,
 * return its dispatched value instead of running their body. The nested models each hold the
 * identifiers of one chosen item.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public final class MoviePaySeatPriceParams2 implements Serializable {
    /**
     * PatchRedirect
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every derived getter and both reset methods read from this field, and each of them handles
     * it being null.
     */
    public MoviePayOrderBean order;
    public List<MovieDrarevelCoupon> chosenCoupons;
    public String couponCode;
    public List<MovieCouponPackageModel> couponPackages;
    /**
     * The useX flags sit next to the matching chosen lists; nothing in this class keeps a flag
     * consistent with whether its list is empty.
     */
    public boolean useCoupon;
    public String remark;
    public List<ChosenMemberModel> chosenMemberCards;
    public boolean useMemberCard;
    public List<ChosenBalanceCardModel> chosenBalanceCards;
    public boolean useBalance;
    public BindCouponModel bindCoupon;
    public String title;
    public boolean usePoint;
    public boolean lockPrice;
    public List<ChosenDealItemBean> chosenDeals;
    public DrawDealCouponModel drawDealCoupon;
    public String promotionDesc;
    public List<ChosenDerivativeItemBean> chosenDerivatives;
    public List<ChosenDerivativeItemBean> chosenExtraDerivatives;
    public String phone;
    public boolean needPay;
    public String cancelTip;

    /**
     * Delegates to the order's balance-card cell and returns null when there is no order, so
     * callers must null-check the result.
     */
    public final MoviePriceBalanceCardBean getBalanceCard() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15979263)) {
            return (MoviePriceBalanceCardBean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15979263);
        } else if (this.order != null) {
            return this.order.getBalanceCardCell();
        } else {
            return null;
        }
    }

    /**
     * Delegates to order.withMemberCard() and returns false when order is null.
     */
    public final boolean hasMemberCard() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6616225)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6616225)).booleanValue();
        } else if (this.order != null) {
            return this.order.withMemberCard();
        } else {
            return false;
        }
    }

    public final boolean isLockPrice() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12608908)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12608908)).booleanValue();
        } else if (this.order != null) {
            return this.order.isLockPrice();
        } else {
            return false;
        }
    }

    /**
     * Unlike its neighbours, this method does not consult PatchProxy; it reads order.deal directly
     * and returns null when order is absent.
     */
    public final PayOrderDealBean getDeal() {
        if (this.order != null) {
            return this.order.deal;
        }
        return null;
    }

    /**
     * Clears the selected flag on every coupon package item, which mutates the order held here.
     * Returns the order's couponPackage, or null when the order, the package or its list is
     * missing or empty according to ListUtils.isListEmpty.
     */
    public final CouponPackageBean resetCouponPackageSelection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7228419)) {
            return (CouponPackageBean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7228419);
        } else if (this.order == null || this.order.couponPackage == null || ListUtils.isListEmpty(this.order.couponPackage.couponPackageList)) {
            return null;
        } else {
            for (CouponPackageItemBean couponPackageItemBean : this.order.couponPackage.couponPackageList) {
                // The check only skips items that are already unselected; the end state of the
                // list is the same without it.
                if (couponPackageItemBean.selected) {
                    couponPackageItemBean.selected = false;
                }
            }
            return this.order.couponPackage;
        }
    }

    /**
     * Does the same clearing for member cards, but returns the order itself even when there was
     * nothing to clear, so the result is null only when order is null.
     */
    public final MoviePayOrderBean resetMemberCardSelection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10531072)) {
            return (MoviePayOrderBean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10531072);
        }
        if (!(this.order == null || this.order.memberCard == null || ListUtils.isListEmpty(this.order.memberCard.memberCardList))) {
            for (MemberCardItemBean memberCardItemBean : this.order.memberCard.memberCardList) {
                if (memberCardItemBean.selected) {
                    memberCardItemBean.selected = false;
                }
            }
        }
        return this.order;
    }

    /**
     * Identifies one chosen balance account by its accountType; if PatchProxy redirects the
     * constructor, accountType keeps its default 0.
     */
    public static class ChosenBalanceCardModel implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int accountType;

        public ChosenBalanceCardModel(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16072260)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16072260);
                return;
            }
            this.accountType = i;
        }
    }

    public static class ChosenMemberModel implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long dealId;
        public long memberCardId;
        public long memberCardLifeCycleId;

        /**
         * The argument order differs from the field declaration order: j is memberCardId, j2 is
         * memberCardLifeCycleId and j3 is dealId. For example, new ChosenMemberModel(5, 7, 9) sets
         * dealId to 9.
         */
        public ChosenMemberModel(long j, long j2, long j3) {
            Object[] objArr = {new Long(j), new Long(j2), new Long(j3)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9139505)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9139505);
                return;
            }
            this.memberCardId = j;
            this.memberCardLifeCycleId = j2;
            this.dealId = j3;
        }
    }

    public static class MovieCouponPackageModel implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long dealId;
        public List<Integer> sourceTypes;
        public List<Integer> types;

        /**
         * The no-argument constructor leaves dealId at 0 and both type lists null; the long
         * constructor sets only dealId and leaves the lists null as well.
         */
        public MovieCouponPackageModel() {
        }

        public MovieCouponPackageModel(long j) {
            Object[] objArr = {new Long(j)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11510090)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11510090);
                return;
            }
            this.dealId = j;
        }
    }

    public static class BindCouponModel implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String code;
        public int type;

        /**
         * Stores the code and its integer type as given, without checking either; a null code
         * stays null.
         */
        public BindCouponModel(String str, int i) {
            Object[] objArr = {str, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1694795)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1694795);
                return;
            }
            this.code = str;
            this.type = i;
        }
    }

    public static class DrawDealCouponModel implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String activityCode;

        /**
         * Stores the activity code as given; a redirected constructor leaves it null.
         */
        public DrawDealCouponModel(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5975764)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5975764);
                return;
            }
            this.activityCode = str;
        }
    }
}
