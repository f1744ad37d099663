/*
 * Shares one set of device sensors (accelerometer, magnetic field, gyroscope, pressure, light)
 * among any number of listeners and forwards their readings to native code. Registering a listener
 * starts a looper thread if none is running, then opens each sensor whose bit is in the listener's
 * state but not yet in status. Unregistering closes only the sensors that no remaining listener
 * needs, and stops the thread once the set is empty. A single SensorEventListener receives every
 * event and passes it on to matching listeners, which call native code and, for pressure and
 * light, also store samples in FusionDataManager. Registration, unregistration and dispatch all
 * lock listenerSet, so status, the sensor fields and the handler fields change under that lock.
 */
package com.sankuai.meituan.location.core.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.meituan.android.privacy.interfaces.MtSensorManager;
import com.meituan.android.privacy.interfaces.Privacy;
import com.sankuai.meituan.location.core.ContextProvider;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.FusionDataManager;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.utils.NativeChecker;
import com.sankuai.meituan.mapfoundation.thread.ThreadUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class OrientalSensorManager {
    /**
     * Each sensor has its own bit, so masks can be ORed together: accelerometer 1, magnetic 16,
     * gyroscope 256, pressure 4096, light 8192. For example, accelerometer plus gyroscope is 257.
     */
    public static final int ACCELEROMETER_STATE_ON = 1;

    public static final int GYROSCOPE_STATE_ON = 1 << 8;
    public static final int MAGNETIC_FIELD_STATE_ON = 1 << 4;
    public static final int TYPE_PRESSURE_ON = 1 << 12;
    public static final int TYPE_LIGHT_ON = 1 << 13;
    /**
     * Bitmask of the sensors currently open. start sets bits and stop clears them.
     */
    public int status;

    /**
     * Listeners are compared by identity, because MtSensorEventListener does not override equals.
     * Two listeners for the same sensor are therefore both kept, and both receive each event. The
     * set's monitor also guards iteration, as a synchronizedSet requires.
     */
    public Set<MtSensorEventListener> listenerSet = Collections.synchronizedSet(new HashSet());

    /**
     * Holds at most one listener per native type code, for use by the int-based register and
     * unregister methods.
     */
    public ConcurrentHashMap<Integer, MtSensorEventListener> listenerConcurrentHashMap = new ConcurrentHashMap<>();


    /**
     * Calling this again with a code that is already mapped does nothing. A code outside 0 to 4 is
     * still put in the map, but its listener has state 0 and is never added to the set.
     */
    private void registerSensorEventListener(final int sensorType) {
        if (!listenerConcurrentHashMap.containsKey(sensorType)) {
            MtSensorEventListener listener = new MtSensorEventListener(sensorType);

            listenerConcurrentHashMap.put(sensorType, listener);

            registerSensorEventListener(listener);
        }
    }

    /**
     * Starts the handler thread before start(), so that the sensors can be registered against
     * mInnerHandler.
     */
    public void registerSensorEventListener(final MtSensorEventListener listener) {
        synchronized (listenerSet) {
            if (listener == null || listener.getState() == 0) {
                return;
            }
            listenerSet.add(listener);
            initHandler();
            start(listener.getState());
        }
    }

    /**
     * The sensor thread sets this to true once its Handler exists, and back to false after
     * Looper.loop() returns.
     */
    public volatile boolean isHandlerInit;
    /**
     * Returns at once while the thread is alive. Otherwise it starts a thread that prepares a
     * Looper, creates the Handler on it and loops until the looper is quit.
     */
    private void initHandler() {
        if (mInnerThread != null && mInnerThread.isAlive()) {
            return;
        }
        if (mInnerThread == null) {
            mInnerThread = ThreadUtils.createThread(new Runnable() {

                @Override
                public void run() {
                    LocateLog.d("sensor_thread start");
                    Looper.prepare();
                    mInnerHandler = new Handler();
                    isHandlerInit = true;
                    Looper.loop();
                    isHandlerInit = false;
                    LocateLog.d("sensor_thread stop");
                }

            }, "sensor_thread");
        }
        mInnerThread.start();

        if (!mInnerThread.isAlive()) {
            mInnerThread.start();
        }
        // Spins until the handler is set, so that the start() call that follows registers on this
        // thread. It stops early if the thread ends without ever creating a handler.
        while (mInnerHandler == null && mInnerThread.isAlive()) {
            Thread.yield();
        }
    }

    /**
     * Unregisters through the object form first and then drops the map entry, so a later register
     * call for the same code builds a new listener.
     */
    private void unregisterSensorEventListener(final int sensorType) {
        if (listenerConcurrentHashMap.containsKey(sensorType)) {
            unregisterSensorEventListener(listenerConcurrentHashMap.get(sensorType));
            listenerConcurrentHashMap.remove(sensorType);
        }
    }

    /**
     * The handler thread is shut down when the last listener leaves. Sensors are then closed using
     * the departing listener's bits that no remaining listener still uses.
     */
    public void unregisterSensorEventListener(final MtSensorEventListener listener) {
        synchronized (listenerSet) {
            if (listener == null || listener.getState() == 0) {
                return;
            }
            listenerSet.remove(listener);
            if (listenerSet.size() == 0) {
                stopHandler();
            }
            // Example: the departing listener is gyroscope (256) and the only remaining one is
            // accelerometer (1). stillUsed is 1, so stop(256) closes the gyroscope. If another
            // gyroscope listener remains, the mask is 0 and stop returns without doing anything.
            int stillUsed = 0;
            for (MtSensorEventListener other : listenerSet) {
                stillUsed |= other.getState();
            }
            stop(listener.getState() & ~stillUsed);
        }
    }

    /**
     * Quitting the looper lets Looper.loop() return, which ends the thread. Clearing both fields
     * makes the next initHandler build a fresh thread. If the thread is already dead, the fields
     * are left as they are.
     */
    private void stopHandler() {
        if (mInnerThread == null || !mInnerThread.isAlive()) {
            return;
        }
        try {
            mInnerHandler.getLooper().quit();
            mInnerHandler = null;
            mInnerThread = null;
        } catch (Throwable e) {
            LocateLog.reportException(this.getClass().getName(), e);
        }
    }

    ;
    /**
     * Upper limits applied to the scaled pressure value and to the light reading before they are
     * stored.
     */
    public static final int pressureMax = 1000000;
    public static final int LIGHT_MAX = 1000000;
    /**
     * One shared callback is registered for every sensor. Each event goes to the listeners whose
     * state includes its sensor type, while the set lock is held. An exception from one listener
     * ends delivery of that event to the listeners after it.
     */
    public SensorEventListener sensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent sensorevent) {
            if (sensorevent == null) {
                return;
            }
            try {
                synchronized (listenerSet) {
                    Iterator<MtSensorEventListener> listenerIterator = listenerSet.iterator();
                    while (listenerIterator.hasNext()) {
                        MtSensorEventListener listener = listenerIterator.next();
                        // getSensorState returns 0 for any sensor type it does not map, so no
                        // listener receives those events.
                        if (listener != null && (listener.getState() & getSensorState(sensorevent.sensor)) != 0) {
                            listener.onSensorChanged(sensorevent);
                        }
                    }
                }
            } catch (Exception e) {
                LocateLog.reportException(this.getClass().getName(), e);
            }

        }

        // Accuracy changes go to every listener, whatever its state.
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            if (sensor == null) {
                return;
            }
            try {
                synchronized (listenerSet) {
                    Iterator<MtSensorEventListener> listenerIterator = listenerSet.iterator();
                    while (listenerIterator.hasNext()) {
                        MtSensorEventListener listener = listenerIterator.next();
                        if (listener != null) {
                            listener.onAccuracyChanged(sensor, accuracy);
                        }
                    }
                }
            } catch (Exception e) {
                LocateLog.reportException(this.getClass().getName(), e);

            }

        }

    };



    /**
     * Each of these is non-null only while its sensor is open. stop sets it back to null, and
     * start opens a sensor only when its field is null.
     */
    public Sensor mAccSensor;
    public Sensor mMagSensor;
    public Sensor mGyroSensor;
    public Sensor mPressureSensor;
    public Sensor mLightSensor;

    public MtSensorManager mSensorManager;
    public static final String TAG = OrientalSensorManager.class.getSimpleName();
    /**
     * In the shown code this is only set by setNativePtr and reset to 0 by destroy.
     */
    public long nativePtr = 0;

    /**
     * initHandler creates these, and stopHandler clears them.
     */
    public Handler mInnerHandler;
    public Thread mInnerThread;

    public OrientalSensorManager(Context context) {
        status = 0;
        mSensorManager = Privacy.createSensorManager(context, "YOUR_PRIVACY_TOKEN");
    }

    private void setNativePtr(long nativePtr) {
        this.nativePtr = nativePtr;
    }

    private void destroy() {
        nativePtr = 0;
    }

    public volatile static OrientalSensorManager mOrientalSensorManager;

    /**
     * Double-checked locking on a volatile field. The first call builds the instance with the
     * context from ContextProvider.
     */
    public static OrientalSensorManager getInstance() {
        if (mOrientalSensorManager == null) {
            synchronized (OrientalSensorManager.class) {
                if (mOrientalSensorManager == null) {
                    mOrientalSensorManager = new OrientalSensorManager(ContextProvider.getContext());
                }
            }
        }
        return mOrientalSensorManager;
    }

    /**
     * True when the requested bit is in the listener's mask but not yet in status. Example:
     * staus=256, status=1, request=256 gives 256==256 and 1!=256, so the gyroscope is opened.
     */
    private boolean needOpenSensor(int staus, int request) {
        return (staus & request) == request && (status & request) != request;
    }

    /**
     * Returns early when every requested bit is already on. Otherwise each sensor that is
     * requested, not yet open and still null gets looked up, has its bit added to status and is
     * registered with the shared callback.
     */
    private void start(int listenerStatus) {
        try {
            if ((status & listenerStatus) == listenerStatus) {
                return;
            }

            if (mAccSensor == null && needOpenSensor(listenerStatus, ACCELEROMETER_STATE_ON)) {
                mAccSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (mAccSensor != null) status |= ACCELEROMETER_STATE_ON;
                // The registration without a Handler is used only when the thread has flagged
                // itself ready but no handler is set. Every other case passes mInnerHandler.
                if (mInnerHandler == null && isHandlerInit) {
                    // mInnerHandler 为null可能是initHandler中handler新建时初始化失败导致
                    mSensorManager.registerListener(sensorEventListener, mAccSensor, SensorManager.SENSOR_DELAY_GAME);
                } else {
                    mSensorManager.registerListener(sensorEventListener, mAccSensor, SensorManager.SENSOR_DELAY_GAME, mInnerHandler);
                }
            }
            if (mMagSensor == null && needOpenSensor(listenerStatus, MAGNETIC_FIELD_STATE_ON)) {
                mMagSensor = mSensorManager
                        .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                if (mMagSensor != null) status |= MAGNETIC_FIELD_STATE_ON;
                if (mInnerHandler == null && isHandlerInit) {
                    mSensorManager.registerListener(sensorEventListener, mMagSensor,
                            SensorManager.SENSOR_DELAY_GAME);
                } else {
                    mSensorManager.registerListener(sensorEventListener, mMagSensor,
                            SensorManager.SENSOR_DELAY_GAME, mInnerHandler);
                }

            }
            if (mGyroSensor == null && needOpenSensor(listenerStatus, GYROSCOPE_STATE_ON)) {
                mGyroSensor = mSensorManager
                        .getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                if (mGyroSensor != null) status |= GYROSCOPE_STATE_ON;
                if (mInnerHandler == null && isHandlerInit) {
                    mSensorManager.registerListener(sensorEventListener, mGyroSensor,
                            SensorManager.SENSOR_DELAY_GAME);
                } else {
                    mSensorManager.registerListener(sensorEventListener, mGyroSensor,
                            SensorManager.SENSOR_DELAY_GAME, mInnerHandler);
                }
            }

            // Pressure uses SAMPLING_PERIODUS and light uses SENSOR_DELAY_UI, where the other
            // sensors use SENSOR_DELAY_GAME. These two are registered only when the device returns
            // the sensor.
            if (mPressureSensor == null && needOpenSensor(listenerStatus, TYPE_PRESSURE_ON)) {
                mPressureSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
                if (mPressureSensor != null) {
                    status |= TYPE_PRESSURE_ON;
                    if (mInnerHandler == null && isHandlerInit) {
                        mSensorManager.registerListener(sensorEventListener, mPressureSensor,
                                SAMPLING_PERIODUS);
                    } else {
                        mSensorManager.registerListener(sensorEventListener, mPressureSensor,
                                SAMPLING_PERIODUS, mInnerHandler);
                    }
                }
            }

            if (mLightSensor == null && needOpenSensor(listenerStatus, TYPE_LIGHT_ON)) {
                mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                if (mLightSensor != null) {
                    status |= TYPE_LIGHT_ON;
                    if (mInnerHandler == null && isHandlerInit) {
                        mSensorManager.registerListener(sensorEventListener, mLightSensor,
                                SensorManager.SENSOR_DELAY_UI);
                    } else {
                            mSensorManager.registerListener(sensorEventListener, mLightSensor,
                                    SensorManager.SENSOR_DELAY_UI, mInnerHandler);
                    }
                }

            }

        } catch (Throwable e) {
            LocateLog.reportException(this.getClass().getName(), e);
        }
    }

    /**
     * Returns early when none of the given bits is open. For each given bit whose sensor is open,
     * it unregisters that sensor, clears the bit and sets the field back to null.
     */
    private void stop(int listenerStatus) {
        try {
            if ((listenerStatus & status) == 0) {
                return;
            }

            if (mAccSensor != null && (listenerStatus & ACCELEROMETER_STATE_ON) != 0) {
                mSensorManager.unregisterListener(sensorEventListener, mAccSensor);
                status &= ~OrientalSensorManager.ACCELEROMETER_STATE_ON;
                mAccSensor = null;
            }
            if (mMagSensor != null && (listenerStatus & MAGNETIC_FIELD_STATE_ON) != 0) {
                mSensorManager.unregisterListener(sensorEventListener, mMagSensor);
                status &= ~OrientalSensorManager.MAGNETIC_FIELD_STATE_ON;
                mMagSensor = null;
            }
            if (mGyroSensor != null && (listenerStatus & GYROSCOPE_STATE_ON) != 0) {
                mSensorManager.unregisterListener(sensorEventListener, mGyroSensor);
                status &= ~OrientalSensorManager.GYROSCOPE_STATE_ON;
                mGyroSensor = null;
            }
            if (mPressureSensor != null && (listenerStatus & TYPE_PRESSURE_ON) != 0) {
                mSensorManager.unregisterListener(sensorEventListener, mPressureSensor);
                status &= ~OrientalSensorManager.TYPE_PRESSURE_ON;
                mPressureSensor = null;
            }
            if (mLightSensor != null && (listenerStatus & TYPE_LIGHT_ON) != 0) {
                mSensorManager.unregisterListener(sensorEventListener, mLightSensor);
                status &= ~OrientalSensorManager.TYPE_LIGHT_ON;
                mLightSensor = null;
            }
            // Once no bit is left, the shared callback is also removed from every sensor.
            if (status == 0) {
                mSensorManager.unregisterListener(sensorEventListener);
            }


        } catch (Throwable e) {
            LocateLog.reportException(this.getClass().getName(), e);
        }

    }

    ;


    public static final int SAMPLING_PERIODUS = 1000000;

    /**
     * Turns an Android sensor type into its status bit, or 0 for any type outside the five used
     * here.
     */
    private static int getSensorState(Sensor sensor) {
        switch (sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                return ACCELEROMETER_STATE_ON;
            case Sensor.TYPE_MAGNETIC_FIELD:
                return MAGNETIC_FIELD_STATE_ON;
            case Sensor.TYPE_GYROSCOPE:
                return GYROSCOPE_STATE_ON;
            case Sensor.TYPE_PRESSURE:
                return TYPE_PRESSURE_ON;
            case Sensor.TYPE_LIGHT:
                return TYPE_LIGHT_ON;
            default:
                return 0;
        }
    }

    /**
     * Forwards each event it receives to native code under the native type code. Which sensors it
     * gets events for is set by getState, through the dispatch filter in sensorEventListener.
     */
    public static class MtSensorEventListener implements SensorEventListener {
        /**
         * The no-argument constructor leaves this at -1, which makes getState return 0, so
         * register and unregister ignore that listener.
         */
        public int sensorType = -1;

        public MtSensorEventListener() {

        }

        public MtSensorEventListener(int sensorType) {
            this.sensorType = sensorType;
        }

        // sensorType uses the native codes: 0 pressure, 1 gyroscope, 2 light, 3 accelerometer, 4 magnetic field
        public int getState() {
            switch (sensorType) {
                case 3:
                    return ACCELEROMETER_STATE_ON;
                case 4:
                    return MAGNETIC_FIELD_STATE_ON;
                case 1:
                    return GYROSCOPE_STATE_ON;
                case 0:
                    return TYPE_PRESSURE_ON;
                case 2:
                    return TYPE_LIGHT_ON;
                default:
                    return 0;
            }
        }


        @Override
        public void onSensorChanged(SensorEvent sensorevent) {
            if (sensorevent == null) {
                return;
            }
            try {
                // Stays -1 for any unmapped sensor type, and -1 is still passed to native code.
                int type = -1;
                switch (sensorevent.sensor.getType()) {

                    case Sensor.TYPE_ACCELEROMETER:
                        type = 3;
                        break;
                    case Sensor.TYPE_MAGNETIC_FIELD:
                        type = 4;
                        break;
                    case Sensor.TYPE_GYROSCOPE:
                        type = 1;
                        break;
                    case Sensor.TYPE_PRESSURE:
                        type = 0;
                        // Rounds to a hundredth of a unit and then divides by 10. Example: a
                        // reading of 1013.25 becomes round(101325) / 1000 = 101.325.
                        float value = Math.round(sensorevent.values[0] * 100) / 1000.0f;
                        if (value > pressureMax) {
                            value = pressureMax;
                        }
                        float passperssureValue = (value);
                        Pair<Long, Float> pressureOberveTemp = new Pair<>(System.currentTimeMillis(), passperssureValue);
                        FusionDataManager.getInstance().savePressureFeature(pressureOberveTemp);
                        break;
                    case Sensor.TYPE_LIGHT:
                        // The cast drops the fraction, so 35.8 becomes 35.
                        int light = (int) sensorevent.values[0];
                        if (light > LIGHT_MAX) {
                            light = LIGHT_MAX;
                        }
                        Pair<Long, Integer> lightTemp = new Pair<>(System.currentTimeMillis(), light);
                        FusionDataManager.getInstance().saveLightFeature(lightTemp);
                        type = 2;
                        break;
                }
                // Native code is called only when NativeChecker accepts the method. It receives
                // the event's own timestamp and raw values, while the stored pressure and light
                // samples carry System.currentTimeMillis() and the adjusted value.
                if (NativeChecker.check("nativeOnSensorChanged")) {
                    nativeOnSensorChanged(type, sensorevent.timestamp, sensorevent.values);
                }

            } catch (Exception e) {
                LocateLog.reportException(this.getClass().getName(), e);
            }

        }

        /**
         * Accuracy changes are ignored.
         */
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    ;

    /**
     * Takes the native type code (0 to 4, or -1), the event timestamp and the event's unmodified
     * values array.
     */
    private static native void nativeOnSensorChanged(int sensorType, long timestamp, float[] values);

}
