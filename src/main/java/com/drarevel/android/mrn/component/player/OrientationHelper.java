/*
 * Steers the activity's requested screen orientation by watching the device's rotation sensor. The
 * listener keeps a baseline angle in lastOrientation, with 361 meaning no baseline yet; once a
 * reading drifts more than 60 degrees from it, the listener either hands the screen to the full
 * sensor or locks the current orientation, then disables itself. While an activity is held, either
 * path queues a message that, one second later, clears the baseline and re-enables the listener if
 * rotation is allowed. When rotation is not allowed at construction, the listener stays off and
 * the screen is locked to its current orientation. An ON_DESTROY lifecycle event stops the
 * listener, drops pending messages and forgets the activity.
 */
package com.drarevel.android.mrn.component.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public final class OrientationHelper implements PlayerFragment.LifecycleListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public OrientationEventListener orientationListener;
    /**
     * Fixed at construction; with false the listener is never enabled and isAutoRotateOn returns
     * false whatever the system setting is.
     */
    public boolean autoRotateEnabled;
    /**
     * Baseline sensor angle in degrees; 361 lies outside the 0 to 359 range the sensor reports, so
     * it marks that the next reading should become the baseline.
     */
    public int lastOrientation;

    /**
     * 延迟重新启用方向监听的handler
     */
    public Handler handler;

    /*延迟重置方向记录，并重新启用方向监听
     * */
    static final class OrientationHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Held weakly so a delayed message still in the queue does not by itself keep the helper
         * reachable.
         */
        public WeakReference<OrientationHelper> owner;

        public OrientationHandler(OrientationHelper owner) {
            if (PatchProxy.isSupport(new Object[]{owner}, this, changeQuickRedirect, 9140498)) {
                PatchProxy.accessDispatch(new Object[]{owner}, this, changeQuickRedirect, 9140498);
                return;
            }
            this.owner = new WeakReference<>(owner);
        }


        @Override
        public final void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 2676867)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 2676867);
                return;
            }
            OrientationHelper rotater = owner.get();
            if (rotater != null) {
                // Clearing the baseline makes the first reading after re-enabling the new
                // reference, so the rotation that triggered the reset is not measured again.
                rotater.lastOrientation = 361;
                // Re-enabled only when rotation is allowed, matching updateListenerState.
                if (rotater.orientationListener != null &&
                        rotater.autoRotateEnabled) {
                    rotater.orientationListener.enable();
                }
            }
        }
    }

    public OrientationHelper(Activity activity, boolean isFullscreen) {
        if (PatchProxy.isSupport(new Object[]{activity, Byte.valueOf((byte) 0)}, this, changeQuickRedirect, 12761448)) {
            PatchProxy.accessDispatch(new Object[]{activity, Byte.valueOf((byte) 0)}, this, changeQuickRedirect, 12761448);
            return;
        }
        lastOrientation = 361;
        // Created lazily by scheduleReset the first time a reset is needed.
        handler = null;
        this.activity = activity;
        // A fullscreen player follows the sensor; otherwise initOrientationListener disables the
        // listener and locks the screen to its current orientation.
        autoRotateEnabled = isFullscreen;
        // Runs last because the listener is built from activity and updateListenerState reads
        // autoRotateEnabled.
        initOrientationListener();
    }

    private void updateListenerState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16572465)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16572465);
            return;
        }
        if (autoRotateEnabled) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
            applyDefaultOrientation();
        }
    }

    /*   按当前配置的方向锁定屏幕方向
     * */
    private void applyDefaultOrientation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7790082)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7790082);
            return;
        }

        // Reads the current configuration, so the lock keeps whichever of landscape or portrait
        // the screen shows now; any other value counts as portrait.
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11187369)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11187369);
            return;
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (handler != null) {
            // Removing every pending message stops a queued reset from re-enabling the listener
            // after release.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // With activity null, requestOrientation, setOrientation and scheduleReset become no-ops.
        activity = null;
    }

    /*    创建了处理器，方便延迟处理切换
     * */
    private void createHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 254182)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 254182);
            return;
        }
        handler = new OrientationHandler(this);
    }

    @Override
    public final void onLifecycleEvent(PlayerFragment.LifecycleEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 7929282)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 7929282);
            return;
        }
        // Only ON_DESTROY is acted on; other events are ignored.
        if (event == PlayerFragment.LifecycleEvent.ON_DESTROY) {
            release();
        }
    }

    private void initOrientationListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11521425)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11521425);
            return;
        }
        orientationListener = new OrientationEventListener(activity) {

            @Override
            public void onOrientationChanged(int orientation) {
                // Unknown readings, such as when the device lies flat, neither set the baseline
                // nor trigger a change.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // The first valid reading after construction or a reset becomes the baseline, so
                // its own difference is 0.
                if (lastOrientation == 361) {
                    lastOrientation = orientation;
                }
                // The gap is taken the short way round the circle: baseline 350 and reading 20
                // give 330, then 360 - 330 = 30, which stays under the threshold; baseline 0 and
                // reading 90 give 90, which triggers.
                int difference = Math.abs(lastOrientation - orientation);
                difference = difference > 180 ? 360 - difference : difference;
                if (difference > 60) {
                    // With system auto-rotate on and allowed here, the full sensor takes over and
                    // the reset is queued inside requestOrientation; otherwise the screen is
                    // locked to its present orientation and the reset is queued directly.
                    if (isAutoRotateOn()) {
                        requestOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    } else {
                        applyDefaultOrientation();
                        scheduleReset();
                    }
                    // Stops readings until the queued reset re-enables the listener, so one turn
                    // triggers only one change.
                    disable();
                }
            }
        };
        updateListenerState();
    }

    /**
     * 修改activity的方向，然后延迟重置方向监听
     */
    public final void requestOrientation(int orientation) {
        if (PatchProxy.isSupport(new Object[]{orientation}, this, changeQuickRedirect, 10861793)) {
            PatchProxy.accessDispatch(new Object[]{orientation}, this, changeQuickRedirect, 10861793);
            return;
        }
        // Does nothing after release, when activity has been cleared.
        if (activity == null) {
            return;
        }
        setOrientation(orientation);
        scheduleReset();
    }

    void setOrientation(int orientation) {
        if (PatchProxy.isSupport(new Object[]{orientation}, this, changeQuickRedirect, 3175659)) {
            PatchProxy.accessDispatch(new Object[]{orientation}, this, changeQuickRedirect, 3175659);
            return;
        }
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    /**
     * 重置方向，间接调用handler的handleMessage方法
     */
    private void scheduleReset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2731181)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2731181);
            return;
        }
        if (activity != null) {
            if (handler == null) {
                createHandler();
            }
            // One second passes between a change and the next chance for the listener to react;
            // each call queues a separate message.
            int waitingMsec = 1000;
            handler.sendEmptyMessageDelayed(0, waitingMsec);
        }
    }

    /*判断当前是否自动旋转*/
    public final boolean isAutoRotateOn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2325389)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2325389);
        }
        // ACCELEROMETER_ROTATION is read with a default of 0, so a missing setting counts as off;
        // the system setting and autoRotateEnabled must both be on, and activity must be non-null
        // here.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1 &&
                autoRotateEnabled;
    }
}
