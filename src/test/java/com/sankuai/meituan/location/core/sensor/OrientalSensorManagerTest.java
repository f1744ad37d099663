package com.sankuai.meituan.location.core.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.sankuai.meituan.location.core.provider.BearingProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

// The location SDK's shared sensor registration: native sensor listeners (one sensor kind each) and
// the bearing provider's listener (accelerometer and magnetic field) share one registration per
// sensor with the device's sensor manager.
@RunWith(RobolectricTestRunner.class)
public class OrientalSensorManagerTest {
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magneticField;
    private OrientalSensorManager manager;
    private final List<OrientalSensorManager.MtSensorEventListener> registered = new ArrayList<>();

    @Before
    public void deviceSensors() {
        Application app = RuntimeEnvironment.getApplication();
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magneticField = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensorManager).addSensor(accelerometer);
        shadowOf(sensorManager).addSensor(magneticField);
        manager = new OrientalSensorManager(app);
    }

    @After
    public void unregisterAll() {
        for (OrientalSensorManager.MtSensorEventListener listener : registered) {
            manager.unregisterSensorEventListener(listener);
        }
    }

    // A reading reaches the listeners of its own sensor only: the native accelerometer listener
    // does not get magnetic field readings, while the bearing provider gets both kinds.
    @Test
    public void aReadingReachesOnlyTheListenersOfItsSensor() {
        Recording acc = register(new Recording(3));
        Recording mag = register(new Recording(4));
        BearingProvider bearing = new BearingProvider();
        register(bearing.mMtSensorEventListener);

        send(accelerometer);
        send(magneticField);

        assertEquals(1, acc.readings.size());
        assertEquals(Sensor.TYPE_ACCELEROMETER, acc.readings.get(0).intValue());
        assertEquals(1, mag.readings.size());
        assertEquals(Sensor.TYPE_MAGNETIC_FIELD, mag.readings.get(0).intValue());
        assertNotNull(bearing.accelVals);
        assertNotNull(bearing.magVals);
    }

    // When the native magnetic field listener leaves, the accelerometer listener and the bearing
    // provider, which still needs the magnetic field, keep getting their readings.
    @Test
    public void theListenersThatStayKeepTheirSensors() {
        Recording acc = register(new Recording(3));
        BearingProvider bearing = new BearingProvider();
        register(bearing.mMtSensorEventListener);
        Recording mag = register(new Recording(4));

        manager.unregisterSensorEventListener(mag);
        registered.remove(mag);
        send(accelerometer);
        send(magneticField);

        assertEquals(1, acc.readings.size());
        assertNotNull(bearing.accelVals);
        assertNotNull(bearing.magVals);
        assertEquals(0, mag.readings.size());
    }

    private <T extends OrientalSensorManager.MtSensorEventListener> T register(T listener) {
        manager.registerSensorEventListener(listener);
        registered.add(listener);
        return listener;
    }

    private void send(Sensor sensor) {
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(sensor)
                .setValues(new float[]{0.5f, 0.5f, 9.8f})
                .setTimestamp(1L)
                .build();
        shadowOf(sensorManager).sendSensorEventToListeners(event, sensor);
    }

    // A native sensor listener that keeps the sensor types it was handed.
    private static class Recording extends OrientalSensorManager.MtSensorEventListener {
        final List<Integer> readings = new ArrayList<>();

        Recording(int sensorType) {
            super(sensorType);
        }

        @Override
        public void onSensorChanged(SensorEvent sensorevent) {
            readings.add(sensorevent.sensor.getType());
        }
    }
}
