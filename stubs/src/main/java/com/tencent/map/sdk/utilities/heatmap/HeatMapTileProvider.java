// Stand-in for the Tencent map SDK (no served version fits the adapter's calls): holds what is set, draws nothing.
package com.tencent.map.sdk.utilities.heatmap;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.TileProvider;

import java.util.ArrayList;
import java.util.Collection;

/** The tiles of a heat map over points or weighted points. */
public class HeatMapTileProvider implements TileProvider {
    private final Collection<WeightedLatLng> data;
    private final int radius;
    private final Gradient gradient;
    private final double opacity;

    HeatMapTileProvider(Collection<WeightedLatLng> data, int radius, Gradient gradient, double opacity) {
        this.data = data;
        this.radius = radius;
        this.gradient = gradient;
        this.opacity = opacity;
    }

    public static class Builder {
        private final Collection<WeightedLatLng> data = new ArrayList<>();
        private int radius;
        private Gradient gradient;
        private double opacity = 1.0;

        /** Points of intensity 1. */
        public Builder data(Collection<LatLng> points) {
            for (LatLng point : points) {
                data.add(new WeightedLatLng(point, 1.0));
            }
            return this;
        }

        public Builder weightedData(Collection<WeightedLatLng> points) {
            data.addAll(points);
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public Builder opacity(double opacity) {
            this.opacity = opacity;
            return this;
        }

        public HeatMapTileProvider build(TencentMap map) {
            return new HeatMapTileProvider(data, radius, gradient, opacity);
        }
    }
}
