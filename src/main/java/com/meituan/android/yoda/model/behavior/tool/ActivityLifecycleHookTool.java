/*
 * registerActivity binds an activity, makes it current, installs one lifecycle callbacks object on
 * the application and starts the accelerometer. The callbacks then mark a bound activity as
 * current and restart sampling when it resumes, stop sampling when it pauses, and unbind it when
 * it is destroyed. When the last bound activity goes, sampling stops and the callbacks are
 * removed. Only weak references to activities and the application are kept, and every change to
 * this static state happens under the class lock.
 */
package com.meituan.android.yoda.model.behavior.tool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.meituan.android.yoda.model.behavior.collection.DataKeeper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Follows the bound (verify) activities through the application's lifecycle callbacks: the one in
 * front is the current activity, and while a bound activity is resumed the accelerometer's samples
 * are recorded.
 */
public class ActivityLifecycleHookTool {

    public static WeakReference<Application> sApplicationRef;
    public static WeakReference<Activity> sCurrentActivityRef;
    /**
     * Weak references, so bound activities can still be collected; references cleared by the
     * collector are pruned in unRegisterActivity.
     */
    public static final List<WeakReference<Activity>> sBoundActivities = new ArrayList<>();
    public static Application.ActivityLifecycleCallbacks sCallbacks;
    /**
     * Non-null exactly while the accelerometer listener is registered, so it also serves as the
     * "sampling on" flag.
     */
    public static SensorManager sSensorManager;

    public static final SensorEventListener sAcceleratorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Events with fewer than three values are ignored; the first three (x, y, z) are
            // recorded.
            if (event.values != null && event.values.length >= 3) {
                DataKeeper.getSingleInstance().recordAcceleratorEvent(event.values[0], event.values[1], event.values[2]);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static synchronized void registerActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Registering the same activity again does not add a second reference.
        if (!isBound(activity)) {
            sBoundActivities.add(new WeakReference<>(activity));
        }
        // The latest registered activity becomes current at once, even before it resumes.
        sCurrentActivityRef = new WeakReference<>(activity);
        Application application = activity.getApplication();
        // Without an application the activity stays bound, but no callbacks are installed and no
        // sampling starts.
        if (application == null) {
            return;
        }
        sApplicationRef = new WeakReference<>(application);
        // One callbacks object serves all bound activities, however many are registered.
        if (sCallbacks == null) {
            sCallbacks = new Callbacks();
            application.registerActivityLifecycleCallbacks(sCallbacks);
        }
        // Sampling starts right away rather than waiting for onResume; this does nothing if it is
        // already running.
        startAccelerator(activity);
    }

    public static synchronized void unRegisterActivity(Activity activity) {
        // The loop walks backwards so that removing an item does not skip the next one. It also
        // drops references whose activity has been collected.
        for (int i = sBoundActivities.size() - 1; i >= 0; i--) {
            Activity bound = sBoundActivities.get(i).get();
            if (bound == null || bound == activity) {
                sBoundActivities.remove(i);
            }
        }
        // The current reference is cleared only when it points at the activity being unbound.
        if (getCurrentActivity() == activity) {
            sCurrentActivityRef = null;
        }
        // The sensor and callbacks are torn down only when the last bound activity goes. A later
        // registerActivity installs them again; sApplicationRef is kept.
        if (sBoundActivities.isEmpty()) {
            stopAccelerator();
            Application application = getApplication();
            if (application != null && sCallbacks != null) {
                application.unregisterActivityLifecycleCallbacks(sCallbacks);
            }
            sCallbacks = null;
        }
    }

    public static Activity getCurrentActivity() {
        // The field is read once into a local so that a concurrent reset to null cannot fall
        // between the null check and get().
        WeakReference<Activity> ref = sCurrentActivityRef;
        return ref == null ? null : ref.get();
    }

    public static Application getApplication() {
        WeakReference<Application> ref = sApplicationRef;
        return ref == null ? null : ref.get();
    }

    /**
     * Full teardown whatever the bound count, unlike unRegisterActivity, which only tears down
     * when the list empties.
     */
    public static synchronized void recycle() {
        stopAccelerator();
        Application application = getApplication();
        if (application != null && sCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(sCallbacks);
        }
        sCallbacks = null;
        sBoundActivities.clear();
        sCurrentActivityRef = null;
    }

    private static boolean isBound(Activity activity) {
        for (WeakReference<Activity> ref : sBoundActivities) {
            if (ref.get() == activity) {
                return true;
            }
        }
        return false;
    }

    private static void startAccelerator(Context context) {
        if (sSensorManager != null) {
            return;
        }
        SensorManager manager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // If there is no accelerometer or registration fails, sSensorManager stays null, so the
        // next resume of a bound activity tries again.
        if (sensor != null && manager.registerListener(sAcceleratorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)) {
            sSensorManager = manager;
        }
    }

    private static void stopAccelerator() {
        if (sSensorManager != null) {
            sSensorManager.unregisterListener(sAcceleratorListener);
            sSensorManager = null;
        }
    }

    private static class Callbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Takes the same lock as the static methods, so the bound list and sensor state are
            // not changed partway through an update.
            synchronized (ActivityLifecycleHookTool.class) {
                if (isBound(activity)) {
                    sCurrentActivityRef = new WeakReference<>(activity);
                    startAccelerator(activity);
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            synchronized (ActivityLifecycleHookTool.class) {
                // Only a bound activity's pause stops sampling; pauses of other activities in the
                // application leave it running.
                if (isBound(activity)) {
                    stopAccelerator();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Destroying an unbound activity changes nothing beyond pruning cleared references.
            unRegisterActivity(activity);
        }
    }
}
