package com.meituan.android.common.locate;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.meituan.android.common.locate.cache.LocationCacheProxy;
import com.meituan.android.common.locate.controller.LocateController;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.privacy.interfaces.LocationProxy;
import com.meituan.android.privacy.interfaces.Privacy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The locate SDK's one locator of a process. It reads the device's GPS and network providers through
 * the privacy location wrapper while at least one active listener is added, hands each fix to every
 * listener (active and passive), keeps the last fix and stores it in the location cache. A passive
 * listener only hears the fixes that active ones make the locator get. The locate controller is told
 * whether the locator runs and each fix it gets (the fingerprint's last points).
 */
public class MasterLocator {
    private static final String SCENE_TOKEN = "locate_sdk";

    private final Context context;
    private final String authKey;
    /** Each listener with whether it is passive. */
    private final Map<MtLocationInfo.MtLocationInfoListener, Boolean> listeners = new ConcurrentHashMap<>();
    private volatile MtLocation lastLocation;
    private LocationProxy locationProxy;
    private boolean running;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onDeviceLocation(location);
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
    };

    public MasterLocator(Context context, String authKey) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.authKey = authKey;
    }

    public String getAuthKey() {
        return authKey;
    }

    public MtLocation getLastLocation() {
        return lastLocation;
    }

    public void addListener(MtLocationInfo.MtLocationInfoListener listener, boolean passive) {
        if (listener == null) {
            return;
        }
        listeners.put(listener, passive);
        if (!passive) {
            updateRunning();
        }
    }

    public void removeListener(MtLocationInfo.MtLocationInfoListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
        updateRunning();
    }

    /**
     * Starts the device providers when an active listener is there and stops them when none is.
     */
    private synchronized void updateRunning() {
        boolean wanted = listeners.containsValue(Boolean.FALSE);
        if (wanted == running) {
            return;
        }
        if (locationProxy == null) {
            locationProxy = Privacy.createLocationManager(context, SCENE_TOKEN);
        }
        if (wanted) {
            running = true;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationProxy.isProviderEnabled(provider)) {
                    locationProxy.requestLocationUpdates(provider, 0, 0, deviceListener, Looper.getMainLooper());
                }
            }
            LogUtils.d("MasterLocator started");
        } else {
            running = false;
            locationProxy.removeUpdates(deviceListener);
            LogUtils.d("MasterLocator stopped");
        }
        LocateController.started = running;
    }

    /**
     * A device fix becomes an SDK location (WGS-84, from the provider that gave it), the last fix
     * and the cached location, and goes to every listener.
     */
    void onDeviceLocation(Location location) {
        if (location == null) {
            return;
        }
        MtLocation mtLocation = new MtLocation(location, 0);
        mtLocation.setFrom(LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? "gps" : "network");
        mtLocation.setSource(location.getProvider());
        mtLocation.setCoordinateType(0);
        lastLocation = mtLocation;
        LocateController.getInstance().addPoint(location);
        LocationCacheProxy.getInstance().updateCache(context, mtLocation);
        MtLocationInfo info = new MtLocationInfo(mtLocation, System.currentTimeMillis());
        for (MtLocationInfo.MtLocationInfoListener listener : listeners.keySet()) {
            listener.onLocationGot(info);
        }
    }
}
