/*
 * Decides whether video may play while the network host reports state 3, based on when the user
 * last confirmed playback, which is stored in a "video" preference file. Playback stays allowed
 * for 30 minutes after resetAllowance records a confirmation, and becomes disallowed once that
 * window has passed while in state 3. The guard registers itself as a network listener at
 * construction, and each network change or attach change re-evaluates the rule, updates the toggle
 * and notifies the single listener.
 */
package com.drarevel.android.videoplayer.control;

import android.content.Context;

import com.drarevel.android.videoplayer.AbstractToggle;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.android.videoplayer.lifecycle.NetworkState;
import com.drarevel.utils.PreferenceStore;

public final class CellularDataGuard extends AbstractToggle implements NetworkState.NetworkStateListener {

    public interface CellularStateListener {
        void onAllowedChanged(boolean animate);
    }

    public boolean playing = false;
    public boolean allowed = true;
    public String preferenceKey = "video_play_in_cellular_ensure";
    public CellularStateListener listener;
    public PreferenceStore preferences;

    public CellularDataGuard(Context context, LifecycleDispatcher lifecycleDispatcher) {
        super(true);
        preferences = PreferenceStore.newInstance(context, "video", Context.MODE_PRIVATE);
        // Only state 3 marks the guard as playing; in any other state allowed keeps its default of
        // true, matching the enabled state passed to super.
        boolean started = lifecycleDispatcher.getHost().getNetworkState( true ).getState() == 3;
        playing = started;
        if (started) {
            boolean freePlay = true;
            allowed = !freePlay || !isCellularExpired();
            setEnabled(allowed);
        }

        lifecycleDispatcher.getHost().getNetworkState( true ).addListener(this);
    }

    public void setListener(CellularStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedChanged(boolean attached) {
        refreshAllowed(false);
    }

    private void refreshAllowed(boolean animate) {
       // Disallowed only when both conditions hold, so leaving state 3 restores allowance no
       // matter how old the confirmation is.
       boolean allowed =  !(playing && isCellularExpired());

        if (this.allowed != allowed) {
            this.allowed = allowed;
            setEnabled(allowed);
        }

        // The listener is called on every refresh, even when allowed did not change; animate is
        // true only for network-driven refreshes.
        notifyListener(animate);
    }

    @Override
    public void onStateChanged(int state) {
        playing = state == 3;
        refreshAllowed(true);
    }

    public void resetAllowance() {
        recordConfirmTime();
        allowed = true;
        setEnabled(true);
        notifyListener(false);
    }

    private void notifyListener(boolean animated) {
        if (listener != null) {
            listener.onAllowedChanged(animated);
        }
    }

    private boolean isCellularExpired() {
        long since = preferences.getLong("video_play_in_cellular_ensure", 0);
        long now = System.currentTimeMillis();
        // A missing timestamp reads as 0 and always counts as expired; a confirmation made 31
        // minutes ago gives 1,860,000 > 1,800,000, so it is expired.
        return (now - since) > 30 * 60 * 1000;
    }

    private void recordConfirmTime() {
        // Written under the same key isCellularExpired reads, which restarts the 30-minute window.
        preferences.putLong("video_play_in_cellular_ensure", System.currentTimeMillis());
    }

    public boolean getPlaying() {
        return playing;
    }

    public boolean getAllowed() {
        return allowed;
    }
}
