package com.meituan.mtmap.rendersdk.geojson;

import java.util.ArrayList;
import java.util.List;

/**
 * A GeoJSON feature collection: the features a GeoJSON source hands to the renderer.
 */
public final class FeatureCollection {
    public final List<Feature> features;

    private FeatureCollection(List<Feature> features) {
        this.features = features;
    }

    public static FeatureCollection fromFeatures(List<Feature> features) {
        return new FeatureCollection(features);
    }

    /** A collection of the same features in a list of its own, which the caller may change after. */
    public FeatureCollection copy() {
        return new FeatureCollection(features == null ? null : new ArrayList<>(features));
    }
}
