/*
 * Parcelable record of one point of interest: five strings and a numeric distance, written to and
 * read from a parcel in one fixed order.
 */
package com.sankuai.meituan.mapsdk.services.poi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One point of interest in a POI search or reverse-geocoding result.
 */
public class POI implements Parcelable {
    public String id;
    public String name;
    public String type;
    public String location;
    public String address;
    /**
     * This is a primitive double, so it is 0 unless set and, unlike the strings, it can never be
     * null.
     */
    public double distance;

    public static final Creator<POI> CREATOR = new Creator<POI>() {
        @Override
        public POI createFromParcel(Parcel in) {
            return new POI(in);
        }

        @Override
        public POI[] newArray(int size) {
            return new POI[size];
        }
    };

    public POI() {
    }

    /**
     * Reads the five strings and then the double, matching writeToParcel; reading the double out
     * of place would misread every value after it.
     */
    protected POI(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        location = in.readString();
        address = in.readString();
        distance = in.readDouble();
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
        dest.writeString(address);
        // The distance goes last, written with writeDouble after the strings, to match the read
        // order in the parcel constructor.
        dest.writeDouble(distance);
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

    public String getAddress() {
        return address;
    }

    public double getDistance() {
        return distance;
    }
}
