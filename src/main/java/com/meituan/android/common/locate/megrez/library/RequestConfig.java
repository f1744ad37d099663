/*
 * Holds the settings for a request: whether it starts automatically, the interval for delivering
 * results, and, for non-automatic requests, a starting position held in StartLocation. The outer
 * checkValid checks the interval first. Only when auto mode is off does it then require a non-null
 * start location that passes its own checkValid. ManualStartMode and AutoStartMode are constructor
 * shortcuts that fix the mode flag, and the automatic one passes no location. Most constructors
 * and setters first ask PatchProxy whether the call should be redirected through the class's
 * changeQuickRedirect field; if so, they hand it over and return instead of running their own
 * body.
 */
package com.meituan.android.common.locate.megrez.library;

import android.location.Location;

import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RequestConfig {
    /**
     * Static and shared by every instance; PatchProxy.isSupport reads it to decide whether a
     * method runs its own body or is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isAutoMode; // true直接自动启动的模式
    public StartLocation mStartLocation;// 非自动模式需要的初始位置信息
    /**
     * Nothing stops a negative value from being stored; checkValid rejects it, while zero passes.
     */
    public long callbackInterval;// 计算结果回调间隔

    /**
     * Leaves callbackInterval at 0 and mStartLocation null, so checkValid returns false until a
     * start location is set or auto mode is switched on: 0 passes the interval check, then a null
     * location fails the manual-mode check.
     */
    public RequestConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7592eb110265877f61b85193ae9c0468", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7592eb110265877f61b85193ae9c0468");
            return;
        }
        this.isAutoMode = false;
    }

    public RequestConfig(boolean isAutoMode, long updateInterval, StartLocation mStartLocation) {
        // Primitives are boxed into one array for the redirect call, with the boolean carried as a
        // Byte of 1 or 0.
        Object[] objArr = {new Byte(isAutoMode ? (byte) 1 : (byte) 0), new Long(updateInterval), mStartLocation};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35148b19deea29877f1e63daee8d9c8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35148b19deea29877f1e63daee8d9c8e");
            return;
        }
        this.isAutoMode = false;
        this.isAutoMode = isAutoMode;
        this.callbackInterval = updateInterval;
        this.mStartLocation = mStartLocation;
    }

    public StartLocation getStartLocation() {
        return this.mStartLocation;
    }

    public void setStartLocation(StartLocation startLocation) {
        this.mStartLocation = startLocation;
    }

    public boolean isAutoMode() {
        return this.isAutoMode;
    }

    public void setAutoMode(boolean isAutoMode) {
        this.isAutoMode = isAutoMode;
    }

    public long getCallbackInterval() {
        return this.callbackInterval;
    }

    /**
     * The value is stored without checks; a negative interval only shows up later as a false from
     * checkValid.
     */
    public void setCallbackInterval(long updateInterval) {
        if (PatchProxy.isSupport(new Object[]{new Long(updateInterval)}, this, changeQuickRedirect, false, "c727a257ffeb992bcdecc7c3f0ae7adb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(updateInterval)}, this, changeQuickRedirect, false, "c727a257ffeb992bcdecc7c3f0ae7adb");
            return;
        }
        this.callbackInterval = updateInterval;
    }

    /**
     * The checks run in a fixed order and stop at the first failure. AutoStartMode(1000) passes
     * the interval check, skips the location branch and returns true despite its null location.
     * ManualStartMode(-1, loc) fails at the interval check, so loc is never examined.
     */
    public boolean checkValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "563a573c5cf4929b299a6b48cb4af51e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "563a573c5cf4929b299a6b48cb4af51e")).booleanValue();
        }
        if (this.callbackInterval < 0) {
            MegrezLogUtils.d("exception:interval too short");
            return false;
        }
        if (!this.isAutoMode) {
            if (this.mStartLocation == null) {
                MegrezLogUtils.d("exception:not valid force mode params");
                return false;
            } else if (!this.mStartLocation.checkValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A plain holder for the starting fix; heading is the clockwise angle from north, and cep is
     * the error radius with a default of 1.
     */
    public static class StartLocation {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double altitude;
        public double cep;// 误差半径，默认值1
        public double heading;// 航向角（与正北方顺时针方向的偏角）
        public double latitude;
        public double longitude;
        public double speed;

        public StartLocation() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a68d5c45339fc24ac778fc38893e3da7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a68d5c45339fc24ac778fc38893e3da7");
                return;
            }
            // Latitude and longitude stay at 0 here, so checkValid fails until both are set to
            // non-zero values.
            this.cep = 1.0d;
            this.speed = 0.0d;
        }

        /**
         * Parameters arrive in the order latitude, longitude, altitude, heading, cep, speed, which
         * is not the field order, so callers must match positions carefully.
         */
        public StartLocation(double latitude, double longitude, double altitude, double heading, double cep, double speed) {
            if (PatchProxy.isSupport(new Object[]{new Double(latitude), new Double(longitude), new Double(altitude), new Double(heading), new Double(cep), new Double(speed)}, this, changeQuickRedirect, false, "7c47992ea79d309bc0c2a8ee52bdfad9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Double(latitude), new Double(longitude), new Double(altitude), new Double(heading), new Double(cep), new Double(speed)}, this, changeQuickRedirect, false, "7c47992ea79d309bc0c2a8ee52bdfad9");
                return;
            }
            // These defaults are overwritten a few lines below by the cep and speed arguments.
            this.cep = 1.0d;
            this.speed = 0.0d;
            this.latitude = latitude;
            this.longitude = longitude;
            this.heading = heading;
            this.altitude = altitude;
            this.cep = cep;
            this.speed = speed;
        }

        @Deprecated
        public StartLocation(Location location, double heading, double cep, double speed) {
            // Java requires the this(...) call to run before the redirect check. Latitude,
            // longitude and altitude are read from the Location at that point, so a null location
            // throws a NullPointerException there. The redirect check has no return because no
            // body follows it.
            this(location.getLatitude(), location.getLongitude(), location.getAltitude(), heading, cep, speed);
            if (PatchProxy.isSupport(new Object[]{location, new Double(heading), new Double(cep), new Double(speed)}, this, changeQuickRedirect, false, "43a454a36fbc411157a42981b8f9dc72", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{location, new Double(heading), new Double(cep), new Double(speed)}, this, changeQuickRedirect, false, "43a454a36fbc411157a42981b8f9dc72");
            }
        }


        public double getSpeed() {
            return this.speed;
        }

        public void setSpeed(double speed) {
            if (PatchProxy.isSupport(new Object[]{new Double(speed)}, this, changeQuickRedirect, false, "4d58c3df9c9a5b210a4ac9814907e302", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Double(speed)}, this, changeQuickRedirect, false, "4d58c3df9c9a5b210a4ac9814907e302");
                return;
            }
            this.speed = speed;
        }

        public void setLatitude(double latitude) {
            if (PatchProxy.isSupport(new Object[]{new Double(latitude)}, this, changeQuickRedirect, false, "b9506a123925f3a4526ab4552808ab48", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Double(latitude)}, this, changeQuickRedirect, false, "b9506a123925f3a4526ab4552808ab48");
                return;
            }
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            if (PatchProxy.isSupport(new Object[]{new Double(longitude)}, this, changeQuickRedirect, false, "e58544325c15e04f65436f53cd3335ba", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Double(longitude)}, this, changeQuickRedirect, false, "e58544325c15e04f65436f53cd3335ba");
                return;
            }
            this.longitude = longitude;
        }

        public double getLatitude() {
            return this.latitude;
        }

        public double getLongitude() {
            return this.longitude;
        }

        public double getHeading() {
            return this.heading;
        }

        public void setHeading(double heading) {
            if (PatchProxy.isSupport(new Object[]{new Double(heading)}, this, changeQuickRedirect, false, "7d1a6156619ebfb1e53b4ce4ea7e95eb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Double(heading)}, this, changeQuickRedirect, false, "7d1a6156619ebfb1e53b4ce4ea7e95eb");
                return;
            }
            this.heading = heading;
        }

        public double getCep() {
            return this.cep;
        }

        public void setCep(double cep) {
            if (PatchProxy.isSupport(new Object[]{new Double(cep)}, this, changeQuickRedirect, false, "4f514d1a7c53e4a0d305a05961a13c2d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Double(cep)}, this, changeQuickRedirect, false, "4f514d1a7c53e4a0d305a05961a13c2d");
                return;
            }
            this.cep = cep;
        }

        public double getAltitude() {
            return this.altitude;
        }

        public void setAltitude(double altitude) {
            if (PatchProxy.isSupport(new Object[]{new Double(altitude)}, this, changeQuickRedirect, false, "d83ea36566494378f9a0ace563e44877", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Double(altitude)}, this, changeQuickRedirect, false, "d83ea36566494378f9a0ace563e44877");
                return;
            }
            this.altitude = altitude;
        }

        public boolean checkValid() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "215907426b4b851625916c1538e6fbf1", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "215907426b4b851625916c1538e6fbf1")).booleanValue();
            }
            // Heading must lie within -180 to 180 inclusive, and a latitude or longitude of
            // exactly 0.0 is rejected. Altitude, cep and speed are not checked. Example: heading
            // 180, latitude 39.9, longitude 116.4 gives true; heading 181 or latitude 0.0 gives
            // false.
            return (this.heading < -180.0d || this.heading > 180.0d || this.latitude == 0.0d || this.longitude == 0.0d) ? false : true;
        }
    }

    /**
     * Fixes isAutoMode to false, so the outer checkValid passes only with a non-null StartLocation
     * whose own checkValid passes.
     */
    public static class ManualStartMode extends RequestConfig {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ManualStartMode(long interval, StartLocation startLocation) {
            super(false, interval, startLocation);
            // The superclass constructor has already stored all three fields before this redirect
            // check, so the check has nothing left to skip and does not return.
            if (PatchProxy.isSupport(new Object[]{new Long(interval), startLocation}, this, changeQuickRedirect, false, "05f56774c4f44cdb4e816f86acea38fe", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Long(interval), startLocation}, this, changeQuickRedirect, false, "05f56774c4f44cdb4e816f86acea38fe");
            }
        }
    }

    /**
     * Passes a null start location, which checkValid allows only while isAutoMode stays true;
     * calling setAutoMode(false) later makes validation fail until setStartLocation supplies a
     * valid location.
     */
    public static class AutoStartMode extends RequestConfig {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AutoStartMode(long interval) {
            super(true, interval, null);
            // As in ManualStartMode, the fields are set by super before this check, which
            // therefore has no return.
            if (PatchProxy.isSupport(new Object[]{new Long(interval)}, this, changeQuickRedirect, false, "d2d15050b420db5c976e277b5ada8a71", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Long(interval)}, this, changeQuickRedirect, false, "d2d15050b420db5c976e277b5ada8a71");
            }
        }
    }
}
