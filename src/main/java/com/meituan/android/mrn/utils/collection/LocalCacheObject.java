/*
 * Base for cached objects whose writes are rate-limited. requestFlush calls onFlush at once if at
 * least flushIntervalMs has passed since the last write; otherwise it adds the object to a shared
 * pending set. init creates that set and an activity-lifecycle listener once. The listener is
 * registered when the set goes from empty to non-empty, and when an activity stops it forces a
 * write of every deferred object. Subclasses supply onFlush and onRelease, and init must run
 * before deferral has any effect.
 */
package com.meituan.android.mrn.utils.collection;

import android.app.Application;
import android.content.Context;

import com.sankuai.android.jarvis.Jarvis;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public abstract class LocalCacheObject {
    public static Set<LocalCacheObject> pendingObjects;
    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public static WeakReference<Application> applicationRef;
    public static final ExecutorService flushExecutor =
            Jarvis.newSingleThreadScheduledExecutor("mrn-local-cache-flush");
    public static boolean initialized = false;

    public boolean released = false;
    public long lastFlushTime = -1;
    public int flushIntervalMs;
    public boolean scheduled = false;

    /**
     * Always forces the write, whatever value finish has.
     */
    public static void flushObject(LocalCacheObject object, boolean finish) {
        object.flush(true);
    }

    public static WeakReference getApplicationRef() {
        return applicationRef;
    }

    public static Set getPendingObjects() {
        return pendingObjects;
    }

    public static ExecutorService getFlushExecutor() {
        return flushExecutor;
    }

    public static void init(Context applicationContext) {
        // The outer test skips the lock once setup is done, and the inner test stops two threads
        // from both creating the set. A context whose application context is not an Application
        // leaves every static field unset.
        if (!initialized && applicationContext != null && applicationContext.getApplicationContext() instanceof Application) {

            synchronized (LocalCacheObject.class) {
                if (!initialized) {

                    initialized = true;
                    pendingObjects = Collections.synchronizedSet(new HashSet<LocalCacheObject>());
                    applicationRef = new WeakReference<>((Application)applicationContext.getApplicationContext());
                    lifecycleCallbacks = new LocalCacheLifecycleCallbacks();
                }
            }
        }
    }

    private static void register(LocalCacheObject object) {
        // Before init, a deferral is dropped, and the object is written only by a later request
        // that is past the interval.
        if (pendingObjects == null) {
            return;
        }
        synchronized (pendingObjects) {
            try {
                // Attaches the listener only when the set goes from empty to non-empty, so it is
                // added once per batch; the set's lock keeps this check and the add together.
                if (pendingObjects.size() <= 0) {
                    applicationRef.get().registerActivityLifecycleCallbacks(lifecycleCallbacks);
                }
                pendingObjects.add(object);
            } catch (Throwable e) {
                // Do Nothing.
            }
        }
    }

    private static void unregister(LocalCacheObject object) {
        if (pendingObjects == null) {
            return;
        }
        synchronized (pendingObjects) {
            try {
                pendingObjects.remove(object);
                // Detaches the listener once nothing is left pending.
                if (pendingObjects.size() <= 0) {
                    applicationRef.get().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                }
            } catch (Throwable e) {
                // Do Nothing.
            }
        }
    }

    public LocalCacheObject() {
        // Example with the 400 ms default: a request 150 ms after a write is deferred, and a
        // request 450 ms after it writes at once.
        this(400); // default 400 ms
    }

    private LocalCacheObject(int flushIntervalMs) {
        this.flushIntervalMs = flushIntervalMs;
    }

    // concurrent
    public final void release() {
        // The unlocked check spares repeat calls the lock, and the locked check ensures onRelease
        // runs at most once.
        if (released) {
            return;
        }
        synchronized (this) {
            if (released) {
                return;
            }

            onRelease();
            released = true;
        }
    }

    public final void requestFlush() {
        flush(false);
    }

    private void scheduleFlush() {
        // The flag stops an object from being added again while it is already in the pending set.
        if (scheduled) {
            return;
        }
        LocalCacheObject.register(this);
        scheduled = true;
    }

    private void flush(final boolean force) {
        if (!force) {
            // Fast path without the lock. lastFlushTime starts at -1, so the first request always
            // writes.
            if (System.currentTimeMillis() - lastFlushTime < flushIntervalMs) {
                scheduleFlush();
                return;
            }
        }

        synchronized (this) {
            final long now = System.currentTimeMillis();
            // Checked again under the lock because another thread may have written since the
            // fast-path test.
            if (!force && now - lastFlushTime < flushIntervalMs) {
                scheduleFlush();
                return;
            }

            onFlush();
            lastFlushTime = now;
            // A non-forced write clears the deferral and removes the object from the pending set.
            // A forced write from the lifecycle callback only clears the flag, because that set
            // was already emptied.
            if (scheduled) {
                scheduled = false;
                if (!force) {
                    LocalCacheObject.unregister(this);
                }
            }
        }
    }

    public abstract void onRelease();

    public abstract void onFlush();
}
