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
 * The GPS locator: the system GPS provider's fixes, read through the privacy location wrapper on its
 * own thread, at the minimum time and distance that the engine gives.
 */
public class SystemLocator extends AbstractLocator implements android.location.LocationListener {
    private static volatile SystemLocator instance;
    private final LocationProxy locationManager;
    private final Handler handler;

    public static SystemLocator getInstance() {
        if (instance == null) {
            synchronized (SystemLocator.class) {
                if (instance == null) {
                    instance = new SystemLocator();
                }
            }
        }
        return instance;
    }

    private SystemLocator() {
        locationManager = Privacy.createLocationManager(ContextProvider.getContext(), "pt-c140c5921e4d3392");
        NamedLooperThread thread = new NamedLooperThread("on_gps_location_changed");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public int getType() {
        return LocatorType.SYSTEM.getType();
    }

    @Override
    public int onStart() {
        if (!isRunning && locationManager.isProviderEnabled("gps")) {
            try {
                locationManager.requestLocationUpdates("gps", DeviceLocator.nativeGetMinGPSTime(),
                        DeviceLocator.nativeGetMinGPSDistance(), this, handler.getLooper());
                isRunning = true;
            } catch (Throwable e) {
                LocateLog.reportException(getClass().getName(), e);
            }
        }
        return LocatorType.SYSTEM.getType();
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
        if (location == null || Double.isNaN(location.getLatitude()) || Double.isNaN(location.getLongitude())) {
            return;
        }
        LocationListener listener = locationListener;
        if (listener != null) {
            listener.onLocationChanged(location.getLatitude(), location.getLongitude(), location.getAltitude(),
                    location.getAccuracy(), location.getSpeed(), System.currentTimeMillis(), location.getBearing(),
                    LocationUtils.getUTF8Str("gps"));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
