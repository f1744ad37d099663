/*
 * Filters sensor access through the type whitelist SUPPORTED_SENSOR_TYPES, which the constructor
 * fills with Sensor.TYPE_LIGHT. The getters return null, and the SensorEventListener register
 * methods return false, for any type outside the set, short-circuiting before SensorManager is
 * touched. The legacy SensorListener registration takes an int sensors argument and is forwarded
 * with no whitelist check. Every unregister method forwards to the manager and prints, rather than
 * throws, any exception. The static set must exist before INSTANCE is built, and the field order
 * below guarantees that.
 */
package com.sankuai.movie.privacy.device;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Set;

public final class SensorRegistry {
    /**
     * Read by every method before its body; a non-null redirect lets a registered patch replace
     * the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Declared before INSTANCE on purpose: static fields initialize in order, and the constructor
     * adds to this set, so swapping the two lines would make INSTANCE's constructor hit a null
     * set.
     */
    public static final Set<Integer> SUPPORTED_SENSOR_TYPES = new HashSet<>();

    public static final SensorRegistry INSTANCE = new SensorRegistry();

    public SensorRegistry() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patched constructor returns here without seeding the set, which leaves every type
        // unsupported.
        if (PatchProxy.isSupport(args, this, redirect, 5385092)) {
            PatchProxy.accessDispatch(args, this, redirect, 5385092);
            return;
        }
        // 添加需要支持的传感器类型
        SUPPORTED_SENSOR_TYPES.add(Sensor.TYPE_LIGHT);
    }

    // ===================== GET SENSOR METHODS =====================

    public final Sensor getDefaultSensor(SensorManager manager, int type) {
        Object[] args = {manager, type};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3654029)) {
            return (Sensor) PatchProxy.accessDispatch(args, this, redirect, 3654029);
        }
        // An unsupported type looks like an absent sensor: asking for TYPE_ACCELEROMETER gives
        // null, while TYPE_LIGHT gives whatever the manager returns, which may itself be null.
        if (!SUPPORTED_SENSOR_TYPES.contains(type)) {
            return null;
        }
        return manager.getDefaultSensor(type);
    }

    public final Sensor getDefaultSensorWithWakeUp(SensorManager manager, int type, boolean wakeUp) {
        // The boolean is packed as a byte because the patch arguments are an Object array.
        Object[] args = {manager, type, wakeUp ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15361640)) {
            return (Sensor) PatchProxy.accessDispatch(args, this, redirect, 15361640);
        }
        // Same whitelist as getDefaultSensor; the wakeUp flag is passed on only for supported
        // types.
        if (!SUPPORTED_SENSOR_TYPES.contains(type)) {
            return null;
        }
        return manager.getDefaultSensor(type, wakeUp);
    }

    // ===================== LEGACY LISTENER REGISTRATION =====================

    public final boolean registerLegacyListener(SensorManager manager, SensorListener listener, int sensors) {
        Object[] args = {manager, listener, sensors};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10521727)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 10521727);
        }
        // The legacy API takes a sensors argument rather than a Sensor, and no whitelist check is
        // applied here.
        return manager.registerListener(listener, sensors);
    }

    public final boolean registerLegacyListenerWithRate(SensorManager manager, SensorListener listener,
                                                  int sensors, int rate) {
        Object[] args = {manager, listener, sensors, rate};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3251726)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 3251726);
        }
        // Also forwarded without filtering; the rate goes to the manager unchanged.
        return manager.registerListener(listener, sensors, rate);
    }

    // ===================== MODERN LISTENER REGISTRATION =====================

    public final boolean registerListener(SensorManager manager, SensorEventListener listener,
                                    Sensor sensor, int samplingPeriodUs) {
        Object[] args = {manager, listener, sensor, samplingPeriodUs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6778648)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 6778648);
        }
        // Evaluation stops at the first false term, so a null sensor or an unsupported type
        // returns false without registering and without touching the manager.
        return sensor != null &&
                SUPPORTED_SENSOR_TYPES.contains(sensor.getType()) &&
                manager.registerListener(listener, sensor, samplingPeriodUs);
    }

    public final boolean registerListenerWithRate(SensorManager manager, SensorEventListener listener,
                                            Sensor sensor, int samplingPeriodUs, int maxReportLatencyUs) {
        Object[] args = {manager, listener, sensor, samplingPeriodUs, maxReportLatencyUs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7499595)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 7499595);
        }
        // Same check as registerListener, with maxReportLatencyUs forwarded for batched delivery.
        return sensor != null &&
                SUPPORTED_SENSOR_TYPES.contains(sensor.getType()) &&
                manager.registerListener(listener, sensor, samplingPeriodUs, maxReportLatencyUs);
    }

    public final boolean registerListenerWithHandler(SensorManager manager, SensorEventListener listener,
                                               Sensor sensor, int samplingPeriodUs, Handler handler) {
        Object[] args = {manager, listener, sensor, samplingPeriodUs, handler};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7568527)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 7568527);
        }
        // Same check; events are delivered on the given Handler's thread when registration
        // succeeds.
        return sensor != null &&
                SUPPORTED_SENSOR_TYPES.contains(sensor.getType()) &&
                manager.registerListener(listener, sensor, samplingPeriodUs, handler);
    }

    public final boolean registerListenerWithRateAndHandler(SensorManager manager, SensorEventListener listener,
                                                      Sensor sensor, int samplingPeriodUs, int maxReportLatencyUs,
                                                      Handler handler) {
        Object[] args = {manager, listener, sensor, samplingPeriodUs, maxReportLatencyUs, handler};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14651802)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 14651802);
        }
        // Same check, combining the report latency and the Handler overloads.
        return sensor != null &&
                SUPPORTED_SENSOR_TYPES.contains(sensor.getType()) &&
                manager.registerListener(listener, sensor, samplingPeriodUs, maxReportLatencyUs, handler);
    }

    // ===================== LISTENER UNREGISTRATION =====================

    public final void unregisterLegacyListener(SensorManager manager, SensorListener listener) {
        Object[] args = {manager, listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9327847)) {
            PatchProxy.accessDispatch(args, this, redirect, 9327847);
            return;
        }
        try {
            // Exceptions are printed and swallowed, so callers can unregister unconditionally
            // during teardown.
            manager.unregisterListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void unregisterLegacyListenerForType(SensorManager manager, SensorListener listener,
                                                int sensors) {
        Object[] args = {manager, listener, sensors};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10619419)) {
            PatchProxy.accessDispatch(args, this, redirect, 10619419);
            return;
        }
        try {
            // Removes the legacy listener only for the given sensors; errors are swallowed as
            // above.
            manager.unregisterListener(listener, sensors);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void unregisterListener(SensorManager manager, SensorEventListener listener) {
        Object[] args = {manager, listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16181379)) {
            PatchProxy.accessDispatch(args, this, redirect, 16181379);
            return;
        }
        try {
            // Detaches the listener from every sensor it was registered for.
            manager.unregisterListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void unregisterListener(SensorManager manager, SensorEventListener listener, Sensor sensor) {
        Object[] args = {manager, listener, sensor};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10292520)) {
            PatchProxy.accessDispatch(args, this, redirect, 10292520);
            return;
        }
        try {
            // Detaches the listener from this one sensor only, leaving its other registrations
            // active.
            manager.unregisterListener(listener, sensor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ===================== DYNAMIC SENSOR CALLBACKS =====================

    public final void unregisterDynamicSensorCallback(SensorManager manager,
                                                SensorManager.DynamicSensorCallback callback) {
        Object[] args = {manager, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13350650)) {
            PatchProxy.accessDispatch(args, this, redirect, 13350650);
            return;
        }
        try {
            // Forwarded without a whitelist check; failures are printed and not rethrown.
            manager.unregisterDynamicSensorCallback(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
