/*
 * Relays the host activity's lifecycle callbacks, configuration changes and its finishing to the
 * player code that registers here. Each lifecycle callback calls super first and then notifies
 * every lifecycle listener in the order they were added. Configuration changes go to the state
 * listeners instead. When the activity is seen finishing in onPause, a single true is pushed to
 * stateObservable and a flag is latched. onDestroy sends the last event and then drops all
 * listeners.
 */
package com.drarevel.android.mrn.component.player;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A headless fragment that tells the players of its activity of the host's lifecycle, of
 * configuration (orientation) changes and of the host going away.
 */
public class PlayerFragment extends Fragment {
    /**
     * Copy-on-write lists let a listener add or remove itself while a dispatch is running without
     * a ConcurrentModificationException; that dispatch goes on over the old snapshot.
     */
    private final List<LifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();
    private final List<PlayerStateListener> stateListeners = new CopyOnWriteArrayList<>();
    /**
     * A PublishSubject does not replay, so anyone who subscribes after the true was sent never
     * gets it and has to read hasPendingBack instead.
     */
    private final PublishSubject<Boolean> stateSubject = PublishSubject.create();
    private boolean pendingBack;

    public enum LifecycleEvent {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY
    }

    public interface LifecycleListener {
        void onLifecycleEvent(LifecycleEvent event);
    }

    public interface PlayerStateListener {
        void onOrientationChanged(Configuration configuration);
    }

    public void addLifecycleListener(LifecycleListener listener) {
        // Null and repeated listeners are ignored, so each registered listener hears every event
        // once.
        if (listener != null && !lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener);
        }
    }

    public void removeLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    public void addStateListener(PlayerStateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    /**
     * Emits true once the host activity is finishing.
     */
    public Observable<Boolean> stateObservable() {
        return stateSubject;
    }

    /**
     * True once the host activity is finishing.
     */
    public boolean hasPendingBack() {
        return pendingBack;
    }

    private void dispatch(LifecycleEvent event) {
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onLifecycleEvent(event);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (PlayerStateListener listener : stateListeners) {
            listener.onOrientationChanged(newConfig);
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
        // The pendingBack check makes sure the true is sent at most once for this fragment, even
        // if onPause runs again later.
        if (getActivity() != null && getActivity().isFinishing() && !pendingBack) {
            pendingBack = true;
            stateSubject.onNext(true);
        }
        // Pause listeners are told after the flag is set, so a listener can already read
        // hasPendingBack as true here.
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
        // The lists are cleared only after ON_DESTROY has gone out, so listeners still hear the
        // destroy before the fragment lets go of them.
        lifecycleListeners.clear();
        stateListeners.clear();
    }
}
