package com.drarevel.android.videoplayer.lifecycle;

/**
 * Lifecycle events of a player's host. A positive code sets a state that is replayed to late
 * listeners; the negative code of the same number clears it.
 */
public enum LifecycleEvent {
    ON_CREATE(1),
    ON_DESTROY(-1),
    VISIBLE(2),
    INVISIBLE(-2),
    CONFIG(3);

    public final int code;

    LifecycleEvent(int code) {
        this.code = code;
    }
}
