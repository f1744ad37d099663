/*
 * Describes a walking leg: distance, duration, start and end points, an encoded polyline and a
 * list of WalkingStep items, filled from JSON or from an Android Parcel. Six fields cross the
 * Parcel in the order endPoint, startPoint, distance, duration, polyline, steps, and the Parcel
 * constructor and writeToParcel must both keep that order. latlngs is not parcelled. Instead,
 * getLatlngs decodes it from polyline with MapUtils.strToLatLngs on demand and caches it on the
 * instance. PatchProxy.isSupport decides whether a guarded method runs its own body or is handed
 * to PatchProxy.accessDispatch.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public class WalkingRoute implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Point cache filled lazily by getLatlngs; it is left out of parcelling and toString, so an
     * unparcelled copy starts without it and decodes again from polyline.
     */
    public List<LatLng> latlngs;
    public List<WalkingStep> steps;
    /**
     * Source string for latlngs. getLatlngs decodes it only while latlngs is null, and setPolyline
     * does not reset latlngs.
     */
    public String polyline;
    public double duration;
    public double distance;
    @SerializedName("start_point")
    public String startPoint;
    @SerializedName("end_point")
    public String endPoint;

    public WalkingRoute() {
    }

    /**
     * Must mirror writeToParcel. Swapping distance and duration, for instance, would silently
     * exchange the two values, because both are doubles and nothing tells them apart.
     */
    public WalkingRoute(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "0d0b0445ed6746c0bb8bb54b46677be0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "0d0b0445ed6746c0bb8bb54b46677be0");
            return;
        }
        endPoint = in.readString();
        startPoint = in.readString();
        distance = in.readDouble();
        duration = in.readDouble();
        polyline = in.readString();
        // A null steps list written on the other side comes back as null.
        steps = in.createTypedArrayList(WalkingStep.CREATOR);
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(distance)}, this, changeQuickRedirect, false, "a4675273e10d53912d8f1ee375c4b7f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Double.valueOf(distance)}, this, changeQuickRedirect, false, "a4675273e10d53912d8f1ee375c4b7f1");
        } else {
            this.distance = distance;
        }
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(duration)}, this, changeQuickRedirect, false, "3456f5aecbdb877041239b48b7065c7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Double.valueOf(duration)}, this, changeQuickRedirect, false, "3456f5aecbdb877041239b48b7065c7b");
            return;
        }
        this.duration = duration;
    }

    public String getPolyline() {
        return polyline;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public List<WalkingStep> getSteps() {
        return steps;
    }

    public void setSteps(List<WalkingStep> steps) {
        this.steps = steps;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e37a28bb6b637a392a0213f0cc6f37b5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e37a28bb6b637a392a0213f0cc6f37b5");
        }
        // Leaves out latlngs, so printing a route never triggers polyline decoding.
        return "WalkingRoute{" +
                "steps=" + steps +
                ", polyline='" + polyline + '\'' +
                ", duration=" + duration +
                ", distance=" + distance +
                ", startPoint='" + startPoint + '\'' +
                ", endPoint='" + endPoint + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "5fbe66992bacf5752a956d070e64abe2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "5fbe66992bacf5752a956d070e64abe2");
            return;
        }
        // This order is what the Parcel constructor reads back, one value at a time.
        dest.writeString(endPoint);
        dest.writeString(startPoint);
        dest.writeDouble(distance);
        dest.writeDouble(duration);
        dest.writeString(polyline);
        dest.writeTypedList(steps);
    }

    /**
     * Android rebuilds walking legs through this, including when TransitSegment calls
     * readParcelable for its walking leg.
     */
    public static final Parcelable.Creator<WalkingRoute> CREATOR = new Parcelable.Creator<WalkingRoute>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WalkingRoute createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "f38845c0720a1c7e7f54260efce10578", 4611686018427387904L)) {
                return (WalkingRoute) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "f38845c0720a1c7e7f54260efce10578");
            }
            return new WalkingRoute(in);
        }

        @Override
        public WalkingRoute[] newArray(int size) {
            return new WalkingRoute[size];
        }
    };

    /**
     * Decodes polyline at most once per successful result. While latlngs is null, each call tries
     * again; once it is non-null, the same list is returned without looking at polyline.
     */
    public List<LatLng> getLatlngs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e575691152e892dc105ea4b84eb29681", 4611686018427387904L)) {
            return (List<LatLng>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e575691152e892dc105ea4b84eb29681");
        } else {
            // If strToLatLngs gives null, the field stays null and the next call decodes again.
            if (latlngs == null) {
                latlngs = MapUtils.strToLatLngs(polyline);
            }
            return latlngs;
        }
    }
}
