/*
 * Wraps the coupon-package price row, whose ext holds the packages that can be bought with the
 * payment. getCouponPackageList turns a missing or empty list into null, and the other two methods
 * build on it. selectCouponPackage finds the first selected package, and getCouponPackageDescTip
 * reads the first package's instruction text. Each package model carries ids, prices, texts and a
 * selected flag.
 */
package com.meituan.android.movie.tradebase.pay.model;
import com.drarevel.utils.CollectionUtils2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class MoviePriceCouponPackage extends MoviePrice<MoviePriceCouponPackage.MovieCouponPackageExt> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static class MovieCouponPackageExt implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        //券包
        public List<MovieCouponPackageModel> couponPackageUnionPayList;
    }

    /**
     * Returns null rather than an empty list when ext or the list is missing or has no entries.
     * Callers must therefore null-check instead of testing for emptiness.
     */
    public List<MovieCouponPackageModel> getCouponPackageList() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5327044)) {
            return (List<MovieCouponPackageModel>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5327044);
        }

        if (ext != null && ext.couponPackageUnionPayList != null && ext.couponPackageUnionPayList.size() > 0) {
            return ext.couponPackageUnionPayList;
        }
        return null;
    }

    /**
     * Scans in list order and returns the first package whose selected flag is set. If several are
     * selected, the later ones are ignored; if none is, the result is null.
     */
    public MovieCouponPackageModel selectCouponPackage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13777406)) {
            return (MovieCouponPackageModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13777406);
        }
        List<MovieCouponPackageModel> couponPackageModels = getCouponPackageList();
        if (couponPackageModels != null) {
            for (MovieCouponPackageModel packageModel : couponPackageModels) {
                if (packageModel.selected) {
                    return packageModel;
                }
            }
        }
        return null;
    }

    /**
     * Reads instructionDesc from the first package only, whatever its selected flag. The list
     * getter is called again for each check and returns the same ext list each time. The result is
     * empty when there is no list or the first entry is null.
     */
    public String getCouponPackageDescTip(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1779295)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1779295);
        }

        if(!CollectionUtils2.isEmpty(getCouponPackageList())&& getCouponPackageList().get(0)!=null ){
            return getCouponPackageList().get(0).instructionDesc;
        }
        return "";
    }

    public static class MovieCouponPackageModel implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean selected;
        public String instructionDesc;

        public long orderId;

        //商品id
        public long dealId;

        public boolean hasPromotion;

        //优惠文案
        public String preferentialMoneyDesc;

        //产品类型
        public List<Integer> productTypes;

        public String couponPackageName;

        //支付金额
        public float payMoney;

        //跳转链接, 跳转到券包列表
        public String link;

        //适用影院描述
        public String cinemaSuitDesc;

        //营销优惠描述
        public String promotionDiscountDesc;

        //有效日期时间
        public String expireTimeDesc;

        //无优惠市场价
        public String originalSellPrice;

        //无优惠售价
        public float sellPrice;
    }
}
