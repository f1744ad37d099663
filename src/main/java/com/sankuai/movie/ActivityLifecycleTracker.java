/*
 * Tracks activity lifecycle for the whole application. On the first getInstance call, one shared
 * tracker is registered with the Application. From then on, each lifecycle event updates counters
 * and is then passed to the callbacks added with addCallbacks. Started and stopped counts decide
 * foreground state. ForegroundListeners hear onApplicationResume when an activity starts while
 * none is visible, and onApplicationPause when the last started one stops. Resumed and paused
 * counts back hasResumedActivity, and created and destroyed counts back hasFewActivities. Each
 * started activity is kept by weak reference as the current one. Nothing is tracked until
 * getInstance has registered the tracker.
 */
package com.sankuai.movie;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.utils.CollectionUtils2;
import com.sankuai.movie.gifpreload.PopupManager;
import com.sankuai.movie.shortcut.ShortcutHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile ActivityLifecycleTracker instance;
    /**
     * The counters are static and are only ever incremented. Visibility comes from comparing a
     * pair of them, never from their absolute values.
     */
    public static int resumedCount;
    public static int pausedCount;
    public static int startedCount;
    public static int stoppedCount;
    /**
     * Callbacks get each event only after this tracker has updated its own counters and notified
     * its listeners.
     */
    public List<Application.ActivityLifecycleCallbacks> callbacks;
    public List<ForegroundListener> listeners;
    /**
     * Activities created minus activities destroyed. It is read by hasFewActivities.
     */
    public int aliveCount;
    public String currentActivityName;
    /**
     * Holds at most one entry, under the key "current", written by recordCurrentActivity. The weak
     * reference lets a finished activity be garbage collected even while it is still recorded
     * here.
     */
    public HashMap<String, WeakReference<Activity>> activityRefs;

    public ActivityLifecycleTracker() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this call, the whole call goes to accessDispatch and
        // the body below is skipped. The same guard opens the other methods that begin with it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2990237)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2990237);
            return;
        }
        // Copy-on-write lists iterate over a snapshot. A callback or listener that adds or removes
        // entries during dispatch therefore causes no ConcurrentModificationException, and the
        // change takes effect from the next event.
        this.callbacks = new CopyOnWriteArrayList<>();
        this.listeners = new CopyOnWriteArrayList<>();
        this.currentActivityName = null;
        this.activityRefs = new HashMap<>();
    }

    public static ActivityLifecycleTracker getInstance(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14124554)) {
            return (ActivityLifecycleTracker) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14124554);
        }
        // Double-checked locking on the volatile field creates and registers the tracker only
        // once, so events are not delivered to it twice. Later calls ignore their application
        // argument and return the same instance.
        if (instance == null) {
            synchronized (ActivityLifecycleTracker.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleTracker();
                    application.registerActivityLifecycleCallbacks(instance);
                }
            }
        }
        return instance;
    }

    public static boolean isAppVisible() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // True while more activities have started than stopped. For example, two starts and one
        // stop give 2 > 1, so the app is visible, while two and two give false. Before any start
        // both counts are 0, so the result is false.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14091184) ? ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14091184)).booleanValue() : startedCount > stoppedCount;
    }

    public static boolean hasResumedActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Same comparison for resumed against paused. One resume followed by its pause gives 1 >
        // 1, which is false.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6923924) ? ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6923924)).booleanValue() : resumedCount > pausedCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Object[] objArr = {activity, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12311521)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12311521);
            return;
        }
        // Counts every creation, whether fresh or restored from saved state.
        this.aliveCount++;
        // A null bundle means a fresh creation rather than recreation from saved state. Shortcut
        // handling therefore runs for new activities but not again after a configuration change or
        // a restore.
        if (bundle == null) {
            ShortcutHandler.handleShortcut(activity);
        }
        if (!CollectionUtils2.isEmpty(this.callbacks)) {
            for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : this.callbacks) {
                activityLifecycleCallbacks.onActivityCreated(activity, bundle);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2676431)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2676431);
            return;
        }
        // Paired with the increment in onActivityCreated, so aliveCount is the number of
        // activities still alive.
        this.aliveCount--;
        if (!CollectionUtils2.isEmpty(this.callbacks)) {
            for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : this.callbacks) {
                activityLifecycleCallbacks.onActivityDestroyed(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14760806)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14760806);
            return;
        }
        resumedCount++;
        if (!CollectionUtils2.isEmpty(this.callbacks)) {
            for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : this.callbacks) {
                activityLifecycleCallbacks.onActivityResumed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4691868)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4691868);
            return;
        }
        pausedCount++;
        if (!CollectionUtils2.isEmpty(this.callbacks)) {
            for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : this.callbacks) {
                activityLifecycleCallbacks.onActivityPaused(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Object[] objArr = {activity, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4411329)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4411329);
            return;
        }
        if (!CollectionUtils2.isEmpty(this.callbacks)) {
            for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : this.callbacks) {
                activityLifecycleCallbacks.onActivitySaveInstanceState(activity, bundle);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9194129)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9194129);
            return;
        }
        // When the app is already visible, the newly started activity becomes current at once. In
        // the foreground-return branch it is recorded only after listeners run. During
        // onApplicationResume, getCurrentActivity still returns the earlier activity, or null if
        // none was recorded or it was collected.
        if (startedCount > stoppedCount) {
            recordCurrentActivity(activity);
        }
        // the app comes back to the foreground when no activity was started before
        if (startedCount == stoppedCount) {
            // The count is incremented before notifying, so a listener calling isAppVisible
            // already sees true. Trace: A visible (1 started, 0 stopped); B starts (2, 0); A stops
            // (2, 1); B stops (2, 2), so pause fires; B starts again with 2 == 2, giving 3
            // started, and resume fires.
            startedCount++;
            if (!CollectionUtils2.isEmpty(this.listeners)) {
                for (ForegroundListener foregroundListener : this.listeners) {
                    foregroundListener.onApplicationResume(activity);
                }
            }
            recordCurrentActivity(activity);
        } else {
            // Already visible, so only the count moves and listeners are not told.
            startedCount++;
        }
        if (!CollectionUtils2.isEmpty(this.callbacks)) {
            for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : this.callbacks) {
                activityLifecycleCallbacks.onActivityStarted(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12320324)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12320324);
            return;
        }
        // Counting before the comparison lets the last stop bring both counts level. Listeners
        // then receive the activity that stopped last.
        stoppedCount++;
        // every started activity is stopped: the app went to the background
        if (startedCount == stoppedCount) {
            if (!CollectionUtils2.isEmpty(this.listeners)) {
                for (ForegroundListener foregroundListener : this.listeners) {
                    foregroundListener.onApplicationPause(activity);
                }
            }
            // Cleared only on the move to background, after listeners have run and before the
            // callbacks.
            PopupManager.getInstance().clearPopupBusy();
        }
        if (!CollectionUtils2.isEmpty(this.callbacks)) {
            for (Application.ActivityLifecycleCallbacks activityLifecycleCallbacks : this.callbacks) {
                activityLifecycleCallbacks.onActivityStopped(activity);
            }
        }
    }

    /**
     * Synchronized like the other add and remove methods, and returns this so calls can be
     * chained. There is no duplicate check: a callback added twice is called twice per event.
     */
    public final synchronized ActivityLifecycleTracker addCallbacks(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        Object[] objArr = {activityLifecycleCallbacks};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5063650)) {
            return (ActivityLifecycleTracker) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5063650);
        }
        this.callbacks.add(activityLifecycleCallbacks);
        return this;
    }

    /**
     * Appends without a duplicate check. A listener added twice is notified twice per transition.
     */
    public final synchronized ActivityLifecycleTracker addListener(ForegroundListener foregroundListener) {
        Object[] objArr = {foregroundListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10810881)) {
            return (ActivityLifecycleTracker) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10810881);
        }
        this.listeners.add(foregroundListener);
        return this;
    }

    /**
     * Removes one occurrence matched by equals. A listener added twice keeps receiving each
     * transition once after a single removal.
     */
    public final synchronized void removeListener(ForegroundListener foregroundListener) {
        Object[] objArr = {foregroundListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12809887)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12809887);
            return;
        }
        this.listeners.remove(foregroundListener);
    }

    /**
     * Class name of the most recently recorded activity, or null until one has started. Unlike
     * getCurrentActivity, it stays set after that activity is collected.
     */
    public final String getCurrentActivityName() {
        return this.currentActivityName;
    }

    private void recordCurrentActivity(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4695460)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4695460);
            return;
        }
        this.currentActivityName = activity.getClass().getName();
        this.activityRefs.put("current", new WeakReference<>(activity));
    }

    /**
     * True when zero or one activity is alive.
     */
    public final boolean hasFewActivities() {
        return this.aliveCount < 2;
    }

    public final Activity getCurrentActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1251754)) {
            return (Activity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1251754);
        }
        // Null when nothing has been recorded or the recorded activity has been garbage collected.
        // Stops do not clear the record, so the returned activity may already be stopped.
        WeakReference<Activity> weakReference = this.activityRefs.get("current");
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    public interface ForegroundListener {
        void onApplicationPause(Activity activity);

        void onApplicationResume(Activity activity);
    }
}
