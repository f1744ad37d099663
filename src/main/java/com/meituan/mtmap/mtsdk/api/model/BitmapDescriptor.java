package com.meituan.mtmap.mtsdk.api.model;

import android.graphics.Bitmap;
import android.os.Parcel;

/**
 * The map API's image for markers and icons: the renderer's BitmapDescriptor under the API's name,
 * so that an image passes between the two layers as it is.
 */
public class BitmapDescriptor extends com.meituan.mtmap.rendersdk.BitmapDescriptor {

    public static final Creator<BitmapDescriptor> CREATOR = new Creator<BitmapDescriptor>() {
        @Override
        public BitmapDescriptor createFromParcel(Parcel in) {
            return new BitmapDescriptor(in);
        }

        @Override
        public BitmapDescriptor[] newArray(int size) {
            return new BitmapDescriptor[size];
        }
    };

    public BitmapDescriptor(String id, Bitmap bitmap) {
        super(id, bitmap);
    }

    protected BitmapDescriptor(Parcel in) {
        super(in);
    }
}
