package com.sankuai.meituan.mapsdk.maps.model;

/**
 * Where the map's camera looks: a target point, a zoom level, the bearing (degrees clockwise from
 * north) and the tilt (degrees from looking straight down).
 */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float bearing;
    public final float tilt;
    /** Whether the camera that fits a set of points stays within the map's bounds; null when not asked. */
    public MapCameraBoundStatus boundStatus;

    public CameraPosition(LatLng target, float zoom) {
        this(target, zoom, 0f, 0f);
    }

    public CameraPosition(LatLng target, float zoom, MapCameraBoundStatus boundStatus) {
        this(target, zoom, 0f, 0f);
        this.boundStatus = boundStatus;
    }

    public CameraPosition(LatLng target, float zoom, float bearing, float tilt) {
        this.target = target;
        this.zoom = zoom;
        this.bearing = bearing;
        this.tilt = tilt;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom);
    }

    /** Builds a camera position one setting at a time; unset settings are 0. */
    public static final class Builder {
        private LatLng target;
        private float zoom;
        private float bearing;
        private float tilt;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder tilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, bearing, tilt);
        }
    }
}
