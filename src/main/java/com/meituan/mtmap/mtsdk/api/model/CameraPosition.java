package com.meituan.mtmap.mtsdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where the map's camera stands: the point at the centre of the view, the zoom level, the bearing
 * (degrees clockwise from north) and the tilt (degrees from straight down). It travels in a
 * parcel with the map's saved state.
 */
public final class CameraPosition implements Parcelable {

    public static final Creator<CameraPosition> CREATOR = new Creator<CameraPosition>() {
        @Override
        public CameraPosition createFromParcel(Parcel in) {
            return new CameraPosition(in);
        }

        @Override
        public CameraPosition[] newArray(int size) {
            return new CameraPosition[size];
        }
    };

    public final LatLng target;
    public final float zoom;
    public final float bearing;
    public final float tilt;

    public CameraPosition(LatLng target, float zoom, float bearing, float tilt) {
        this.target = target;
        this.zoom = zoom;
        this.bearing = bearing;
        this.tilt = tilt;
    }

    /** The native map's camera under the API's name; null when the map has none. */
    public static CameraPosition getFromRender(com.meituan.mtmap.rendersdk.CameraPosition camera) {
        if (camera == null) {
            return null;
        }
        return new CameraPosition(camera.target == null ? null : new LatLng(camera.target),
                (float) camera.zoom, (float) camera.bearing, (float) camera.tilt);
    }

    protected CameraPosition(Parcel in) {
        this.target = in.readParcelable(LatLng.class.getClassLoader());
        this.zoom = in.readFloat();
        this.bearing = in.readFloat();
        this.tilt = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(target, flags);
        dest.writeFloat(zoom);
        dest.writeFloat(bearing);
        dest.writeFloat(tilt);
    }

    /** Builds a camera position; what is not set stays 0 (the target null). */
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
