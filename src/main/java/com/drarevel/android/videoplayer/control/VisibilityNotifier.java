/*
 * Holds one visibility flag and pushes it to listeners held by the ListenerBase base class.
 * setVisible stores the flag and then calls notifyListeners, and notifyListener hands a listener
 * the current value.
 */
package com.drarevel.android.videoplayer.control;

import com.drarevel.android.videoplayer.ListenerBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VisibilityNotifier extends ListenerBase<VisibilityNotifier.VisibilityListener> {
    public boolean visible;

    public final void setVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10102003)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10102003);
            return;
        }
        // Stored before notifying, because notifyListener reads the field rather than the
        // argument.
        this.visible = visible;
        notifyListeners();
    }

    public final boolean isVisible() {
        return visible;
    }

    /**
     * Sends the current value to a single listener without changing the flag.
     */
    public final void dispatch(VisibilityListener listener) {
        notifyListener(listener);
    }

    @Override
    public final void notifyListener(VisibilityListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 7503810)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 7503810);
            return;
        }
        // The listener must be non-null; it receives whatever the field holds at call time.
        listener.onVisibilityChanged(visible);
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
