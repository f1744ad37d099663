package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The last value of one environment sensor, listened to from the first request on; none while the
 * device has no such sensor or has not reported yet.
 */
abstract class SensorValueProvider implements SensorEventListener {
    private volatile float value;
    private volatile boolean hasValue;

    SensorValueProvider(Context context, int sensorType) {
        SensorManager manager = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(sensorType);
        if (sensor != null) {
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    boolean hasValue() {
        return hasValue;
    }

    float getValue() {
        return value;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event != null && event.values != null && event.values.length > 0) {
            value = event.values[0];
            hasValue = true;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
