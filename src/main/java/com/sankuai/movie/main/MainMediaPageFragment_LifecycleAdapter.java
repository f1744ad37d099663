/*
 * Lifecycle adapter that forwards lifecycle events of an owner to
 * MainMediaPageFragment.onStateChanged. callMethods acts only when z is true. A supplied
 * MethodCallsLogger can veto the call through approveCall, while a null logger lets it through.
 * Each method first asks PatchProxy whether a redirect via changeQuickRedirect exists, and runs
 * its own body only when none does.
 */
package com.sankuai.movie.main;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MainMediaPageFragment_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MainMediaPageFragment fragment;

    public MainMediaPageFragment_LifecycleAdapter(MainMediaPageFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1892869)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1892869);
        } else {
            // Set only on the non-redirected path, so callMethods relies on this having run.
            this.fragment = fragment;
        }
    }

    @Override
    public final void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent, boolean z, MethodCallsLogger methodCallsLogger) {
        boolean z2 = false;
        // The boolean is boxed as a Byte (1 or 0) so it fits the Object[] passed to PatchProxy.
        Object[] objArr = {lifecycleOwner, lifecycleEvent, Byte.valueOf(z ? (byte) 1 : (byte) 0), methodCallsLogger};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16592562)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16592562);
            return;
        }
        // When z is false nothing is forwarded, whatever the event.
        if (z) {
            if (methodCallsLogger != null) {
                z2 = true;
            }
            // Short-circuits: a null logger is never dereferenced, and a present logger must
            // approve "onStateChanged" with 4 before the fragment is called.
            if (!z2 || methodCallsLogger.approveCall("onStateChanged", 4)) {
                this.fragment.onStateChanged(lifecycleOwner, lifecycleEvent);
            }
        }
    }
}
