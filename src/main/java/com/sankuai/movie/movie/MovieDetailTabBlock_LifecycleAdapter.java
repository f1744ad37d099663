/*
 * Forwards lifecycle events to MovieDetailTabBlock, calling unregisterSubscription on ON_DESTROY
 * and ignoring every other event. PatchProxy can take over the constructor or the dispatch method
 * through changeQuickRedirect.
 */
package com.sankuai.movie.movie;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDetailTabBlock_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieDetailTabBlock tabBlock;

    public MovieDetailTabBlock_LifecycleAdapter(MovieDetailTabBlock movieDetailTabBlock) {
        Object[] objArr = {movieDetailTabBlock};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3188721)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3188721);
            return;
        }
        this.tabBlock = movieDetailTabBlock;
    }

    /**
     * The lifecycle machinery calls this once per event, and the boolean flags the any-event pass,
     * which this block does not use.
     */
    @Override
    public final void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean z, MethodCallsLogger methodCallsLogger) {
        Object[] objArr = {lifecycleOwner, event, new Byte(z ? (byte) 1 : 0), methodCallsLogger};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8445943)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8445943);
            return;
        }
        boolean z2 = methodCallsLogger != null;
        if (!z) {
            // Without a logger the method always runs; with one, approveCall decides, so a call
            // already recorded under this name and type 1 is not repeated.
            if (event == Lifecycle.Event.ON_DESTROY && (!z2 || methodCallsLogger.approveCall("unregisterSubscription", 1))) {
                this.tabBlock.unregisterSubscription();
            }
        }
    }
}
