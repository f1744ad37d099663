/*
 * Receives PlayerException reports. The nested provider supplies the listener that reportError
 * looks up at report time.
 */
package com.drarevel.android.videoplayer;

public interface PlayerErrorListener {

    void onError(PlayerException e);

    public interface ErrorListenerProvider {
        PlayerErrorListener getErrorListener();
    }

}
