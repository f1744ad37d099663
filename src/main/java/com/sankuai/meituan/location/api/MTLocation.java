/*
 * Wraps a possibly null IMTLocation and forwards every getter to it. When the wrapped location is
 * null, each getter returns a fixed fallback instead, so callers can read a wrapper without a null
 * check. Four nested enums give the integer values that status, coordinate system, indoor state
 * and location type carry. toString reads through the same getters, so a wrapper around no
 * location prints the fallbacks.
 */
package com.sankuai.meituan.location.api;

import com.sankuai.meituan.location.core.interfaces.IMTLocation;

/**
 * The location handed to callers of MTLocationManager. It reads every value from the engine's
 * location it wraps (IMTLocation); a wrapper around no location reports an exception status and
 * the same defaults as OldMTLocation does for a missing location.
 */
public final class MTLocation {

    /**
     * LocationConstants.getLocationStatus maps an engine code back to one of these and returns
     * EXCEPTION for any code not listed here, such as 1.
     */
    public enum LocationStatus {
        SUCCESS(0),
        EXCEPTION(-1),
        SERVER_ERROR(2);

        private final int value;

        LocationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CoordinateType {
        WGS84(0),
        GCJ02(1);

        private final int value;

        CoordinateType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum IndoorType {
        /**
         * UNKNOWN (-1) is also what a wrapper around no location reports.
         */
        UNKNOWN(-1),
        OUTDOOR(0),
        INDOOR(1);

        private final int value;

        IndoorType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum LocationType {
        NORMAL(0),
        FAST(1);

        private final int value;

        LocationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * May be null. Being public and final, the wrapped location can be read directly but not
     * replaced.
     */
    public final IMTLocation location;

    public MTLocation(IMTLocation location) {
        this.location = location;
    }

    public LocationStatus getStatusCode() {
        return location != null ? location.getStatusCode() : LocationStatus.EXCEPTION;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : 0.0D;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0.0D;
    }

    public CoordinateType getCoordinateType() {
        // A null location reports GCJ02, so its fallback coordinates of 0.0, 0.0 are labelled
        // GCJ02.
        return location != null ? location.getCoordinateType() : CoordinateType.GCJ02;
    }

    public float getAccuracy() {
        // A null location gives -1 here, the same fallback as altitude, not 0.
        return location != null ? location.getAccuracy() : -1f;
    }

    public double getAltitude() {
        return location != null ? location.getAltitude() : -1D;
    }

    public float getBearing() {
        return location != null ? location.getBearing() : 0f;
    }

    public int getGpsQuality() {
        return location != null ? location.getGpsQuality() : 0;
    }

    public float getSpeed() {
        return location != null ? location.getSpeed() : 0f;
    }

    public IndoorType getIndoorType() {
        return location != null ? location.getIndoorType() : IndoorType.UNKNOWN;
    }

    public float getIndoorScore() {
        return location != null ? location.getIndoorScore() : 0.5F;
    }

    public String getProvider() {
        return location != null ? location.getProvider() : "";
    }

    public String getExtraInfo() {
        return location != null ? location.getExtraInfo() : "";
    }

    public long getTimestamp() {
        return location != null ? location.getTimestamp() : 0L;
    }

    public String getTraceId() {
        return location != null ? location.getTraceId() : "";
    }

    public LocationType getLocationType() {
        return location != null ? location.getLocationType() : LocationType.NORMAL;
    }

    @Override
    public String toString() {
        // Only status, latitude, longitude, accuracy and provider are printed; a null wrapper
        // prints EXCEPTION, 0.0, 0.0, -1.0 and an empty provider.
        return "MTLocation{status=" + getStatusCode() + ", lat=" + getLatitude() + ", lng=" + getLongitude()
                + ", acc=" + getAccuracy() + ", provider=" + getProvider() + "}";
    }
}
