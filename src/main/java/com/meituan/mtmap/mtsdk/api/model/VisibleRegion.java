/*
 * Holds the four corner points of a map view's visible area plus a bounds box around them, and
 * moves them across Android Parcels. The Parcel constructor reads the five values in the same
 * order writeToParcel writes them (farLeft, farRight, nearLeft, nearRight, latLngBounds), so the
 * two must change together, and CREATOR routes unparcelling to that constructor. equals, hashCode
 * and toString use all five fields. Every method and constructor first asks PatchProxy whether a
 * replacement is registered through changeQuickRedirect, and when one is, runs that and skips its
 * own body.
 */
package com.meituan.mtmap.mtsdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.mtmap.rendersdk.LatLngBounds;

public class VisibleRegion implements Parcelable {

    /**
     * Static and shared by all instances; the nested CREATOR class declares its own separate field
     * of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 视野的远端左边
     */
    public LatLng farLeft;
    /**
     * 视野的远端右边
     */
    public LatLng farRight;
    /**
     * 视野的近端左边
     */
    public LatLng nearLeft;
    /**
     * 视野的近端右边
     */
    public LatLng nearRight;

    /**
     * 包含视野四个点的LatLngBounds
     */
    public LatLngBounds latLngBounds;

    /**
     * Android's Parcelable contract needs this to rebuild instances: createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<VisibleRegion> CREATOR = new Creator<VisibleRegion>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public VisibleRegion createFromParcel(Parcel source) {
            Object[] args = new Object[]{source};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // When a replacement applies, its result is cast to VisibleRegion and returned in
            // place of a new instance.
            return PatchProxy.isSupport(args, this, redirect, false, "0b3c295252985e90f45939af32ecc6d0", 4611686018427387904L) ? (VisibleRegion) PatchProxy.accessDispatch(args, this, redirect, false, "0b3c295252985e90f45939af32ecc6d0") : new VisibleRegion(source);
        }

        public VisibleRegion[] newArray(int size) {
            return new VisibleRegion[size];
        }
    };

    /**
     * Stores the given references as they are, with no null checks; equals and hashCode call
     * methods on every field, so they expect all five to be non-null.
     */
    public VisibleRegion(LatLng farLeft, LatLng farRight, LatLng nearLeft, LatLng nearRight, LatLngBounds latLngBounds) {
        Object[] args = {farLeft, farRight, nearLeft, nearRight, latLngBounds};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "422ee79a48ae9da36f0ef12ac98241a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "422ee79a48ae9da36f0ef12ac98241a2");
            // Returning here skips the assignments below, so the fields stay null unless the
            // dispatched replacement sets them.
            return;
        }
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.latLngBounds = latLngBounds;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; each read passes the
     * expected class's loader so the Parcel can instantiate that type.
     */
    public VisibleRegion(Parcel in) {
        Object[] args = {in};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "658422030194de797bc4416a9a538e98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "658422030194de797bc4416a9a538e98");
            return;
        }
        this.farLeft = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
        this.farRight = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
        this.nearLeft = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
        this.nearRight = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
        this.latLngBounds = (LatLngBounds) in.readParcelable(LatLngBounds.class.getClassLoader());
    }

    /**
     * Zero means the flattened form carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Equal only for the same class with all four corners and the bounds equal in turn; the first
     * mismatch returns false.
     */
    public boolean equals(Object o) {
        Object[] args = {o};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c4f5b229c539666c282670f719c2607f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "c4f5b229c539666c282670f719c2607f")).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            VisibleRegion that = (VisibleRegion) o;
            if (!this.farLeft.equals(that.farLeft) || !this.farRight.equals(that.farRight) || !this.nearLeft.equals(that.nearLeft) || !this.nearRight.equals(that.nearRight)) {
                return false;
            }
            return this.latLngBounds.equals(that.latLngBounds);
        }
    }

    /**
     * Folds the five field hashes with multiplier 31 in the order equals compares them, so equal
     * regions hash equally; e.g. field hashes 1, 2, 3, 4, 5 give ((((1*31+2)*31+3)*31+4)*31)+5 =
     * 986115.
     */
    public int hashCode() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "21708b7e2eb6362e15290e3b1e37f720", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "21708b7e2eb6362e15290e3b1e37f720")).intValue() : (((((((this.farLeft.hashCode() * 31) + this.farRight.hashCode()) * 31) + this.nearLeft.hashCode()) * 31) + this.nearRight.hashCode()) * 31) + this.latLngBounds.hashCode();
    }

    public String toString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "402d290d2271505c7ee202a89c509f57", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(args, this, redirect, false, "402d290d2271505c7ee202a89c509f57") : "VisibleRegion{farLeft=" + this.farLeft + ", farRight=" + this.farRight + ", nearLeft=" + this.nearLeft + ", nearRight=" + this.nearRight + ", latLngBounds=" + this.latLngBounds + '}';
    }

    /**
     * The order of these writes defines the layout the Parcel constructor reads back; reordering
     * one side without the other would put values into the wrong fields on the receiving end.
     */
    public void writeToParcel(Parcel dest, int flags) {
        Object[] args = {dest, Integer.valueOf(flags)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3310f2511c544fa9f6132976545cb9e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3310f2511c544fa9f6132976545cb9e4");
            return;
        }
        dest.writeParcelable(this.farLeft, flags);
        dest.writeParcelable(this.farRight, flags);
        dest.writeParcelable(this.nearLeft, flags);
        dest.writeParcelable(this.nearRight, flags);
        dest.writeParcelable(this.latLngBounds, flags);
    }
}
