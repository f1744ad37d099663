/*
 * Generic response wrapper with a typed payload in data and a numeric status; success() is true
 * only when status equals 1, unless PatchProxy redirects the call.
 */
package com.meituan.passport.pojo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseResult<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T data;
    public int status;

    public boolean success() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15619995)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 15619995)).booleanValue();
        }
        return this.status == 1;
    }
}
