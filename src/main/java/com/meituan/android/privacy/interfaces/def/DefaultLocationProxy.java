/*
 * Wraps the system LocationManager obtained from the context. When there is no service, reads give
 * null or false and the other calls do nothing. A SecurityException from a missing location
 * permission is caught on the reads and registrations. Removals and isProviderEnabled are not
 * wrapped, so any exception from the system passes through to the caller.
 */
package com.meituan.android.privacy.interfaces.def;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.meituan.android.privacy.interfaces.LocationProxy;

/**
 * Used when no privacy implementation is registered: the system location service. A call the
 * system refuses (no permission) gives nothing.
 */
public class DefaultLocationProxy implements LocationProxy {
    public final LocationManager manager;
    public final String requesterName;

    public DefaultLocationProxy(Context context, String requesterName) {
        // Can be null, and every method checks for this.
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.requesterName = requesterName;
    }

    @Override
    public GpsStatus getGpsStatus(GpsStatus status) {
        try {
            // A missing permission reads as no status, the same as a missing service.
            return manager == null ? null : manager.getGpsStatus(status);
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public boolean addGpsStatusListener(GpsStatus.Listener listener) {
        try {
            // False means the listener was not added, whether for lack of a service or a
            // permission.
            return manager != null && manager.addGpsStatusListener(listener);
        } catch (SecurityException e) {
            return false;
        }
    }

    @Override
    public void removeGpsStatusListener(GpsStatus.Listener listener) {
        if (manager != null) {
            manager.removeGpsStatusListener(listener);
        }
    }

    @Override
    public Location getLastKnownLocation(String provider) {
        try {
            // Null covers three cases: no service, no permission, and no fix from that provider.
            return manager == null ? null : manager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener, Looper looper) {
        try {
            if (manager != null) {
                // If this throws, the listener simply never hears anything, and no error reaches
                // the caller.
                manager.requestLocationUpdates(provider, minTime, minDistance, listener, looper);
            }
        } catch (SecurityException e) {
            // no location permission: no updates
        }
    }

    @Override
    public void removeUpdates(LocationListener listener) {
        if (manager != null) {
            manager.removeUpdates(listener);
        }
    }

    @Override
    public void registerGnssStatusCallback(GnssStatus.Callback callback) {
        try {
            if (manager != null) {
                // The GnssStatus API exists from API 24.
                manager.registerGnssStatusCallback(callback);
            }
        } catch (SecurityException e) {
            // no location permission: no status
        }
    }

    @Override
    public void unregisterGnssStatusCallback(GnssStatus.Callback callback) {
        if (manager != null) {
            manager.unregisterGnssStatusCallback(callback);
        }
    }

    @Override
    public boolean isProviderEnabled(String provider) {
        // An unknown provider name passes straight to the system.
        return manager != null && manager.isProviderEnabled(provider);
    }
}
