/*
 * Wraps a single message string from a JSON response, kept Serializable. It stays null when the
 * key is missing.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class SetNoPassPayResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -1350541577385362493L;
    private String message;

    /**
     * The only work is the PatchProxy check under this class's fixed key; with no redirect,
     * message starts null.
     */
    public SetNoPassPayResponse() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "fd8f91b317cfa6d219c50339880aaf6c", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd8f91b317cfa6d219c50339880aaf6c", new Class[0], Void.TYPE);
        }
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
