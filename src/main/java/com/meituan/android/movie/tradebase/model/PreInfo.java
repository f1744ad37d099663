/*
 * Serializable model of one preferential offer entry, holding display fields, an optional header
 * tag and optional activity info. Its getters read through the nullable header and mtActivityInfo.
 * When either is absent they return an empty string, -1 or false instead of throwing, so callers
 * need no null checks of their own.
 */
package com.meituan.android.movie.tradebase.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class PreInfo implements Serializable {
    public static final int TYPE_MT_GET = 1;
    public static final int TYPE_MT_URL = 2;
    public static final int TYPE_PRE_NORMAL = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String btnName;
    public String btnUrl;
    public boolean hasBtn;
    public Movie.PreferentialTag header;
    public long id;
    public String image;
    public int landingPageType;
    public MtActivityInfo mtActivityInfo;
    public String preInfoUrl;
    public int preType;
    public String rule;
    public String tag;
    public String title;

    /**
     * Activity details nested in an offer; promoStatus here is what getPromoStatus and
     * isSelectedBtn in the outer class read.
     */
    public static class MtActivityInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String discountAmount;
        public String playId;
        public String prizeId;
        public int promoStatus;
        public String rewardPackageId;
        public String rewardType;
        public String sessionId;
        public String trackingInfo;
        public String useThreshold;
    }

    public String getHeaderBgColor() {
        Movie.PreferentialTag preferentialTag = this.header;
        return preferentialTag != null ? preferentialTag.tagColor : "";
    }

    public String getHeaderText() {
        Movie.PreferentialTag preferentialTag = this.header;
        return preferentialTag != null ? preferentialTag.tag : "";
    }

    public String getPreInfoUrl() {
        return this.preInfoUrl;
    }

    /**
     * -1 marks missing activity info, which keeps it apart from the status 1 that isSelectedBtn
     * tests for.
     */
    public int getPromoStatus() {
        MtActivityInfo mtActivityInfo = this.mtActivityInfo;
        if (mtActivityInfo != null) {
            return mtActivityInfo.promoStatus;
        }
        return -1;
    }

    public String getTrackingInfo() {
        MtActivityInfo mtActivityInfo = this.mtActivityInfo;
        return mtActivityInfo != null ? mtActivityInfo.trackingInfo : "";
    }

    public boolean isSelectedBtn() {
        MtActivityInfo mtActivityInfo = this.mtActivityInfo;
        // Only promoStatus 1 counts as selected; a null info object or any other status gives
        // false.
        return mtActivityInfo != null && mtActivityInfo.promoStatus == 1;
    }

    public boolean isShowTag() {
        // If changeQuickRedirect holds a replacement for this method, PatchProxy.accessDispatch
        // runs it instead. Otherwise the tag shows only when both the header text and its colour
        // are non-empty, so a null header yields two empty strings and false.
        return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12008231)) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12008231)).booleanValue() : !TextUtils.isEmpty(getHeaderText()) && !TextUtils.isEmpty(getHeaderBgColor());
    }
}
