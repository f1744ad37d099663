/*
 * Carries a playback position, as a long, through the player event stream.
 */
package com.drarevel.android.video.events;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PositionEvent implements PlayerEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long position;

    public PositionEvent(long position) {
        // The long is boxed for the PatchProxy argument array, and a redirect skips the assignment
        // below.
        Object[] objArr = {new Long(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12926007)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12926007);
            return;
        }

        this.position = position;
    }
}
