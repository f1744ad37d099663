/*
 * Keeps the current mute flag and pushes it to registered MuteListeners on every setMuted call.
 * The value is not compared first, so setting the same flag twice notifies twice.
 */
package com.drarevel.android.videoplayer;

public final class MuteNotifier extends ListenerBase<MuteListener> {

    public boolean muted;

    public final void setMuted(boolean muted) {
        this.muted = muted;
        notifyListeners();
    }

    @Override
    public final void notifyListener(MuteListener listener) {
        notifyMuteListener(listener);
    }

    private void notifyMuteListener(MuteListener listener) {
        listener.onMuteChanged(muted);
    }

}
