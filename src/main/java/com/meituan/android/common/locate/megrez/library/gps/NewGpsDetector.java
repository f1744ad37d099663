/*
 * Watches GPS through Android's LocationManager and turns satellite signal quality into "signal
 * got" and "signal lost" notifications. The constructor starts a retrying timer job that registers
 * a passive location listener and a GpsStatus listener. Passive fixes go to the base class, and
 * they also prompt the inner status detector to re-register its GpsStatus listener when status
 * callbacks have gone quiet. Each satellite-status callback computes the average SNR and the
 * number of strong satellites, then passes them with the latest fix's speed to a model. Two
 * boolean fields make got and lost notifications alternate, and a second timer re-registers the
 * status listener after five minutes without callbacks.
 */
package com.meituan.android.common.locate.megrez.library.gps;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.common.locate.megrez.library.gps.algo.GNSSModelApply;
import com.meituan.android.common.locate.megrez.library.gps.algo.GNSSSpeedInfo;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;
import com.meituan.android.common.locate.megrez.library.utils.TimerJob;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;

public class NewGpsDetector extends AbsGpsDetector {
    /**
     * Checked by every PatchProxy.isSupport guard below: when it reports support, the call goes to
     * PatchProxy.accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LocationManager mLocationManager;
    public GpsStatusChangeDetector mGpsStatusDetector;

    /**
     * Registration job created in startRegisterGpsOnInitTask; its runnable stops it once both
     * registrations succeed.
     */
    public TimerJob mGpsRegisterRetry;

    /**
     * Last passive fix; updateSatelliteInfo reads its speed and time as model input, or uses zeros
     * while it is still null.
     */
    public Location mLatestLocation;
    /**
     * Model decision from the previous satellite evaluation, so a change can be detected against
     * the current one.
     */
    public boolean isLastTimeUseGPS;
    /**
     * Starts true so that the first evaluation that chooses GNSS fires notifyGpsSignalGot.
     */
    public boolean isGpsInLosingStatus;
    public static final String TAG = "NewGpsDetector ";

    public LocationListener mPassiveGPSListener;

    /**
     * A null context returns before any manager, detector or registration is set up; a null looper
     * falls back to the main looper.
     */
    public NewGpsDetector(Context context, Looper looper) {
        super();
        if (PatchProxy.isSupport(new Object[]{context, looper}, this, changeQuickRedirect, false, "409171ee8ae365a1d766878222f9dde2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, looper}, this, changeQuickRedirect, false, "409171ee8ae365a1d766878222f9dde2");
            return;
        }
        isLastTimeUseGPS = false;
        isGpsInLosingStatus = true;
        // Created before the context check, so the field is set even when construction returns
        // early.
        mPassiveGPSListener = new LocationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLocationChanged(Location location) {
                if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "45c83ea326bdd108944c6b25eb7225f7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "45c83ea326bdd108944c6b25eb7225f7");
                    return;
                }
                MegrezLogUtils.d(TAG + "new passive gps got");
                // Stored before notifying so that the next satellite evaluation uses this fix's
                // speed.
                mLatestLocation = location;
                notifyNewGPSLocationGot(location);
                // Gives the status detector a chance to re-register when GpsStatus callbacks have
                // stopped arriving.
                mGpsStatusDetector.notifyNewLocation(location);
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
            }

            @Override
            public void onProviderEnabled(String s) {
            }

            @Override
            public void onProviderDisabled(String s) {
            }
        };

        MegrezLogUtils.d(TAG + "init start");

        if (context == null) {
            return;
        }

        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        final Looper finalLooper = looper;
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mGpsStatusDetector = new GpsStatusChangeDetector(looper);
        // The detector must exist first, because the retry runnable calls
        // mGpsStatusDetector.doRegisterGpsStatus.
        startRegisterGpsOnInitTask(finalLooper);
        MegrezLogUtils.d(TAG + "init finish");
    }

    private void startRegisterGpsOnInitTask(final Looper finalLooper) {
        if (PatchProxy.isSupport(new Object[]{finalLooper}, this, changeQuickRedirect, false, "2b9534b9aebb11ba21ffe378e404a748", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{finalLooper}, this, changeQuickRedirect, false, "2b9534b9aebb11ba21ffe378e404a748");
            return;
        }
        // 注册成功后停止重试，权限缺失时每10秒重试一次，最多5次
        mGpsRegisterRetry = new TimerJob().setRunnable(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2cb0bb0f83e60209f70c16fb7f2e4189", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2cb0bb0f83e60209f70c16fb7f2e4189");
                    return;
                }
                // Both registrations are tried on every run even if the first fails; ok stays true
                // only if neither threw PermissionLoseException.
                boolean ok = true;
                try {
                    mGpsStatusDetector.doRegisterGpsStatus();
                } catch (PermissionLoseException e) {
                    ok = false;
                    MegrezLogUtils.d(TAG + "permission error,just wait to retry");
                }

                try {
                    doRegisterGps(finalLooper);
                    MegrezLogUtils.d(TAG + "gps status register ok");
                } catch (PermissionLoseException e) {
                    MegrezLogUtils.d(TAG + "permission error,just wait to retry");
                    ok = false & ok;
                }
                // Only a run with no permission error stops the job; other failures are caught
                // inside the register methods and count as success here.
                if (ok == true) {
                    mGpsRegisterRetry.stop();
                    MegrezLogUtils.d(TAG + "no permission error,success gps register");
                }
            }
        }).setInterval(10000).setMaxRetryTime(5);
        mGpsRegisterRetry.start();
    }

    /**
     * Only a SecurityException is reported to the caller, as PermissionLoseException; every other
     * failure is just logged.
     */
    private void doRegisterGps(Looper looper) throws PermissionLoseException {
        if (PatchProxy.isSupport(new Object[]{looper}, this, changeQuickRedirect, false, "b5199145eb36ca996146207131e17ae9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{looper}, this, changeQuickRedirect, false, "b5199145eb36ca996146207131e17ae9");
            return;
        }
        // Removing the listener first means each retry starts with no earlier passive
        // registration; a failed removal is only logged.
        try {
            mLocationManager.removeUpdates(mPassiveGPSListener);
        } catch (Throwable e) {
            MegrezLogUtils.log(e);
        }

        try {
            // The passive provider with 0 ms and 0 m limits delivers every fix that other requests
            // produce, without asking for fixes itself.
            mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER,
                    0,
                    0F,
                    mPassiveGPSListener,
                    looper);
        } catch (SecurityException e1) {
            MegrezLogUtils.log(e1);
            throw new PermissionLoseException();
        } catch (Throwable e) {
            MegrezLogUtils.log(e);
        }
    }

    /**
     * Checked marker that turns a SecurityException into a retry signal; the private constructor
     * means only this class creates it.
     */
    static class PermissionLoseException extends Exception {
        public static ChangeQuickRedirect changeQuickRedirect;

        private PermissionLoseException() {
        }
    }

    @Override
    public String getTags() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f9a31812b2b02c7f24e13da4342dcadc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f9a31812b2b02c7f24e13da4342dcadc");
        }
        return TAG;
    }

    /**
     * Keeps the GpsStatus listener registered: it records when the last status callback arrived
     * and re-registers when callbacks go stale, spacing attempts at least 30 seconds apart.
     */
    class GpsStatusChangeDetector {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Time of the last GpsStatus callback of any kind; both the watcher and notifyNewLocation
         * use it to judge staleness.
         */
        public long mLastGpsStatusUpdateTimestamp = 0;
        public long mLastRegisterGpsTime = 0; // 两次注册GpsStatus之间至少间隔30秒

        public GpsStatus.Listener mGpsStatusListener;
        public TimerJob mGpsStatusListenerWatcher;

        public Handler handler;

        public GpsStatusChangeDetector(Looper looper) {
            if (PatchProxy.isSupport(new Object[]{NewGpsDetector.this, looper}, this, changeQuickRedirect, false, "49473360cc379916be145c0015abfd0e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{NewGpsDetector.this, looper}, this, changeQuickRedirect, false, "49473360cc379916be145c0015abfd0e");
                return;
            }
            mGpsStatusListener = new GpsStatus.Listener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGpsStatusChanged(int state) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, "1de933dd09bdb46bf5c227323a1ab46f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, "1de933dd09bdb46bf5c227323a1ab46f");
                        return;
                    }
                    // Set before the switch, so event types without a case still count as
                    // activity.
                    mLastGpsStatusUpdateTimestamp = System.currentTimeMillis();
                    mGpsStatusListenerWatcher.startAtNextInterval();
                    try {
                        switch (state) {
                            case GpsStatus.GPS_EVENT_FIRST_FIX:
                                MegrezLogUtils.d(TAG + " gps event first fix");
                                break;
                            // Only satellite-status events lead to a signal evaluation; the other
                            // cases just log.
                            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                                updateOuterSatelliteInfo();
                                break;
                            case GpsStatus.GPS_EVENT_STARTED:
                                MegrezLogUtils.d(TAG + " gps event started");
                                break;
                            case GpsStatus.GPS_EVENT_STOPPED:
                                MegrezLogUtils.d(TAG + " gps event stopped");
                                try {
                                    // Logs whether the GPS provider is switched on, to help
                                    // explain why the engine stopped.
                                    MegrezLogUtils.d(TAG + " gps switch:" + mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
                                } catch (Exception e) {
                                    MegrezLogUtils.log(e);
                                }
                                break;
                        }
                    } catch (Throwable e2) {
                        MegrezLogUtils.log(e2);
                    }
                }
            };

            handler = new Handler(looper);

            // 超过5分钟没有收到GpsStatus回调时重新注册
            mGpsStatusListenerWatcher = new TimerJob().setInterval(300_000).setRunnable(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b345b5bbd95b919a80100b585cdc8b3f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b345b5bbd95b919a80100b585cdc8b3f");
                        return;
                    }
                    long now = System.currentTimeMillis();
                    // Returns when any callback arrived in the last 300,000 ms, so re-registration
                    // happens only after five silent minutes.
                    if (now - mLastGpsStatusUpdateTimestamp < 300_000) {
                        return;
                    }
                    MegrezLogUtils.d(TAG + "timer invoke tryRegisterGpsStatus");
                    tryRegisterGpsStatus();
                }
            });
            mGpsStatusListenerWatcher.startAtNextInterval();
        }

        /**
         * A fix that arrives while status callbacks are silent suggests the status listener was
         * dropped. Example: a fix 8,000 ms after the last callback calls tryRegisterGpsStatus,
         * while one after 4,000 ms returns.
         */
        public void notifyNewLocation(Location location) {
            if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "26721eb837ff1c3003a26e3c83b1d96b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "26721eb837ff1c3003a26e3c83b1d96b");
                return;
            }
            if (System.currentTimeMillis() - mLastGpsStatusUpdateTimestamp < 6000) {
                return;
            }
            MegrezLogUtils.d(TAG + "notifyNewLocation invoke register gps status");
            tryRegisterGpsStatus();
        }

        public void tryRegisterGpsStatus() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "67c46561d2f91373648d3f957c93d037", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "67c46561d2f91373648d3f957c93d037");
                return;
            }

            // Example: a request 20,000 ms after the last attempt returns at once, and one after
            // 31,000 ms goes ahead.
            if (System.currentTimeMillis() - mLastRegisterGpsTime < 30_000) {
                return;
            }
            // Recorded before the attempt, so an attempt that fails on permission also holds off
            // the next one for 30 seconds.
            mLastRegisterGpsTime = System.currentTimeMillis();

            // A permission failure is swallowed here; the registration job started in the
            // constructor handles retrying on its own timer.
            try {
                doRegisterGpsStatus();
            } catch (PermissionLoseException e) {
            }
            MegrezLogUtils.d(TAG + "tryRegisterGpsStatus ok");
        }

        /**
         * Same remove-then-add pattern as doRegisterGps, with a SecurityException reported as
         * PermissionLoseException and any other failure only logged.
         */
        private void doRegisterGpsStatus() throws PermissionLoseException {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "769100266bb19193705f8a4be4f85c78", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "769100266bb19193705f8a4be4f85c78");
                return;
            }
            try {
                mLocationManager.removeGpsStatusListener(mGpsStatusListener);
            } catch (Throwable e) {
                MegrezLogUtils.log(e);
            }
            try {
                mLocationManager.addGpsStatusListener(mGpsStatusListener);
            } catch (SecurityException e1) {
                MegrezLogUtils.log(e1);
                throw new PermissionLoseException();
            } catch (Throwable e) {
                MegrezLogUtils.log(e);
            }
        }

        /**
         * Gives the inner listener a way into the outer class's satellite evaluation.
         */
        private void updateOuterSatelliteInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eacd07df7ca8126c627cc05808f08439", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eacd07df7ca8126c627cc05808f08439");
                return;
            }
            updateSatelliteInfo();
        }
    }

    /**
     * Reads the current satellite list, derives signal statistics, asks the model whether to use
     * GNSS, and changes the got/lost state only when that answer changes.
     */
    private void updateSatelliteInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d2d8cb733010cc8b59d12c0ea3cc2f63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d2d8cb733010cc8b59d12c0ea3cc2f63");
            return;
        }
        try {
            GpsStatus mGpsStatus = mLocationManager.getGpsStatus(null);
            if (mGpsStatus == null) {
                return;
            }
            int goodSnrCount = 0;
            int accumulativeSnr = 0;
            int statusCount = 0;
            Iterator<GpsSatellite> satellite = mGpsStatus.getSatellites().iterator();
            if (satellite == null) {
                return;
            }
            while (satellite.hasNext()) {
                GpsSatellite status = satellite.next();
                if (status == null)
                    return;
                ++statusCount;
                float snr = status.getSnr();
                // Example: SNRs 30, 20 and 28 give statusCount 3, goodSnrCount 2, accumulativeSnr
                // 78 and averageSnr 26.
                if (snr > 25) {
                    ++goodSnrCount;
                }
                // The compound assignment casts the sum back to int each time, so fractions are
                // dropped: adding 10.6 twice gives 10, then 20.
                accumulativeSnr += snr;
            }
            // An empty satellite list gives an average of 0 and avoids dividing by zero.
            int averageSnr = statusCount != 0 ? accumulativeSnr / statusCount : 0;
            MegrezLogUtils.d("NewGpsDetector  avgSnr:" + averageSnr + " goodSnrCount:" + goodSnrCount);

            // 模型返回0表示使用GNSS定位
            boolean useGNSS = GNSSModelApply.GNSSOrInertialSwitch(averageSnr, goodSnrCount,
                    mLatestLocation != null ? new GNSSSpeedInfo(mLatestLocation.getSpeed(),mLatestLocation.getTime()) : new GNSSSpeedInfo(0d,0l)) == 0;

            // "Got" needs the losing state and a previous non-GNSS answer; "lost" needs the
            // opposite. Each branch flips isGpsInLosingStatus, so the notifications alternate and
            // start with "got".
            if (isGpsInLosingStatus && !isLastTimeUseGPS && useGNSS) {
                notifyGpsSignalGot();
                isGpsInLosingStatus = false;
            } else if (!isGpsInLosingStatus && isLastTimeUseGPS && !useGNSS) {
                notifyGpsSignalLost();
                isGpsInLosingStatus = true;
            }
            // Updated on every evaluation, including ones that fire no notification, so only a
            // change between two consecutive answers can trigger one.
            isLastTimeUseGPS = useGNSS;
        } catch (Throwable e) {
            MegrezLogUtils.log(e);
        }
    }
}
