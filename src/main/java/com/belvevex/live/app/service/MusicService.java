/*
 * Takes transient audio focus on the music stream when the service starts while music is playing,
 * and gives it back when the service is destroyed. The static flag records whether focus was
 * requested and is shared by every instance in the process.
 */
package com.belvevex.live.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;

public class MusicService extends Service {

    private final String tag = "MusicService";


    private AudioManager audioManager;

    private static boolean isMusicActive;

    private AudioFocusListener focusListener;

    public MusicService() {

    }

    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        public void onAudioFocusChange(int status){

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Focus is released only if it was requested, using the listener that requested it.
        if (isMusicActive) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // A later start keeps the focus that an earlier one holds; onDestroy gives it back.
        if (isMusicActive && focusListener != null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // Focus is only requested if something is playing when the service starts; otherwise no
        // focus is held.
        isMusicActive = audioManager.isMusicActive();
        focusListener = new AudioFocusListener();
        // 监听audioFocus强行插播的事件
        if (isMusicActive) {
            // AUDIOFOCUS_GAIN_TRANSIENT asks other players to pause briefly rather than stop for
            // good.
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
