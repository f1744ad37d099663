/*
 * Switches the activity's requested orientation for the player. requestOrientation follows the
 * sensor within landscape and can be switched off. lockOrientation pins a fixed landscape and
 * ignores the switch. release drops the activity, and after that every call does nothing.
 */
package com.sankuai.movie.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 * Turns the host activity between portrait and landscape for the player. A locked orientation
 * stays until another one is requested.
 */
public class OrientationHelper {
    private Activity activity;
    private boolean enabled = true;

    public OrientationHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * orientation is Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE.
     */
    public void requestOrientation(int orientation) {
        // Only this path checks enabled; lockOrientation still works after disable().
        if (this.activity == null || !this.enabled) {
            return;
        }
        // Any value other than ORIENTATION_LANDSCAPE, including ORIENTATION_UNDEFINED, gives
        // portrait.
        this.activity.setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void lockOrientation(int orientation) {
        if (this.activity == null) {
            return;
        }
        this.activity.setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void disable() {
        this.enabled = false;
    }

    /**
     * After this, both request methods return at once, because activity is null.
     */
    public void release() {
        this.enabled = false;
        this.activity = null;
    }
}
