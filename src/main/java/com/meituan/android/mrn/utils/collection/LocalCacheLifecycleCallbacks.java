/*
 * Activity lifecycle listener that writes out deferred cache objects when an activity stops.
 * LocalCacheObject registers it when the first object is deferred. On a stop it unregisters
 * itself, then copies and empties the shared pending set under that set's lock. It then forces a
 * write of each copied object, either inline or, when the config switch is on, as one task on the
 * single flush thread. Failures are printed and swallowed so that one bad object cannot break the
 * lifecycle callback.
 */
package com.meituan.android.mrn.utils.collection;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.common.logging.FLog;
import com.meituan.android.mrn.config.CommonConfig2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LocalCacheLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Do NOT care about yet.
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Do NOT care about yet.
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Do NOT care about yet.
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Do NOT care about yet.
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        try {
            ((Application)LocalCacheObject.getApplicationRef().get()).unregisterActivityLifecycleCallbacks(this);
            // With nothing pending there is nothing to copy, and the listener stays detached.
            if (LocalCacheObject.getPendingObjects().size() <= 0) {
                return;
            }

            // Copy, then clear, under the set's lock, so new deferrals from other threads can fill
            // the set while the copy is written.
            Set objects;
            synchronized (LocalCacheObject.getPendingObjects()) {
                objects = new HashSet(LocalCacheObject.getPendingObjects());
                LocalCacheObject.getPendingObjects().clear();
            }
            if (!CommonConfig2.getInstance().isLocalCacheOptEnabled()) {
                // Inline path runs on the thread that delivers onActivityStopped, which is the
                // main thread on Android; one object's failure does not stop the rest.
                for (LocalCacheObject object : (Set<LocalCacheObject>) objects) {
                    try {
                        LocalCacheObject.flushObject(object, true);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } else {
                FLog.i("LocalCacheObject", "enableOptLocalCache");
                // The copy is written on the single flush thread.
                LocalCacheObject.getFlushExecutor().execute(new LocalCacheFlushTask(objects));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Do NOT care about yet.
    }

    /**
     * Skips null entries and forces a write of each remaining object, so the interval check in
     * flush is bypassed; the log line is written once, after the whole set.
     */
    private static void writeAll(Set objects) {
        Iterator iterator = objects.iterator();

        while (iterator.hasNext()) {
            LocalCacheObject object = (LocalCacheObject)iterator.next();
            if (object != null) {
                try {
                    LocalCacheObject.flushObject(object, true);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        FLog.i("LocalCacheObject", "write finish");
    }

    /**
     * Called by LocalCacheFlushTask on the flush executor.
     */
    public static void flushAll(Set objects) {
        LocalCacheLifecycleCallbacks.writeAll(objects);
    }
}
