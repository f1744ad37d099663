/*
 * Location access returned by PrivacyApi.getLocationManager, covering last-known fixes,
 * provider-enabled checks, update requests, and GPS or GNSS status listeners. Each listener or
 * callback registration has a matching removal method that takes the same object.
 */
package com.meituan.android.privacy.interfaces;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

public interface LocationProxy {

    GpsStatus getGpsStatus(GpsStatus status);

    boolean addGpsStatusListener(GpsStatus.Listener listener);

    void removeGpsStatusListener(GpsStatus.Listener listener);

    Location getLastKnownLocation(String provider);

    void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener, Looper looper);

    void removeUpdates(LocationListener listener);

    void registerGnssStatusCallback(GnssStatus.Callback callback);

    void unregisterGnssStatusCallback(GnssStatus.Callback callback);

    boolean isProviderEnabled(String provider);
}
