/*
 * Keeps one one-second ticker per integer id in a static concurrent map, so callers using the same
 * id share one timer and its listeners. getInstance creates a timer on first use through
 * InstanceCreator, newInstance and createInstance. removeInstance takes it out of the map, stops
 * it and drops its listeners. startTimer subscribes an RxJava interval whose ticks TickAction
 * passes through dispatchTick to notifyListeners, and whose errors go through ErrorAction to
 * handleError.
 */
package com.sankuai.movie.movie.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SearchTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * computeIfAbsent on this map creates at most one timer per id, even when threads race for the
     * same id.
     */
    public static final ConcurrentHashMap<Integer, SearchTimer> instances = new ConcurrentHashMap<>();
    /**
     * Null until the first startTimer; each start replaces it after unsubscribing the previous
     * one.
     */
    public Subscription timerSubscription;
    public CopyOnWriteArrayList<TimerListener> listeners;

    public SearchTimer() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7429399)) {
            this.listeners = new CopyOnWriteArrayList();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7429399);
        }
    }

    public static SearchTimer getInstance(int timerId) {
        if (PatchProxy.isSupport(new Object[]{timerId}, null, changeQuickRedirect, 416371)) {
            return (SearchTimer) PatchProxy.accessDispatch(new Object[]{timerId}, null, changeQuickRedirect, 416371);
        } else {
            Integer key = timerId;
            SearchTimer instance = instances.computeIfAbsent(key, InstanceCreator.INSTANCE);
            // Leftover of a stripped debug log
            "########### getInstance size=".concat(String.valueOf(instances.size()));
            return instance;
        }
    }

    private static SearchTimer createInstance(Integer timerId) {
        if (PatchProxy.isSupport(new Object[]{timerId}, null, changeQuickRedirect, 13650995)) {
            return (SearchTimer) PatchProxy.accessDispatch(new Object[]{timerId}, null, changeQuickRedirect, 13650995);
        } else {
            return new SearchTimer();
        }
    }

    public static void removeInstance(int timerId) {
        if (!PatchProxy.isSupport(new Object[]{timerId}, null, changeQuickRedirect, 12333704)) {
            // An unknown id removes nothing and returns null, so no timer is touched.
            SearchTimer instance = instances.remove(timerId);
            if (instance != null) {
                // Once this timer is out of the map, a later getInstance with the same id builds a
                // new timer instead of returning this stopped one.
                instance.stopTimer();
                instance.clearListeners();
            }

            "########### removeInstance size=".concat(String.valueOf(instances.size()));
        } else {
            PatchProxy.accessDispatch(new Object[]{timerId}, null, changeQuickRedirect, 12333704);
        }
    }

    public final void addListener(TimerListener listener) {
        if (!PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 7329313)) {
            // A listener already present (by equals) is not added again, so it gets one call per
            // tick.
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }

        } else {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 7329313);
        }
    }

    public final void removeListener(TimerListener listener) {
        if (!PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 11016950)) {
            this.listeners.remove(listener);
        } else {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 11016950);
        }
    }

    // Ticks once per second on the main thread until stopped
    public final synchronized void startTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9491164)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9491164);
        } else {
            // Stopping first means a second startTimer restarts the count at 0 with a single
            // subscription instead of two.
            this.stopTimer();
            // The interval fires at once with 0 and then 1, 2 and so on each second;
            // onBackpressureLatest keeps only the newest tick if the main thread falls behind.
            this.timerSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).onBackpressureLatest().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TickAction(this), ErrorAction.INSTANCE);
        }
    }

    private void notifyListeners(Long tick) {
        if (!PatchProxy.isSupport(new Object[]{tick}, this, changeQuickRedirect, 8650869)) {
            for (TimerListener listener : this.listeners) {
                // The loop walks a snapshot of the CopyOnWriteArrayList, so listeners added or
                // removed during a tick take effect from the next tick.
                listener.onTick(tick);
            }

        } else {
            PatchProxy.accessDispatch(new Object[]{tick}, this, changeQuickRedirect, 8650869);
        }
    }

    // Timer errors are ignored
    private static void handleError(Throwable t) {
        if (PatchProxy.isSupport(new Object[]{t}, null, changeQuickRedirect, 716053)) {
            PatchProxy.accessDispatch(new Object[]{t}, null, changeQuickRedirect, 716053);
        }
    }

    private synchronized void stopTimer() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16163729)) {
            // Before any start, or after a stop, there is nothing to unsubscribe and the call has
            // no effect.
            if (this.timerSubscription != null && !this.timerSubscription.isUnsubscribed()) {
                this.timerSubscription.unsubscribe();
            }

        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16163729);
        }
    }

    private void clearListeners() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11090840)) {
            this.listeners.clear();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11090840);
        }
    }

    /**
     * Static bridges that let InstanceCreator, TickAction and ErrorAction reach the private
     * members; createInstance does not store the id it receives.
     */
    public static SearchTimer newInstance(Integer timerId) {
        return createInstance(timerId);
    }

    public static void dispatchTick(SearchTimer timer, Long tick) {
        timer.notifyListeners(tick);
    }

    public static void onTimerError(Throwable t) {
        handleError(t);
    }

    /**
     * Receives the tick count since the last startTimer, unboxed from the interval's Long.
     */
    public interface TimerListener {
        void onTick(long tick);
    }
}
