package com.meituan.android.common.locate.track;

/**
 * A location smoothed along the track: the smoothed latitude, longitude and bearing, and the time of
 * the fix it was made from.
 */
public class SmoothLocModel {
    public final double latitude;
    public final double longitude;
    public final float bearing;
    public final long time;

    public SmoothLocModel(double latitude, double longitude, float bearing, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.bearing = bearing;
        this.time = time;
    }
}
