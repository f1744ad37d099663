/*
 * Combines an attachment state pushed in through onPlayingChanged with a local enabled flag, and
 * forwards their logical AND to the downstream PlayingListener held in listener. Subclasses can
 * react to real attachment transitions by overriding onAttachedChanged. The listener field must be
 * assigned before onPlayingChanged runs, or before setEnabled runs while attached.
 */
package com.drarevel.android.videoplayer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbstractToggle implements PlayingListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean attached;
    public boolean enabled;
    public PlayingListener listener;

    public AbstractToggle(boolean enabled) {
        Object[] objArr = {Byte.valueOf(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When Robust reports a patch for this method id, the patched code runs instead and both
        // fields keep their Java defaults.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13903655)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13903655);
            return;
        }
        this.attached = false;
        this.enabled = enabled;
    }

    @Override
    public final void onPlayingChanged(boolean attached) {
        Object[] objArr = {Byte.valueOf(attached ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10612482)) {
            // The hook fires only on a real transition, and before the field is updated, so inside
            // it this.attached still holds the old value.
            if (this.attached != attached) {
                onAttachedChanged(attached);
            }
            this.attached = attached;
            // The downstream listener is told on every call, even a repeated one. For example,
            // attached true and enabled false forwards false.
            this.listener.onPlayingChanged(attached && this.enabled);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10612482);
    }

    public void onAttachedChanged(boolean attached) {
    }

    public final void setEnabled(boolean enabled) {
        Object[] objArr = {Byte.valueOf(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5750338)) {
            // Changes made while detached are not forwarded; they show up at the next
            // onPlayingChanged.
            if (this.enabled != enabled) {
                this.enabled = enabled;
                if (this.attached) {
                    this.listener.onPlayingChanged(enabled);
                }
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5750338);
        }
    }
}
