/*
 * Turns accelerometer readings into shake events: start registers for readings, each reading whose
 * total acceleration passes the threshold fires the listener, and stop unregisters. lastShake
 * carries over between readings so that quick repeats within SHAKE_GAP count once.
 */
package com.sankuai.movie.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.google.inject.Inject;

/**
 * Watches the accelerometer between start and stop and tells its listener of each shake: a pull
 * stronger than SHAKE_THRESHOLD, at most once a second.
 */
public class ShakeController implements SensorEventListener {
    /**
     * 2.5 g, about 24.5 m/s²; a device at rest reads about 1 g, so only a sharp movement passes.
     */
    private static final float SHAKE_THRESHOLD = 2.5f * SensorManager.GRAVITY_EARTH;
    /**
     * Milliseconds, compared with differences of System.currentTimeMillis.
     */
    private static final long SHAKE_GAP = 1000L;
    private final SensorManager sensorManager;
    private ShakeListener listener;
    private long lastShake;

    @Inject
    public ShakeController(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public void start() {
        // No sensor service or no accelerometer leaves start doing nothing, so no shakes are
        // reported.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        long now = System.currentTimeMillis();
        // The vector length includes gravity; e.g. readings (0, 9.8, 20) give about 22.3, below
        // the 24.5 threshold.
        if (Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD && now - lastShake > SHAKE_GAP) {
            // Updated even when no listener is set, so the gap applies either way.
            lastShake = now;
            if (listener != null) {
                listener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
