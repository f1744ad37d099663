/*
 * Builds a request body carrying a login channel, a third-party type string and a token. The
 * constructor presets loginChannel and thirdType to fixed values unless a Robust patch replaces
 * it. token stays null until the caller assigns it.
 */
package com.meituan.android.movie.tradebase.orderdetail.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class XiaomiWalletBody implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int loginChannel;
    public String thirdType;
    public String token;

    public XiaomiWalletBody() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14028161)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14028161);
            return;
        }
        this.loginChannel = 1000501;
        this.thirdType = "xiaomi";
    }
}
