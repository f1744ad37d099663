/*
 * Extends IAnnotation with a polygon: an outer point list, holes as lists of points, stroke and
 * fill styling, a dotted flag and a test of whether a point lies inside.
 */
package com.meituan.mtmap.mtsdk.core.interfaces;

import com.meituan.mtmap.mtsdk.api.model.LatLng;

import java.util.List;

public interface IPolygonLayer extends IAnnotation {
    boolean contains(LatLng latLng);

    List<LatLng> getPoints();

    void setPoints(List<LatLng> points);

    List<List<LatLng>> getHoles();

    /**
     * setHoles takes the whole hole list, while addHole and addHoles take one hole or several.
     */
    void setHoles(List<List<LatLng>> holes);

    void addHole(List<LatLng> hole);

    void addHoles(List<List<LatLng>> holes);

    float getStrokeWidth();

    void setStrokeWidth(float width);

    int getStrokeColor();

    void setStrokeColor(int color);

    int getFillColor();

    void setFillColor(int color);

    boolean isDottedLine();

    void setDottedLine(boolean dottedline);
}
