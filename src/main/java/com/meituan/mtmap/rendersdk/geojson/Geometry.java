package com.meituan.mtmap.rendersdk.geojson;

/**
 * A GeoJSON geometry. Its type is the simple name of the class in this package that models it
 * ("Point" is com.meituan.mtmap.rendersdk.geojson.Point), which is how GeometryDeserializer picks
 * the class to read a geometry into.
 *
 * @param <T> the type of its coordinates
 */
public interface Geometry<T> {
    String getType();

    T getCoordinates();
}
