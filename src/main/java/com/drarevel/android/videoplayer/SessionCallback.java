/*
 * Signals that a requested session has become usable, as described for
 * SessionProvider.createSession's callback.
 */
package com.drarevel.android.videoplayer;

public interface SessionCallback {

    void onReady();
}
