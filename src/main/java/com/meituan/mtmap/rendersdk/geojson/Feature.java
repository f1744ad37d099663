package com.meituan.mtmap.rendersdk.geojson;

/**
 * A GeoJSON feature: a geometry with the id it is drawn and updated under.
 */
public final class Feature {
    public final String id;
    public final Geometry<?> geometry;

    public Feature(String id, Geometry<?> geometry) {
        this.id = id;
        this.geometry = geometry;
    }
}
