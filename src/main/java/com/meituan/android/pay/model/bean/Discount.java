/*
 * Describes one discount offer and computes how much it takes off a payment amount. Gson fills the
 * fields from JSON. getDiscountMoney combines threshold, type, discount, maxDiscount and minFee
 * into the reduction, and campaignSrc tells a wallet campaign (2) from a bank campaign (1). A
 * patch can replace the constructor, setId, setType and getDiscountMoney, while the other
 * accessors read and write the fields directly.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class Discount implements Serializable {
    /**
     * The type and campaignSrc checks below compare against the literals 1 and 2, which equal
     * these constants.
     */
    private static final int BANK_CAMPAIGN = 1;
    private static final int DA_ZHE = 2;
    private static final int MAN_JIAN = 1;
    private static final int WALLET_CAMPAGIN = 2;
    private static final long serialVersionUID = -6043239730222053621L;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson maps the JSON key "compaign_src", spelled exactly as written, to this field.
     */
    @SerializedName("compaign_src")
    private int campaignSrc;
    private float discount;
    private long id;
    @SerializedName("max_discount")
    private float maxDiscount;
    @SerializedName("min_fee")
    private float minFee;
    private float threshold;
    private long type;

    public Discount() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupportConstructor(params, this, redirect, false, "31e0e0d86f2dce6ffa30c1b20b4e9469", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31e0e0d86f2dce6ffa30c1b20b4e9469", new Class[0], Void.TYPE);
        }
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        Object[] params = {new Long(id)};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "cd6f5b17ef267a5c122cd041cab327ba", new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "cd6f5b17ef267a5c122cd041cab327ba", new Class[]{Long.TYPE}, Void.TYPE);
            // Returning here skips the assignment, so with a patch installed the field changes
            // only if the patch sets it.
            return;
        }
        this.id = id;
    }

    public long getType() {
        return this.type;
    }

    public void setType(long type) {
        Object[] params = {new Long(type)};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "d0a58e7d030fec4db9f348687c9f9480", new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "d0a58e7d030fec4db9f348687c9f9480", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.type = type;
    }

    public float getDiscount() {
        return this.discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public float getMaxDiscount() {
        return this.maxDiscount;
    }

    public void setMaxDiscount(float maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public float getMinFee() {
        return this.minFee;
    }

    public void setMinFee(float minFee) {
        this.minFee = minFee;
    }

    public float getThreshold() {
        return this.threshold;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    // Type 1 subtracts a fixed amount, type 2 applies a rate; the result is capped
    // by maxDiscount and always leaves at least minFee to pay.
    public float getDiscountMoney(float amount) {
        float discountMoney;
        if (PatchProxy.isSupport(new Object[]{new Float(amount)}, this, changeQuickRedirect, false, "8b49856131adc7a4791474fb335e33aa", new Class[]{Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(amount)}, this, changeQuickRedirect, false, "8b49856131adc7a4791474fb335e33aa", new Class[]{Float.TYPE}, Float.TYPE)).floatValue();
        } else if (amount < getThreshold()) {
            return 0.0f;
        } else {
            if (this.type == 1) {
                discountMoney = this.discount;
            } else if (this.type == 2) {
                // Type 2 treats discount as the fraction still paid: discount 0.9 on amount 120
                // gives (1 - 0.9) * 120 = 12 off.
                discountMoney = (1.0f - this.discount) * amount;
            } else {
                // Any other type yields no reduction before the checks below.
                discountMoney = 0.0f;
            }
            // A maxDiscount of 0 or less means no cap; with maxDiscount 10 the 12 above becomes
            // 10.
            if (this.maxDiscount > 0.0f && discountMoney > this.maxDiscount) {
                discountMoney = this.maxDiscount;
            }
            // This writes the field, so a minFee below 0.01 is raised for good and later getMinFee
            // calls return 0.01.
            if (this.minFee < 0.01f) {
                this.minFee = 0.01f;
            }
            // Example: type 1 with discount 5 on amount 5 leaves 0 to pay, below minFee 0.01, so
            // the result becomes about 5 - 0.01 = 4.99.
            if (amount - discountMoney < this.minFee) {
                return amount - this.minFee;
            }
            return discountMoney;
        }
    }

    public int getCampaignSrc() {
        return this.campaignSrc;
    }

    public void setCampaignSrc(int campaignSrc) {
        this.campaignSrc = campaignSrc;
    }

    /**
     * Any campaignSrc other than 1 or 2 makes both this and isBankCampaign return false.
     */
    public boolean isMtWalletCampaign() {
        return this.campaignSrc == 2;
    }

    public boolean isBankCampaign() {
        return this.campaignSrc == 1;
    }
}
