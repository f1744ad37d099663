/*
 * Builds an ordered list of platform locators from an int code array and acts as their shared
 * listener. Each fix a locator reports passes a NativeChecker gate and goes straight to native
 * code. Start and stop helpers act on the whole list or on one locator type. The motion-state
 * appender starts with the full set when RunningLoaderController enables it and always stops with
 * it. A static helper fills an InnerMTLocation from the system's last known gps or network fix,
 * recording a status and a snapshot report, and native getters supply minimum update times and
 * distances.
 */
package com.sankuai.meituan.location.core.locator;

import android.location.Location;

import com.meituan.android.privacy.interfaces.LocationProxy;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.api.MTLocation;
import com.sankuai.meituan.location.core.ContextProvider;
import com.sankuai.meituan.location.core.InnerMTLocation;
import com.sankuai.meituan.location.core.algorithm.MotionStateAppender;
import com.sankuai.meituan.location.core.controller.RunningLoaderController;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.report.MTLocationReport;
import com.sankuai.meituan.location.core.utils.NativeChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DeviceLocator implements LocationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Locators in the order their codes appear; a repeated code adds the same singleton twice,
     * because addLocator does not check for duplicates.
     */
    public ArrayList<Locator> locators;
    /**
     * Created lazily by getLastKnownLocation and reused afterwards; if creation returns null it
     * stays null and creation is tried again on the next call.
     */
    public static LocationProxy locationManager;

    public DeviceLocator(int[] locateMethod) {
        // When PatchProxy.isSupport reports a redirect, accessDispatch runs instead and the list
        // is never built here.
        if (PatchProxy.isSupport(new Object[]{locateMethod}, this, changeQuickRedirect, 8697691)) {
            PatchProxy.accessDispatch(new Object[]{locateMethod}, this, changeQuickRedirect, 8697691);
            return;
        }
        locators = new ArrayList<>();
        locators.clear();
        // A null array leaves the list empty, so the start and stop helpers then do nothing.
        if (locateMethod == null) {
            return;
        }
        locators.clear();
        // 0: 系统GPS定位，1: 网络定位，2: GMS定位
        for (int t : locateMethod) {
            // Unknown codes are ignored; for example {0, 5, 1} yields SystemLocator followed by
            // NLPLocator.
            switch (t) {
                case 0:
                    addLocator(SystemLocator.getInstance());
                    break;
                case 1:
                    addLocator(NLPLocator.getInstance());
                    break;
                case 2:
                    addLocator(GmsLocator.getInstance());
                    break;
            }
        }
    }

    private void addLocator(Locator locator) {
        if (PatchProxy.isSupport(new Object[]{locator}, this, changeQuickRedirect, 6669047)) {
            PatchProxy.accessDispatch(new Object[]{locator}, this, changeQuickRedirect, 6669047);
            return;
        }
        // Null locators are skipped; otherwise this object becomes the locator's listener, so its
        // fixes arrive in onLocationChanged.
        if (locator != null) {
            locator.setListener(this);
            locators.add(locator);
        }
    }

    private void startLocator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8031397)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8031397);
            return;
        }
        // The motion appender is started before the locators, and only when
        // RunningLoaderController enables it.
        if (RunningLoaderController.isOpenMotionState()) {
            MotionStateAppender.getInstance().start();
        }

        for (Locator locator : locators) {
            locator.start();
        }
    }

    private void stopLocator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5276054)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5276054);
            return;
        }
        // Stopped unconditionally, whether or not startLocator started it.
        MotionStateAppender.getInstance().stop();
        for (Locator locator : locators) {
            locator.stop();
        }
    }

    private void startLocator(int locatorType) {
        if (PatchProxy.isSupport(new Object[]{locatorType}, this, changeQuickRedirect, 14021436)) {
            PatchProxy.accessDispatch(new Object[]{locatorType}, this, changeQuickRedirect, 14021436);
            return;
        }
        // Starts every locator of the given type, not just the first match.
        for (Locator locator : locators) {
            if (locator.getType() == locatorType) {
                locator.start();
            }
        }
    }

    private void stopLocator(int locatorType) {
        if (PatchProxy.isSupport(new Object[]{locatorType}, this, changeQuickRedirect, 6859533)) {
            PatchProxy.accessDispatch(new Object[]{locatorType}, this, changeQuickRedirect, 6859533);
            return;
        }
        for (Locator locator : locators) {
            if (locator.getType() == locatorType) {
                locator.stop();
            }
        }
    }

    private boolean isRunning(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 721816)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 721816);
        }
        // Only the first locator of the given type is checked; returns false when no locator has
        // that type.
        for (Locator locator : locators) {
            if (locator.getType() == type) {
                return locator.isRunning();
            }
        }
        return false;
    }

    @Override
    public void onLocationChanged(double lat, double lng, double altitude,
                                  double accuracy, double speed, long ts, double ta,
                                  final String act) {
        if (PatchProxy.isSupport(new Object[]{lat, lng, altitude, accuracy, speed, new Long(ts), new Double(ta), act}, this, changeQuickRedirect, 1248140)) {
            PatchProxy.accessDispatch(new Object[]{lat, lng, altitude, accuracy, speed, new Long(ts), new Double(ta), act}, this, changeQuickRedirect, 1248140);
            return;
        }
        // When the native check fails, the fix is dropped and nothing is kept on the Java side.
        if (!NativeChecker.check("DeviceLocator#onLocationChanged")) {
            return ;
        }

        //定位到c++
        nativeOnLocationChanged(lat, lng, altitude, accuracy, speed, ts, ta, act);
    }

    private static void getLastKnownLocation(InnerMTLocation locItem) {
        if (PatchProxy.isSupport(new Object[]{locItem}, null, changeQuickRedirect, 3375266)) {
            PatchProxy.accessDispatch(new Object[]{locItem}, null, changeQuickRedirect, 3375266);
            return;
        }

        // Status starts as SUCCESS and becomes EXCEPTION if any field copy throws; it also stays
        // SUCCESS when no system fix was found.
        MTLocation.LocationStatus type = MTLocation.LocationStatus.SUCCESS;
        Location sysLocation = null;
        try {
            if (locationManager == null) {
                locationManager = Privacy.createLocationManager(ContextProvider.getContext(),"pt-c140c5921e4d3392");
            }
            if (locationManager != null) {
                // The provider "mars" reads the system "gps" fix and "network" reads "network";
                // any other provider leaves sysLocation null.
                if ("mars".equals(locItem.getProvider())) {
                    sysLocation = locationManager.getLastKnownLocation("gps");
                }
                if ("network".equals(locItem.getProvider())) {
                    sysLocation = locationManager.getLastKnownLocation("network");
                }
            }
        } catch (Throwable e) {
            // Failures creating the manager or reading the fix are logged and reported, leaving
            // sysLocation null so only the status is set.
            LocateLog.d(e.getLocalizedMessage());
            LocateLog.reportException("DeviceLocator", e);
        }

        // Each field is copied in its own try block, so one failure does not skip the rest.
        // Accuracy, speed and altitude fall back to 0 and time to the current clock, while
        // latitude and longitude keep whatever locItem already held.
        if (sysLocation != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("logType", "sysLastLoc");
            // 记录最后一个出错的字段
            String errorType = "none";

            try {
                locItem.setLatitude(sysLocation.getLatitude());
            } catch (Throwable e) {
                type = MTLocation.LocationStatus.EXCEPTION;
                map.put("lat_e", e.getLocalizedMessage());
                LocateLog.reportException("DeviceLocator", e);
                errorType = "lat_e";
            }

            try {
                locItem.setLongitude(sysLocation.getLongitude());
            } catch (Throwable e) {
                type = MTLocation.LocationStatus.EXCEPTION;
                map.put("lng_e", e.getLocalizedMessage());
                LocateLog.reportException("DeviceLocator", e);
                errorType = "lng_e";
            }

            try {
                locItem.setAccuracy(sysLocation.getAccuracy());
            } catch (Throwable e) {
                locItem.setAccuracy(0);
                type = MTLocation.LocationStatus.EXCEPTION;
                map.put("acc_e", e.getLocalizedMessage());
                LocateLog.reportException("DeviceLocator", e);
                errorType = "acc_e";
            }

            try {
                locItem.setTimestamp(sysLocation.getTime());
            } catch (Throwable e) {
                locItem.setTimestamp(System.currentTimeMillis());
                type = MTLocation.LocationStatus.EXCEPTION;
                map.put("ts_e", e.getLocalizedMessage());
                LocateLog.reportException("DeviceLocator", e);
                errorType = "ts_e";
            }

            try {
                locItem.setSpeed(sysLocation.getSpeed());
            } catch (Throwable e) {
                locItem.setSpeed(0);
                type = MTLocation.LocationStatus.EXCEPTION;
                map.put("speed_e", e.getLocalizedMessage());
                LocateLog.reportException("DeviceLocator", e);
                errorType = "speed_e";
            }

            try {
                locItem.setAltitude(sysLocation.getAltitude());
            } catch (Throwable e) {
                locItem.setAltitude(0);
                type = MTLocation.LocationStatus.EXCEPTION;
                map.put("alt_e", e.getLocalizedMessage());
                LocateLog.reportException("DeviceLocator", e);
                errorType = "alt_e";
            }

            // The reported values are read back from locItem, so the snapshot shows any fallbacks
            // that were applied.
            map.put("errorType", errorType);
            map.put("locType", locItem.getProvider());
            map.put("lat", String.valueOf(locItem.getLatitude()));
            map.put("lng", String.valueOf(locItem.getLongitude()));
            map.put("ts", String.valueOf(locItem.getTimestamp()));
            map.put("speed", String.valueOf(locItem.getSpeed()));
            map.put("acc", String.valueOf(locItem.getAccuracy()));
            map.put("alt", String.valueOf(locItem.getAltitude()));
            MTLocationReport.reportToBabelRT("maplocatesdksnapshot", "maplocatesdksnapshot", map);
        }
        // Set on both paths, so locItem always carries a status on return.
        locItem.setStatusCode(type);
    }

    private static native void nativeOnLocationChanged(double lat, double lng, double altitude, double accuracy,
                                                       double speed, long ts, double ta, final String act);

    /**
     * Read by NLPLocator.onStart as the minimum distance for network updates.
     */
    public static native float nativeGetMinNlpDistance();

    /**
     * Read by NLPLocator.onStart as the minimum time interval for network updates.
     */
    public static native long nativeGetMinNlpTime();

    public static native float nativeGetMinGPSDistance();

    public static native long nativeGetMinGPSTime();

    public static native boolean nativeIsUseSystemNlp();
}
