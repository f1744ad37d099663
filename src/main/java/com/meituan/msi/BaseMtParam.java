/*
 * Base parameter type carrying a scene token, which the constructor sets to an empty string so it
 * is not null on a fresh instance unless a registered patch replaces the constructor.
 */
package com.meituan.msi;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@MsiSupport
public class BaseMtParam {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String sceneToken;

    public BaseMtParam() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4048473)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4048473);
        } else {
            this.sceneToken = "";
        }
    }
}
