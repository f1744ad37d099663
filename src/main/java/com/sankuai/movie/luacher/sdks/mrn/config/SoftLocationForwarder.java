/*
 * Bridges the app's location helper to a map LocationSource. activate keeps the map's listener
 * behind a SoftReference and registers a callback with the MYLocationHelper singleton. Each fix is
 * then copied into an android.location.Location and handed to that listener. deactivate drops the
 * listener and unregisters the callback.
 */
package com.sankuai.movie.luacher.sdks.mrn.config;

import android.location.Location;

import androidx.lifecycle.Lifecycle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource;
import com.sankuai.movie.locate.MYLocationHelper;

import java.lang.ref.SoftReference;

public final class SoftLocationForwarder implements LocationSource {

    public static ChangeQuickRedirect changeQuickRedirect;
    public MYLocationHelper.LocationCallback locationCallback;
    /**
     * A soft reference lets the listener be collected under memory pressure; once it is, fixes are
     * dropped silently.
     */
    public SoftReference<DeprecatedLocationListener> listenerRef;

    @Override
    public final void activate(DeprecatedLocationListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4274218)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4274218);
            return;
        }
        listenerRef = new SoftReference<>(listener);
        // Each activate makes a new callback and overwrites locationCallback, so deactivate
        // removes only the one from the latest activate.
        registerLocationCallback();
    }

    @Override
    public final void deactivate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1574305)){
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1574305);
            return;
        }
        if (listenerRef != null){
            listenerRef.clear();
        }
        listenerRef = null;
        if (locationCallback != null) {
            MYLocationHelper.getInstance().removeLocationCallback(locationCallback);
        }
    }

    /**
     * 注册定位回调，把定位结果转发给地图的监听者
     */
    private void registerLocationCallback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2679944)){
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2679944);
            return;
        }
        locationCallback = new MYLocationHelper.LocationCallback() {
            @Override
            public void onLocated(MYLocationHelper.MYLocation location) {
                if (location == null) {
                    return;
                }
                // Checked on every fix because deactivate may have nulled listenerRef, or the
                // listener may have been collected.
                DeprecatedLocationListener listener = listenerRef != null ? listenerRef.get() : null;
                if (listener == null) {
                    return;
                }
                // Only provider, latitude, longitude, bearing, accuracy and time are copied; every
                // other Location field keeps its default.
                Location curLocation = new Location(location.getProvider());
                curLocation.setLatitude(location.getLatitude());
                curLocation.setLongitude(location.getLongitude());
                curLocation.setBearing(location.getBearing());
                curLocation.setAccuracy(location.getAccuracy());
                curLocation.setTime(location.getTimestamp());
                listener.onLocationChanged(curLocation);
            }
        };

        // The cast selects the overload whose first parameter is a Lifecycle, and null is passed
        // for it.
        MYLocationHelper.getInstance().addLocationCallback((Lifecycle) null, false, locationCallback);
    }
}
