/*
 * Describes the agreement shown with a prepay, with three flags received as strings and three
 * texts for the agreement line. isDisplay, isPermitCheckbox and isChecked turn the flags into
 * booleans by comparing each raw string with "1", so that exact value alone counts as true. The
 * raw flag strings stay readable through the getIs getters, and the prefix, name and URL are
 * returned unchanged.
 */
package com.meituan.android.pay.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 预下单协议
 */
@JsonBean
public class PrepayAgreement implements Serializable {
    /**
     * Public static hook passed to each PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String POSITIVE = "1";

    /**
     * Fixed id for Java serialization; changing it breaks reading previously serialized
     * agreements.
     */
    private static final long serialVersionUID = 2768665627323897195L;

    /**
     * 是否显示
     */
    @SerializedName(value = "is_display")
    private String isDisplay;
    /**
     * 是否显示checkbox
     */
    @SerializedName(value = "is_permit_checkbox")
    private String isPermitCheckbox;
    /**
     * checkbox是否默认选中
     */
    @SerializedName(value = "is_default_checkbox")
    private String isChecked;

    /**
     * 协议 前半部分文案
     */
    @SerializedName(value = "agreement_prefix")
    private String agreementPrefix;
    /**
     * 协议 名称
     */
    @SerializedName(value = "agreement_name")
    private String agreementName;
    /**
     * 协议 链接地址
     */
    @SerializedName(value = "agreement_launch_url")
    private String agreementUrl;

    /**
     * Runs a PatchProxy replacement when one is reported; otherwise all fields stay null until
     * Gson or the setters fill them.
     */
    public PrepayAgreement() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "9fb3aa92ec7ef70e2321b75d1d917cf0", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9fb3aa92ec7ef70e2321b75d1d917cf0", new Class[0], Void.TYPE);
        }
    }

    /**
     * TextUtils.equals returns false for null against "1", so a missing is_display key hides the
     * agreement; "1" gives true, while "true", " 1" or "01" give false.
     */
    public boolean isDisplay() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc52a77672b960b63f8e569e6437d2c3", new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc52a77672b960b63f8e569e6437d2c3", new Class[0], Boolean.TYPE)).booleanValue() : TextUtils.equals("1", isDisplay);
    }


    /**
     * Same rule for is_permit_checkbox: the checkbox counts as allowed only for the exact string
     * "1".
     */
    public boolean isPermitCheckbox() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b314e97cb7485730673d39c40655dfa2", new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b314e97cb7485730673d39c40655dfa2", new Class[0], Boolean.TYPE)).booleanValue() : TextUtils.equals("1", isPermitCheckbox);
    }


    /**
     * Reads the is_default_checkbox key, so the JSON name differs from the method name; null or
     * any value other than "1" yields false.
     */
    public boolean isChecked() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ce30e10115fc6bae9c11e3c76147d20", new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ce30e10115fc6bae9c11e3c76147d20", new Class[0], Boolean.TYPE)).booleanValue() : TextUtils.equals("1", isChecked);
    }


    /**
     * Returns the raw string, which may be null or something other than "1"; isDisplay gives the
     * boolean reading.
     */
    public String getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getIsPermitCheckbox() {
        return isPermitCheckbox;
    }

    public void setIsPermitCheckbox(String isPermitCheckbox) {
        this.isPermitCheckbox = isPermitCheckbox;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }


    public String getAgreementPrefix() {
        return agreementPrefix;
    }

    public void setAgreementPrefix(String agreementPrefix) {
        this.agreementPrefix = agreementPrefix;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }
}
