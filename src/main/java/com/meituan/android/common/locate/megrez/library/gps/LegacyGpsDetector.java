/*
 * Watches passive location fixes and the GPS satellite status feed to decide when a usable GPS
 * signal is gained or lost, reporting both changes and each new GPS fix through the inherited
 * notify methods. The constructor builds two listeners and registers them on the given looper. The
 * location listener keeps only GPS-provider fixes: it stores the latest one, feeds its arrival
 * time to an interval estimator and its accuracy to a small cache. On each satellite status event
 * the status listener recounts satellites and weighs those counts against fix freshness and
 * accuracy history to switch between gained and lost. A GPS stop event with the provider disabled
 * clears all of this shared state.
 */
package com.meituan.android.common.locate.megrez.library.gps;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;
import com.meituan.android.common.locate.megrez.library.utils.Utils;

import java.util.Iterator;
import java.util.LinkedList;

public class LegacyGpsDetector extends AbsGpsDetector {
    public static final String TAG = "LegacyGpsDetector ";
    public LocationManager mLocationManager;
    public Looper looper;
    public GpsStatus.Listener mGpsStatusListener;
    public LocationListener mPassiveGPSListener;
    public Location mLastGpsLocation;
    /**
     * Elapsed-realtime milliseconds of the last GPS fix; 0 means none since construction or the
     * last reset, and the status check then treats freshness as satisfied.
     */
    public long mLastReceiveGpsLocationTime = 0;
    public TimeIntervalEstimater mPassiveGPSGapTimeEstimater = new TimeIntervalEstimater();
    public GpsLocCache mGpsLocCache = new GpsLocCache();

    @Override
    public String getTags() {
        return TAG;
    }

    /**
     * Rolling window of recent fix accuracies, used to tell whether the newest fix is the worst
     * one seen lately.
     */
    static class GpsLocCache {
        public static final int MAX_VALUE = 5;
        public LinkedList<Float> mQueue = new LinkedList<>();

        private GpsLocCache() {
        }

        public void putLoc(Location location) {
            if (location == null) {
                return;
            }
            if (!location.hasAccuracy()) {
                return;
            }
            // The size check runs before adding, so the window settles at six entries, not five:
            // at size 5 nothing is removed and the add makes 6; at size 6 one is dropped and one
            // added.
            if (mQueue.size() > MAX_VALUE) {
                mQueue.removeFirst();
            }
            mQueue.addLast(location.getAccuracy());
        }

        /**
         * True when the given accuracy is at least every cached value, i.e. the largest radius and
         * so the worst fix in the window; an empty queue also gives true.
         */
        public boolean isMaxAccuracyNum(float lastLocationAccuracy) {
            for (Float item : mQueue) {
                if (lastLocationAccuracy < item) {
                    return false;
                }
            }

            return true;
        }

        public void reset() {
            mQueue.clear();
        }
    }

    /**
     * Rolling window of fix arrival times, capped at six entries like the accuracy cache, used to
     * estimate how often GPS fixes arrive.
     */
    static class TimeIntervalEstimater {
        public static final int NUMBER_VALID_TO_ESTIMATE = 3;
        public static final int MAX_VALUE = 5;
        public static final long DEFAULT_GPS_TIME_INTERVAL = 1500;
        public LinkedList<Long> mTimeQueue = new LinkedList<>();

        private TimeIntervalEstimater() {
        }


        public void putTime(long time) {
            if (mTimeQueue.size() > MAX_VALUE) {
                mTimeQueue.removeFirst();
            }

            mTimeQueue.addLast(time);
        }


        public boolean isValid(){
            return mTimeQueue.size() >= NUMBER_VALID_TO_ESTIMATE;
        }

        /**
         * The sum of neighbouring gaps telescopes to last minus first, so this is (last - first) /
         * (n - 1) with integer truncation. Example: times 0, 1000, 2200, 3000 give 3000 / 3 =
         * 1000. Results at or below 1000 are raised to 1000, and fewer than three times give the
         * 1500 default.
         */
        public long getAvgTimeInterval() {
            if (mTimeQueue.size() < NUMBER_VALID_TO_ESTIMATE) {
                return DEFAULT_GPS_TIME_INTERVAL;
            }

            long totalAvg = 0;
            for (int i = 1; i < mTimeQueue.size(); i++) {
                totalAvg += (mTimeQueue.get(i) - mTimeQueue.get(i - 1));
            }
            totalAvg /= (mTimeQueue.size() - 1);
            MegrezLogUtils.d(TAG + "totalAvg:" + totalAvg + " size:" + mTimeQueue.size());

            if (totalAvg <= 1000) {
                totalAvg = 1000;
            }
            return totalAvg;
        }

        public void reset(){
            mTimeQueue.clear();
        }
    }


    public LegacyGpsDetector(Context context, Looper looper) {
        // The passive provider delivers fixes from any provider; this listener acts only on
        // GPS-provider ones and is the only writer of the last-fix fields outside a reset.
        mPassiveGPSListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location == null) {
                    return;
                }


                if (!LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                    return;
                }
                mLastGpsLocation = location;
                mLastReceiveGpsLocationTime = SystemClock.elapsedRealtime();
                // The validity check only decides which message is logged; the fix is recorded and
                // forwarded either way.
                if (Utils.isValidInertStartLocation(location)) {
                    MegrezLogUtils.d(TAG + "record valid start location");
                } else {
                    MegrezLogUtils.d(TAG + "not a valid location,not record");
                }

                // Stores arrival time on this device's clock rather than the fix's own timestamp,
                // so gaps reflect delivery rate.
                mPassiveGPSGapTimeEstimater.putTime(SystemClock.elapsedRealtime());
                mGpsLocCache.putLoc(location);

                notifyNewGPSLocationGot(location);
                if(MegrezLogUtils.isLogEnable()) {
                    MegrezLogUtils.d(TAG + "onLocationChanged got passiveGPS");
                    MegrezLogUtils.d(TAG + "onLocationChanged " + "lat:" + location.getLatitude() + "lng:" + location.getLongitude() +
                            "bearing:" + (location.hasBearing() ? location.getBearing() : 0.0F) +
                            "accuracy:" + (location.hasAccuracy() ? location.getAccuracy() : 0.0F));
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };

        // State kept across status events. isGpsInLosingStatus starts true, so the first event
        // that passes every check reports a gained signal.
        mGpsStatusListener = new GpsStatus.Listener() {
            public boolean isNowUseGPS = false;
            public boolean isLastTimeUseGPS = false;
            public boolean isGpsInLosingStatus = true;
            public int mGpsGoodSNRCount = 0;
            public int mGpsFixedCount = 0;
            public int mGpsViewedCount = 0;
            public static final int MAX_LOST_GPS_ACCURACY_LIMIT = 35;

            @Override
            public void onGpsStatusChanged(int event) {
                try {
                    switch (event) {
                        case GpsStatus.GPS_EVENT_STARTED:
                            MegrezLogUtils.d(TAG + " gps event started");
                            break;
                        case GpsStatus.GPS_EVENT_STOPPED:
                            MegrezLogUtils.d(TAG + " gps event stopped");
                            // If the enabled query throws, this stays false and the state is reset
                            // as if GPS were switched off.
                            boolean isEnabled = false;
                            try {
                                isEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                            } catch (Exception e) {
                            }

                            if (!isEnabled) {
                                // Clears the shared fix history and the satellite counts together,
                                // so the next status event judges the signal from scratch.
                                resetGpsInfo();
                                mGpsFixedCount = 0;
                                mGpsGoodSNRCount = 0;
                                mGpsViewedCount = 0;
                                isLastTimeUseGPS = false;
                                MegrezLogUtils.d(TAG + " gps switch closed");
                            }
                            break;

                        case GpsStatus.GPS_EVENT_FIRST_FIX:
                            break;

                        case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                            updateSatelliteInfo();

                            // At least four satellites used in the fix and at least four with SNR
                            // above 25 are both required.
                            boolean isNumOfFixPerfect = (mGpsFixedCount >= 4);
                            boolean isNumOfGoodSnrPerfect = (mGpsGoodSNRCount >= 4);
                            boolean isAccuracyPerfect;
                            // Accuracy fails only when the last fix reports a radius above 35 m
                            // and that radius is the worst in the cache. Example: cache [10, 12,
                            // 40] with last 40 fails; cache [50, 40] with last 40 passes because
                            // 50 is larger.
                            isAccuracyPerfect = !(mLastGpsLocation != null && mLastGpsLocation.hasAccuracy() && mLastGpsLocation
                                    .getAccuracy() > MAX_LOST_GPS_ACCURACY_LIMIT
                                    && mGpsLocCache.isMaxAccuracyNum(mLastGpsLocation.getAccuracy()));

                            long timeInterval = 0;
                            boolean isEventOk = false;

                            // With a fix on record, it must have arrived within twice the expected
                            // interval: the estimator's average once it holds three times,
                            // otherwise 1000 ms. Example: average 1500 means the last fix must be
                            // under 3000 ms old.
                            if (mLastReceiveGpsLocationTime != 0) {
                                timeInterval = mPassiveGPSGapTimeEstimater.isValid() ? mPassiveGPSGapTimeEstimater.getAvgTimeInterval() : 1000;
                                isEventOk = SystemClock.elapsedRealtime() - mLastReceiveGpsLocationTime < timeInterval * 2;
                            } else {
                                isEventOk = true;
                            }

                            isNowUseGPS = (isNumOfFixPerfect && isNumOfGoodSnrPerfect
                                    && isEventOk && isAccuracyPerfect);


                            MegrezLogUtils.isLogEnable();

                            // Reports only on a change between consecutive events: gained needs
                            // the losing state plus a false-to-true step, and lost needs the
                            // gained state plus a true-to-false step, so repeated results send
                            // nothing.
                            if (isGpsInLosingStatus && !isLastTimeUseGPS && isNowUseGPS) {
                                notifyGpsSignalGot();
                                isGpsInLosingStatus = false;
                            } else if (!isGpsInLosingStatus && isLastTimeUseGPS && !isNowUseGPS) {
                                notifyGpsSignalLost();
                                isGpsInLosingStatus = true;
                            }

                            isLastTimeUseGPS = isNowUseGPS;
                            MegrezLogUtils.d(TAG + "after sync,isNowUseGPS:" + isNowUseGPS + " isLastTime:" + isLastTimeUseGPS);
                            break;
                    }
                } catch (Throwable e) {
                    MegrezLogUtils.log(e);
                }
            }

            // Clears only the detector's shared fix state; callers reset the satellite counts
            // themselves.
            public void resetGpsInfo() {
                mLastReceiveGpsLocationTime = 0;
                mLastGpsLocation = null;
                mPassiveGPSGapTimeEstimater.reset();
                mGpsLocCache.reset();
            }

            // Recounts visible, fix-used and good-SNR satellites from the current status snapshot
            // into the listener's count fields.
            private void updateSatelliteInfo() {
                try {
                    GpsStatus gpsStatus = mLocationManager.getGpsStatus(null);
                    if (gpsStatus == null) {
                        return;
                    }

                    Iterator<GpsSatellite> satelliteIter = gpsStatus.getSatellites().iterator();
                    GpsSatellite sat;
                    int numOfGoodSnr = 0;

                    int numOfFixed = 0;
                    int numOfViewed = 0;

                    // On any early return here the counts from the previous event stay in force.
                    if (satelliteIter == null) {
                        return;
                    }

                    try {
                        while (satelliteIter.hasNext()) {
                            sat = satelliteIter.next();

                            // A null satellite ends the method before the fields are written, so
                            // the old counts are kept instead of the partial ones.
                            if (sat == null) {
                                return;
                            }

                            numOfFixed += sat.usedInFix() ? 1 : 0;
                            numOfViewed++;

                            if (sat.getSnr() > 25.0F) {
                                numOfGoodSnr++;
                            }
                        }
                    } catch (Throwable error) {
                        // keep the counts gathered before the failure
                    }

                    // The counts are written even after an exception inside the loop, so they may
                    // cover only some of the satellites.
                    mGpsViewedCount = numOfViewed;
                    mGpsGoodSNRCount = numOfGoodSnr;
                    mGpsFixedCount = numOfFixed;
                } catch (Throwable e) {
                    MegrezLogUtils.log(e);
                }
            }
        };

        // Registration happens at the end of the constructor, so both listeners and the looper
        // must be set before it runs.
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.looper = looper;
        //register regardless of whether has permission
        registerGPS();
    }

    /**
     * Removes both listeners; failures are only logged.
     */
    private void unreigsterGps() {
        try {
            mLocationManager.removeUpdates(mPassiveGPSListener);
            mLocationManager.removeGpsStatusListener(mGpsStatusListener);
        } catch (Throwable e) {
            MegrezLogUtils.d(e.getMessage());
        }
    }

    private void registerGPS() {
        try {
            // Passive provider with zero minimum time and distance, so every fix any other client
            // triggers is delivered on the given looper; if registration throws, it is only logged
            // and no events arrive.
            mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, mPassiveGPSListener, looper);
            mLocationManager.addGpsStatusListener(mGpsStatusListener);
        } catch (Throwable e) {
            MegrezLogUtils.d(e.getMessage());
        }
    }

}
