package com.sankuai.movie.locate;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.sankuai.meituan.location.api.MTLocation;
import com.sankuai.meituan.location.api.MTLocationListener;
import com.sankuai.meituan.location.api.MTLocationManager;
import com.sankuai.meituan.location.api.MTLocationRequest;
import com.sankuai.meituan.mapsdk.outlinecore.coordinate.CoordinateConverter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's one place to ask for the device position, which it gets through the location SDK
 * (MTLocationManager) from the device. A result goes to each waiting callback on
 * the main thread; a one-shot callback is dropped after its result, the others keep getting later
 * results until they are removed or their lifecycle is destroyed.
 */
public class MYLocationHelper {
    private static final MYLocationHelper instance = new MYLocationHelper();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The privacy token that the app's location requests carry. */
    static final String PRIVACY_TOKEN = "movie_locate";

    /** Registered callbacks; the value tells whether the callback is one-shot. */
    private final Map<LocationCallback, Boolean> callbacks = new LinkedHashMap<>();
    private volatile MYLocation location = new MYLocation();

    public static MYLocationHelper getInstance() {
        return instance;
    }

    /** The last known position; never null, isLocated() is false before the first fix. */
    public MYLocation getLocation() {
        return location;
    }

    public void requestLocation(Lifecycle lifecycle, LocationMode mode, boolean once, LocationCallback callback) {
        addLocationCallback(lifecycle, once, callback);
        startLocation(mode, once, callback);
    }

    public void requestLocation(View view, LocationMode mode, boolean once, LocationCallback callback) {
        requestLocation((Lifecycle) null, mode, once, callback);
        if (view != null && callback != null) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    removeCallback(callback);
                }
            });
        }
    }

    public void locate(Lifecycle lifecycle, LocationMode mode, boolean once, LocationCallback callback) {
        requestLocation(lifecycle, mode, once, callback);
    }

    public void addLocationCallback(Lifecycle lifecycle, boolean once, LocationCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (callbacks) {
            callbacks.put(callback, once);
        }
        if (lifecycle != null) {
            LocationCallbackLifecycleObserver observer = new LocationCallbackLifecycleObserver();
            observer.callback = callback;
            observer.locationHelper = this;
            lifecycle.addObserver(observer);
        }
    }

    public void removeLocationCallback(LocationCallback callback) {
        removeCallback(callback);
    }

    public void removeCallback(LocationCallback callback) {
        mainHandler.post(new RemoveCallbackRunnable(callback));
    }

    /**
     * NORMAL answers from the last fix when there is one; REFRESH always reads the device again.
     * The answer goes to every registered callback, and to the given one when it is not registered.
     */
    public void startLocation(LocationMode mode, boolean once, final LocationCallback callback) {
        if (mode == LocationMode.NORMAL && location.isLocated()) {
            if (callback != null) {
                mainHandler.post(new NotifyCallbackRunnable(callback));
            }
            return;
        }
        final MTLocationManager manager = MTLocationManager.instance();
        manager.requestSingleMTLocationUpdate(new MTLocationRequest(PRIVACY_TOKEN), new MTLocationListener() {
            @Override
            public void onMTLocationChanged(MTLocation mtLocation) {
                manager.removeMTLocationUpdates(this);
                onDeviceFix(toLocation(mtLocation), callback);
            }
        }, null);
    }

    private void onDeviceFix(MYLocation fix, LocationCallback callback) {
        if (fix == null) {
            for (LocationCallback registered : registered(callback)) {
                mainHandler.post(new CancelCallbackRunnable(registered));
            }
            return;
        }
        location = fix;
        for (LocationCallback registered : registered(callback)) {
            postLocation(registered, fix);
        }
    }

    private LocationCallback[] registered(LocationCallback extra) {
        synchronized (callbacks) {
            if (extra != null && !callbacks.containsKey(extra)) {
                callbacks.put(extra, true);
            }
            return callbacks.keySet().toArray(new LocationCallback[0]);
        }
    }

    /**
     * The location SDK's answer as a device position; none when it did not locate.
     */
    private static MYLocation toLocation(MTLocation mtLocation) {
        if (mtLocation == null || mtLocation.getStatusCode() != MTLocation.LocationStatus.SUCCESS) {
            return null;
        }
        Location fix = new Location(mtLocation.getProvider());
        fix.setLatitude(mtLocation.getLatitude());
        fix.setLongitude(mtLocation.getLongitude());
        fix.setAccuracy(mtLocation.getAccuracy());
        fix.setTime(mtLocation.getTimestamp());
        return new MYLocation(fix);
    }

    public static void postLocation(LocationCallback callback, MYLocation location) {
        mainHandler.post(new DeliverLocationRunnable(callback, location));
    }

    public static void notifyCallback(LocationCallback callback) {
        deliverLocation(callback, instance.location);
    }

    public static void deliverLocation(LocationCallback callback, MYLocation location) {
        if (callback == null) {
            return;
        }
        if (location != null && location.isLocated()) {
            callback.onLocated(location);
        } else {
            callback.onFailed("no location");
        }
        releaseIfOnce(callback);
    }

    public static void cancelCallback(LocationCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onFailed("locate failed");
        releaseIfOnce(callback);
    }

    private static void releaseIfOnce(LocationCallback callback) {
        synchronized (instance.callbacks) {
            if (Boolean.TRUE.equals(instance.callbacks.get(callback))) {
                instance.callbacks.remove(callback);
            }
        }
    }

    public static void releaseCallback(LocationCallback callback) {
        synchronized (instance.callbacks) {
            instance.callbacks.remove(callback);
        }
    }

    public enum LocationMode {
        NORMAL,
        REFRESH
    }

    /** Gets a position; onFailed is optional. */
    public abstract static class LocationCallback {
        public abstract void onLocated(MYLocation location);

        public void onFailed(String reason) {
        }
    }

    /** A device position with the city and address parts that a lookup may add. */
    public static class MYLocation extends Location {
        private int cityId;
        private String city;
        private String district;
        private String street;
        private final boolean located;

        public MYLocation() {
            super("none");
            this.located = false;
        }

        public MYLocation(Location location) {
            super(location);
            this.located = true;
        }

        public boolean isLocated() {
            return located;
        }

        /** The device gives WGS-84; gcj02 asks for the GCJ-02 offset position instead. */
        public double getLatitude(boolean gcj02) {
            return gcj02 ? CoordinateConverter.transform(getLongitude(), getLatitude())[1] : getLatitude();
        }

        public double getLongitude(boolean gcj02) {
            return gcj02 ? CoordinateConverter.transform(getLongitude(), getLatitude())[0] : getLongitude();
        }

        public long getTimestamp() {
            return getTime();
        }

        public int getCityId() {
            return cityId;
        }


        public String getCity() {
            return city;
        }


        public String getDistrict() {
            return district;
        }


        public String getStreet() {
            return street;
        }

    }
}
