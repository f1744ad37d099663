/*
 * Stateless notifier: reset only triggers notifyListeners, and the per-listener hook forwards each
 * call to ResetListener.onReset.
 */
package com.drarevel.android.videoplayer;

public final class ResetNotifier extends ListenerBase<ResetListener> {

    public final void reset() {
        notifyListeners();
    }

    @Override
    public final void notifyListener(ResetListener listener) {
        notifyResetListener(listener);
    }

    private void notifyResetListener(ResetListener listener) {
        listener.onReset();
    }

}
