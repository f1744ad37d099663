/*
 * Wraps the system AudioManager in one process-wide instance. The instance requests music-stream
 * focus and relays each focus change to registered OnAudioFocusChangeListeners. The system
 * callback stores the change code in focusState and then calls notifyListeners, so notifications
 * carry the latest code. requestFocus reads the same field to skip a request that is not needed.
 */
package com.drarevel.android.videoplayer;

import android.content.Context;
import android.media.AudioManager;

public final class AudioFocusHelper extends ListenerBase<AudioManager.OnAudioFocusChangeListener> {

    public AudioManager audioManager;
    /**
     * Last focus-change code from the system callback. It starts at 0, which is not
     * AUDIOFOCUS_GAIN, so the first non-forced requestFocus always goes through.
     */
    public int focusState;
    public AudioManager.OnAudioFocusChangeListener focusListener;
    public static AudioFocusHelper instance;

    public static AudioFocusHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AudioFocusHelper(context);
        }
        return instance;
    }

    private AudioFocusHelper(Context context) {
        focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                // Stored before notifying, so the per-listener hook below passes the new code and
                // not the previous one.
                focusState = focusChange;
                notifyListeners();
            }
        };
        // Taken from the application context, so the singleton keeps no reference to the Activity
        // or other short-lived context given to getInstance.
        audioManager = (AudioManager) context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
    }

    private boolean isFocused() {
        return focusState == AudioManager.AUDIOFOCUS_GAIN;
    }

    /**
     * Unless forced, skips the request only while the last reported change is AUDIOFOCUS_GAIN; focusState changes
     * only through the callback, never through the request's return value.
     */
    public final void requestFocus(boolean force) {
        if (!force && isFocused()) {
            return;
        }
        audioManager.requestAudioFocus(focusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public final void notifyListener(AudioManager.OnAudioFocusChangeListener listener) {
        notifyFocusChange(listener);
    }

    private void notifyFocusChange(AudioManager.OnAudioFocusChangeListener listener) {
        listener.onAudioFocusChange(focusState);
    }

}
