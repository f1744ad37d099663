package com.sankuai.meituan.location.api;

/**
 * Constants shared by the location managers: the channel that uuid and user id belong to, and the
 * mapping of the engines' integer status codes onto MTLocation.LocationStatus.
 */
public final class LocationConstants {

    public enum CHANNEL {
        MEITUAN,
        DIANPING
    }

    private LocationConstants() {
    }

    /**
     * The status whose value is the given code; a code that no status carries (such as -1 for a
     * missing location) is an exception.
     */
    public static MTLocation.LocationStatus getLocationStatus(int code) {
        for (MTLocation.LocationStatus status : MTLocation.LocationStatus.values()) {
            if (status.getValue() == code) {
                return status;
            }
        }
        return MTLocation.LocationStatus.EXCEPTION;
    }
}
