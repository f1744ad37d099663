/*
 * Value object carried in a QuickActionStatusModel on the quick-action status stream. status is
 * the code ActionSubscriber passes (4, 1 or 2), and message is the loading text or an empty
 * string.
 */
package com.sankuai.common.community;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QuickActionStatus {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String message;
    public int status;

    public QuickActionStatus(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5854802)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5854802);
            return;
        }
        this.status = i;
        this.message = str;
    }
}
