/*
 * Headless fragment that forwards each of its own lifecycle callbacks, after the superclass call,
 * to every registered LifecycleListener in the order they were added. Listeners are dropped once
 * ON_DESTROY has been delivered.
 */
package com.drarevel.android.video;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A headless fragment that tells its players of the host activity's lifecycle.
 */
public class Lifecycle extends Fragment {
    /**
     * Copy-on-write, so dispatch loops over a snapshot: a listener added during an event hears
     * only later events.
     */
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public enum LifecycleEvent {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY
    }

    public interface LifecycleListener {
        void onLifecycleEvent(LifecycleEvent lifecycleEvent);
    }

    /**
     * Null and an already added listener are ignored, so no listener hears an event twice.
     */
    public void addListener(LifecycleListener listener) {
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Whether start/stop, rather than resume/pause, mark the player visible: from API 24 a paused
     * activity may still be visible in multi-window.
     */
    public boolean usesStartStop() {
        return Build.VERSION.SDK_INT >= 24;
    }

    private void dispatch(LifecycleEvent event) {
        for (LifecycleListener listener : this.listeners) {
            listener.onLifecycleEvent(event);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatch(LifecycleEvent.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatch(LifecycleEvent.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatch(LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatch(LifecycleEvent.ON_PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatch(LifecycleEvent.ON_STOP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatch(LifecycleEvent.ON_DESTROY);
        // Cleared after ON_DESTROY, so listeners hear that event first and are not held past
        // destruction.
        this.listeners.clear();
    }
}
