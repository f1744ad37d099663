/*
 * Wraps the system sensor service behind the privacy sensor interface and passes every call
 * straight through. The service is looked up once in the constructor. When the context yields
 * none, each method gives a neutral answer instead of throwing: a null sensor, a false
 * registration or an unregister that does nothing.
 */
package com.meituan.android.privacy.interfaces.def;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.meituan.android.privacy.interfaces.MtSensorManager;

/**
 * Used when no privacy implementation is registered: the system sensor service.
 */
public class DefaultSensorManager implements MtSensorManager {
    /**
     * Null when the context has no sensor service; every method checks it before use.
     */
    private final SensorManager manager;

    public DefaultSensorManager(Context context) {
        this.manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public Sensor getDefaultSensor(int type) {
        return manager == null ? null : manager.getDefaultSensor(type);
    }

    @Override
    public boolean registerListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs) {
        // False both when there is no service and when the system refuses the registration, so
        // callers can't tell the two apart.
        return manager != null && manager.registerListener(listener, sensor, samplingPeriodUs);
    }

    @Override
    public boolean registerListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs, Handler handler) {
        return manager != null && manager.registerListener(listener, sensor, samplingPeriodUs, handler);
    }

    @Override
    public void unregisterListener(SensorEventListener listener) {
        if (manager != null) {
            manager.unregisterListener(listener);
        }
    }

    @Override
    public void unregisterListener(SensorEventListener listener, Sensor sensor) {
        if (manager != null) {
            manager.unregisterListener(listener, sensor);
        }
    }
}
