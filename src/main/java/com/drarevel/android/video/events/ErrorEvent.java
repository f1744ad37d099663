/*
 * Wraps a Throwable as a player event, so error notifications travel through the same PlayerEvent
 * stream as the other events.
 */
package com.drarevel.android.video.events;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorEvent implements PlayerEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Throwable error;

    public ErrorEvent(Throwable error) {
        Object[] objArr = {error};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a redirect for this call, the dispatched code runs instead and
        // the error field stays unset.
        if (PatchProxy.isSupport(objArr, this, redirect, 6341028)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6341028);
            return;
        }

        this.error = error;
    }
}
