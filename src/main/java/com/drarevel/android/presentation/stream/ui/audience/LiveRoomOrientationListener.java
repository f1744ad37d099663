/*
 * Snaps raw sensor angles to one of four orientations. When the snapped value changes, autoRotate
 * is set and system auto-rotate is on, it releases the activity's requested orientation. As a
 * lifecycle observer it turns the sensor off on ON_DESTROY. Callbacks arrive only after enable()
 * has been called on it.
 */
package com.drarevel.android.presentation.stream.ui.audience;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 直播间方向监听
 */


public class LiveRoomOrientationListener extends OrientationEventListener implements LifecycleObserver {

    public Activity activity;
    /**
     * Last snapped angle, 0, 90, 180 or 270, or ORIENTATION_UNKNOWN; it starts at 0.
     */
    public int orientation;

    /**
     * Defaults to false, so no orientation is requested until a caller sets it.
     */
    public boolean autoRotate;

    protected LiveRoomOrientationListener(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestory() {
        disable();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        int oldOrientation = this.orientation;
        // An unknown reading, as when the device lies flat, is stored and returns early. It never
        // triggers a rotation, but the next valid reading will count as a change.
        if (orientation == ORIENTATION_UNKNOWN) {
            this.orientation = ORIENTATION_UNKNOWN;
            return;
        }
        // Bounds are exclusive and angles between bands leave the value alone: 355 gives 0, 95
        // gives 90, while 45 or exactly 350 keep the previous value.
        if (orientation > 350 || orientation < 10) {
            this.orientation = 0;
        } else if (orientation > 80 && orientation < 100) {
            this.orientation = 90;
        } else if (orientation > 170 && orientation < 190) {
            this.orientation = 180;
        } else if (orientation > 260 && orientation < 280) {
            this.orientation = 270;
        }

        try {

            // The snapped value is already saved before this check, so turning system auto-rotate
            // back on does not replay a change that happened while it was off. If the setting is
            // missing, the exception is printed and the code goes on as if it were on.
            if (Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION)
                    == 0) {
                return; // 用户关闭了系统的自动旋转
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        if (oldOrientation != this.orientation && autoRotate) {
            // UNSPECIFIED hands orientation back to the system, undoing any fixed orientation
            // requested elsewhere.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

}
