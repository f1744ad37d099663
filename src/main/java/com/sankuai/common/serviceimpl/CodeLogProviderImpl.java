/*
 * Supplies exception rules to a code-log monitor: a class-to-label map, an ignore test, unwrapping
 * and stack text. A MovieHandledException counts as ignored when isHandled(1) is true, and
 * getRealThrowable always replaces such a wrapper with its cause. Null input is ignored, unwraps
 * to null and gives null text. Every method first offers the call to PatchProxy and returns the
 * dispatched result when isSupport is true.
 */
package com.sankuai.common.serviceimpl;

import android.content.Context;

import com.drarevel.android.monitor.codelog.CodeLogProvider;
import com.drarevel.fluid.core.FluidException;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.exception.MovieHandledException;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.exceptions.CompositeException;

public class CodeLogProviderImpl implements CodeLogProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }

    @Override
    public Map<Class<? extends Throwable>, String> getExceptionTypeMap() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2598664)) {
            return (Map) PatchProxy.accessDispatch(args, this, redirect, 2598664);
        }
        // A fresh map is built on each call, so a caller can change it without affecting later
        // calls. Both exception classes map to the same label string.
        HashMap hashMap = new HashMap();
        hashMap.put(MovieServerException.class, "业务异常");
        hashMap.put(FluidException.class, "业务异常");
        return hashMap;
    }

    @Override
    public boolean isIgnore(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2039139)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 2039139)).booleanValue();
        }
        // A null throwable counts as ignored, so there is nothing to log.
        if (throwable == null) {
            return true;
        }
        // Only a MovieHandledException whose isHandled(1) is true is ignored; every other
        // throwable is reported.
        return (throwable instanceof MovieHandledException) && ((MovieHandledException) throwable).isHandled(1);
    }

    @Override
    public Throwable getRealThrowable(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9526408)) {
            return (Throwable) PatchProxy.accessDispatch(args, this, redirect, 9526408);
        } else if (throwable == null) {
            return null;
        } else {
            // The wrapper is replaced by its cause, which is null when none was set; any other
            // throwable is returned as is.
            return throwable instanceof MovieHandledException ? throwable.getCause() : throwable;
        }
    }

    @Override
    public String getStackTraceAsString(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2988874)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 2988874);
        } else if (throwable != null) {
            // CompositeException.class is the only entry in the class list given to
            // buildDebugInfo.
            return MovieExceptionUtils.buildDebugInfo(throwable, Collections.singletonList(CompositeException.class));
        } else {
            // A null throwable yields null, not an empty string.
            return null;
        }
    }
}
