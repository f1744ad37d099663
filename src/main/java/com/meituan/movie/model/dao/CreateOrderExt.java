/*
 * Carries coupon and discount details for an order as a Serializable bean with public fields and
 * plain accessors. Three fields hold SeatCoupon lists. getAvailableList and
 * getChosenMerchantCoupon create an empty ArrayList on first access when their field is null,
 * while getChosenDrarevelCoupon returns its field unchanged. Only those two lazy getters consult
 * PatchProxy before running their own body.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing an instance also writes every list element, so it succeeds only if each SeatCoupon
 * in the lists is itself Serializable.
 */
public class CreateOrderExt implements Serializable {

    /**
     * Static, so it is not written when an instance is serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public, so code that reads this field directly instead of calling getAvailableList can still
     * see null.
     */
    public List<SeatCoupon> availableList;// 可选优惠列表
    /**
     * Unlike the other two lists, this one is never created lazily; callers of its getter must
     * handle null.
     */
    public List<SeatCoupon> chosenDrarevelCoupon;// 选中的猫眼券列表
    public List<SeatCoupon> chosenMerchantCoupon;// 选中的商家优惠列表
    /**
     * mode and deduct are primitives, so an unset value reads as 0 and 0.0f rather than null.
     */
    public int mode;// 表示优惠方式
    public float deduct;// 表示减少价格
    public String prefInfo;
    public String guideText;// 跳转文本
    public String guideLink;// 跳转链接
    public String feeDesc;
    public String sellMoney; //卖品金额
    public boolean withActivity;
    public String desc;
    public int voucherCouponMax;// 抵用券最大张数
    public boolean withDiscountCard;// 折扣卡
    public String name;
    public String greyText;// 灰度图文案
    public boolean grey; //是否展示灰度图

    public List<SeatCoupon> getAvailableList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd2965add010938546ce961a02aed1af", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd2965add010938546ce961a02aed1af");
        }
        // Creates the list once and stores it in the field, so later calls and any code holding
        // the returned list share the same instance. A null passed to setAvailableList is replaced
        // again on the next call.
        if (availableList == null) {
            availableList = new ArrayList();
        }
        return availableList;
    }

    public void setAvailableList(List<SeatCoupon> availableList) {
        this.availableList = availableList;
    }

    /**
     * Returns the field directly, which stays null until a list is set.
     */
    public List<SeatCoupon> getChosenDrarevelCoupon() {
        return chosenDrarevelCoupon;
    }

    public void setChosenDrarevelCoupon(List<SeatCoupon> chosenDrarevelCoupon) {
        this.chosenDrarevelCoupon = chosenDrarevelCoupon;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getDeduct() {
        return deduct;
    }

    public void setDeduct(float deduct) {
        this.deduct = deduct;
    }

    public String getPrefInfo() {
        return prefInfo;
    }

    public void setPrefInfo(String prefInfo) {
        this.prefInfo = prefInfo;
    }

    public String getGuideText() {
        return guideText;
    }

    public void setGuideText(String guideText) {
        this.guideText = guideText;
    }

    public String getGuideLink() {
        return guideLink;
    }

    public void setGuideLink(String guideLink) {
        this.guideLink = guideLink;
    }

    public String getFeeDesc() {
        return this.feeDesc;
    }

    public void setFeeDesc(String feeDesc) {
        this.feeDesc = feeDesc;
    }

    public String getSellMoney() {
        return sellMoney;
    }

    public void setSellMoney(String sellMoney) {
        this.sellMoney = sellMoney;
    }

    public boolean isWithActivity() {
        return withActivity;
    }

    public void setWithActivity(boolean withActivity) {
        this.withActivity = withActivity;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getVoucherCouponMax() {
        return voucherCouponMax;
    }

    public void setVoucherCouponMax(int voucherCouponMax) {
        this.voucherCouponMax = voucherCouponMax;
    }

    public List<SeatCoupon> getChosenMerchantCoupon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f9e29d38ebc8cd16282ad94abf409104", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f9e29d38ebc8cd16282ad94abf409104");
        }
        // Uses the same lazy creation as getAvailableList, so this path never returns null and
        // later callers share the stored list.
        if (chosenMerchantCoupon == null) {
            chosenMerchantCoupon = new ArrayList();
        }
        return chosenMerchantCoupon;
    }

    public void setChosenMerchantCoupon(List<SeatCoupon> chosenMerchantCoupon) {
        this.chosenMerchantCoupon = chosenMerchantCoupon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isWithDiscountCard() {
        return withDiscountCard;
    }

    public void setWithDiscountCard(boolean withDiscountCard) {
        this.withDiscountCard = withDiscountCard;
    }

    public boolean isGrey() {
        return this.grey;
    }

    public void setGrey(boolean grey) {
        this.grey = grey;
    }

    public String getGreyText() {
        return this.greyText;
    }

    public void setGreyText(String greyText) {
        this.greyText = greyText;
    }
}
