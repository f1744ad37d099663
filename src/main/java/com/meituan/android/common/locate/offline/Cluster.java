package com.meituan.android.common.locate.offline;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of mutually compatible candidate positions. Its centre is their weighted mean (position
 * and radius); the cluster with more positions, then with more weight, comes first.
 */
public class Cluster implements Comparable<Cluster> {
    private final List<Gps> positions = new ArrayList<>();
    private double totalWeight;
    private Gps center;

    public void addPos(Gps gps) {
        positions.add(gps);
    }

    /** Ends the joining of positions and works out the centre. */
    public void endJoin() {
        double lat = 0;
        double lon = 0;
        double radius = 0;
        totalWeight = 0;
        for (Gps gps : positions) {
            lat += gps.getLat() * gps.getWeight();
            lon += gps.getLon() * gps.getWeight();
            radius += gps.getAccuracy() * gps.getWeight();
            totalWeight += gps.getWeight();
        }
        center = totalWeight <= 0 ? null : new Gps(lat / totalWeight, lon / totalWeight,
                (int) Math.round(radius / totalWeight), totalWeight, System.currentTimeMillis(), 0, 0);
    }

    /** The centre that endJoin worked out; null before it or for a cluster without weight. */
    public Gps getCenter() {
        return center;
    }

    @Override
    public int compareTo(Cluster other) {
        if (positions.size() != other.positions.size()) {
            return other.positions.size() - positions.size();
        }
        return Double.compare(other.totalWeight, totalWeight);
    }
}
