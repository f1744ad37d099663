/*
 * Converts LatLng to and from screen points and projected meters, maps LatLng to an OpenGL point,
 * and reports the visible region, view and screen sizes, and meter-per-pixel scales at a zoom.
 */
package com.meituan.mtmap.mtsdk.core.interfaces;

import android.graphics.PointF;

import com.meituan.mtmap.mtsdk.api.model.LatLng;
import com.meituan.mtmap.mtsdk.api.model.VisibleRegion;

public interface IProjection {
    VisibleRegion getVisibleRegion();

    PointF toScreenLocation(LatLng latLng);

    float getWidth();

    float getHeight();

    LatLng fromScreenLocation(PointF point);

    PointF toOpenGLLocation(LatLng latLng);

    /**
     * Takes latitude as well as zoom, unlike getProjectedMetersPerPixel, which takes zoom alone.
     */
    double getMetersPerPixelAtLatitude(double latitude, double zoom);

    int getScreenWidth();

    int getScreenHeight();

    PointF toProjectedMetersForLatLng(LatLng latLng);

    LatLng fromProjectedMeters(PointF mercator);

    double getProjectedMetersPerPixel(double zoom);
}
