/*
 * Answers map projection queries by delegating to the native engine: LatLng to screen conversions
 * and back, projected-meter conversions, camera fitting for bounds or weighted point lists, and
 * region or bounds helpers. Every method first asks the controller whether it is destroyed,
 * passing a tag string. If so, it returns the same neutral value it uses for null or empty input:
 * null, an empty array, a (0,0) PointD or 0. Instance conversions and list fitting go through the
 * engine taken from the controller in the constructor. Bounds fitting, meter conversions and
 * region helpers call static NativeEngine methods but are still gated by the controller's
 * destroyed check.
 */
package com.sankuai.meituan.mapsdk.mt;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapProjection;
import com.sankuai.meituan.mapsdk.maps.interfaces.VisibleRegionCorners;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.LatLngRegion;
import com.sankuai.meituan.mapsdk.maps.model.PointD;
import com.sankuai.meituan.mapsdk.maps.model.VisibleRegion;
import com.sankuai.meituan.mapsdk.mt.engine.INativeEngine;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngine;

import java.util.Arrays;
import java.util.List;

public final class MTProjection implements MapProjection {
    public MTMapController controller;
    /**
     * Captured once in the constructor; nothing in this class updates it afterwards.
     */
    public INativeEngine engine;

    public MTProjection(MTMapController controller) {
        this.controller = controller;
        engine = controller.getNativeEngine();
    }

    /**
     * The four corners come from the engine's axis-aligned bounds, with near taken as the south
     * edge and far as the north edge. For SW (30,120) and NE (31,121), nearRight is (30,121) and
     * farLeft is (31,120).
     */
    @Override
    public VisibleRegion getVisibleRegion() {
        if (controller.checkDestroyed("MTProjection.getVisibleRegion")) {
            return null;
        }
        LatLngBounds latLngBounds = engine.getVisibleRegion();
        if (latLngBounds == null)
            return null;
        final LatLng northeast = latLngBounds.northeast;
        final LatLng southwest = latLngBounds.southwest;
        final LatLngBounds visibleBounds = latLngBounds;
        final LatLng nearLeft = southwest;
        final LatLng nearRight = new LatLng(southwest.latitude, northeast.longitude);
        final LatLng farLeft = new LatLng(northeast.latitude, southwest.longitude);
        final LatLng farRight = northeast;

        // The anonymous corners object returns the final locals captured here, so every call gives
        // the same LatLng instances.
        VisibleRegionCorners corners = new VisibleRegionCorners() {
            @Override
            public LatLngBounds getLatLngBounds() {
                return visibleBounds;
            }

            @Override
            public LatLng getNearLeft() {
                return nearLeft;
            }

            @Override
            public LatLng getNearRight() {
                return nearRight;
            }

            @Override
            public LatLng getFarLeft() {
                return farLeft;
            }

            @Override
            public LatLng getFarRight() {
                return farRight;
            }
        };
        return new VisibleRegion(corners);
    }

    @Override
    public Point toScreenLocation(LatLng latLng) {
        if (!controller.checkDestroyed("MTProjection.toScreenLocation")) {
            if (latLng == null)
                return null;
            return engine.toScreenLocation(latLng);
        } else {
            return null;
        }
    }

    /**
     * Null or empty input, or a camera without a target, returns an empty array rather than null.
     * If the engine returns null, the result keeps the input length but every slot holds one
     * shared Point(-1,-1). For three inputs that means three references to the same object, so
     * changing one changes them all.
     */
    @Override
    public Point[] toScreenLocations(LatLng[] latLngs, CameraPosition camera, float[] mapMatrix) {
        if (!controller.checkDestroyed("MTProjection.toScreenLocations")) {
            if (latLngs == null || latLngs.length == 0 || camera == null || camera.target == null) {
                return new Point[0];
            }
            Point[] points = engine.toScreenLocations(latLngs, camera, mapMatrix);
            if (points == null) {
                Point point = new Point(-1, -1);
                points = new Point[latLngs.length];
                Arrays.fill(points, point);
            }
            return points;
        } else {
            return new Point[0];
        }
    }

    @Override
    public LatLng fromScreenLocation(Point screenLocation) {
        if (!controller.checkDestroyed("MTProjection.fromScreenLocation")) {
            if (screenLocation == null)
                return null;
            return engine.fromScreenLocation(screenLocation);
        } else {
            return null;
        }
    }

    /**
     * The same input checks as toScreenLocations apply, but the engine's array is returned as is,
     * without the -1 fill.
     */
    @Override
    public LatLng[] fromScreenLocations(Point[] screenLocations, CameraPosition camera, float[] mapMatrix) {
        if (!controller.checkDestroyed("MTProjection.fromScreenLocations")) {
            if (screenLocations == null || screenLocations.length == 0 || camera == null || camera.target == null) {
                return new LatLng[0];
            }
            return engine.fromScreenLocations(screenLocations, camera, mapMatrix);
        } else {
            return new LatLng[0];
        }
    }

    /**
     * A null LatLng and a destroyed controller both give (0,0), which callers cannot tell apart
     * from a real origin result.
     */
    @Override
    public PointD toProjectedMetersForLatLng(LatLng latLng) {
        if (!controller.checkDestroyed("MTProjection.toProjectedMeters")) {
            if (latLng == null)
                return new PointD(0d, 0d);
            return NativeEngine.toProjectedMeters(latLng);
        } else {
            return new PointD(0d, 0d);
        }
    }

    @Override
    public LatLng fromProjectedMeters(PointD pointD) {
        if (!controller.checkDestroyed("MTProjection.fromProjectedMeters")) {
            if (pointD == null)
                return null;
            return NativeEngine.fromProjectedMeters(pointD);
        } else {
            return null;
        }
    }

    /**
     * Both corners must be present before the static native fit is called; padding and rotation
     * are passed through unchecked.
     */
    @Override
    public CameraPosition cameraCenterZoomForLatLngBounds(float width, float height, LatLngBounds latLngBounds, int[] padding, double rotation) {
        if (!controller.checkDestroyed("MTProjection.cameraCenterZoomForLatLngBounds")) {
            if (latLngBounds == null || latLngBounds.southwest == null || latLngBounds.northeast == null) {
                return null;
            }
            return NativeEngine.cameraForLatLngBounds(width, height, latLngBounds, padding, rotation);
        } else {
            return null;
        }
    }

    /**
     * Requires non-empty latlngs and pointDs; weights may be null here and is forwarded to the
     * engine untouched.
     */
    @Override
    public CameraPosition cameraCenterZoomForLatLngBounds(float width, float height, LatLng[] latlngs, double[] weights, PointD[] pointDs, double padding, double tilt, double rotation, boolean onlyAnchors) {
        if (!controller.checkDestroyed("MTProjection.cameraCenterZoomForLatLngBounds")) {
            if (latlngs == null || latlngs.length == 0 || pointDs == null || pointDs.length == 0) {
                return null;
            }
            return engine.cameraForLatLngList(width, height, latlngs, weights, pointDs, padding, tilt, rotation, onlyAnchors);
        } else {
            return null;
        }
    }

    /**
     * Fills in the engine's current map size, for example 1080 by 1920, and delegates to the
     * explicit-size overload. That overload repeats the destroyed and input checks.
     */
    @Override
    public CameraPosition cameraCenterZoomForLatLngBounds(LatLng[] latlngs, double[] weights, PointD[] pointDs, double padding, double tilt, double rotation, boolean onlyAnchors) {
        if (!controller.checkDestroyed("MTProjection.cameraCenterZoomForLatLngBounds")) {
            if (latlngs == null || latlngs.length == 0 || pointDs == null || pointDs.length == 0) {
                return null;
            }
            return cameraCenterZoomForLatLngBounds(engine.getMapWidth(), engine.getMapHeight(), latlngs, weights, pointDs, padding, tilt, rotation, onlyAnchors);
        } else {
            return null;
        }
    }

    /**
     * Same contract as the explicit-size fit, but routed to the engine's WithStatus variant.
     */
    @Override
    public CameraPosition cameraCenterZoomForLatLngBoundsWithStatus(float width, float height, LatLng[] latlngs, double[] weights, PointD[] pointDs, double padding, double tilt, double rotation, boolean onlyAnchors) {
        if (!controller.checkDestroyed("MTProjection.cameraCenterZoomForLatLngBoundsWithStatus")) {
            if (latlngs == null || latlngs.length == 0 || pointDs == null || pointDs.length == 0) {
                return null;
            }
            return engine.cameraForLatLngListWithStatus(width, height, latlngs, weights, pointDs, padding, tilt, rotation, onlyAnchors);
        } else {
            return null;
        }
    }

    /**
     * Uses the engine's current width and height, then delegates to the explicit-size WithStatus
     * overload.
     */
    @Override
    public CameraPosition cameraCenterZoomForLatLngBoundsWithStatus(LatLng[] latlngs, double[] weights, PointD[] pointDs, double padding, double tilt, double rotation, boolean onlyAnchors) {
        if (!controller.checkDestroyed("MTProjection.cameraCenterZoomForLatLngBoundsWithStatus")) {
            if (latlngs == null || latlngs.length == 0 || pointDs == null || pointDs.length == 0) {
                return null;
            }
            return cameraCenterZoomForLatLngBoundsWithStatus(engine.getMapWidth(), engine.getMapHeight(), latlngs, weights, pointDs, padding, tilt, rotation, onlyAnchors);
        } else {
            return null;
        }
    }

    /**
     * A null or empty list returns null before reaching the static native call.
     */
    @Override
    public LatLngRegion getRegionForCoordinates(List<LatLng> coordinates) {
        if (!controller.checkDestroyed("MTProjection.getRegionForCoordinates")) {
            if (coordinates == null || coordinates.isEmpty()) {
                return null;
            }
            return NativeEngine.getRegionForCoordinates(coordinates);
        } else {
            return null;
        }
    }

    /**
     * No input checks; a destroyed controller yields 0, which matches two identical points.
     */
    @Override
    public double metersBetweenMapPoints(double x1, double y1, double x2, double y2) {
        if (!controller.checkDestroyed("MTProjection.metersBetweenMapPoints")) {
            return NativeEngine.metersBetweenMapPoints(x1,y1,x2,y2);
        } else {
            return 0;
        }
    }

    /**
     * The four coordinates go to the native call unvalidated; only a destroyed controller returns
     * null.
     */
    @Override
    public LatLngRegion regionForRect(double southWestLat, double southWestLng, double northEastLat, double northEastLng) {
        if (!controller.checkDestroyed("MTProjection.regionForRect")) {
            return NativeEngine.regionForRect(southWestLat,southWestLng,northEastLat,northEastLng);
        } else {
            return null;
        }
    }

    /**
     * A null or empty list returns null, as getRegionForCoordinates does.
     */
    @Override
    public LatLngBounds getBoundsForCoordinates(List<LatLng> coordinates) {
        if (!controller.checkDestroyed("MTProjection.getBoundsForCoordinates")) {
            if (coordinates == null || coordinates.isEmpty()) {
                return null;
            }
            return NativeEngine.getBoundsForCoordinates(coordinates);
        } else {
            return null;
        }
    }


}
