/*
 * IOException with a fixed message; its only constructor offers an empty argument array to
 * PatchProxy after super has set that message and ignores any dispatched result.
 */
package com.meituan.passport.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class RestNotRegisterException extends IOException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RestNotRegisterException() {
        super("RestApapterHook not Registed");
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16624247)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16624247);
        }
    }
}
