package com.meituan.mtmap.mtsdk.api.model;

import android.os.Parcel;

/**
 * The map API's geographic point: the renderer's LatLng under the API's name, so that a point
 * passes between the two layers as it is.
 */
public class LatLng extends com.meituan.mtmap.rendersdk.LatLng {

    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };

    public LatLng(double latitude, double longitude) {
        super(latitude, longitude);
    }

    public LatLng(com.meituan.mtmap.rendersdk.LatLng latLng) {
        super(latLng);
    }

    protected LatLng(Parcel in) {
        super(in);
    }
}
