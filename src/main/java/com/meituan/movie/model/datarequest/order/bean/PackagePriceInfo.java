/*
 * Holds one price variant of a ticket package: fee per seat, price type, sell and to-pay amounts,
 * an activity flag, a migrate price, seat coupons and a voucher limit. Most accessors read and
 * write the public fields directly. getMagiccards returns an empty list in place of a missing
 * field, and syncBaseInfo copies the pricing figures from another instance. Those two methods
 * first ask the Robust PatchProxy whether a loaded patch replaces their body.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.meituan.movie.model.dao.SeatCoupon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackagePriceInfo implements Serializable {
    /**
     * Static hook that PatchProxy reads in getMagiccards and syncBaseInfo to decide whether a
     * patch takes over the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String feePerSeat;
    public String priceType;
    public PackageMigratePrice migratePrice;
    public float sellMoney;
    public float needPayMoney;
    public boolean withActivity;
    /**
     * May be null; callers get a non-null list by going through getMagiccards.
     */
    public List<SeatCoupon> magiccards;
    public int voucherLimit;

    public int getVoucherLimit() {
        return this.voucherLimit;
    }

    public void setVoucherLimit(int voucherLimit) {
        this.voucherLimit = voucherLimit;
    }

    public PackageMigratePrice getMigratePrice() {
        return this.migratePrice;
    }

    public void setMigratePrice(PackageMigratePrice migratePrice) {
        this.migratePrice = migratePrice;
    }

    public String getPriceType() {
        return this.priceType;
    }

    public void setPriceType(String priceType) {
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

    public List<SeatCoupon> getMagiccards() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PackagePriceInfo.changeQuickRedirect;
        // Without a patch, a null field gives a new empty ArrayList on every call, and that list
        // is never stored, so items added to it are lost. A non-null field is returned itself, so
        // changes to it change this bean.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a5a2d37ffb56dc0071c9830dab7f5f72", 4611686018427387904L) ? (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a5a2d37ffb56dc0071c9830dab7f5f72") : this.magiccards == null ? new ArrayList() : this.magiccards;
    }

    public void setMagiccards(List<SeatCoupon> magiccards) {
        this.magiccards = magiccards;
    }

    public String getFeePerSeat() {
        return this.feePerSeat;
    }

    public void setFeePerSeat(String feePerSeat) {
        this.feePerSeat = feePerSeat;
    }

    /**
     * Copies the fee per seat, sell money, amount to pay, activity flag and price type from
     * baseInfo, leaving migratePrice, magiccards and voucherLimit as they were. A null baseInfo
     * throws NullPointerException at the first getter.
     */
    public void syncBaseInfo(PackagePriceInfo baseInfo) {
        Object[] objArr = new Object[]{baseInfo};
        ChangeQuickRedirect changeQuickRedirect = PackagePriceInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b348b90b10f82fa216bbe679fdd498a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b348b90b10f82fa216bbe679fdd498a");
            return;
        }
        this.feePerSeat = baseInfo.getFeePerSeat();
        this.sellMoney = baseInfo.getSellMoney();
        this.needPayMoney = baseInfo.getNeedPayMoney();
        this.withActivity = baseInfo.isWithActivity();
        this.priceType = baseInfo.getPriceType();
    }
}
