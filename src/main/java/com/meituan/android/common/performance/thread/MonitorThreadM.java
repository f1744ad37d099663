/*
 * Runs periodic sampling for a set of listeners on one HandlerThread. add() registers a listener,
 * and judgeStart() creates the thread and posts the first tick. Each tick calls every listener's
 * onExecute() and posts itself again one second later while any listener remains. A listener whose
 * needExecuteNext() is false is dropped, during a tick or by judgeStop(). When the list empties,
 * the thread is quit and discarded, so a later judgeStart() builds a new one.
 */
package com.meituan.android.common.performance.thread;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One monitor thread that calls each registered listener once a second. A listener whose
 * needExecuteNext() answers false is dropped; the thread stops once none is left.
 */
public final class MonitorThreadM {
    private static final long INTERVAL_MS = 1000;
    private static volatile MonitorThreadM sInstance;

    /**
     * Copy-on-write, so a tick can iterate and remove entries while other threads add or remove,
     * without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<MonitorListener> mListeners = new CopyOnWriteArrayList<>();
    private HandlerThread mThread;
    private Handler mHandler;
    /**
     * Guarded by this object's lock. It is true from judgeStart() until stopLocked().
     */
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // The loop walks a snapshot of the list, so a listener added during a tick is first
            // called on the next tick.
            for (MonitorListener listener : mListeners) {
                listener.onExecute();
                if (!listener.needExecuteNext()) {
                    // onExecute()'s result is not checked here; only needExecuteNext() decides
                    // whether the listener stays.
                    mListeners.remove(listener);
                }
            }
            // This check and the repost share a lock with close() and judgeStop(). A stop that
            // lands mid-tick sets mRunning to false first, so the tick does not post itself again.
            synchronized (MonitorThreadM.this) {
                if (mListeners.isEmpty()) {
                    stopLocked();
                } else if (mRunning) {
                    // mHandler is non-null here, because stopLocked() clears mRunning whenever it
                    // drops the handler.
                    mHandler.postDelayed(this, INTERVAL_MS);
                }
            }
        }
    };

    private MonitorThreadM() {
    }

    public static MonitorThreadM getInstance() {
        if (sInstance == null) {
            synchronized (MonitorThreadM.class) {
                if (sInstance == null) {
                    sInstance = new MonitorThreadM();
                }
            }
        }
        return sInstance;
    }

    public void add(MonitorListener listener) {
        // A listener already in the list is not added a second time, so it runs once per tick.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void remove(MonitorListener listener) {
        mListeners.remove(listener);
    }

    /** Starts the thread if a listener is waiting and it isn't running. */
    public synchronized void judgeStart() {
        if (mRunning || mListeners.isEmpty()) {
            return;
        }
        // A fresh thread is made on every start, because stopLocked() quits the old one and drops
        // the reference.
        mThread = new HandlerThread("perf-monitor");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        mRunning = true;
        // The first tick runs as soon as the thread's looper picks it up; later ticks come
        // INTERVAL_MS apart.
        mHandler.post(mTick);
    }

    /** Drops the listeners that are done, and stops the thread when none is left. */
    public synchronized void judgeStop() {
        Iterator<MonitorListener> it = mListeners.iterator();
        while (it.hasNext()) {
            MonitorListener listener = it.next();
            if (!listener.needExecuteNext()) {
                mListeners.remove(listener);
            }
        }
        if (mListeners.isEmpty()) {
            stopLocked();
        }
    }

    public synchronized void close() {
        mListeners.clear();
        stopLocked();
    }

    private void stopLocked() {
        mRunning = false;
        if (mThread != null) {
            // Removes a tick that is already queued, so no tick starts after the stop.
            mHandler.removeCallbacks(mTick);
            mThread.quit();
            mThread = null;
            mHandler = null;
        }
    }

    public interface MonitorListener {
        /** One sample; false when nothing was taken. */
        boolean onExecute();

        boolean needExecuteNext();
    }
}
