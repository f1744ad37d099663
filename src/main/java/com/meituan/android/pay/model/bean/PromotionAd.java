/*
 * Describes an optional ad: haveAd holds a yes/no string that isHaveAd turns into a boolean, and
 * adType and imgUrl hold the ad's type and image address. haveAd has a setter but no getter, so
 * other code can read it only through isHaveAd, and Promotion.shouldDisplay uses that as one of
 * its three alternatives.
 */
package com.meituan.android.pay.model.bean;

import com.meituan.android.pay.utils.StringUtil;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 广告 e.g. {"haveAd": "no", "adType": "", "imgUrl": ""}
 */
@JsonBean
public class PromotionAd implements Serializable {
    /**
     * Public static hook passed to each PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed id for Java serialization; keep it stable for stored ads.
     */
    private static final long serialVersionUID = -6422185698845234397L;

    //是否有广告
    private String haveAd;
    //广告类型
    private String adType;
    //广告地址
    private String imgUrl;

    /**
     * Runs a PatchProxy replacement when one is reported; otherwise all three strings stay null.
     */
    public PromotionAd() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "6bf431bcec67973f6aa65f2b0ea220b3", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6bf431bcec67973f6aa65f2b0ea220b3", new Class[0], Void.TYPE);
        }
    }

    /**
     * Compares haveAd with the literal "yes" through StringUtil.isEqual; the class comment's
     * sample, with haveAd "no", therefore reports no ad.
     */
    public boolean isHaveAd() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b4839644b8d00ceb37acdf33bdd6c7c", new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b4839644b8d00ceb37acdf33bdd6c7c", new Class[0], Boolean.TYPE)).booleanValue() : StringUtil.isEqual(haveAd, "yes");
    }

    public void setHaveAd(String haveAd) {
        this.haveAd = haveAd;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * adType and imgUrl are wrapped in single quotes while haveAd is not, so an empty adType
     * prints as '' and a null one as 'null'.
     */
    @Override
    public String toString() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cbf48e824a5b24ae94a6af00424c00fa", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cbf48e824a5b24ae94a6af00424c00fa", new Class[0], String.class) : "PromotionAd{haveAd=" + haveAd + ", adType='" + adType + '\'' + ", imgUrl='" + imgUrl + '\'' + '}';
    }
}
