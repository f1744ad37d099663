/*
 * Parcelable record of one area of interest, whose four strings go through a parcel in the order
 * id, name, type, location.
 */
package com.sankuai.meituan.mapsdk.services.geo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One area of interest (a campus, a mall ...) of a reverse-geocoding result.
 */
public class AOI implements Parcelable {
    public String id;
    public String name;
    public String type;
    public String location;

    /**
     * Android uses this CREATOR to unparcel an AOI, and it hands the parcel to the protected
     * constructor.
     */
    public static final Creator<AOI> CREATOR = new Creator<AOI>() {
        @Override
        public AOI createFromParcel(Parcel in) {
            return new AOI(in);
        }

        @Override
        public AOI[] newArray(int size) {
            return new AOI[size];
        }
    };

    public AOI() {
    }

    /**
     * Must read in exactly the order that writeToParcel writes; a field added on one side has to
     * be added on the other at the same position.
     */
    protected AOI(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        location = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(location);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getLocation() {
        return location;
    }
}
