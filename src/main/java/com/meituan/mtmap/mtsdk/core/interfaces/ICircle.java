package com.meituan.mtmap.mtsdk.core.interfaces;

import com.meituan.mtmap.mtsdk.api.model.LatLng;

/**
 * A circle on the map: its centre and radius (metres), fill and stroke with their opacities, and
 * whether the stroke is dotted.
 */
public interface ICircle extends IAnnotation {
    LatLng getCenter();

    void setCenter(LatLng center);

    double getRadius();

    void setRadius(double radius);

    int getFillColor();

    void setFillColor(int fillColor);

    float getStrokeWidth();

    void setStrokeWidth(float width);

    int getStrokeColor();

    void setStrokeColor(int color);

    void setCircleOpacity(float opacity);

    void setCircleStrokeOpacity(float strokeOpacity);

    boolean isDottedLine();

    void setDottedLine(boolean dottedLine);
}
