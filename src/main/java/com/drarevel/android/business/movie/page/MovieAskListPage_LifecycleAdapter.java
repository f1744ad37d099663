/*
 * Relays lifecycle events to MovieAskListPage as an androidx GeneratedAdapter: the constructor
 * keeps the page, and callMethods passes on only ON_DESTROY, as a call to the page's onDestroy.
 */
package com.drarevel.android.business.movie.page;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieAskListPage_LifecycleAdapter implements GeneratedAdapter {
    /**
     * Read by each PatchProxy.isSupport check in this class; when a check succeeds,
     * PatchProxy.accessDispatch runs in place of the body that follows it.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Must be non-null by the first ON_DESTROY, which calls onDestroy on it directly.
     */
    public MovieAskListPage page;

    public MovieAskListPage_LifecycleAdapter(MovieAskListPage movieAskListPage) {
        if (PatchProxy.isSupportConstructor(new Object[]{movieAskListPage}, this, patchRedirect, false, "981022afd484f3609a3cea02df2fe90a", new Class[]{MovieAskListPage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieAskListPage}, this, patchRedirect, false, "981022afd484f3609a3cea02df2fe90a", new Class[]{MovieAskListPage.class}, Void.TYPE);
            return;
        }
        this.page = movieAskListPage;
    }

    @Override
    public final void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {

        // The runtime calls a generated adapter twice for each event, the second time with onAny set;

        // this adapter handles each event once.

        if (onAny) {

            return;

        }
        // The patch check comes after the onAny return, so a patched callMethods also sees each
        // event only once.
        if (PatchProxy.isSupport(new Object[]{lifecycleOwner, event}, this, patchRedirect, false, "07a4267dc85ec53fca20c2e6cb41d56f", new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lifecycleOwner, event}, this, patchRedirect, false, "07a4267dc85ec53fca20c2e6cb41d56f", new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Every other event, such as ON_START or ON_STOP, falls through without any call.
            this.page.onDestroy();
        }
    }
}
