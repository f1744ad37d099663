/*
 * Mirrors a lifecycle host's visibility into a toggle. The base toggle is seeded with whether the
 * host is in the foreground, and the instance then registers itself as a state listener on the
 * dispatcher. From then on, VISIBLE events enable it and INVISIBLE events disable it.
 */
package com.drarevel.android.videoplayer.control;

import com.drarevel.android.videoplayer.AbstractToggle;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.android.videoplayer.lifecycle.LifecycleEvent;
import com.drarevel.android.videoplayer.lifecycle.LifecycleHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PlayerVisibilityBinder extends AbstractToggle implements LifecycleDispatcher.StateListener {
    public LifecycleDispatcher dispatcher;

    public PlayerVisibilityBinder(LifecycleDispatcher dispatcher) {
        super(dispatcher.getHost().isForeground());
        // When PatchProxy supports this constructor, the dispatched version runs instead, and the
        // field assignment and registration below are skipped.
        if (PatchProxy.isSupport(new Object[]{dispatcher}, this, changeQuickRedirect, 2556878)) {
            PatchProxy.accessDispatch(new Object[]{dispatcher}, this, changeQuickRedirect, 2556878);
            return;
        }
        this.dispatcher = dispatcher;
        dispatcher.register(this);
    }

    @Override
    public final void onStateChanged(LifecycleHost host, LifecycleEvent event) {
        if (PatchProxy.isSupport(new Object[]{host, event}, this, changeQuickRedirect, 12712327)) {
            PatchProxy.accessDispatch(new Object[]{host, event}, this, changeQuickRedirect, 12712327);
            return;
        }
        // Any other event leaves the enabled state as it is.
        if (event == LifecycleEvent.VISIBLE) {
            setEnabled(true);
        } else if (event == LifecycleEvent.INVISIBLE) {
            setEnabled(false);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
