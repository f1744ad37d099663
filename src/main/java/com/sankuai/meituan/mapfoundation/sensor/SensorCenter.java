/*
 * Wraps a privacy-checked sensor manager that Privacy.createSensorManager builds from the caller's
 * context and token. The constructor creates the manager once. findSensor looks up the rotation
 * vector sensor, and registerSensorListener and unregisterSensorListener pass listeners through to
 * that manager. Each method checks for a null manager first, so an instance built with a null
 * context, or one whose manager could not be created, returns null or false, or does nothing,
 * instead of throwing. All calls go through PatchProxy first.
 */
package com.sankuai.meituan.mapfoundation.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;

import com.meituan.android.privacy.interfaces.MtSensorManager;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SensorCenter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MtSensorManager sensorManager;

    /**
     * Set in the constructor; it is passed to Privacy.createSensorManager and included in the
     * strings built when a lookup fails.
     */
    public String token;

    /**
     * 100 * 1000 microseconds, which is 100 ms between samples.
     */
    private static final int DEFAULT_SAMPLING_PERIOD_US = 100 * 1000;

    public SensorCenter(Context context, String token) {
        if (PatchProxy.isSupport(new Object[]{context, token}, this, changeQuickRedirect, 14523437)) {
            PatchProxy.accessDispatch(new Object[]{context, token}, this, changeQuickRedirect, 14523437);
            return;
        }
        // A null context leaves both token and sensorManager null, so every later call takes its
        // null-manager branch.
        if (context == null) {
            return;
        }
        this.token = token;
        this.sensorManager = Privacy.createSensorManager(context, token);
        if (this.sensorManager == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("SensorCenter cannot get MTSensorManager with context:").append(context)
                    .append(", token:").append(this.token);
        }
    }


    // the requested type is ignored; the rotation vector sensor is always looked up
    public Sensor findSensor(int type) {
        if (PatchProxy.isSupport(new Object[]{Sensor.TYPE_ROTATION_VECTOR}, this, changeQuickRedirect, 12919824)) {
            return (Sensor) PatchProxy.accessDispatch(new Object[]{Sensor.TYPE_ROTATION_VECTOR}, this, changeQuickRedirect, 12919824);
        }
        // Without a manager no lookup happens, and null is returned, just as when the device has
        // no such sensor.
        if (sensorManager == null) {
            return null;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("SensorCenter cannot get sensor type:").append(Sensor.TYPE_ROTATION_VECTOR)
                    .append(", token:").append(token);
        }
        return sensor;
    }

    /**
     * Returns false when no manager exists; otherwise it returns what the manager's
     * registerListener reports. samplingPeriodUs is passed through unchanged.
     */
    public boolean registerSensorListener(SensorEventListener listener, Sensor sensor,
                                          int samplingPeriodUs) {
        if (PatchProxy.isSupport(new Object[]{listener, sensor, samplingPeriodUs}, this, changeQuickRedirect, 3388721)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{listener, sensor, samplingPeriodUs}, this, changeQuickRedirect, 3388721);
        }
        if (sensorManager == null) {
            return false;
        }
        return sensorManager.registerListener(listener, sensor, samplingPeriodUs);
    }

    /**
     * Pairs with registerSensorListener to stop the same listener; when there is no manager it
     * does nothing.
     */
    public void unregisterSensorListener(SensorEventListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 14374462)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 14374462);
            return;
        }
        if (sensorManager == null) {
            return;
        }
        this.sensorManager.unregisterListener(listener);
    }

}
