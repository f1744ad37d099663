/*
 * Tracks whether the device lies inside any shape in a fence list and reports the result as
 * integer status codes through the Loader result channel. A wrapped instant location loader
 * supplies fixes, and each one is posted to FakeMainThread. There, onLocationGot converts GPS
 * coordinates, tests the point against the fences and compares the outcome with the previous fix's
 * in-fence state. Results are posted to the main looper, the only thread on which deliverResult
 * forwards them. onStartLoading resets the state so the next fix counts as the first, and an
 * optional pending intent fires on enter or leave transitions chosen by a bitmask.
 */
package com.meituan.android.common.locate.geofence;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.loader.content.Loader;

import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.geofence.model.GeoShape;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

public class GeoFenceLoader extends Loader<Integer> {
    public static final int STATUS_FIRST_LOCATE = 0;
    public static final int STATUS_ENTER_FENCE = 1;
    public static final int STATUS_LEAVE_FENCE = 2;
    public static final int STATUS_STAY_IN = 3;
    public static final int STATUS_STAY_OUT = 4;
    public Loader<Location> instantLocationLoader;
    public GeoFenceLoaderBuilder.GeoFenceOption mOption;
    public Context context;

    public Handler mainThreadHandler;
    /**
     * Set true only by onStartLoading and cleared after the first valid fix; the constructor
     * leaves it false, so a fix arriving before any start is judged as an ordinary transition.
     */
    public boolean state_isFirstLocate;
    /**
     * Whether the previous valid fix lay inside any fence; each new fix is compared against it to
     * pick the status.
     */
    public boolean state_isInFence;

    public GeoFenceLoader(final Context context, LocationLoaderFactory factory, GeoFenceLoaderBuilder.GeoFenceOption option) {
        super(context);

        mainThreadHandler = new Handler(Looper.getMainLooper());
        state_isFirstLocate = false;
        state_isInFence = false;
        this.context = context;
        this.mOption = option;
        // A null loadConfig selects the factory overload that takes no extra config.
        if (option.loadConfig == null) {
            instantLocationLoader = factory.createLocationLoader(context, LocationLoaderFactory.LoadStrategy.instant);
        } else {
            instantLocationLoader = factory.createLocationLoader(context, LocationLoaderFactory.LoadStrategy.instant,
                    option.loadConfig);
        }

        instantLocationLoader.registerListener(0, new Loader.OnLoadCompleteListener<Location>() {
            @Override
            public void onLoadComplete(Loader<Location> loader, final Location location) {
                // Fix handling runs on FakeMainThread rather than on the callback's thread, and
                // the state fields are read and written there.
                FakeMainThread.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        onLocationGot(location);
                    }
                });
            }
        });
    }

    private void onLocationGot(Location location) {
        // Null or invalid fixes are dropped without delivering anything or changing state.
        if (location != null && LocationUtils.isValidLatLon(location)) {
            // GPS coordinates are converted to Mars coordinates in place.
            if (location.getProvider().equalsIgnoreCase("gps")) {
                double[] mars = LocationUtils
                        .gps2Mars(new double[] { location.getLatitude(), location.getLongitude() });
                location.setLatitude(mars[0]);
                location.setLongitude(mars[1]);
            }

            boolean isInFence = isPointInFenceList(location, false);
            if (!state_isFirstLocate) { // Not first locate.
                if (isInFence && !state_isInFence) { // Entering the fence.
                    deliverResultWrapper(STATUS_ENTER_FENCE);
                } else if (!isInFence && state_isInFence) { // Leaving the fence.
                    deliverResultWrapper(STATUS_LEAVE_FENCE);
                } else if (isInFence && state_isInFence) { // Staying within the fence.
                    deliverResultWrapper(STATUS_STAY_IN);
                } else if (!isInFence && !state_isInFence) { // Staying out of the fence.
                    deliverResultWrapper(STATUS_STAY_OUT);
                }
            } else { // First locate.
                // A first fix emits two results in order, FIRST_LOCATE and then STAY_IN or
                // STAY_OUT, with no ENTER even when it lies inside.
                deliverResultWrapper(STATUS_FIRST_LOCATE);
                if (isInFence) {
                    deliverResultWrapper(STATUS_STAY_IN);
                } else if (!isInFence) {
                    deliverResultWrapper(STATUS_STAY_OUT);
                }
            }

            // Event type bits: 1 = entering, 2 = leaving.
            if (null != mOption.pendingIntent) {
                // This uses the state from before the update; after initState state_isInFence is
                // false, so a first fix inside a fence sends the intent when bit 1 is set. A send
                // failure is only logged, and the state is still updated.
                if ((isInFence && !state_isInFence && isEventInterest(1)) ||
                        (!isInFence && state_isInFence && isEventInterest(2))) {
                    try {
                        mOption.pendingIntent.send();
                    } catch (Throwable e) {
                        LogUtils.log(getClass(), e);
                    }
                }
            }

            // Updated only after every comparison, so the next fix is measured against this one.
            state_isInFence = isInFence;
            state_isFirstLocate = false;
        }
    }

    private final boolean isEventInterest(int event) {
        // For example, eventType 3 matches both 1 and 2, while eventType 2 gives 2 & 1 = 0, so
        // entering is ignored.
        return (mOption.eventType & event) == event;
    }

    private void deliverResultWrapper(final int StatusType) {
        // Posting to the main looper satisfies the thread check in deliverResult, and results
        // arrive in posting order.
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                deliverResult(StatusType);
            }
        });
    }

    private void initState() {
        state_isFirstLocate = true;
        state_isInFence = false;
    }

    private boolean isPointInFenceList(Location location, boolean nearBoundary) {
        // Returns on the first matching shape; an empty list yields false, which counts as
        // outside.
        for (GeoShape aFenceList : mOption.fenceList) {
            if (aFenceList.isInFence(location, nearBoundary)) {
                return true;
            }
        }
        return false;
    }

    public void addGeoFence(GeoShape geoFence) throws IllegalArgumentException {
        mOption.addGeoFence(geoFence);
    }

    public void removeGeoFence(GeoShape geoFence) {
        mOption.removeGeoFence(geoFence);
    }

    @Override
    public void deliverResult(Integer data) {
        // Calls from any other thread are dropped silently, and exceptions thrown while delivering
        // are logged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            try {
                super.deliverResult(data); // deliver on main looper is expected.
            } catch (Throwable e) {
                LogUtils.log(getClass(), e);
            }
        }
    }

    @Override
    public void onStartLoading() {
        super.onStartLoading();
        // The reset comes before the inner loader starts, so the first fix after each start is
        // reported as a first locate.
        initState();
        instantLocationLoader.startLoading();
    }

    @Override
    public void onStopLoading() {
        super.onStopLoading();
        // Stopping leaves the fence state as it is; only a later start resets it.
        instantLocationLoader.stopLoading();
    }
}
