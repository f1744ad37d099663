/*
 * Holds an immutable GeoJSON position, with longitude before latitude as in GeoJSON. Instances
 * come only from the two factories, since the constructor is private. NaN in the altitude field
 * stands for no altitude, and hasAltitude, equals and hashCode all rely on that.
 */
package com.meituan.mtmap.rendersdk.common.models;

/**
 * One GeoJSON position: longitude and latitude in degrees, and an altitude in metres when it has
 * one (NaN when not).
 */
public class Position {

    private final double longitude;
    private final double latitude;
    private final double altitude;

    private Position(double longitude, double latitude, double altitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
    }

    public static Position fromCoordinates(double longitude, double latitude) {
        // The two-argument factory stores NaN, so hasAltitude answers false.
        return new Position(longitude, latitude, Double.NaN);
    }

    public static Position fromCoordinates(double longitude, double latitude, double altitude) {
        return new Position(longitude, latitude, altitude);
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    /**
     * Passing NaN to the three-argument factory gives the same position as the two-argument one.
     */
    public boolean hasAltitude() {
        return !Double.isNaN(altitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Position)) {
            return false;
        }
        Position other = (Position) o;
        // Double.compare counts two NaN altitudes as equal, so two positions without altitude at
        // the same point are equal; comparing with == would not.
        return Double.compare(longitude, other.longitude) == 0
                && Double.compare(latitude, other.latitude) == 0
                && Double.compare(altitude, other.altitude) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(longitude);
        bits = bits * 31 + Double.doubleToLongBits(latitude);
        // Hashes longitude, latitude and altitude in that order, each step multiplying by 31, then
        // XORs the halves of the long.
        bits = bits * 31 + Double.doubleToLongBits(altitude);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return "Position [longitude=" + longitude + ", latitude=" + latitude + ", altitude=" + altitude + "]";
    }
}
