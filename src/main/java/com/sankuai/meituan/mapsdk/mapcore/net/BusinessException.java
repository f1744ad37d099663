/*
 * Carries an integer code and a reason in an IOException, so code that already catches I/O
 * failures also catches this. Because reason goes to super, it also serves as getMessage().
 */
package com.sankuai.meituan.mapsdk.mapcore.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public final class BusinessException extends IOException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int code;

    public String reason;

    public BusinessException(int code, String reason) {
        super(reason);
        Object[] objArr = {Integer.valueOf(code), reason};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy takes the call, the constructor returns early and code and reason stay 0
        // and null, though getMessage() still yields reason.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8257701)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8257701);
            return;
        }
        this.code = code;
        this.reason = reason;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getReason() {
        return this.reason;
    }
}
