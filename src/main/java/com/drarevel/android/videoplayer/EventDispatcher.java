/*
 * Forwards each onError call to every registered ErrorListener, so one dispatcher can be
 * registered as a single ErrorListener.
 */
package com.drarevel.android.videoplayer;

public class EventDispatcher extends ListenerBase<ErrorListener> implements ErrorListener {

    @Override
    public final void onError(int errorCode, String message) {
        for (ErrorListener listener : getListeners()) {
            listener.onError(errorCode, message);
        }
    }

}
