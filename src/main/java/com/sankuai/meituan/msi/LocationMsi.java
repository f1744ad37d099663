/*
 * Serves a page's location calls under one token: the cached fix from the location cache, a single
 * fresh fix from the location manager, and continuous updates from a loader created through MSI's
 * service loader. An instance runs at most one update loader; start and stop are synchronized on
 * the instance, and a new start stops the old loader first.
 */
package com.sankuai.meituan.msi;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.privacy.locate.lookup.CachedLocationReaderImpl;
import com.meituan.msi.Msi;
import com.meituan.msi.api.location.GetLocationApiParam;
import com.meituan.msi.api.location.GetLocationResponse;
import com.meituan.msi.api.location.IMsiLocationApi;
import com.meituan.msi.api.location.IMsiStartLocationUpdate;
import com.meituan.msi.api.location.LocationChangeEvent;
import com.meituan.msi.api.location.LocationUpdateApiParam;
import com.meituan.msi.api.location.MsiLocationLoaderCreator;
import com.meituan.msi.api.location.StopLocationUpdateParam;
import com.meituan.msi.callback.MsiApiCallback;
import com.meituan.msi.location.LocationConverter;
import com.meituan.msi.location.LocationLoader;
import com.meituan.msi.location.api.CacheLocationHelper;
import com.meituan.msi.location.api.GetCacheLocationParam;
import com.meituan.msi.location.api.GetCacheLocationResponse;
import com.meituan.msi.provider.LocationParams;
import com.sankuai.meituan.location.api.MTLocation;
import com.sankuai.meituan.location.api.MTLocationListener;
import com.sankuai.meituan.location.api.MTLocationManager;
import com.sankuai.meituan.location.api.MTLocationRequest;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

/**
 * The app's answer to a page's getLocation and getCacheLocationSync: the location SDK's fix under
 * the app's location token, and the last fix the app's location cache holds; and to its location
 * updates: MSI's location loader under the same token, each fix an onLocationChange event.
 */
public class LocationMsi implements IMsiLocationApi, IMsiStartLocationUpdate {
    /**
     * One token for every call in this class; the cache read, the single fix and the loader all
     * use it.
     */
    private static final String TOKEN = "movie_locate";
    /**
     * The running update loader, or null when there is none; it is read and written only inside
     * the synchronized start and stop.
     */
    private LocationLoader updates;

    @Override
    public GetCacheLocationResponse getCacheLocation(GetCacheLocationParam param, MsiApiCallback callback) {
        MtLocation location = CachedLocationReaderImpl.getInstance().getLocationOrRefresh(TOKEN, Msi.getAppContext());
        // With no cached fix, the page gets an error and the method returns null.
        if (location == null) {
            callback.onError("no cached location");
            return null;
        }
        GetCacheLocationResponse response = CacheLocationHelper.toCacheLocationResponse(location);
        CacheLocationHelper.fillCoordinates(response, null, location);
        return response;
    }

    @Override
    public void getLocation(GetLocationApiParam param, MsiApiCallback callback) {
        final MTLocationManager manager = MTLocationManager.instance();
        manager.requestSingleMTLocationUpdate(new MTLocationRequest(TOKEN), new MTLocationListener() {
            @Override
            public void onMTLocationChanged(MTLocation mtLocation) {
                // Removing the listener on its first callback keeps the single request from
                // delivering again.
                manager.removeMTLocationUpdates(this);
                // A null fix and any status other than SUCCESS both count as a failure.
                if (mtLocation == null || mtLocation.getStatusCode() != MTLocation.LocationStatus.SUCCESS) {
                    callback.onError("location failed");
                } else {
                    callback.onSuccess(new GetLocationResponse(LocationConverter.convertLocation(mtLocation, new LocationParams(), null)));
                }
            }
        }, null);
    }

    @Override
    public void startLocationUpdate(LocationUpdateApiParam locationParam, MsiApiCallback callback) {
        // Foreground updates use timer mode; the background variant differs only in using
        // instant_background.
        startUpdates(locationParam, LocationParams.Mode.timer, callback);
    }

    @Override
    public void startLocationUpdateBackground(LocationUpdateApiParam locationParam, MsiApiCallback callback) {
        startUpdates(locationParam, LocationParams.Mode.instant_background, callback);
    }

    @Override
    public synchronized void stopLocationUpdate(StopLocationUpdateParam locationUpdateParam, MsiApiCallback callback) {
        // Stopping when no loader is running still succeeds, so stop can safely be called twice.
        if (updates != null) {
            updates.stop();
            updates = null;
        }
        callback.onSuccess(null);
    }

    /**
     * A loader that fails while it starts (no loader without the location permission) answers the
     * page's call with its message; else the call succeeds and each fix goes to the page.
     */
    private synchronized void startUpdates(LocationUpdateApiParam param, LocationParams.Mode mode, MsiApiCallback callback) {
        // The old loader is stopped first so that two loaders never send fixes to pages at the
        // same time.
        if (updates != null) {
            updates.stop();
        }
        LocationParams params = new LocationParams();
        params.token = TOKEN;
        params.mode = mode;
        // Uses the first creator registered under this key, and the loader is built for the
        // calling activity.
        updates = ServiceMetaLoader.loadServices(MsiLocationLoaderCreator.class, "msi_location_loader_creator").get(0)
                .createLoader(callback.getActivity(), params);
        // These are one-element arrays because the lambda may only capture effectively final
        // locals, yet it must record a value for the code that runs after start.
        final String[] refusal = new String[1];
        final boolean[] starting = {true};
        updates.start((status, location, message) -> {
            if (location != null) {
                callback.dispatchEvent("onLocationChange", new LocationChangeEvent(location));
            } else if (starting[0]) {
                // A null fix that arrives while start is still running is taken as the loader
                // refusing to start, and its message is kept.
                refusal[0] = message;
            }
        }, param == null ? null : param.type);
        // From here on a null fix is ignored, so only callbacks made during start can fail the
        // call. For example, a callback of (status, null, msg) inside start sets the refusal to
        // msg, while the same callback after start does nothing.
        starting[0] = false;
        if (refusal[0] != null) {
            // On refusal the field is cleared so that a later stop has no loader to stop, and the
            // page gets the kept message.
            updates = null;
            callback.onError(refusal[0]);
        } else {
            callback.onSuccess(null);
        }
    }
}
