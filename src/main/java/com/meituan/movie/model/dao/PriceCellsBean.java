/*
 * Holds a list of price cells and exposes selected ones through named fields chosen by each cell's
 * name. The list is set through priceCells or setPriceCells; initCells walks it and copies each
 * recognized cell into its field. Each lazy getter calls initCells while its field is still null,
 * so the fields fill on first read, and one scan fills every field whose name appears. Setters
 * write fields directly, and a later scan triggered by any getter can overwrite them. Most methods
 * first ask PatchProxy whether a redirect applies and, if so, return its dispatch result instead.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization writes the list and any filled named fields, so PriceCell instances must also be
 * serializable for it to succeed.
 */
public class PriceCellsBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source list; the fields below point at its elements, and couponCell and activityCell may
     * point at the same cell.
     */
    public List<PriceCell> priceCells;
    public PriceCell activityCell;
    public PriceCell couponCell;
    public PriceCell merchantCouponCell;
    public PriceCell discountCardCell;
    public PriceCell guideDiscountCardCell;
    public PriceCell migrateCell;
    public PriceCell payMoneyCell;
    public PriceCell sellMoneyCell;

    /**
     * Names matched against PriceCell.getName in initCells; each maps to one field except
     * DRAREVEL_ACTIVITY_AND_COUPON, which fills two.
     */
    public static class PriceCellType {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String DISCOUNT_CARD = "discountCard";
        public static final String GUIDE_DISCOUNT_CARD = "guideDiscountCard";
        public static final String DRAREVEL_ACTIVITY = "drarevelActivity";
        public static final String DRAREVEL_ACTIVITY_AND_COUPON = "drarevelActivityAndCoupon";
        public static final String DRAREVEL_COUPON = "drarevelCoupon";
        public static final String MERCHANT_COUPON = "merchantCoupon";
        public static final String MIGRATE = "migrate";
        public static final String PAY_MONEY = "payMoney";
        public static final String SELL_MONEY = "sellMoney";
    }

    public PriceCellsBean() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cc06cc634281a2232ccb339fca2e11a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cc06cc634281a2232ccb339fca2e11a9");
            return;
        }
        // Leaves every named cell null so the first call of its getter runs initCells.
        this.activityCell = null;
        this.couponCell = null;
        this.merchantCouponCell = null;
        this.discountCardCell = null;
        this.guideDiscountCardCell = null;
        this.migrateCell = null;
        this.payMoneyCell = null;
        this.sellMoneyCell = null;
    }

    /**
     * Cells whose names match no case are skipped, and a null or empty list leaves every field
     * unchanged. Fields are never cleared here, so a name absent from the list keeps whatever was
     * set before.
     */
    public void initCells() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8b06fe0493cd35cfb007075e13c716c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8b06fe0493cd35cfb007075e13c716c0");
        } else if (this.priceCells != null && this.priceCells.size() > 0) {
            // A later cell with the same name overwrites an earlier one: for [drarevelCoupon A,
            // drarevelActivityAndCoupon B] couponCell ends as B, while [B, A] leaves activityCell
            // B and couponCell A.
            for (PriceCell cell : this.priceCells) {
                // Each cell and its name must be non-null, since switching on a null String throws
                // NullPointerException.
                switch (cell.getName()) {
                    case PriceCellType.DRAREVEL_COUPON /*drarevelCoupon*/:
                        this.couponCell = cell;
                        break;
                    case PriceCellType.MERCHANT_COUPON /*merchantCoupon*/:
                        this.merchantCouponCell = cell;
                        break;
                    // The literal equals PriceCellType.DISCOUNT_CARD.
                    case "discountCard":
                        this.discountCardCell = cell;
                        break;
                    case PriceCellType.GUIDE_DISCOUNT_CARD /*guideDiscountCard*/:
                        this.guideDiscountCardCell = cell;
                        break;
                    case PriceCellType.PAY_MONEY /*payMoney*/:
                        this.payMoneyCell = cell;
                        break;
                    case PriceCellType.SELL_MONEY /*sellMoney*/:
                        this.sellMoneyCell = cell;
                        break;
                    case PriceCellType.DRAREVEL_ACTIVITY /*drarevelActivity*/:
                        this.activityCell = cell;
                        break;
                    case PriceCellType.DRAREVEL_ACTIVITY_AND_COUPON /*drarevelActivityAndCoupon*/:
                        // One combined cell fills both the activity and coupon fields. For
                        // example, a list holding only a drarevelActivityAndCoupon cell makes
                        // getActivityCell and getCouponCell return that same cell.
                        this.activityCell = cell;
                        this.couponCell = cell;
                        break;
                    // The literal equals PriceCellType.MIGRATE.
                    case "migrate":
                        this.migrateCell = cell;
                        break;
                }
            }
        }
    }

    public PriceCell getCouponCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3837b0c759d37d6b6fdb6f2e8a9001c8", 4611686018427387904L)) {
            return (PriceCell) PatchProxy.accessDispatch(args, this, redirect, false, "3837b0c759d37d6b6fdb6f2e8a9001c8");
        }
        // The scan runs only while the field is null; once filled, the getter returns it without
        // reading priceCells again, so replacing the list later does not refresh it.
        if (this.couponCell == null) {
            // initCells fills every field, not just this one, so a cell set earlier with
            // setActivityCell is replaced here if the list holds an activity cell.
            initCells();
        }
        return this.couponCell;
    }

    public void setCouponCell(PriceCell cell) {
        this.couponCell = cell;
    }

    public PriceCell getSellMoneyCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "11ffc629f278a44765c4d050d7fa2489", 4611686018427387904L)) {
            return (PriceCell) PatchProxy.accessDispatch(args, this, redirect, false, "11ffc629f278a44765c4d050d7fa2489");
        }
        // When the list has no sellMoney cell the field stays null, so every call rescans the
        // whole list and returns null.
        if (this.sellMoneyCell == null) {
            initCells();
        }
        return this.sellMoneyCell;
    }

    public void setSellMoneyCell(PriceCell cell) {
        this.sellMoneyCell = cell;
    }

    /**
     * Plain read of the list, with no lazy fill and no PatchProxy check.
     */
    public List<PriceCell> getPriceCells() {
        return this.priceCells;
    }

    public void setPriceCells(List<PriceCell> priceCells) {
        this.priceCells = priceCells;
    }

    public PriceCell getActivityCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "699be65d20a0d70e4043d3377a64fcd1", 4611686018427387904L)) {
            return (PriceCell) PatchProxy.accessDispatch(args, this, redirect, false, "699be65d20a0d70e4043d3377a64fcd1");
        }
        if (this.activityCell == null) {
            initCells();
        }
        return this.activityCell;
    }

    public void setActivityCell(PriceCell activityCell) {
        this.activityCell = activityCell;
    }

    /**
     * Reads and fills the same couponCell field as getCouponCell, so both getters always return
     * the same cell.
     */
    public PriceCell getDrarevelCouponCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e25c992e8752354505028b11897ad36f", 4611686018427387904L)) {
            return (PriceCell) PatchProxy.accessDispatch(args, this, redirect, false, "e25c992e8752354505028b11897ad36f");
        }
        if (this.couponCell == null) {
            initCells();
        }
        return this.couponCell;
    }

    /**
     * Writes couponCell, the field setCouponCell also writes.
     */
    public void setDrarevelCouponCell(PriceCell drarevelCoupon) {
        this.couponCell = drarevelCoupon;
    }

    public PriceCell getMerchantCouponCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "28f325eef97f93fe7c4343dec2933efb", 4611686018427387904L)) {
            return (PriceCell) PatchProxy.accessDispatch(args, this, redirect, false, "28f325eef97f93fe7c4343dec2933efb");
        }
        // A drarevelActivityAndCoupon cell does not fill this field; only a merchantCoupon cell
        // does.
        if (this.merchantCouponCell == null) {
            initCells();
        }
        return this.merchantCouponCell;
    }

    public void setMerchantCouponCell(PriceCell merchantCoupon) {
        this.merchantCouponCell = merchantCoupon;
    }

    public PriceCell getDiscountCardCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fb9001ed469aa01cef33db82a2bc741d", 4611686018427387904L)) {
            return (PriceCell) PatchProxy.accessDispatch(args, this, redirect, false, "fb9001ed469aa01cef33db82a2bc741d");
        }
        // Filled only by a cell named exactly discountCard; a guideDiscountCard cell goes to its
        // own field.
        if (this.discountCardCell == null) {
            initCells();
        }
        return this.discountCardCell;
    }

    public void setDiscountCardCell(PriceCell discountCard) {
        this.discountCardCell = discountCard;
    }

    public PriceCell getGuideDiscountCardCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4563602617fe2a5b19747beb6509edb5", 4611686018427387904L)) {
            return (PriceCell) PatchProxy.accessDispatch(args, this, redirect, false, "4563602617fe2a5b19747beb6509edb5");
        }
        if (this.guideDiscountCardCell == null) {
            initCells();
        }
        return this.guideDiscountCardCell;
    }

    public void setGuideDiscountCardCell(PriceCell guideDiscountCard) {
        this.guideDiscountCardCell = guideDiscountCard;
    }

    public PriceCell getMigrateCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "eb992b2d6533bfa8340cb289de08cde0", 4611686018427387904L)) {
            return (PriceCell) PatchProxy.accessDispatch(args, this, redirect, false, "eb992b2d6533bfa8340cb289de08cde0");
        }
        // Stays null, and rescans on each call, when no cell is named migrate.
        if (this.migrateCell == null) {
            initCells();
        }
        return this.migrateCell;
    }

    public void setMigrateCell(PriceCell migrateCell) {
        this.migrateCell = migrateCell;
    }

    public PriceCell getPayMoneyCell() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7df0a92a4842cb32700ffebcc0aacbb5", 4611686018427387904L)) {
            return (PriceCell) PatchProxy.accessDispatch(args, this, redirect, false, "7df0a92a4842cb32700ffebcc0aacbb5");
        }
        // Like the other lazy getters, returns null when the list is null, empty or lacks a
        // payMoney cell.
        if (this.payMoneyCell == null) {
            initCells();
        }
        return this.payMoneyCell;
    }

    public void setPayMoneyCell(PriceCell payMoneyCell) {
        this.payMoneyCell = payMoneyCell;
    }
}
