/*
 * Drives an Activity's requested screen orientation from how the device is physically held. An
 * OrientationEventListener records a reference angle, and when the device turns more than 60
 * degrees from it, the helper either hands rotation to the sensor (when system auto-rotate and the
 * helper's flag are both on) or re-asserts the current configuration orientation. It then disables
 * the listener and posts a delayed message whose handler clears the reference and re-enables the
 * listener. Switching the feature off pins the configuration orientation, and ON_DESTROY tears
 * down the listener, pending messages and the Activity reference.
 */
package com.drarevel.android.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.drarevel.android.video.Lifecycle.LifecycleEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public final class ScreenOrientationHelper implements Lifecycle.LifecycleListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    // 361 means no reference orientation has been recorded yet
    public int currentOrientation;
    /**
     * Created on the first scheduled re-enable rather than in the constructor, and set back to
     * null by release.
     */
    public Handler handler;
    /**
     * While false the listener stays disabled, and the handler also checks it before re-enabling.
     */
    public boolean orientationEnabled;
    public OrientationEventListener orientationListener;

    public ScreenOrientationHelper(Activity activity2, boolean z) {
        Object[] objArr = {activity2, z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12141483)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12141483);
            return;
        }
        this.currentOrientation = 361;
        this.handler = null;
        this.activity = activity2;
        this.orientationEnabled = z;
        // Must run after the fields are set, because the listener is built on activity and
        // updateListenerState reads orientationEnabled.
        initOrientationListener();
    }

    private void applyConfigOrientation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1596386)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1596386);
        } else if (this.activity.getResources().getConfiguration().orientation == 1) {
            applyOrientation(1);
        } else {
            applyOrientation(0);
        }
    }

    private void applyOrientation(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3026723)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3026723);
            return;
        }
        Activity activity2 = this.activity;
        if (activity2 != null) {
            activity2.setRequestedOrientation(i);
        }
    }

    private void createHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13492277)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13492277);
        } else {
            // The no-argument Handler binds to the Looper of whichever thread first calls
            // scheduleRelease.
            this.handler = new OrientationHandler(this);
        }
    }

    private void updateListenerState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11095000)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11095000);
        } else if (this.orientationEnabled) {
            this.orientationListener.enable();
        } else {
            this.orientationListener.disable();
            applyConfigOrientation();
        }
    }

    public final boolean isAutoRotateOn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11510983)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11510983)).booleanValue();
        }
        // Needs both the system accelerometer_rotation setting at 1, read as 0 when absent, and
        // the helper's own flag.
        return Settings.System.getInt(this.activity.getContentResolver(), "accelerometer_rotation", 0) == 1 && this.orientationEnabled;
    }

    private void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10613752)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10613752);
            return;
        }
        OrientationEventListener orientationEventListener = this.orientationListener;
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        Handler handler2 = this.handler;
        if (handler2 != null) {
            // Passing null removes every queued message, so a pending re-enable cannot run after
            // teardown.
            handler2.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        // From here on, requestOrientation and scheduleRelease do nothing, because both check
        // activity first.
        this.activity = null;
    }

    // Re-enables the orientation listener one second later
    private void scheduleRelease() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9393659)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9393659);
        } else if (this.activity != null) {
            if (this.handler == null) {
                createHandler();
            }
            // OrientationHandler treats every message the same way, so the what value of 0 carries
            // no meaning; calls in quick succession each post their own message.
            this.handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    public final void requestOrientation(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14181951)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14181951);
        } else if (this.activity != null) {
            applyOrientation(i);
            scheduleRelease();
        }
    }

    public final void setOrientationEnabled(boolean z) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6080697)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6080697);
        } else if (this.orientationEnabled != z) {
            this.orientationEnabled = z;
            updateListenerState();
        }
    }

    @Override
    public final void onLifecycleEvent(LifecycleEvent lifecycleEvent) {
        Object[] objArr = {lifecycleEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13859268)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13859268);
        } else if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
            release();
        }
    }

    private void initOrientationListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2181934)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2181934);
            return;
        }
        this.orientationListener = new OrientationEventListener(this.activity) {
            @Override
            public final void onOrientationChanged(int i) {
                // Unknown readings are dropped, so they can neither become the reference nor
                // trigger a change.
                if (i == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                // The first valid reading after construction or a handler reset becomes the
                // reference, so that reading itself gives a difference of 0 and returns below.
                if (ScreenOrientationHelper.this.currentOrientation == 361) {
                    ScreenOrientationHelper.this.currentOrientation = i;
                }
                // Takes the shorter way around the circle: a reference of 350 and a reading of 20
                // give 330, folded to 30, which stays within the threshold, while a reference of 0
                // and a reading of 90 give 90 and trigger a change.
                int abs = Math.abs(ScreenOrientationHelper.this.currentOrientation - i);
                if (abs > 180) {
                    abs = 360 - abs;
                }
                // React only once the device has turned more than 60 degrees
                if (abs <= 60) {
                    return;
                }
                if (ScreenOrientationHelper.this.isAutoRotateOn()) {
                    // 10 is full-sensor rotation, so the system follows the device; in the other
                    // branch the screen is held at whatever the current configuration is.
                    ScreenOrientationHelper.this.requestOrientation(10);
                } else {
                    ScreenOrientationHelper.this.applyConfigOrientation();
                    ScreenOrientationHelper.this.scheduleRelease();
                }
                // Both branches schedule a re-enable one second later.
                disable();
            }
        };
        updateListenerState();
    }

    /**
     * Holds the helper weakly, so a queued message does not keep the helper, and through it the
     * Activity, reachable; once the helper has been collected, the message does nothing.
     */
    static final class OrientationHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<ScreenOrientationHelper> controllerRef;

        public OrientationHandler(ScreenOrientationHelper screenOrientationHelper) {
            Object[] objArr = {screenOrientationHelper};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13069945)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13069945);
            } else {
                this.controllerRef = new WeakReference<>(screenOrientationHelper);
            }
        }

        @Override
        public final void handleMessage(Message message) {
            Object[] objArr = {message};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12776250)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12776250);
                return;
            }
            ScreenOrientationHelper screenOrientationHelper = this.controllerRef.get();
            if (screenOrientationHelper != null) {
                // Resetting to 361 makes the next reading the new reference, so later turns are
                // measured from where the device now rests; the listener is re-enabled only if the
                // feature has not been switched off in the meantime.
                screenOrientationHelper.currentOrientation = 361;
                if (screenOrientationHelper.orientationListener != null && screenOrientationHelper.orientationEnabled) {
                    screenOrientationHelper.orientationListener.enable();
                }
            }
        }
    }
}
