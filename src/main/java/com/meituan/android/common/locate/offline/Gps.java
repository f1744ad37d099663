package com.meituan.android.common.locate.offline;

import android.location.Location;

/**
 * One candidate position that the offline lookup found for a cell or Wi-Fi record: its latitude
 * and longitude, its radius in metres (the record's accuracy), its weight (1, 0.6 for an NB cell),
 * when it was found, its signal strength and its kind (0 Wi-Fi, 1 cell, 2 NB cell).
 */
public class Gps {
    private final double lat;
    private final double lon;
    private final int radius;
    private final double weight;
    private final long time;
    private final int source;
    private final int cgiType;

    public Gps(double lat, double lon, int radius, double weight, long time, int source, int cgiType) {
        this.lat = lat;
        this.lon = lon;
        this.radius = radius;
        this.weight = weight;
        this.time = time;
        this.source = source;
        this.cgiType = cgiType;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    /** The radius in metres. */
    public double getAccuracy() {
        return radius;
    }

    public double getWeight() {
        return weight;
    }

    /**
     * Whether the two positions can both be right: their circles (position and radius) overlap.
     */
    public boolean isCompatible(Gps other) {
        float[] distance = new float[1];
        Location.distanceBetween(lat, lon, other.lat, other.lon, distance);
        return distance[0] <= radius + other.radius;
    }
}
