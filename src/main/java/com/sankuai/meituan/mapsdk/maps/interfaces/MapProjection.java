/*
 * Converts between latitude/longitude, projected map meters and screen points, and derives a
 * CameraPosition that fits a set of coordinates. The array versions of the screen conversions also
 * take a CameraPosition and an aspectRatio array. Several bounds-fitting overloads differ only in
 * whether aspectRatio and screenWidth are passed, or in a WithStatus name.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.LatLngRegion;
import com.sankuai.meituan.mapsdk.maps.model.PointD;
import com.sankuai.meituan.mapsdk.maps.model.VisibleRegion;

import java.util.List;

public interface MapProjection {

    /**
     * 将经纬度转换成地图坐标
     */
    PointD toProjectedMetersForLatLng(LatLng latLng);

    /**
     * 将屏幕坐标转换成经纬度坐标
     */
    LatLng fromScreenLocation(Point point);

    /**
     * Returns a LatLngRegion for the rectangle spanned by corner (x1, y1) and corner (x2, y2).
     */
    LatLngRegion regionForRect(double x1, double y1, double x2, double y2);

    Point toScreenLocation(LatLng latLng);

    Point[] toScreenLocations(LatLng[] latLngs, CameraPosition cameraPosition, float[] aspectRatio);

    /**
     * 将地图坐标转换成经纬度坐标
     */
    LatLng fromProjectedMeters(PointD pointD);


    LatLng[] fromScreenLocations(Point[] points, CameraPosition cameraPosition, float[] aspectRatio);

    /**
     * Takes the two points as separate x and y doubles rather than as PointD objects.
     */
    double metersBetweenMapPoints(double x1, double y1, double x2, double y2);

    /**
     * This and getRegionForCoordinates reduce a coordinate list, one to a LatLngBounds and the
     * other to a LatLngRegion.
     */
    LatLngBounds getBoundsForCoordinates(List<LatLng> latLngList);

    LatLngRegion getRegionForCoordinates(List<LatLng> latLngList);

    CameraPosition cameraCenterZoomForLatLngBounds(float aspectRatio, float screenWidth, LatLng[] latLngs, double[] degree, PointD[] centerPointDs, double paddingLeft, double paddingTop, double paddingRight, boolean precise);

    /**
     * Same as the overload above, minus the aspectRatio and screenWidth arguments.
     */
    CameraPosition cameraCenterZoomForLatLngBounds(LatLng[] latLngs, double[] degree, PointD[] centerPointDs, double paddingLeft, double paddingTop, double paddingRight, boolean precise);

    /**
     * Has the exact parameter list of the first cameraCenterZoomForLatLngBounds overload, under a
     * separate name.
     */
    CameraPosition cameraCenterZoomForLatLngBoundsWithStatus(float aspectRatio, float screenWidth, LatLng[] latLngs, double[] degree, PointD[] centerPointDs, double paddingLeft, double paddingTop, double paddingRight, boolean precise);

    CameraPosition cameraCenterZoomForLatLngBoundsWithStatus(LatLng[] latLngs, double[] degree, PointD[] centerPointDs, double paddingLeft, double paddingTop, double paddingRight, boolean precise);

    /**
     * Takes a LatLngBounds, an int array of side paddings and a heading, instead of a LatLng array
     * with separate double paddings.
     */
    CameraPosition cameraCenterZoomForLatLngBounds(float aspectRatio, float screenWidth, LatLngBounds latLngBounds, int[] sidePadding, double heading);

    VisibleRegion getVisibleRegion();
}
