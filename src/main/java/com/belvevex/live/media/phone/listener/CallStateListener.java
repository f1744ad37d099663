package com.belvevex.live.media.phone.listener;

/**
 * Told of each change of the phone's call state (a TelephonyManager CALL_STATE_* value).
 */
public interface CallStateListener {

    void onCallStateChanged(int state);
}
