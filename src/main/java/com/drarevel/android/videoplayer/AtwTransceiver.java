/*
 * Holds whether the player view is attached to a window and broadcasts that flag to Listener
 * objects through ListenerBase. The view's window callbacks call setAttached, which stores the
 * flag and then calls notifyListeners. Whatever ListenerBase hands to notifyListener(Object) is
 * cast to Listener.
 */
package com.drarevel.android.videoplayer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AtwTransceiver extends ListenerBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean attached;

    public interface Listener {
        void onStateChanged(boolean attached);
    }

    @Override
    public final void notifyListener(Object obj) {
        // An object that does not implement Listener fails here with a ClassCastException.
        notifyListener((Listener) obj);
    }

    public AtwTransceiver(boolean attached) {
        Object[] objArr = {Byte.valueOf(attached ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5625687)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5625687);
            return;
        }
        this.attached = attached;
    }

    public final boolean getAttached() {
        return this.attached;
    }

    public final void setAttached(boolean attached) {
        Object[] objArr = {Byte.valueOf(attached ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2208059)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2208059);
            return;
        }
        // The assignment comes before notifyListeners because each listener reads this.attached at
        // callback time. Setting the same value again still notifies.
        this.attached = attached;
        notifyListeners();
    }

    private void notifyListener(Listener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1416982)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1416982);
        } else {
            // Sends the current field value, not the value that was passed to setAttached.
            listener.onStateChanged(this.attached);
        }
    }
}
