/*
 * Forwards host lifecycle events to a MovieRcPagePullToRefreshStatusBlock without reflection: the
 * lifecycle runtime calls callMethods, which invokes the block's onStart or onDestroy to match the
 * event.
 */
package com.drarevel.android.business.movie.block;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieRcPagePullToRefreshStatusBlock_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The block that receives the calls; set once in the constructor.
     */
    public MovieRcPagePullToRefreshStatusBlock block;

    public MovieRcPagePullToRefreshStatusBlock_LifecycleAdapter(MovieRcPagePullToRefreshStatusBlock movieRcPagePullToRefreshStatusBlock) {
        if (PatchProxy.isSupportConstructor(new Object[]{movieRcPagePullToRefreshStatusBlock}, this, changeQuickRedirect, false, "adb944f4c46787d0ba026c3d8d19c473", new Class[]{MovieRcPagePullToRefreshStatusBlock.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieRcPagePullToRefreshStatusBlock}, this, changeQuickRedirect, false, "adb944f4c46787d0ba026c3d8d19c473", new Class[]{MovieRcPagePullToRefreshStatusBlock.class}, Void.TYPE);
            return;
        }
        this.block = movieRcPagePullToRefreshStatusBlock;
    }

    /**
     * Only ON_START and ON_DESTROY reach the block, and other events such as ON_RESUME return
     * without effect.
     */
    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {

        // The runtime calls a generated adapter twice for each event, the second time with onAny set;

        // this adapter handles each event once.

        if (onAny) {

            return;

        }
        // When PatchProxy reports a redirect, owner and event go to the dispatcher and the block
        // is not called.
        if (!PatchProxy.isSupport(new Object[]{owner, event}, this, changeQuickRedirect, false, "921194490b338c64cda8e295b7cfcf90", new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE)) {
            if (event == Lifecycle.Event.ON_START) {
                this.block.onStart();
            }
            if (event == Lifecycle.Event.ON_DESTROY) {
                this.block.onDestroy();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{owner, event}, this, changeQuickRedirect, false, "921194490b338c64cda8e295b7cfcf90", new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE);
    }
}
