package com.meituan.android.common.locate.model;

/**
 * A point of the device's track: where (WGS-84 latitude and longitude), how exact (m) and when
 * (ms) it was located.
 */
public class LocatePoint {
    public final long time;
    public final double latitude;
    public final double longitude;
    public final float accuracy;

    public LocatePoint(long time, double latitude, double longitude, float accuracy) {
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    /** A point that the network locator got from the location server, with where it came from. */
    public static class GearsPoint extends LocatePoint {
        public final String fromWhere;

        public GearsPoint(long time, double latitude, double longitude, float accuracy, String fromWhere) {
            super(time, latitude, longitude, accuracy);
            this.fromWhere = fromWhere;
        }
    }
}
