/*
 * Callbacks a cast implementation reports: connection changes, errors, play state and position,
 * plus the inherited search events.
 */
package com.drarevel.android.cast;

import android.os.Bundle;

import java.util.List;

public interface CastListener extends SearchListener {
    void onConnect(ICast cast);

    void onDisconnect(ICast cast);

    void onError(int error, Bundle extra);

    void onPlayStateChanged(int playState);

    void onPositionUpdate(long position, long length);

}
