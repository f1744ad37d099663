/*
 * Carries the outcome of a shortcut operation as a numeric code plus a message, and isSuccess
 * treats only 200 as success; ShortcutSupport returns 200, 400 for rejected input and 500 when the
 * system refuses.
 */
package com.sankuai.common.utils.shortcut;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShortcutResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String message;

    public ShortcutResult(int i) {
        // Delegates first with an empty message, so code and message are already set before the
        // PatchProxy check, which here does not return early.
        this(i, "");
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11914794)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11914794);
        }
    }

    public ShortcutResult(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8186779)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8186779);
            return;
        }
        this.code = i;
        this.message = str;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getCode() {
        return this.code;
    }

    public final boolean isSuccess() {
        return this.code == 200;
    }
}
