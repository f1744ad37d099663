/*
 * Converts sensor readings into compass headings. The constructor looks up a sensor through a
 * SensorCenter, and register and unregister attach this object to that helper and detach it. Each
 * reading becomes an azimuth in degrees, normalised to be non-negative, and is passed to the
 * CompassListener. Accuracy changes are forwarded only when they differ from the last stored
 * value, and that stored value decides whether a calibration message is logged on each reading.
 * Readings are dropped while the clock is still before suppressUntil.
 */
package com.sankuai.meituan.mapsdk.maps.support;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.sensor.SensorCenter;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;

/**
 * Wraps the rotation vector sensor and reports the compass heading to a listener.
 */
public final class CompassSensor implements SensorEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last accuracy seen by onAccuracyChanged. It starts at 0, so the calibration message is
     * logged on each reading until a different value arrives.
     */
    public int accuracy;
    public Sensor compassSensor;
    public CompassListener listener;
    public SensorCenter sensorHelper;
    /**
     * Elapsed-realtime deadline in milliseconds before which readings are ignored. The constructor
     * sets it to 0, so nothing is suppressed unless the field is raised.
     */
    public long suppressUntil;

    public CompassSensor(Context context, String str, CompassListener compassListener) {
        if (PatchProxy.isSupport(new Object[]{context, str, compassListener}, this, changeQuickRedirect, 11253773)) {
            PatchProxy.accessDispatch(new Object[]{context, str, compassListener}, this, changeQuickRedirect, 11253773);
            return;
        }
        this.suppressUntil = 0L;
        this.listener = compassListener;
        this.sensorHelper = new SensorCenter(context, str);
        this.compassSensor = this.sensorHelper.findSensor(11);
    }

    public final void register() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1613342)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1613342);
            return;
        }
        try {
            // Any exception from registration is logged and swallowed, so callers never see it and
            // the sensor simply stays unregistered.
            this.sensorHelper.registerSensorListener(this, this.compassSensor, 100000);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    public final void unregister() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2255035)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2255035);
        } else {
            this.sensorHelper.unregisterSensorListener(this);
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (PatchProxy.isSupport(new Object[]{sensorEvent}, this, changeQuickRedirect, 14124234)) {
            PatchProxy.accessDispatch(new Object[]{sensorEvent}, this, changeQuickRedirect, 14124234);
            return;
        }
        CompassListener compassListener = this.listener;
        if (compassListener == null) {
            return;
        }
        // elapsedRealtime keeps counting during deep sleep and ignores wall-clock changes, so the
        // deadline cannot be shifted by a user changing the time.
        if (SystemClock.elapsedRealtime() < this.suppressUntil) {
            return;
        }
        // Low accuracy does not drop the reading: the message is only logged, and the heading is
        // still dispatched.
        if (this.accuracy == 0) {
            LogUtil.d("Compass sensor is unreliable, device calibration is needed.");
        }
        dispatchHeading(computeAzimuth(sensorEvent));
    }

    private float computeAzimuth(SensorEvent sensorEvent) {
        if (PatchProxy.isSupport(new Object[]{sensorEvent}, this, changeQuickRedirect, 3169279)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{sensorEvent}, this, changeQuickRedirect, 3169279)).floatValue();
        }
        float[] fArr = new float[3];
        float[] fArr2 = new float[9];
        // The event values become a 3x3 rotation matrix, and getOrientation fills azimuth, pitch
        // and roll in radians, with index 0 holding the azimuth.
        SensorManager.getRotationMatrixFromVector(fArr2, sensorEvent.values);
        SensorManager.getOrientation(fArr2, fArr);
        float degrees = (float) Math.toDegrees(fArr[0]);
        // getOrientation gives azimuth in the range -π to π, so negative degrees are wrapped: -90
        // becomes 270, keeping results from 0 up to 360.
        return degrees < 0.0f ? degrees + 360.0f : degrees;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
        if (PatchProxy.isSupport(new Object[]{sensor, Integer.valueOf(i)}, this, changeQuickRedirect, 5706933)) {
            PatchProxy.accessDispatch(new Object[]{sensor, Integer.valueOf(i)}, this, changeQuickRedirect, 5706933);
            return;
        }
        // The listener is called before the stored value is updated, and only on a real change, so
        // repeating the same accuracy is ignored.
        if (this.accuracy != i) {
            this.listener.onCompassAccuracyChange(i);
            this.accuracy = i;
        }
    }

    private void dispatchHeading(float azimuth) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(azimuth)}, this, changeQuickRedirect, 2363259)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(azimuth)}, this, changeQuickRedirect, 2363259);
            return;
        }
        this.listener.onCompassChanged(azimuth);
    }
}
