/*
 * Implements IPassportProvider by delegating each call. isDebug returns
 * PassportDebugConfig.isDebug(), and both throwExceptionIfDebug overloads pass their message or
 * Throwable to DebugHelper.throwIfDebug. Every method first offers the call to PatchProxy, and
 * when a redirect is present its outcome replaces the delegate's.
 */
package com.meituan.passport.moduleinterface;

import com.meituan.passport.PassportDebugConfig;
import com.meituan.passport.api.IPassportProvider;
import com.meituan.passport.utils.DebugHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PassportProviderImpl implements IPassportProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isDebug() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12088695)) {
            // The dispatched result is unboxed from Boolean, so a redirect that returns null makes
            // this line throw NullPointerException.
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 12088695)).booleanValue();
        }
        return PassportDebugConfig.isDebug();
    }

    @Override
    public void throwExceptionIfDebug(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10418110)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10418110);
        } else {
            // DebugHelper decides whether this throws; nothing is checked here first.
            DebugHelper.throwIfDebug(str);
        }
    }

    @Override
    public void throwExceptionIfDebug(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5482684)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5482684);
        } else {
            DebugHelper.throwIfDebug(th);
        }
    }
}
