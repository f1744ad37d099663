/*
 * One piece of a transit plan, carrying an int mode plus an optional walking leg and an optional
 * transit leg, bound from the JSON keys walking_route and transit_route. Parcelling writes mode
 * first and then each leg with writeParcelable, which records the leg's class name. readParcelable
 * uses that name to reach WalkingRoute.CREATOR or TransitRouteSegment.CREATOR on the way back.
 * CREATOR rebuilds segments through the Parcel constructor. Guarded methods yield to
 * PatchProxy.accessDispatch when PatchProxy.isSupport returns true.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TransitSegment implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored and parcelled as given; nothing in this class checks or interprets its value.
     */
    public int mode;
    @SerializedName("walking_route")
    public WalkingRoute walkingRoute;
    @SerializedName("transit_route")
    public TransitRouteSegment transitRoute;

    public TransitSegment() {
    }

    /**
     * Reads in the order writeToParcel writes: mode, then the walking leg, then the transit leg.
     */
    public TransitSegment(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "0d511ec43b05c9cd8e44a56ca4b043a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "0d511ec43b05c9cd8e44a56ca4b043a1");
            return;
        }
        this.mode = in.readInt();
        // The class loader lets readParcelable resolve the recorded class name, and a leg written
        // as null comes back as null.
        this.walkingRoute = in.readParcelable(WalkingRoute.class.getClassLoader());
        this.transitRoute = in.readParcelable(TransitRouteSegment.class.getClassLoader());
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public WalkingRoute getWalkingRoute() {
        return walkingRoute;
    }

    public void setWalkingRoute(WalkingRoute walkingRoute) {
        this.walkingRoute = walkingRoute;
    }

    public TransitRouteSegment getTransitRoute() {
        return transitRoute;
    }

    public void setTransitRoute(TransitRouteSegment transitRoute) {
        this.transitRoute = transitRoute;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "71f7ad104ee2aeece45ab6e8d5b5af89", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "71f7ad104ee2aeece45ab6e8d5b5af89");
        } else {
            // Both legs print through their own toString, so the text grows with the walking steps
            // and transit lines nested inside.
            return "TransitSegment{" + "mode=" + mode + ", walkingRoute=" + walkingRoute + ", transitRoute=" + transitRoute + '}';
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "5c384bfa7120bcbc0674e6fa30f3e95e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "5c384bfa7120bcbc0674e6fa30f3e95e");
            return;
        }
        dest.writeInt(this.mode);
        // writeParcelable accepts null and writes a marker instead, so a segment holding only one
        // of the two legs still round-trips.
        dest.writeParcelable(this.walkingRoute, flags);
        dest.writeParcelable(this.transitRoute, flags);
    }

    /**
     * Android rebuilds segments through this, for example when TransitRoute reads its list with
     * createTypedArrayList.
     */
    public static final Parcelable.Creator<TransitSegment> CREATOR = new Parcelable.Creator<TransitSegment>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TransitSegment createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "370b544b48430fc087c9a7e2d3e3a54e", 4611686018427387904L)) {
                return (TransitSegment) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "370b544b48430fc087c9a7e2d3e3a54e");
            }
            return new TransitSegment(in);
        }

        @Override
        public TransitSegment[] newArray(int size) {
            return new TransitSegment[size];
        }
    };
}
