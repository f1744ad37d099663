/*
 * Groups promotion data (活动, 优惠), with discount, reward, ad, transaction info, dialog buttons and
 * extra data each held as a nested bean filled by Gson. shouldDisplay combines them: it needs the
 * transInfo object plus at least one discount, reward or ad whose own isHave method reports it
 * present. toString prints every nested object through its own toString.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 活动, 优惠
 */
@JsonBean
public class Promotion implements Serializable {

    /**
     * Public static hook passed to each PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed id for Java serialization; changing it breaks reading previously serialized
     * promotions.
     */
    private static final long serialVersionUID = 1070983060676669871L;
    //折扣
    private PromotionDiscount discount;
    //奖励
    private PromotionReward reward;
    //广告
    private PromotionAd ad;
    /**
     * Filled from the JSON key transInfo rather than the field name; shouldDisplay returns false
     * whenever it is null.
     */
    @SerializedName(value = "transInfo")
    private PromotionIndispensableInfo indispensableInfo;
    private PromotionDialogButtonList buttonList;
    //其他数据
    @SerializedName(value = "others")
    private PromotionCamTypeList camTypeList;

    /**
     * Runs a PatchProxy replacement when one is reported; otherwise every nested bean stays null.
     */
    public Promotion() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "fe27c27db68477bbee69171da280b0a2", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe27c27db68477bbee69171da280b0a2", new Class[0], Void.TYPE);
        }
    }

    public PromotionDiscount getDiscount() {
        return discount;
    }

    public void setDiscount(PromotionDiscount discount) {
        this.discount = discount;
    }

    public PromotionReward getReward() {
        return reward;
    }

    public void setReward(PromotionReward reward) {
        this.reward = reward;
    }

    public PromotionAd getAd() {
        return ad;
    }

    public void setAd(PromotionAd ad) {
        this.ad = ad;
    }

    public PromotionIndispensableInfo getIndispensableInfo() {
        return indispensableInfo;
    }

    public void setIndispensableInfo(PromotionIndispensableInfo indispensableInfo) {
        this.indispensableInfo = indispensableInfo;
    }

    public PromotionDialogButtonList getButtonList() {
        return buttonList;
    }

    public void setButtonList(PromotionDialogButtonList buttonList) {
        this.buttonList = buttonList;
    }

    public PromotionCamTypeList getCamTypeList() {
        return camTypeList;
    }

    public void setCamTypeList(PromotionCamTypeList camTypeList) {
        this.camTypeList = camTypeList;
    }

    /**
     * indispensableInfo is tested first, and when it is null the result is false without
     * consulting the rest; then discount, reward and ad are tried in turn, stopping at the first
     * non-null one reporting true. Example: transInfo present, discount null, reward reporting
     * false, ad reporting true gives true; the same with transInfo missing gives false.
     */
    public boolean shouldDisplay() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "347d96fbbfa8e5de2760a5a723d5da90", new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "347d96fbbfa8e5de2760a5a723d5da90", new Class[0], Boolean.TYPE)).booleanValue() : indispensableInfo != null && ((discount != null && discount.isHaveDiscount()) || (reward != null && reward.isHaveReward()) || (ad != null && ad.isHaveAd()));
    }

    /**
     * String concatenation calls each nested object's toString and prints null parts as "null", so
     * an empty Promotion yields Promotion{discount=null, reward=null, ad=null, ...}.
     */
    @Override
    public String toString() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "44afc3fdc11ddce250699ba5ef875355", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "44afc3fdc11ddce250699ba5ef875355", new Class[0], String.class) : "Promotion{discount=" + discount + ", reward=" + reward + ", ad=" + ad + ", indispensableInfo=" + indispensableInfo + ", buttonList=" + buttonList + ", camTypeList=" + camTypeList + '}';
    }
}
