/*
 * One entry of the no-pass-pay list, parsed from JSON: a title plus an ifShow flag.
 * NoPassPayListResponse holds three of these.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class NoPassPayListItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -4819012076344681087L;
    /**
     * Stays at the Java default false when nothing sets it.
     */
    private boolean ifShow;
    private String title;

    /**
     * The only work here is the PatchProxy check under this class's fixed key.
     */
    public NoPassPayListItem() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "d14d9becd5ba409b583f2575a5af8c2d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d14d9becd5ba409b583f2575a5af8c2d", new Class[0], Void.TYPE);
        }
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The accessor name follows the field, which gives isIfShow.
     */
    public boolean isIfShow() {
        return this.ifShow;
    }

    public void setIfShow(boolean ifShow) {
        this.ifShow = ifShow;
    }
}
