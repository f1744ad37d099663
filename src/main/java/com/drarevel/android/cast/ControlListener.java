/*
 * Callback contract for connect and disconnect, play-state changes, progress as a percent with a
 * duration, and errors carrying an extras Bundle.
 */
package com.drarevel.android.cast;

import android.os.Bundle;

public interface ControlListener {

    public void onConnect();

    public void onDisconnect();

    public void onPlayStateChanged(int mediaType, boolean isBottom);

    public void onProgressUpdate(int percent, int duration);

    public void onError(int errorCode, Bundle extras);

}
