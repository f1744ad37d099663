/*
 * Parcelable holder of one administrative division, passed between Android components by writing
 * and reading its three strings in a fixed order.
 */
package com.sankuai.meituan.mapsdk.services.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One administrative division of a geocoding result (country, province, city, district ...): its
 * level, name and code, as the map search service returns them.
 */
public class Admin implements Parcelable {
    public String level;
    public String name;
    public String adcode;

    /**
     * Android rebuilds an Admin from a parcel through this CREATOR, and newArray returns an array
     * of the requested size.
     */
    public static final Creator<Admin> CREATOR = new Creator<Admin>() {
        @Override
        public Admin createFromParcel(Parcel in) {
            return new Admin(in);
        }

        @Override
        public Admin[] newArray(int size) {
            return new Admin[size];
        }
    };

    public Admin() {
    }

    /**
     * Reads level, then name, then adcode, in the same order that writeToParcel writes them;
     * reordering either side would swap field values.
     */
    protected Admin(Parcel in) {
        level = in.readString();
        name = in.readString();
        adcode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(level);
        dest.writeString(name);
        dest.writeString(adcode);
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getAdcode() {
        return adcode;
    }
}
