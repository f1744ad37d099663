/*
 * Pushes the play-when-ready flag and playback state it is given to every registered
 * StateListener, in getListeners order.
 */
package com.drarevel.android.videoplayer;

public final class StateDispatcher extends ListenerBase<StateListener> {

    public final void notifyStateChanged(boolean playWhenReady, int playbackState) {
        for (StateListener listener : getListeners()) {
            listener.onStateChanged(playWhenReady, playbackState);
        }
    }

}
