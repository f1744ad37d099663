/*
 * Holds one discount campaign as filled from JSON by Gson, with the annotated fields read from
 * snake_case keys, and works out how much a given price is reduced. Each setter and
 * getDiscountMoney first asks PatchProxy whether a patch is registered through
 * changeQuickRedirect, and runs its own body only when none is. getDiscountMoney combines type,
 * discount, threshold, maxDiscount and minFee into one saving, and may write minFee back.
 * campaignSrc sorts the campaign into a bank group or a wallet group through the two boolean
 * checks at the end.
 */
package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class Discount implements Serializable {

    /**
     * Static, so it is shared by every instance; while it is null, each patch check is skipped and
     * the plain body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;    //活动唯一id
    private long type;  //优惠类型 1满减 2打折
    private float discount; // 减免金额或者打折的折扣
    @SerializedName("max_discount")
    private float maxDiscount; //最高优惠(可为 0)
    @SerializedName("min_fee")
    private float minFee; //优惠后费用最低为多少，可为 0
    private float threshold;  // 使用优惠的最低金额，可为 0
    @SerializedName("compaign_src")
    private int campaignSrc;  //活动来源，可聚类为银行卡支付专享和钱包支付专享；

    /**
     * Matched against type; any other type value counts as neither and yields no saving.
     */
    private static final int MAN_JIAN = 1;
    private static final int DA_ZHE = 2;
    /**
     * Matched against campaignSrc; a value of 0, the default when the key is absent, matches
     * neither group.
     */
    private static final int BANK_CAMPAIGN = 1;
    private static final int WALLET_CAMPAGIN = 2;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        // The patch check builds a boxed argument array so PatchProxy can forward the call; the
        // field is assigned only in the else branch.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(id)}, this, changeQuickRedirect, false);
        } else {
            this.id = id;
        }
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(type)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(type)}, this, changeQuickRedirect, false);
        } else {
            this.type = type;
        }
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Float(discount)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Float(discount)}, this, changeQuickRedirect, false);
        } else {
            this.discount = discount;
        }
    }

    public float getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(float maxDiscount) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Float(maxDiscount)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Float(maxDiscount)}, this, changeQuickRedirect, false);
        } else {
            this.maxDiscount = maxDiscount;
        }
    }

    public float getMinFee() {
        return minFee;
    }

    public void setMinFee(float minFee) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Float(minFee)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Float(minFee)}, this, changeQuickRedirect, false);
        } else {
            this.minFee = minFee;
        }
    }

    public float getThreshold() {
        return threshold;
    }

    public void setThreshold(float threshold) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Float(threshold)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Float(threshold)}, this, changeQuickRedirect, false);
        } else {
            this.threshold = threshold;
        }
    }

    /**
     * 根据原始金额和折扣规则计算最终优惠金额
     * @param price 原始金额
     * @return 折扣的金额
     */
    public float getDiscountMoney(float price) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Float(price)}, this, changeQuickRedirect, false)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(price)}, this, changeQuickRedirect, false)).floatValue();
        } else if (price < getThreshold()) {
            return 0;
        } else {
            float savePrice;
            // For type 1, discount is a flat amount: discount 5 saves 5 whatever the price.
            if (type == MAN_JIAN) {
                savePrice = discount;
            } else if (type == DA_ZHE) {
                savePrice = price * (1 - discount);
            } else {
                savePrice = 0;
            }
            // A maxDiscount of 0 means no cap; otherwise a saving of 20 with a cap of 15 becomes
            // 15.
            if (maxDiscount > 0 && savePrice > maxDiscount) {
                savePrice = maxDiscount;
            }
            // A floor below one cent is raised to 0.01 and stored on the object, so the field
            // itself changes after the first call.
            if (minFee < 0.01f) {
                minFee = 0.01f;
            }
            // Keeps the amount paid at least minFee: price 10, flat saving 12 and minFee 0.01 give
            // a saving of 9.99.
            if (price - savePrice < minFee) {
                savePrice = price - minFee;
            }
            return savePrice;
        }
    }

    public int getCampaignSrc() {
        return campaignSrc;
    }

    public void setCampaignSrc(int campaignSrc) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(campaignSrc)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(campaignSrc)}, this, changeQuickRedirect, false);
        } else {
            this.campaignSrc = campaignSrc;
        }
    }

    /**
     * True only for campaignSrc 2; isBankCampaign is true only for 1, so at most one of them
     * holds.
     */
    public boolean isMtWalletCampaign() {
        return campaignSrc == WALLET_CAMPAGIN;
    }

    public boolean isBankCampaign() {
        return campaignSrc == BANK_CAMPAIGN;
    }
}
