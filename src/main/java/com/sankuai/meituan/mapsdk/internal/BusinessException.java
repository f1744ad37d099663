/*
 * Defines an IOException that carries a numeric code and a reason string for business-level
 * failures. The reason is also passed up as the exception message, so getMessage and getReason
 * return the same text once the constructor has run normally.
 */
package com.sankuai.meituan.mapsdk.internal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class BusinessException extends IOException {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String reason;
    public int code;

    public BusinessException(int code, String reason) {
        super(reason);
        Object[] objArr = {Integer.valueOf(code), reason};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a hot patch is registered for this constructor, the patched code runs instead and
        // returns early, so code and reason keep their defaults (0 and null) unless the patch sets
        // them.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9419618)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9419618);
            return;
        }
        this.code = code;
        this.reason = reason;
    }

    public int getCode() {
        return this.code;
    }

    public String getReason() {
        return this.reason;
    }
}
