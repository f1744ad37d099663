/*
 * Replaces the bearing of outgoing locations with a heading from inertial sensor tracking while
 * GPS is lost, but only when the gears_has_additional_info config flag is set.
 * onReceiveGpsLocation remembers the latest GPS fix that has a bearing. onGpsLost seeds SensorAPI
 * tracking from that fix and its heading, the listener stores each InertialLocation it receives,
 * and appendMegrezInfo writes that heading into a given Location. Tracking ends on the next GPS
 * fix with a bearing, on a sensor error, or when the timer job fires. hasStartMegrez, guarded by
 * the synchronized start and stop methods, keeps tracking from starting twice.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.location.Location;

import com.meituan.android.common.locate.megrez.MegrezInit;
import com.meituan.android.common.locate.megrez.library.RequestConfig;
import com.meituan.android.common.locate.megrez.library.SensorAPI;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.request.RequestListener;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.TimerJob;

public class GearsHeadingAutoAppend {
    public Context context;
    /**
     * 15 * 60 * 1000 = 900000, the interval given to the timer job that ends inertial tracking.
     */
    public static final long WORKING_DURAION_TIME = 15 * 60 * 1000;
    public boolean isModuleEnbale = false;
    public TimerJob mTimeout2StopJob = new TimerJob(FakeMainThread.getInstance().getLooper()).setInterval(WORKING_DURAION_TIME).setRunnable(new Runnable() {
        @Override
        public void run() {
            stopMegrezAppending();
            // Stopping the job here as well covers the case where tracking had already ended,
            // because stopMegrezAppending returns early without touching the timer when
            // hasStartMegrez is false.
            mTimeout2StopJob.stop();
        }
    });

    public InertialLocation currentInertLocation = null;
    public Location gpsLocation;
    public RequestListener listener = new RequestListener() {
        @Override
        public void onDataReceive(InertialLocation inertialLocation) {
            // Only the latest sample is kept; appendMegrezInfo reads it and stopMegrezAppending
            // resets it to null.
            currentInertLocation = inertialLocation;
        }

        @Override
        public void onInnerErrorHappend(int errorCode) {
            stopMegrezAppending();
        }

        @Override
        public void onPdrStart() {
        }

        @Override
        public void onPdrStop() {
        }
    };

    public boolean hasStartMegrez;

    public GearsHeadingAutoAppend(Context context) {
        this.context = context;
        MegrezInit.ensureInit(context);
        // Read here and again in start(), so a flag change saved to the config preferences takes
        // effect on the next start().
        isModuleEnbale = ConfigCenter.getConfigSharePreference(context).getBoolean("gears_has_additional_info", false);
    }

    public void onReceiveGpsLocation(Location location) {
        if (!isModuleEnbale) {
            return;
        }
        // Fixes without a bearing are ignored, since startMegrezAppending can only seed a heading
        // from a bearing; a new bearing means GPS is back, so inertial tracking is ended.
        if (location.hasBearing()) {
            this.gpsLocation = location;
            if (hasStartMegrez) stopMegrezAppending();
        }
    }

    public void onGpsLost() {
        if (!isModuleEnbale) {
            return;
        }
        startMegrezAppending();
    }

    public void start() {
        isModuleEnbale = ConfigCenter.getConfigSharePreference(context).getBoolean("gears_has_additional_info", false);
        if (!isModuleEnbale) {
            return;
        }
    }

    public void stop() {
        if (!isModuleEnbale) {
            return;
        }
    }

    /**
     * Does nothing when not tracking. Clearing currentInertLocation makes appendMegrezInfo leave
     * bearings untouched until a new sample arrives.
     */
    private synchronized void stopMegrezAppending() {
        if (!hasStartMegrez) {
            return;
        }
        mTimeout2StopJob.stop();
        hasStartMegrez = false;
        SensorAPI.getInstance().removeUpdate(listener);
        currentInertLocation = null;
    }

    private synchronized void startMegrezAppending() {
        if (hasStartMegrez) {
            return;
        }
        // Nothing starts until a GPS fix with a bearing has been seen; gpsLocation is only ever
        // replaced, so each later loss reuses the most recent such fix.
        if (gpsLocation != null) {
            if (gpsLocation.hasBearing()) {
                mTimeout2StopJob.start();
                try {
                    MegrezInit.ensureInit(context);
                    // For example a bearing of 270 becomes -(360 - 270) = -90.
                    double heading = convertBearing2MegrezHeading(gpsLocation.getBearing());
                    RequestConfig config = new RequestConfig();
                    config.setAutoMode(false);
                    config.setCallbackInterval(1000);
                    RequestConfig.StartLocation startLocation = new RequestConfig.StartLocation(gpsLocation, heading, 1, 0);
                    config.setStartLocation(startLocation);
                    SensorAPI.getInstance().requestUpdate(config, listener);
                    // Set only after requestUpdate returns normally; if anything above throws, the
                    // error is logged and the next onGpsLost can try again.
                    hasStartMegrez = true;
                } catch (Throwable throwable) {
                    LogUtils.log(throwable);
                }
            }
        }
    }

    public void appendMegrezInfo(Location location) {
        if (!isModuleEnbale) {
            return;
        }
        if (!hasStartMegrez) {
            return;
        }
        if (currentInertLocation == null) {
            return;
        }
        // For example a heading of -90 becomes -90 + 360 = 270 before being written as the
        // bearing.
        location.setBearing((float) convertMegrezHeading2Bearing(currentInertLocation.getHeading()));
    }

    // Maps a bearing in [0, 360) to a heading in [-180, 180).
    private static double convertBearing2MegrezHeading(double bearing) {
        // Example: 180 maps to -(360 - 180) = -180, while 179 stays 179.
        if (bearing < 180) {
            return bearing;
        } else {
            return -(360 - bearing);
        }
    }

    // Maps a heading in [-180, 180) back to a bearing in [0, 360).
    private static double convertMegrezHeading2Bearing(double bearing) {
        // Example: -180 maps to 180, and 0 stays 0.
        if (bearing < 0) {
            return bearing + 360;
        } else {
            return bearing;
        }
    }
}
