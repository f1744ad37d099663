/*
 * Holds a tip as two strings, tipHead and tipTail, read from JSON and kept Serializable. It has
 * the same field names and types as StatusTip, and its accessors only pass values through.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class NoPassOnInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 7201640279087891194L;
    private String tipHead;
    private String tipTail;

    /**
     * The body only consults PatchProxy under a fixed key; with no redirect, both strings stay
     * null until set.
     */
    public NoPassOnInfo() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "a886519dc6c80e9d1200b98de518f642", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a886519dc6c80e9d1200b98de518f642", new Class[0], Void.TYPE);
        }
    }

    public String getTipHead() {
        return this.tipHead;
    }

    public void setTipHead(String tipHead) {
        this.tipHead = tipHead;
    }

    public String getTipTail() {
        return this.tipTail;
    }

    public void setTipTail(String tipTail) {
        this.tipTail = tipTail;
    }
}
