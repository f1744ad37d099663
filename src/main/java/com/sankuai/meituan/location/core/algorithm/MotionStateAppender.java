/*
 * Keeps one shared sensor listener that, once started, registers on the accelerometer and
 * gyroscope at game rate and forwards each sample with its event timestamp to the motion-state
 * recognizer. stop unregisters it. Both methods are synchronized and check the started flag, so a
 * repeated start neither registers twice nor runs init again. Both also do nothing while no
 * context is available.
 */
package com.sankuai.meituan.location.core.algorithm;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.sankuai.meituan.location.core.ContextProvider;

/**
 * Feeds the motion-state recognizer from the accelerometer and gyroscope while the device locating
 * runs with motion state on.
 */
public final class MotionStateAppender implements SensorEventListener {
    private static final MotionStateAppender INSTANCE = new MotionStateAppender();

    private final MotionStateRecognizer recognizer = new MotionStateRecognizer(0);
    private boolean started;

    public static MotionStateAppender getInstance() {
        return INSTANCE;
    }

    private SensorManager sensorManager() {
        Context context = ContextProvider.getContext();
        return context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public synchronized void start() {
        SensorManager manager = sensorManager();
        if (started || manager == null) {
            return;
        }
        started = true;
        // init runs before any listener is registered, so no sample reaches the recognizer ahead
        // of it.
        recognizer.init();
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE}) {
            Sensor sensor = manager.getDefaultSensor(type);
            // A sensor the device lacks is skipped; started still turns true even if neither
            // sensor exists.
            if (sensor != null) {
                manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public synchronized void stop() {
        SensorManager manager = sensorManager();
        if (!started || manager == null) {
            return;
        }
        started = false;
        // One unregisterListener(this) call removes both sensor registrations.
        manager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The values are cloned because the platform may reuse a SensorEvent and its array
            // after this callback returns.
            recognizer.add_accelerator_data(event.timestamp, event.values.clone());
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            recognizer.add_gyroscope_data(event.timestamp, event.values.clone());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
