/*
 * Lazily builds one shared LocationLoaderFactory whose loaders ask MYLocationHelper for a
 * position. The refresh strategy maps to REFRESH mode and any other strategy to NORMAL. A loader
 * starts a location request each time it starts or is forced. It delivers the position, or null on
 * failure, through one callback, and stopping the loader unregisters that callback.
 */
package com.sankuai.movie;

import android.content.Context;
import android.location.Location;

import androidx.loader.content.Loader;

import com.meituan.android.common.locate.LoadConfig;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.sankuai.movie.locate.MYLocationHelper;

/**
 * Holds the app's one LocationLoaderFactory; its loaders read the device position through
 * MYLocationHelper.
 */
public class LocationHelper {
    /**
     * volatile plus the double check below lets callers skip the lock once the factory exists,
     * while only one instance is built.
     */
    private static volatile LocationLoaderFactory locationLoaderFactory;

    public static LocationLoaderFactory getLocationLoaderFactory() {
        if (locationLoaderFactory == null) {
            synchronized (LocationHelper.class) {
                if (locationLoaderFactory == null) {
                    locationLoaderFactory = new DeviceLocationLoaderFactory();
                }
            }
        }
        return locationLoaderFactory;
    }

    static class DeviceLocationLoaderFactory implements LocationLoaderFactory {
        @Override
        public Loader<Location> createLocationLoader(Context context, LoadStrategy strategy) {
            return new DeviceLocationLoader(context, strategy == LoadStrategy.refresh
                    ? MYLocationHelper.LocationMode.REFRESH : MYLocationHelper.LocationMode.NORMAL);
        }

        @Override
        public Loader<Location> createLocationLoader(Context context, LoadStrategy strategy, LoadConfig loadConfig) {
            // The LoadConfig is ignored, so both overloads build the same loader.
            return createLocationLoader(context, strategy);
        }
    }

    /**
     * Delivers one position per load, or null when none could be had.
     */
    static class DeviceLocationLoader extends Loader<Location> {
        private final MYLocationHelper.LocationMode mode;
        private final MYLocationHelper.LocationCallback callback = new MYLocationHelper.LocationCallback() {
            @Override
            public void onLocated(MYLocationHelper.MYLocation location) {
                // Passed straight to deliverResult, so MYLocation must be a subtype of Location.
                deliverResult(location);
            }

            @Override
            public void onFailed(String reason) {
                deliverResult(null);
            }
        };

        DeviceLocationLoader(Context context, MYLocationHelper.LocationMode mode) {
            super(context);
            this.mode = mode;
        }

        @Override
        protected void onStartLoading() {
            // Every start triggers a fresh request rather than returning a held position.
            forceLoad();
        }

        @Override
        protected void onForceLoad() {
            // One callback object serves every request, which is what lets onStopLoading remove
            // it.
            MYLocationHelper.getInstance().startLocation(mode, true, callback);
        }

        @Override
        protected void onStopLoading() {
            MYLocationHelper.getInstance().removeCallback(callback);
        }
    }
}
