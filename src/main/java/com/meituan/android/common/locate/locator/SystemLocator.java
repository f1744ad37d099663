/*
 * Builds one instance lazily from the SDK's context. onStart creates the privacy wrapper's
 * location manager once. If the GPS provider is enabled, it subscribes gpsListener on the main
 * looper with GpsDeliverStrategy's interval and distance. gpsRunning is changed only inside the
 * synchronized onStart and onStop, which makes a repeated start or stop do nothing. Each fix
 * reaches gpsListener, is wrapped as an MtLocation marked "gps" with step 1 and type 0 in its
 * extras, and goes to the base class's listeners.
 */
package com.meituan.android.common.locate.locator;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.provider.ContextProvider;
import com.meituan.android.common.locate.strategy.GpsDeliverStrategy;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.privacy.interfaces.LocationProxy;
import com.meituan.android.privacy.interfaces.Privacy;

/**
 * The locate SDK's GPS locator (one a process): while started it reads the device's GPS provider
 * through the privacy location wrapper, at the interval and distance that GpsDeliverStrategy merged
 * from the loaders' requests, and hands each fix on as a location of type 0 (GPS).
 */
public class SystemLocator extends AbstractLocator {
    private static final String SCENE_TOKEN = "locate_sdk";
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile SystemLocator instance;

    private final Context context;
    private LocationProxy locationProxy;
    /**
     * Read without the lock by isGpsRunning, hence volatile.
     */
    private volatile boolean gpsRunning;

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null) {
                return;
            }
            MtLocation mtLocation = new MtLocation(location, 0);
            mtLocation.setFrom("gps");
            mtLocation.setSource(location.getProvider());
            // Keeps any extras the wrapped location already carries and adds the step and type
            // keys to them.
            Bundle extras = mtLocation.getExtras() != null ? mtLocation.getExtras() : new Bundle();
            extras.putInt("step", 1);
            extras.putInt("type", 0);
            mtLocation.setExtras(extras);
            notifyLocatorMsg(mtLocation);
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

    private SystemLocator(Context context) {
        // Prefers the application context, since the instance lives as long as the process.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The process's GPS locator; null while the SDK has no context.
     */
    public static SystemLocator getInstance() {
        if (instance == null) {
            Context context = ContextProvider.getContext();
            // Nothing is cached on this path, so a later call still builds the instance once the
            // context is set.
            if (context == null) {
                return null;
            }
            synchronized (SystemLocator.class) {
                if (instance == null) {
                    instance = new SystemLocator(context);
                }
            }
        }
        return instance;
    }

    public boolean isGpsRunning() {
        return gpsRunning;
    }

    @Override
    public synchronized int onStart() {
        if (gpsRunning) {
            // The result is 0 in every case, whether or not GPS was started.
            return 0;
        }
        // The proxy is made once and reused across later starts.
        if (locationProxy == null) {
            locationProxy = Privacy.createLocationManager(context, SCENE_TOKEN);
        }
        // When the proxy is null or GPS is disabled, nothing is subscribed and gpsRunning stays
        // false, so the next onStart tries again.
        if (locationProxy != null && locationProxy.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            GpsDeliverStrategy strategy = GpsDeliverStrategy.getInstance();
            // Interval and distance are read only at start, so a change in the strategy applies
            // after a stop and a new start.
            locationProxy.requestLocationUpdates(LocationManager.GPS_PROVIDER, strategy.getInterval(),
                    strategy.getDistance(), gpsListener, Looper.getMainLooper());
            gpsRunning = true;
            LogUtils.d("SystemLocator gps started");
        }
        return 0;
    }

    @Override
    public synchronized void onStop() {
        // A stop with no running GPS returns here, so locationProxy is non-null below: gpsRunning
        // is set only after a subscription through it.
        if (!gpsRunning) {
            return;
        }
        gpsRunning = false;
        locationProxy.removeUpdates(gpsListener);
        LogUtils.d("SystemLocator gps stopped");
    }
}
