/*
 * Switches a single GNSS status callback on or off. While it is registered, each satellite status
 * is summarized into GnssFeature on the main looper. Closing unregisters the callback and clears
 * those features. A call asking for the state already in effect does nothing, as does any call
 * below Android N. The method is synchronized so running and callback always change together.
 */
package com.sankuai.meituan.location.core.algorithm.fusionlocation.controller;

import android.content.Context;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.sankuai.meituan.location.core.ContextProvider;
import com.sankuai.meituan.location.core.algorithm.fusionlocation.featues.GnssFeature;
import com.sankuai.meituan.location.core.logs.LocateLog;

/**
 * Opens and closes the GNSS status listener whose satellites feed GnssFeature.
 */
public class GpsStateController {
    private static final GpsStateController INSTANCE = new GpsStateController();

    private boolean running;
    /**
     * Typed as Object, so this field never names GnssStatus.Callback; that class is used only past
     * the SDK check.
     */
    private Object callback;

    public static GpsStateController getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isGpsStateRunning() {
        return running;
    }

    public synchronized void setGpsListenerState(boolean open) {
        if (open == running || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        Context context = ContextProvider.getContext();
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            if (open) {
                GnssStatus.Callback statusCallback = new GnssStatus.Callback() {
                    @Override
                    public void onSatelliteStatusChanged(GnssStatus status) {
                        GnssFeature.update(status);
                    }
                };
                // running follows the registration result, so a refused registration leaves the
                // controller closed and a later open tries again.
                running = manager.registerGnssStatusCallback(statusCallback, new Handler(Looper.getMainLooper()));
                callback = running ? statusCallback : null;
            } else {
                manager.unregisterGnssStatusCallback((GnssStatus.Callback) callback);
                callback = null;
                running = false;
                GnssFeature.clear();
            }
        } catch (SecurityException e) {
            // A SecurityException, such as one raised when location permission is missing, is
            // reported and leaves running and callback as they were.
            LocateLog.reportException(getClass().getName(), e);
        }
    }
}
