/*
 * Groups three NoPassPayListItem entries, noPassPay, wxNoPassPay and aliNoPassPay, under a page
 * title; each entry carries its own title and show flag. Any entry is null when its JSON key is
 * absent, so a null check is needed before reading its ifShow.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class NoPassPayListResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -2707060846366124317L;
    /**
     * Gson maps these fields by name, so the order they are declared in has no effect on parsing.
     */
    private NoPassPayListItem aliNoPassPay;
    private NoPassPayListItem noPassPay;
    private String title;
    private NoPassPayListItem wxNoPassPay;

    /**
     * Performs the PatchProxy check under a fixed key; with no redirect, all four fields stay
     * null.
     */
    public NoPassPayListResponse() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "03f71d0fc8be99fae4499f3fe7967358", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "03f71d0fc8be99fae4499f3fe7967358", new Class[0], Void.TYPE);
        }
    }

    public NoPassPayListItem getNoPassPay() {
        return this.noPassPay;
    }

    public void setNoPassPay(NoPassPayListItem noPassPay) {
        this.noPassPay = noPassPay;
    }

    public NoPassPayListItem getWxNoPassPay() {
        return this.wxNoPassPay;
    }

    public void setWxNoPassPay(NoPassPayListItem wxNoPassPay) {
        this.wxNoPassPay = wxNoPassPay;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public NoPassPayListItem getAliNoPassPay() {
        return this.aliNoPassPay;
    }

    public void setAliNoPassPay(NoPassPayListItem aliNoPassPay) {
        this.aliNoPassPay = aliNoPassPay;
    }
}
