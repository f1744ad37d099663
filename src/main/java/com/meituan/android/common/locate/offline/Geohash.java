package com.meituan.android.common.locate.offline;

/**
 * A geohash: the cell of the latitude/longitude grid that a base-32 string of some characters
 * names (each character halves the cell five times, longitude first). The offline data and the
 * areas the device was located in are keyed by it.
 */
public final class Geohash {
    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";

    private final String hash;
    private final double minLat;
    private final double maxLat;
    private final double minLng;
    private final double maxLng;

    private Geohash(String hash, double minLat, double maxLat, double minLng, double maxLng) {
        this.hash = hash;
        this.minLat = minLat;
        this.maxLat = maxLat;
        this.minLng = minLng;
        this.maxLng = maxLng;
    }

    /** The cell of the given number of characters that holds the point. */
    public static Geohash from(double latitude, double longitude, int characters) {
        double[] lat = {-90, 90};
        double[] lng = {-180, 180};
        StringBuilder sb = new StringBuilder();
        boolean evenBit = true;
        int bit = 0;
        int ch = 0;
        while (sb.length() < characters) {
            double[] range = evenBit ? lng : lat;
            double value = evenBit ? longitude : latitude;
            double mid = (range[0] + range[1]) / 2;
            if (value >= mid) {
                ch = (ch << 1) | 1;
                range[0] = mid;
            } else {
                ch = ch << 1;
                range[1] = mid;
            }
            evenBit = !evenBit;
            if (++bit == 5) {
                sb.append(BASE32.charAt(ch));
                bit = 0;
                ch = 0;
            }
        }
        return new Geohash(sb.toString(), lat[0], lat[1], lng[0], lng[1]);
    }

    /** The cell that the base-32 string names. */
    public static Geohash from(String hash) {
        double[] lat = {-90, 90};
        double[] lng = {-180, 180};
        boolean evenBit = true;
        for (int i = 0; i < hash.length(); i++) {
            int value = BASE32.indexOf(hash.charAt(i));
            if (value < 0) {
                throw new IllegalArgumentException("not a geohash: " + hash);
            }
            for (int b = 4; b >= 0; b--) {
                double[] range = evenBit ? lng : lat;
                double mid = (range[0] + range[1]) / 2;
                if (((value >> b) & 1) == 1) {
                    range[0] = mid;
                } else {
                    range[1] = mid;
                }
                evenBit = !evenBit;
            }
        }
        return new Geohash(hash, lat[0], lat[1], lng[0], lng[1]);
    }

    public String toBase32String() {
        return hash;
    }

    /** The cell's centre. */
    public Coordinate getCenter() {
        return new Coordinate((minLat + maxLat) / 2, (minLng + maxLng) / 2);
    }

    /** The eight cells of the same size around it: N, NE, E, SE, S, SW, W, NW. */
    public Geohash[] getAdjacent() {
        double dLat = maxLat - minLat;
        double dLng = maxLng - minLng;
        double lat = getCenter().getLatitude();
        double lng = getCenter().getLongitude();
        int[][] steps = {{1, 0}, {1, 1}, {0, 1}, {-1, 1}, {-1, 0}, {-1, -1}, {0, -1}, {1, -1}};
        Geohash[] adjacent = new Geohash[steps.length];
        for (int i = 0; i < steps.length; i++) {
            double nLat = Math.max(-90, Math.min(90, lat + steps[i][0] * dLat));
            double nLng = lng + steps[i][1] * dLng;
            if (nLng > 180) {
                nLng -= 360;
            } else if (nLng < -180) {
                nLng += 360;
            }
            adjacent[i] = from(nLat, nLng, hash.length());
        }
        return adjacent;
    }

    @Override
    public String toString() {
        return hash;
    }
}
