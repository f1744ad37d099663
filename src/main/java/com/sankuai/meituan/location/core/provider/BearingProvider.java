/*
 * Derives a compass bearing from accelerometer and magnetometer readings. One listener, created in
 * the constructor and shared through the synchronized getInstance singleton, caches the latest
 * reading from each sensor. onStart and onStop register and unregister that listener with
 * OrientalSensorManager. getCurrentBearing turns the cached pair into a rotation matrix and
 * orientation angles through SensorManager, converts the azimuth from radians to degrees, and maps
 * it into 0–360. A new bearing can be computed only after both sensors have delivered at least one
 * event.
 */
package com.sankuai.meituan.location.core.provider;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.sensor.OrientalSensorManager;

public class BearingProvider {
    public static final String TAG = "GearsHeadingForceAppender ";
    public static BearingProvider INSTANCE = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isStarted;
    /**
     * Latest accelerometer and magnetometer readings; each is null until the first event of its
     * type arrives.
     */
    public float[] accelVals;
    public float[] magVals;
    /**
     * The 4x4 form of the matrix, which SensorManager.getRotationMatrix accepts as well as the 3x3
     * form.
     */
    public float[] rotationMatrix;
    /**
     * getOrientation fills this with azimuth, pitch and roll in radians; only index 0, the
     * azimuth, is used.
     */
    public float[] orientationVals;
    public OrientalSensorManager.MtSensorEventListener mMtSensorEventListener;

    public BearingProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16002740)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16002740);
            return;
        }
        isStarted = false;
        rotationMatrix = new float[16];
        orientationVals = new float[3];
        mMtSensorEventListener = new OrientalSensorManager.MtSensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (event != null) {
                    // Types 1 and 2 are Sensor.TYPE_ACCELEROMETER and TYPE_MAGNETIC_FIELD; events
                    // of any other type are ignored.
                    if (event.sensor.getType() == 1) {
                        // The values are cloned so that a later event cannot overwrite the stored
                        // reading.
                        BearingProvider.this.accelVals = event.values.clone();
                    } else if (event.sensor.getType() == 2) {
                        BearingProvider.this.magVals = event.values.clone();
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

            @Override
            public int getState() {
                return 17;
            }
        };
    }

    public static synchronized BearingProvider getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16505534)) {
            return (BearingProvider) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16505534);
        }
        // The instance is created lazily, and the method's synchronization makes concurrent first
        // callers share one instance.
        if (INSTANCE == null) {
            INSTANCE = new BearingProvider();
        }
        return INSTANCE;
    }

    private void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5726552)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5726552);
            return;
        }
        // Any Throwable from unregistering is reported through LocateLog.reportException instead
        // of propagating, unless ExceptionConfig makes reportException rethrow it.
        try {
            OrientalSensorManager.getInstance()
                    .unregisterSensorEventListener(this.mMtSensorEventListener);
        } catch (Throwable e) {
            LocateLog.reportException(getClass().getName(), e);
        }
    }

    private void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8157260)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8157260);
            return;
        }
        // Registration errors are handled the same way as in onStop.
        try {
            OrientalSensorManager.getInstance()
                    .registerSensorEventListener(this.mMtSensorEventListener);
        } catch (Throwable e) {
            LocateLog.reportException(getClass().getName(), e);
        }
    }

    private float getCurrentBearing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15376712)) {
            return ((Float) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect,
                            15376712)).floatValue();
        }
        // The success flag is ignored. When no matrix can be computed, orientationVals keeps its
        // previous contents, so the result is the last computed bearing, or 0 if none has
        // succeeded, since the array starts zeroed.
        calculateMatrix();
        if (this.orientationVals == null) {
            return 0.0f;
        }
        return convertHeading2Bearing(toAngle(this.orientationVals[0]));
    }

    private boolean calculateMatrix() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6122939)) {
            return ((Boolean) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, 6122939))
                    .booleanValue();
        } else if (this.accelVals == null || this.magVals == null) {
            return false;
        } else {
            try {
                // getRotationMatrix returns false when it cannot produce a matrix, for example
                // near free fall, which also leaves orientationVals unchanged.
                if (!SensorManager
                        .getRotationMatrix(this.rotationMatrix, null, this.accelVals, this.magVals))
                    return false;
                SensorManager.getOrientation(this.rotationMatrix, this.orientationVals);
                return true;
            } catch (Exception e) {
                LocateLog.reportException(getClass().getName(), e);
                return false;
            }
        }
    }

    /**
     * Maps a heading from the -180..180 range into 0..360. For example, -90 becomes 270, while 45
     * stays 45.
     */
    public static float convertHeading2Bearing(float angle) {
        if (PatchProxy.isSupport(new Object[]{new Float(angle)}, null, changeQuickRedirect, 8977410)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(angle)}, null, changeQuickRedirect, 8977410)).floatValue();
        } else if (angle < 0.0f) {
            return angle + 360.0f;
        } else {
            return angle;
        }
    }

    public static float toAngle(float rad) {
        if (PatchProxy.isSupport(new Object[]{new Float(rad)}, null, changeQuickRedirect, 6082596)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(rad)}, null, changeQuickRedirect, 6082596)).floatValue();
        }
        // Example: -1.5708 rad gives about -90.0 degrees. The float product is widened to double
        // for the division by pi, then narrowed back to float.
        double angle = (rad * 180.0f) / 3.141592653589793;
        return (float) angle;
    }
}
