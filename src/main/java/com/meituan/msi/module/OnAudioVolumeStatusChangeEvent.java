/*
 * Reports music-stream volume changes as a 0–100 percentage to every subscribed dispatcher. One
 * static BroadcastReceiver is created on the first subscribe, registered for the volume-changed
 * broadcast, and shared by all instances. Each subscribe adds its dispatcher to the receiver's
 * list, and unsubscribe removes it. On a music-stream broadcast, the receiver posts work through
 * ThreadUtil. That work reads the max, min and current volume, scales the current level and
 * dispatches "onAudioVolumeStatusChange" to each listed dispatcher.
 */
package com.meituan.msi.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import com.meituan.msi.api.audio.AudioVolumeStatusChangeEvent;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.dispather.EventDispatcher;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.util.ThreadUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OnAudioVolumeStatusChangeEvent implements ApiModule {

    public EventDispatcher dispatcher;

    /**
     * Static, so the first subscribe creates and registers it and later subscribes only add
     * dispatchers to it.
     */
    public static AudioStatusChangeListener audioStatusListener;

    @Override
    public final void setContext(ApiCallback callback) {

    }

    @Override
    public final void subscribe(Context context, EventDispatcher dispatcher) {

        // Kept so that unsubscribe can remove this same dispatcher from the shared receiver's
        // list.
        this.dispatcher = dispatcher;

        if (audioStatusListener == null) {
            audioStatusListener = new AudioStatusChangeListener(context);
            IntentFilter filter = new IntentFilter();
            // volume changed
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            context.registerReceiver(audioStatusListener, filter);
        }
        audioStatusListener.addCallback(dispatcher);
    }

    @Override
    public final void unsubscribe(Context context) {
        // Requires an earlier subscribe, because audioStatusListener is null until the first
        // subscribe creates it.
        audioStatusListener.removeCallback(dispatcher);
    }

    static class AudioStatusChangeListener extends BroadcastReceiver {

        public List<EventDispatcher> callbacks;
        public AudioManager audioManager;

        public AudioStatusChangeListener(Context context) {
            // A copy-on-write list lets dispatchers be added or removed while the posted task is
            // iterating over the list.
            callbacks = new CopyOnWriteArrayList<>();
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        public final void addCallback(EventDispatcher callback) {
            callbacks.add(callback);
        }

        public final void removeCallback(EventDispatcher callback) {
            callbacks.remove(callback);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                try {
                    // A broadcast without the stream-type extra yields -1 and is dropped, the same
                    // as one for any stream other than music.
                    int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                    if (streamType != AudioManager.STREAM_MUSIC) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                ThreadUtil.post(new Runnable() {
                    @Override
                    public final void run() {
                        int maxVolume;
                        int minVolume;
                        int currentVolume;
                        try {
                            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            // getStreamMinVolume exists only from API level P (28); on earlier
                            // levels the minimum is taken as 0.
                            minVolume = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC) : 0;
                            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        } catch (RuntimeException e) {
                            MsiLogger.log("getStreamVolume error: " + e.getMessage());
                            return;
                        }

                        // 避免除0
                        if (maxVolume - minVolume <= 0) {
                            MsiLogger.log("maxVolume - minVolume <= 0");
                            return;
                        }
                        AudioVolumeStatusChangeEvent audioVolume = new AudioVolumeStatusChangeEvent();
                        // Maps the current level onto 0–100 relative to the stream's range and
                        // truncates the result. For example, min 0, max 15 and current 7 give
                        // 7/15*100 = 46.67, which becomes 46.
                        audioVolume.currentVolume = (int) ((float)(currentVolume - minVolume) / (float)(maxVolume - minVolume) * 100);

                        // Every subscribed dispatcher receives the same event object.
                        for (EventDispatcher callback : callbacks) {
                            callback.dispatch("onAudioVolumeStatusChange", audioVolume);
                        }
                    }
                });
            }
        }
    }
}
