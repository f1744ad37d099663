/*
 * Delivers lifecycle events to MovieDetailAskAndAnswerBlock: ON_START calls its onStart and
 * ON_DESTROY calls its onDestroy, and every other event is ignored. The adapter holds the block it
 * was built with and calls those methods directly.
 */
package com.drarevel.android.business.movie.block.movieDetail;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDetailAskAndAnswerBlock_LifecycleAdapter implements GeneratedAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target of every dispatched event; it stays null if the constructor body is redirected.
     */
    public MovieDetailAskAndAnswerBlock block;

    public MovieDetailAskAndAnswerBlock_LifecycleAdapter(MovieDetailAskAndAnswerBlock block) {
        if (PatchProxy.isSupportConstructor(new Object[]{block}, this, changeQuickRedirect, false, "2fa2b1e41eb6c20b688c0faeab1ac161", new Class[]{MovieDetailAskAndAnswerBlock.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{block}, this, changeQuickRedirect, false, "2fa2b1e41eb6c20b688c0faeab1ac161", new Class[]{MovieDetailAskAndAnswerBlock.class}, Void.TYPE);

        } else {
            this.block = block;
        }
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {

        // The runtime calls a generated adapter twice for each event, the second time with onAny set;

        // this adapter handles each event once.

        if (onAny) {

            // Because this return comes before the redirect check, a redirected callMethods also
            // sees only the first call for each event.
            return;

        }
        if (PatchProxy.isSupport(new Object[]{owner, event}, this, changeQuickRedirect, false, "661f0b0a8fd4a1ac3b2f0049c87fc062", new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, event}, this, changeQuickRedirect, false, "661f0b0a8fd4a1ac3b2f0049c87fc062", new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE);
        } else {
            // The two checks are independent, but an event can match at most one of them, so a
            // single call runs at most one block method.
            if (event == Lifecycle.Event.ON_START) {
                block.onStart();
            }
            if (event == Lifecycle.Event.ON_DESTROY) {
                block.onDestroy();
            }
        }
    }
}
