/*
 * Exposes public fields alongside getters that return them unchanged; the nested Ext groups coupon
 * lists of SeatCoupon with money and description text, and every field stays null or false until
 * something assigns it.
 */
package com.meituan.movie.model.dao;

import java.util.List;

/**
 * One priced line of a seat order (coupons, member card, service fee, ...): its name, the text
 * shown for it and the details in ext.
 */
public class PriceCell {
    public String display;
    public Ext ext;
    public String name;

    public static class Ext {
        /**
         * availableList and the two chosen lists are separate lists; nothing here keeps the chosen
         * ones inside availableList or apart from each other.
         */
        public List<SeatCoupon> availableList;
        public List<SeatCoupon> chosenDrarevelCoupon;
        public List<SeatCoupon> chosenMerchantCoupon;
        public String desc;
        public String feeDesc;
        /**
         * sellMoney is text, not a number, so arithmetic on it needs parsing first.
         */
        public String sellMoney;
        public boolean withActivity;

        /**
         * Returns the public field itself, not a copy.
         */
        public List<SeatCoupon> getAvailableList() {
            return availableList;
        }

        public List<SeatCoupon> getChosenDrarevelCoupon() {
            return chosenDrarevelCoupon;
        }

        public List<SeatCoupon> getChosenMerchantCoupon() {
            return chosenMerchantCoupon;
        }

        public String getDesc() {
            return desc;
        }

        public String getFeeDesc() {
            return feeDesc;
        }

        public String getSellMoney() {
            return sellMoney;
        }

        public boolean isWithActivity() {
            return withActivity;
        }
    }

    public String getDisplay() {
        return display;
    }

    public Ext getExt() {
        return ext;
    }

    public String getName() {
        return name;
    }
}
