package com.sankuai.meituan.location.api;

/**
 * Constants shared by the location managers: the channel that uuid and user id belong to, and the
 * mapping of the engines' integer status codes onto MTLocation.LocationStatus.
 */
public final class LocationConstants {

    /**
     * The host app's account system; the engine gets its name with each uuid and user id.
     */
    public enum CHANNEL {
        MEITUAN("meituan"),
        DIANPING("dianping");

        private final String channel;

        CHANNEL(String channel) {
            this.channel = channel;
        }

        public String getUuidChannel() {
            return channel;
        }

        public String getUserIDChannel() {
            return channel;
        }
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
