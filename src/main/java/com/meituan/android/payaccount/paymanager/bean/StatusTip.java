/*
 * Holds a status tip as two strings, tipHead and tipTail, read from JSON. It has the same shape as
 * NoPassOnInfo but is a separate type with its own serialVersionUID.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class StatusTip implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -1634896170786999422L;
    private String tipHead;
    private String tipTail;

    /**
     * Consults PatchProxy under a fixed key; with no redirect, both strings stay null.
     */
    public StatusTip() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "a4702204c5508b5ca25182c70a359440", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a4702204c5508b5ca25182c70a359440", new Class[0], Void.TYPE);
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
