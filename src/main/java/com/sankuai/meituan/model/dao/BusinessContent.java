/*
 * Holds one record of ten nullable values: an integer id, string fields, a sort value, a count, a
 * coupon payload and a Boolean flag. It is a serializable bean with a plain getter and setter per
 * field. BusinessContentDao builds instances through the ten-argument constructor when reading
 * rows, and reads them back through the getters when binding inserts. Gson can fill the same
 * object from JSON. Every field is a boxed type, so null stands for a missing value both in the
 * database and in JSON.
 */
package com.sankuai.meituan.model.dao;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class BusinessContent implements Serializable {
    /**
     * Static hook shared by every instance; both constructors pass it to PatchProxy.isSupport to
     * decide whether the call is handed to accessDispatch instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BusinessContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7719c9633a64d2dc060974e3eb4a603a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7719c9633a64d2dc060974e3eb4a603a", new Class[0], Void.TYPE);
            return;
        }
    }

    /**
     * Parameter order puts couponData before count, unlike the field declarations.
     * BusinessContentDao.readEntity relies on this order, passing column 7 and then column 8. If
     * isSupport reports true, the call goes to accessDispatch and returns early, leaving every
     * field null.
     */
    public BusinessContent(Integer id, String title, String term, String iconUrl, Integer sortType, String subtitle, String iDetailUrl, String couponData, Integer count, Boolean useSubtitle) {
        if (PatchProxy.isSupport(new Object[]{id, title, term, iconUrl, sortType, subtitle, iDetailUrl, couponData, count, useSubtitle}, this, changeQuickRedirect, false, "d2eaf07bf7690e0107985302526206d4", 4611686018427387904L, new Class[]{Integer.class, String.class, String.class, String.class, Integer.class, String.class, String.class, String.class, Integer.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id, title, term, iconUrl, sortType, subtitle, iDetailUrl, couponData, count, useSubtitle}, this, changeQuickRedirect, false, "d2eaf07bf7690e0107985302526206d4", new Class[]{Integer.class, String.class, String.class, String.class, Integer.class, String.class, String.class, String.class, Integer.class, Boolean.class}, Void.TYPE);
            return;
        }
        this.id = id;
        this.title = title;
        this.term = term;
        this.iconUrl = iconUrl;
        this.sortType = sortType;
        this.subtitle = subtitle;
        this.iDetailUrl = iDetailUrl;
        this.couponData = couponData;
        this.count = count;
        this.useSubtitle = useSubtitle;
    }

    private Integer id;

    private String title;

    private String term;

    private String iconUrl;

    private Integer sortType;

    private String subtitle;

    private String iDetailUrl;

    private Integer count;

    /**
     * Gson reads and writes this field under the JSON key "data", while the database stores it in
     * the COUPON_DATA column, so the two names must not be confused when mapping.
     */
    @SerializedName("data")
    private String couponData;

    private Boolean useSubtitle;


    public final Integer getId() {
        return id;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTerm() {
        return term;
    }

    public final void setTerm(String term) {
        this.term = term;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final Integer getSortType() {
        return sortType;
    }

    public final void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getIDetailUrl() {
        return iDetailUrl;
    }

    public final void setIDetailUrl(String iDetailUrl) {
        this.iDetailUrl = iDetailUrl;
    }

    public final String getCouponData() {
        return couponData;
    }

    public final void setCouponData(String couponData) {
        this.couponData = couponData;
    }

    public final Integer getCount() {
        return count;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final Boolean getUseSubtitle() {
        return useSubtitle;
    }

    public final void setUseSubtitle(Boolean useSubtitle) {
        this.useSubtitle = useSubtitle;
    }

}
