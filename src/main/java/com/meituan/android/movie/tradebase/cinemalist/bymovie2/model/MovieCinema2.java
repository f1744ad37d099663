/*
 * Serializable model of one cinema row: address, name, distance, price text, show cells, labels
 * and user VIP info, plus helpers that answer display questions without callers touching nested
 * objects. Most helpers guard against a missing userVipInfo or empty label lists and fall back to
 * false, null or an empty string. getLabelString folds the type-1 entries of cinemaLabelResource
 * into one comma-separated string. The nested CellShow, UserVipInfo, LabelVO and ImageVO hold the
 * per-show, VIP, label and image data those helpers read.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.model;

import android.text.TextUtils;

import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class MovieCinema2 implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int TYPE_CARD = 2;
    public static final int TYPE_COLLECT = 1;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_GO = 3;
    public String addr;
    public List<CellShow> cellShows;
    public List<LabelVO> cinemaLabelResource;
    public List<LabelVO> cinemaNameLabelResource;
    public int cityId;
    public String distance;
    public String emptyNotice;
    public int id;
    public boolean isFiltrate;
    public List<String> lastShowTimes;
    public String lastShowTimesPrefix;
    public String name;
    public long poiId;
    public String priceDesc;
    public long shopId;
    public int userFeature;
    public UserVipInfo userVipInfo;

    /**
     * True only when cinemaLabelResource is non-empty. It checks neither cinemaNameLabelResource
     * nor label types, so getLabelString can still return an empty string when this is true.
     */
    public boolean hasLabels() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, 801865)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, patchRedirect, 801865)).booleanValue();
        }
        return !ListUtils.isListEmpty(this.cinemaLabelResource);
    }

    /**
     * Despite the name, it tests vipDesc, not vipFlag: it is true only when userVipInfo exists and
     * its vipDesc is non-empty. isVipFlagOwner reads the boolean flag.
     */
    public boolean isVipFlag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, 9293417)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, patchRedirect, 9293417)).booleanValue();
        }
        UserVipInfo vipInfo = this.userVipInfo;
        return (vipInfo == null || TextUtils.isEmpty(vipInfo.vipDesc)) ? false : true;
    }

    /**
     * Reads userVipInfo.vipFlag and defaults to false when there is no userVipInfo. Unlike most
     * helpers here, it has no patch redirect check.
     */
    public boolean isVipFlagOwner() {
        UserVipInfo vipInfo = this.userVipInfo;
        if (vipInfo != null) {
            return vipInfo.vipFlag;
        }
        return false;
    }

    /**
     * True when lastShowTimes is non-empty, as ListUtils.isListEmpty reports it.
     */
    public boolean hasLastShowTimes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, 7848071)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, patchRedirect, 7848071)).booleanValue();
        }
        return !ListUtils.isListEmpty(this.lastShowTimes);
    }

    /**
     * Returns an empty string only when userVipInfo is missing. If userVipInfo exists with a null
     * vipDesc, it returns null.
     */
    public String getVipDesc() {
        UserVipInfo vipInfo = this.userVipInfo;
        if (vipInfo != null) {
            return vipInfo.vipDesc;
        }
        return "";
    }

    /**
     * Returns picImg of the first cinemaNameLabelResource entry. It returns null when the list is
     * empty, when that entry is null, or when the entry has no picImg. Later entries are never
     * consulted.
     */
    public ImageVO getXuanfaLable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, 10203043)) {
            return (ImageVO) PatchProxy.accessDispatch(objArr, this, patchRedirect, 10203043);
        } else if (ListUtils.isListEmpty(this.cinemaNameLabelResource) ||
                this.cinemaNameLabelResource.get(0) == null) {
            return null;
        } else {
            return this.cinemaNameLabelResource.get(0).picImg;
        }
    }

    public String getLabelString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, 15588961)) {
            return (String) PatchProxy.accessDispatch(objArr, this, patchRedirect, 15588961);
        }
        // Builds the result from type-1 labels only. Each one becomes desc, or desc|content when
        // content is non-empty, and a null desc is appended as the text null. The comma depends on
        // the list index, not on whether a later type-1 label exists. For example, with [type-1 A,
        // type-1 B with content x, type-2 C], A adds "A,", B is not last so it adds "B|x,", and C
        // is skipped, giving "A,B|x,".
        String str = "";
        int i = 0;
        if (!ListUtils.isListEmpty(this.cinemaLabelResource)) {
            while (i < this.cinemaLabelResource.size()) {
                LabelVO labelVO = this.cinemaLabelResource.get(i);
                // labelVO is read without a null check, so the list must not hold null entries.
                if (labelVO.type == 1) {
                    // Entries before the last list index get a trailing comma; the entry at the
                    // last index gets none.
                    if (i != this.cinemaLabelResource.size() - 1) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(str);
                        sb.append(TextUtils.isEmpty(labelVO.content) ? labelVO.desc + "," : labelVO.desc + "|" + labelVO.content + ",");
                        str = sb.toString();
                    } else {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(str);
                        sb2.append(TextUtils.isEmpty(labelVO.content) ? labelVO.desc : labelVO.desc + "|" + labelVO.content);
                        str = sb2.toString();
                    }
                }
                i++;
            }
        }
        return str;
    }

    /**
     * One show time within a cinema row, with its price prefix, price, suffix and an optional
     * label.
     */
    public static class CellShow implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String dim;
        public String language;
        public boolean nextDayFlag;
        public String seqNo;
        public LabelVO showLabelResource;
        public String showPrice;
        public String showPricePrefix;
        public String showPriceSuffix;
        public String showTime;

        public CellShow() {
        }

        /**
         * Gives the label image URL only for a type-0 label that has a picImg. Every other case,
         * including a missing label, yields an empty string, and a picImg whose url is null yields
         * null.
         */
        public String getShowPicImg() {
            LabelVO labelVO = this.showLabelResource;
            return (labelVO == null || labelVO.type != 0 || this.showLabelResource.picImg == null) ? "" : this.showLabelResource.picImg.url;
        }
    }

    /**
     * VIP data: isVipFlag and getVipDesc read vipDesc, and isVipFlagOwner reads vipFlag.
     */
    public static class UserVipInfo implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String vipDesc;
        public boolean vipFlag;

        public UserVipInfo() {
        }
    }

    /**
     * Label shared by cinema labels, name labels and show labels. getLabelString reads its type,
     * desc and content, while getXuanfaLable and getShowPicImg read picImg.
     */
    public static class LabelVO implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageVO backImg;
        public String bubblesContent;
        public String color;
        public int configType;
        public String content;
        public String desc;
        public String frameColor;
        public String jumpUrl;
        public ImageVO picImg;
        public int type;

        public LabelVO() {
        }

        /**
         * Returns picImg.url, or an empty string when picImg is null; a null url comes back as
         * null.
         */
        public String getPicImgUrl() {
            ImageVO imageVO = this.picImg;
            return imageVO != null ? imageVO.url : "";
        }
    }

    /**
     * Image reference with a URL and float width and height.
     */
    public static class ImageVO implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public float height;
        public String url;
        public float width;

        public ImageVO() {
        }
    }
}
