/*
 * Carries the price figures for a package order as plain serializable fields with getters and
 * setters. The figures are the per-seat fee, the amount to pay, the selling amount, a price-type
 * code, an activity flag and an optional PackageMigratePrice holding a deduction and a mode. The
 * accessors read and write the fields directly, with no checks and no PatchProxy routing.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PackagePriceInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The amounts are floats. A new instance has every amount at 0.0, priceType at 0 and
     * withActivity false.
     */
    public float feePerSeat;
    /**
     * Null until set, since no constructor fills it, so getMigratePrice can return null.
     */
    public PackageMigratePrice migratePrice;
    public float needPayMoney;
    public int priceType;
    public float sellMoney;
    public boolean withActivity;

    /**
     * deduct and mode default to 0.0 and 0. This class defines no meaning for the individual mode
     * values.
     */
    public static class PackageMigratePrice implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public float deduct;
        public int mode;

        public float getDeduct() {
            return this.deduct;
        }

        public void setDeduct(float deduct) {
            this.deduct = deduct;
        }

        public int getMode() {
            return this.mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }

    public PackageMigratePrice getMigratePrice() {
        return this.migratePrice;
    }

    public void setMigratePrice(PackageMigratePrice migratePrice) {
        this.migratePrice = migratePrice;
    }

    public int getPriceType() {
        return this.priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public float getSellMoney() {
        return this.sellMoney;
    }

    public void setSellMoney(float sellMoney) {
        this.sellMoney = sellMoney;
    }

    public float getNeedPayMoney() {
        return this.needPayMoney;
    }

    public void setNeedPayMoney(float needPayMoney) {
        this.needPayMoney = needPayMoney;
    }

    public boolean isWithActivity() {
        return this.withActivity;
    }

    public void setWithActivity(boolean withActivity) {
        this.withActivity = withActivity;
    }

    public float getFeePerSeat() {
        return this.feePerSeat;
    }

    public void setFeePerSeat(float feePerSeat) {
        this.feePerSeat = feePerSeat;
    }
}
