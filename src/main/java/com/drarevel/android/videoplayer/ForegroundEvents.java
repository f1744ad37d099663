package com.drarevel.android.videoplayer;

/**
 * Tells its listeners that the player in the foreground has changed or updated.
 */
public final class ForegroundEvents extends ListenerBase<ForegroundEvents.ForegroundListener> {

    public interface ForegroundListener {
        void onPlayerChanged(PlayerProxy player);
    }

    public final void dispatchUpdate(PlayerProxy player) {
        for (ForegroundListener listener : getListeners()) {
            listener.onPlayerChanged(player);
        }
    }
}
