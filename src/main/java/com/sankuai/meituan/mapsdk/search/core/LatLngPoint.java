/*
 * Holds one latitude/longitude pair that Gson maps from the JSON keys lat and lon, and that
 * Android can pass through a Parcel. Equality, hashing, copy and toString all read the same two
 * fields, and the Parcel writer and the reading constructor must keep the same field order.
 */
package com.sankuai.meituan.mapsdk.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Objects;

public final class LatLngPoint implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rebuilds points through the Parcel constructor; newArray only allocates, leaving every slot
     * null.
     */
    public static final Parcelable.Creator<LatLngPoint> CREATOR = new Parcelable.Creator<LatLngPoint>() {
        @Override
        public final LatLngPoint createFromParcel(Parcel parcel) {
            return new LatLngPoint(parcel);
        }

        @Override
        public final LatLngPoint[] newArray(int size) {
            return new LatLngPoint[size];
        }
    };
    /**
     * These fields are public and mutable, so changing them alters equals and hashCode for a point
     * already used as a hash key.
     */
    @SerializedName("lon")
    public double longitude;
    @SerializedName("lat")
    public double latitude;

    /**
     * Arguments come latitude first, while the fields are declared longitude first; new
     * LatLngPoint(39.9, 116.4) has latitude 39.9.
     */
    public LatLngPoint(double latitude, double longitude) {
        Object[] args = {new Double(latitude), new Double(longitude)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8850408)) {
            PatchProxy.accessDispatch(args, this, redirect, 8850408);
            return;
        }
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    /**
     * Returns a new instance with equal fields, so copy().equals(this) is true and later changes
     * to one do not affect the other.
     */
    public final LatLngPoint copy() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(new Object[0], this, redirect, 2731755) ? (LatLngPoint) PatchProxy.accessDispatch(new Object[0], this, redirect, 2731755) : new LatLngPoint(this.latitude, this.longitude);
    }

    @Override
    public final boolean equals(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, 9215046)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, 9215046)).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LatLngPoint latLngPoint = (LatLngPoint) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit-based Double hashing used by hashCode.
        return Double.compare(latLngPoint.latitude, this.latitude) == 0 && Double.compare(latLngPoint.longitude, this.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(new Object[0], this, redirect, 685864) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, redirect, 685864)).intValue() : Objects.hash(Double.valueOf(this.latitude), Double.valueOf(this.longitude));
    }

    @Override
    public final int describeContents() {
        // Returns 0, since only two doubles are written and no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Object[] args = {parcel, new Integer(flags)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15471213)) {
            PatchProxy.accessDispatch(args, this, redirect, 15471213);
            return;
        }
        // Latitude is written before longitude; the Parcel constructor reads in the same order, so
        // swapping either side swaps the coordinates.
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
    }

    public LatLngPoint(Parcel parcel) {
        Object[] args = {parcel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13545240)) {
            PatchProxy.accessDispatch(args, this, redirect, 13545240);
            return;
        }
        this.latitude = parcel.readDouble();
        this.longitude = parcel.readDouble();
    }

    @Override
    public final String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Produces, for example, LatLngPoint{latitude=39.9, longitude=116.4}.
        return PatchProxy.isSupport(new Object[0], this, redirect, 2042196) ? (String) PatchProxy.accessDispatch(new Object[0], this, redirect, 2042196) : "LatLngPoint{latitude=" + this.latitude + ", longitude=" + this.longitude + '}';
    }
}
