/*
 * start keeps the camera manager, looks up the default light sensor and registers this listener at
 * normal delay only when one exists; a() unregisters it and clears both fields. Both sensor
 * callbacks are empty, so readings change nothing.
 */
package com.google.zxing.client.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.google.zxing.client.android.camera.CameraManager;

/**
 * Listens to the light sensor while the capture screen runs.
 */
public final class AmbientLightManager implements SensorEventListener {

    private final Context context;
    private CameraManager cameraManager;
    private Sensor lightSensor;

    public AmbientLightManager(Context context) {
        this.context = context;
    }

    public void start(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /** Stops listening. */
    public void a() {
        // lightSensor marks registration: it is non-null only after a start that found a sensor,
        // so a() does nothing when start was never called or found none.
        if (lightSensor != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(this);
            cameraManager = null;
            lightSensor = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // The camera has no torch to switch by the light (the camera manager opens no driver).
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
