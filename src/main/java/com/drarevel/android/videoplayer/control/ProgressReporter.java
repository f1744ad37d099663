/*
 * Polls the player once per second for position, buffered position and duration, and passes them
 * to listeners. Polling runs only while the transceiver reports enabled, at least one listener is
 * registered, and the foreground flag is set; that flag comes from player.isPrepared at
 * construction and from each mute callback. Player changes, mute changes and new listeners trigger
 * an immediate poll. Listeners are notified only when any of the three values changes.
 */
package com.drarevel.android.videoplayer.control;

import android.os.Handler;

import com.drarevel.android.videoplayer.AtwTransceiver;
import com.drarevel.android.videoplayer.ForegroundEvents;
import com.drarevel.android.videoplayer.ListenerBase;
import com.drarevel.android.videoplayer.MuteListener;
import com.drarevel.android.videoplayer.MuteNotifier;
import com.drarevel.android.videoplayer.PlayerProxy;

public final class ProgressReporter extends ListenerBase<ProgressReporter.ProgressListener> implements AtwTransceiver.Listener, MuteListener, ForegroundEvents.ForegroundListener {

    public interface ProgressListener {
        void onProgress(long progress, long buffered, long duration);
    }

    public PlayerProxy player;
    public boolean progressEnabled;
    public boolean foreground;

    public ProgressReporter(PlayerProxy player, AtwTransceiver view) {
        this.player = player;
        this.progressEnabled = view.getAttached();
        this.foreground = player.isPrepared();
        // Registers itself with the player under both component keys, so it receives foreground
        // and mute events.
        player.setComponent(ForegroundEvents.class, this);
        player.setComponent(MuteNotifier.class, this);
        view.addListener(this);
    }

    @Override
    public boolean addListener(ProgressListener listener) {
        boolean success = super.addListener(listener);

        if (success) {
            // A new listener first receives the cached values, then a fresh poll runs and may
            // restart ticking.
            notifyListener(listener);
            updateProgress();
        }

        return success;
    }

    @Override
    public void notifyListener(ProgressListener listener) {
        listener.onProgress(position, buffer, duration);
    }

    private void updateProgress() {
        long duration = player.getDuration();
        long progress = player.getPosition();
        long buffered = player.getBufferedPosition();

        // When all three values match the cached ones, listeners are not called again.
        if (progress != this.position || buffered != this.buffer || duration != this.duration) {
            this.position = progress;
            this.buffer = buffered;
            this.duration = duration;

            notifyListeners();
        }

        // Every tick is posted here, right after removing the pending one, so repeated calls never
        // stack timers.
        handler.removeCallbacks(tickTask);
        if (progressEnabled && hasListeners() && foreground) {
            handler.postDelayed(tickTask, 1000);
        }
    }

    @Override
    public void onStateChanged(boolean duration) {
        progressEnabled = duration;
        if (duration) {
            updateProgress();
        } else {
            handler.removeCallbacks(tickTask);
        }
    }

    public long position;
    public long duration = 0;
    public long buffer = 0;

    public Handler handler = new Handler();
    public Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    @Override
    public void onPlayerChanged(PlayerProxy player) {
        updateProgress();
    }

    @Override
    public void onMuteChanged(boolean mute) {
        // The foreground flag follows the mute value, so ticking resumes only when mute is
        // reported as true.
        foreground = mute;
        updateProgress();
    }
}
