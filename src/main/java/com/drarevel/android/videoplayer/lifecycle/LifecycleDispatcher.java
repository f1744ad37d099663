/*
 * Records the most recent lifecycle event for each event code of one host, and passes each new
 * event on to the registered listeners. A listener that registers after events have already been
 * stored is not told of them during registration. Instead, the stored events are replayed to it
 * later through a Handler post, in ascending code order. The replay task holds the listener weakly
 * and does nothing if the listener has been released or removed before the post runs.
 */
package com.drarevel.android.videoplayer.lifecycle;

import android.os.Handler;
import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;

import com.drarevel.android.videoplayer.FeatureBase;

import java.lang.ref.WeakReference;

public final class LifecycleDispatcher extends FeatureBase<LifecycleDispatcher.StateListener> {

    public interface StateListener {

        void onStateChanged(LifecycleHost owner, LifecycleEvent e);

    }

    /**
     * Runs once on the handler's thread for a single late registrant.
     */
    final class DispatchTask implements Runnable {

        public WeakReference<StateListener> listener;

        public DispatchTask(StateListener l) {
            this.listener = new WeakReference<>(l);
        }

        @Override
        public final void run() {
            StateListener l = listener.get();
            if (l == null) {
                return;
            }
            // 不存在跳出
            if (indexOf(l) < 0) {
                return;
            }
            // SparseArray iterates in ascending key order, so stored events are replayed by code
            // rather than in the order they happened.
            for (int i = 0; i < states.size(); i++) {
                LifecycleEvent e = states.valueAt(i);
                if (e != null) {
                    l.onStateChanged(host, e);
                }
            }
        }

    }

    public SparseArray<LifecycleEvent> states;
    public LifecycleHost host;
    public Handler handler;

    public LifecycleDispatcher(LifecycleHost owner) {
        // Holds at most one entry per positive code, so the number of event kinds is enough
        // capacity.
        states = new SparseArray<>(LifecycleEvent.values().length);
        host = owner;
        // The no-argument Handler binds to the constructing thread's Looper, so replays run on
        // that thread.
        handler = new Handler();
    }

    public final LifecycleHost getHost() {
        return host;
    }

    public final void onStateChanged(LifecycleHost owner, LifecycleEvent e) {
        // a negative code clears the state stored under the matching positive code
        if (e.code > 0) {
            states.put(e.code, e);
        } else {
            states.delete(-e.code);
        }
        StateListener[] ls = getListeners();
        for (StateListener l : ls) {
            l.onStateChanged(owner, e);
        }
    }

    @Override
    public final boolean acceptHost(Object host) {
        // Sends base-class registrations through register so that late listeners also get the
        // replay; an object that is not a StateListener fails the cast.
        return register((StateListener) host);
    }

    public final boolean register(StateListener l) {
        boolean succeed = super.acceptHost(l);
        // Replay is only scheduled when registration succeeded and at least one event is stored.
        if (succeed && states.size() > 0) {
            scheduleDispatch(l);
        }
        return succeed;
    }

    private void scheduleDispatch(StateListener l) {
        DispatchTask task = new DispatchTask(l);
        handler.post(task);
    }

    public static final LifecycleDispatcher getDispatcher(FragmentManager fm) {
        return LifecycleFragment.dispatcherFor(fm);
    }

}
