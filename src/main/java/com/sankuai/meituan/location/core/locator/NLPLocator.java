/*
 * Singleton locator that subscribes to the system "network" provider and relays each valid fix to
 * the listener held by AbstractLocator. The constructor starts a dedicated looper thread, and
 * system callbacks arrive on that thread's Looper rather than on the caller's. onStart and onStop
 * use the inherited isRunning flag, so repeated calls do not register or remove updates twice.
 * Minimum time and distance for updates come from DeviceLocator's native getters.
 */
package com.sankuai.meituan.location.core.locator;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import com.meituan.android.privacy.interfaces.LocationProxy;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.ContextProvider;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.utils.LocationUtils;
import com.sankuai.meituan.mapfoundation.thread.NamedLooperThread;

public class NLPLocator extends AbstractLocator implements android.location.LocationListener {
    public NamedLooperThread mInnerThread;
    public volatile static NLPLocator instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public LocationProxy locationManager;
    public Handler mInnerHandler;

    /**
     * Double-checked locking on the volatile instance field ensures only one shared instance is
     * built across threads.
     */
    public static NLPLocator getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10904629)) {
            return (NLPLocator) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10904629);
        }
        if (instance == null) {
            synchronized (NLPLocator.class) {
                if (instance == null) {
                    instance = new NLPLocator();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so more than one instance can be built; getInstance hands out the shared one.
     */
    public NLPLocator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 856696)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 856696);
            return;
        }
        locationManager = Privacy.createLocationManager(ContextProvider.getContext(), "pt-c140c5921e4d3392");
        if (mInnerThread == null) {
            mInnerThread = new NamedLooperThread("on_nlp_location_changed");
        }
        // The handler is created only when this constructor starts the thread, and it is bound to
        // that thread's Looper.
        if (!mInnerThread.isAlive()) {
            mInnerThread.start();
            if (mInnerHandler == null) {
                mInnerHandler = new Handler(mInnerThread.getLooper());
            }
        }
    }

    @Override
    public int onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7572593)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7572593);
        }
        // Updates are requested only when not already running and the network provider is enabled;
        // if the provider is off, isRunning stays false and a later onStart tries again.
        if (!isRunning && locationManager.isProviderEnabled("network")) {
            try {
                locationManager.requestLocationUpdates("network",
                        DeviceLocator.nativeGetMinNlpTime(), // 最小时间间隔与距离由native层提供
                        DeviceLocator.nativeGetMinNlpDistance(), this, mInnerHandler.getLooper());
                // Set only after the request returns without throwing, so a failed request leaves
                // the locator marked stopped.
                isRunning = true;
            } catch (Throwable e) {
                LocateLog.log(3,
                        "NLPLocator onStart" + e.getLocalizedMessage(), true);
                LocateLog.reportException(getClass().getName(), e);
            }
        }
        // Returns the NLP type code whether or not updates were registered.
        return LocatorType.NLP.getType();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14181727)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14181727);
            return;
        }
        // Stopping a locator that is not running is a no-op.
        if (!isRunning) {
            return;
        }
        LocateLog.log(3, "NLPLocator onStop");
        try {
            if (locationManager != null) {
                 locationManager.removeUpdates(this);
             }
            // Cleared even when locationManager is null, but left true if removeUpdates throws.
            isRunning = false;
        } catch (Throwable e) {
            LocateLog.reportException(getClass().getName(), e);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, 16460790)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, 16460790);
            return;
        }
        LocateLog.log(3, "NLPLocator onLocationChanged");
        // Fixes that are null or have a NaN latitude or longitude are dropped before reaching the
        // listener.
        if (location == null
                || Double.isNaN(location.getLatitude())
                || Double.isNaN(location.getLongitude())) return;
        if (locationListener != null) {
            try {
                // The timestamp is the device clock at delivery, not the fix's own time, and the
                // bearing is passed as the ta argument.
                locationListener.onLocationChanged(location.getLatitude(),
                        location.getLongitude(), location.getAltitude(),
                        location.getAccuracy(), location.getSpeed(),
                        System.currentTimeMillis(),
                        location.getBearing(),
                        LocationUtils.getUTF8Str("network"));
            } catch (Throwable e) {
                LocateLog.reportException(getClass().getName(), e);
            }
        }
    }

    /**
     * Provider status and enable/disable callbacks are ignored; only fixes are forwarded.
     */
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
