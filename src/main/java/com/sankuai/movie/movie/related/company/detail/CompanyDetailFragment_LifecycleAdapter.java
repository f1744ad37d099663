/*
 * Forwards lifecycle events to a CompanyDetailFragment: the androidx lifecycle machinery calls
 * callMethods for each event, and on ON_CREATE the adapter calls the fragment's
 * onActivityCreatedTmp. The constructor stores the fragment that every later dispatch targets, and
 * each method first offers its arguments to PatchProxy, which may run a replacement and skip the
 * body.
 */
package com.sankuai.movie.movie.related.company.detail;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CompanyDetailFragment_LifecycleAdapter implements GeneratedAdapter {
    /**
     * Patch hook shared by all instances; when PatchProxy.isSupport accepts it, accessDispatch
     * runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public CompanyDetailFragment fragment;

    public CompanyDetailFragment_LifecycleAdapter(CompanyDetailFragment companyDetailFragment) {
        Object[] objArr = {companyDetailFragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2698841)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2698841);
            return;
        }
        this.fragment = companyDetailFragment;
    }

    @Override
    public final void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // The boolean is boxed as a Byte, 1 or 0, so it fits the Object[] handed to PatchProxy.
        Object[] objArr = {lifecycleOwner, event, Byte.valueOf(onAny ? (byte) 1 : 0), logger};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1980962)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1980962);
            return;
        }
        boolean hasLogger = logger != null;
        // Calls made for ON_ANY observers are ignored; only the per-event pass reaches the
        // fragment.
        if (!onAny) {
            // Forward ON_CREATE to the fragment unless the logger has already seen this call
            if (event == Lifecycle.Event.ON_CREATE && (!hasLogger || logger.approveCall("onActivityCreatedTmp", 1))) {
                this.fragment.onActivityCreatedTmp();
            }
        }
    }
}
