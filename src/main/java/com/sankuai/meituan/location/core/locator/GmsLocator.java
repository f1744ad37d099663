/*
 * A lazily created singleton that requests fused-provider updates through the privacy location
 * wrapper on start. Callbacks are delivered on a looper thread created once in the constructor.
 * Each fix with real coordinates goes to the current listener, stamped with the device clock at
 * arrival. stop removes the updates. isRunning guards both calls, so a repeated start or stop does
 * nothing.
 */
package com.sankuai.meituan.location.core.locator;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import com.meituan.android.privacy.interfaces.LocationProxy;
import com.meituan.android.privacy.interfaces.Privacy;
import com.sankuai.meituan.location.core.ContextProvider;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.utils.LocationUtils;
import com.sankuai.meituan.mapfoundation.thread.NamedLooperThread;

/**
 * The fused locator: the system fused provider's fixes (Android 12 on), read through the privacy
 * location wrapper on its own thread, at the network minimum time and distance that the engine gives.
 */
public class GmsLocator extends AbstractLocator implements android.location.LocationListener {
    private static volatile GmsLocator instance;
    private final LocationProxy locationManager;
    private final Handler handler;

    /**
     * Double-checked locking on the volatile field ensures only one instance, and so only one
     * looper thread, is ever created.
     */
    public static GmsLocator getInstance() {
        if (instance == null) {
            synchronized (GmsLocator.class) {
                if (instance == null) {
                    instance = new GmsLocator();
                }
            }
        }
        return instance;
    }

    private GmsLocator() {
        // Both the wrapper and the process context it captures are fixed at the first getInstance
        // call.
        locationManager = Privacy.createLocationManager(ContextProvider.getContext(), "pt-c140c5921e4d3392");
        // The thread is started here and never quit, so it serves every later start of this
        // locator.
        NamedLooperThread thread = new NamedLooperThread("on_fused_location_changed");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Overriding getType makes the type known before any start; the base class reports -1 until
     * its first start.
     */
    @Override
    public int getType() {
        return LocatorType.GMS.getType();
    }

    @Override
    public int onStart() {
        // If the fused provider is disabled, nothing is requested and isRunning stays false, yet
        // the type is still returned.
        if (!isRunning && locationManager.isProviderEnabled("fused")) {
            try {
                // The minimum time and distance are read from the native engine on each start, so
                // a changed value applies from the next start.
                locationManager.requestLocationUpdates("fused", DeviceLocator.nativeGetMinNlpTime(),
                        DeviceLocator.nativeGetMinNlpDistance(), this, handler.getLooper());
                isRunning = true;
            } catch (Throwable e) {
                LocateLog.reportException(getClass().getName(), e);
            }
        }
        return LocatorType.GMS.getType();
    }

    @Override
    public void onStop() {
        if (!isRunning) {
            return;
        }
        locationManager.removeUpdates(this);
        isRunning = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes with NaN coordinates are dropped before reaching the listener.
        if (location == null || Double.isNaN(location.getLatitude()) || Double.isNaN(location.getLongitude())) {
            return;
        }
        // Reading the listener into a local once means a concurrent setListener(null) cannot clear
        // it between the check and the call.
        LocationListener listener = locationListener;
        if (listener != null) {
            listener.onLocationChanged(location.getLatitude(), location.getLongitude(), location.getAltitude(),
                    location.getAccuracy(), location.getSpeed(), System.currentTimeMillis(), location.getBearing(),
                    LocationUtils.getUTF8Str("fused"));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    /**
     * Provider enable and disable events are ignored, so disabling the provider leaves isRunning
     * unchanged.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }
}
