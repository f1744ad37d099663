package com.drarevel.android.videoplayer;

/**
 * Hears of player errors by code and message.
 */
public interface ErrorListener {

    void onError(int errorCode, String message);
}
