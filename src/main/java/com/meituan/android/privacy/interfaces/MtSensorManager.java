/*
 * Declares the platform sensor manager's lookup and listener calls, with the same parameters, so
 * callers reach sensors through this wrapper.
 */
package com.meituan.android.privacy.interfaces;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Handler;

/**
 * The sensor service as a privacy-checked wrapper.
 */
public interface MtSensorManager {
    Sensor getDefaultSensor(int type);

    /**
     * samplingPeriodUs is a period in microseconds, as in the platform call.
     */
    boolean registerListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs);

    boolean registerListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs, Handler handler);

    void unregisterListener(SensorEventListener listener);

    void unregisterListener(SensorEventListener listener, Sensor sensor);
}
