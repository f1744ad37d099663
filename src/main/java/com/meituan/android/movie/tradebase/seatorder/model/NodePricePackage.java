/*
 * Price-package data for an order: the base and activity package prices, the chosen package name
 * and a summary of the chosen cards with their codes. The nested classes carry fields only.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class NodePricePackage implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These strings name the activity and base variants, matching the two PackagePriceInfo fields
     * in Packages.
     */
    public static final String ACTIVITY_PRICE_TYPE = "activity";// 活动
    public static final String BASE_PRICE_TYPE = "base";// 标准

    public static class ChosenMagiccards implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int count;// 卡券数量
        public float totalValue;// 卡券总值
        public List<String> codes;// 卡券码列表（直接展示用；后于 couponCodes）
        public List<CouponCode> couponCodes;// 卡券码对象列表（来源打AB；先于 codes）

        /**
         * The class is package-private, so only code in this package can name the type, even
         * though couponCodes is public.
         */
        static final class CouponCode implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String code;// 卡券码
            public int source;// 卡券码来源（0:打 A 实验；1:打 B 实验）

            public CouponCode() {}
        }
    }

    public static class Packages implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PackagePriceInfo base;
        public PackagePriceInfo activity;
    }

    /*
     * 接口返回的参数
     */
    public Packages packages;
    public ChosenMagiccards chosenMagiccards;
    public String chosenPackage;
}
