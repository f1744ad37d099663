/*
 * Holds one riding route, with its distance, duration, encoded polyline, start and end points and
 * a list of RidingStep, and parcels it so it can be passed between Android components. The Parcel
 * constructor and writeToParcel agree on a field order that puts endPoint before startPoint, and
 * nest the steps through RidingStep.CREATOR. latlngs is derived on demand from polyline by
 * getLatlngs and is never parcelled. Methods guarded by PatchProxy hand control to an installed
 * Robust patch.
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

public class RidingRoute implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public double distance;
    public double duration;
    public String polyline;
    /**
     * Parcelled as a typed list, so each element is written and read by RidingStep's own
     * Parcelable code.
     */
    public List<RidingStep> steps;
    /**
     * Lazy cache for getLatlngs; left out of the Parcel and of toString.
     */
    public List<LatLng> latlngs;
    /**
     * Gson maps the JSON keys start_point and end_point onto these camelCase fields; the remaining
     * fields use their own names.
     */
    @SerializedName("start_point")
    public String startPoint;
    @SerializedName("end_point")
    public String endPoint;

    public RidingRoute(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "f6ac784a627331a1663247eabb11ae6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "f6ac784a627331a1663247eabb11ae6c");
            return;
        }
        // endPoint comes first and startPoint second, the reverse of declaration order;
        // writeToParcel uses the same order, and both must change together.
        endPoint = in.readString();
        startPoint = in.readString();
        distance = in.readDouble();
        duration = in.readDouble();
        polyline = in.readString();
        // A null steps list, written by writeTypedList as a length of -1, comes back as null
        // rather than as an empty list.
        steps = in.createTypedArrayList(RidingStep.CREATOR);
    }

    /**
     * The static CREATOR that Android's Parcelable contract requires to rebuild RidingRoute
     * objects and arrays.
     */
    public static final Creator<RidingRoute> CREATOR = new Creator<RidingRoute>() {
        @Override
        public RidingRoute createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "56e646d52655b1fc7afeb16b563c8049", 4611686018427387904L)) {
                return (RidingRoute) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "56e646d52655b1fc7afeb16b563c8049");
            }
            return new RidingRoute(in);
        }

        @Override
        public RidingRoute[] newArray(int size) {
            return new RidingRoute[size];
        }
    };

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        if (PatchProxy.isSupport(new Object[]{distance}, this, changeQuickRedirect, false, "b91a75a30fb2e022aa615d1ece9a4988", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{distance}, this, changeQuickRedirect, false, "b91a75a30fb2e022aa615d1ece9a4988");
            return;
        }
        this.distance = distance;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        if (PatchProxy.isSupport(new Object[]{duration}, this, changeQuickRedirect, false, "fbef2baa5f8efdc6bacd981b8897b399", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{duration}, this, changeQuickRedirect, false, "fbef2baa5f8efdc6bacd981b8897b399");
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

    public List<RidingStep> getSteps() {
        return steps;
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

    public void setSteps(List<RidingStep> steps) {
        this.steps = steps;
    }

    /**
     * Gson can build instances through this no-argument constructor; all fields start null or
     * zero.
     */
    public RidingRoute() {
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5414f19250ee916090237018a59c5d6c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5414f19250ee916090237018a59c5d6c");
        }
        // steps is printed through the list's toString, which for standard lists calls each
        // RidingStep's toString, so output grows with the step count.
        return "RidingRoute{" +
                "distance=" + distance +
                ", duration=" + duration +
                ", polyline='" + polyline + '\'' +
                ", steps=" + steps +
                ", startPoint='" + startPoint + '\'' +
                ", endPoint='" + endPoint + '\'' +
                '}';
    }

    public List<LatLng> getLatlngs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8169839df074bb9541f98fcd54a27fea", 4611686018427387904L)) {
            return (List<LatLng>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8169839df074bb9541f98fcd54a27fea");
        }
        // Decodes polyline only while latlngs is null; the first non-null result is kept for later
        // calls, and a null result is retried on the next call.
        if (latlngs == null) {
            latlngs = MapUtils.strToLatLngs(polyline);
        }
        return latlngs;
    }

    @Override
    public int describeContents() {
        // Zero: the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, false, "c40b7c7ff81ebd4ebbe7a5ed5767e9c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, false, "c40b7c7ff81ebd4ebbe7a5ed5767e9c1");
            return;
        }
        dest.writeString(endPoint);
        dest.writeString(startPoint);
        dest.writeDouble(distance);
        dest.writeDouble(duration);
        dest.writeString(polyline);
        // writeTypedList records the list size, or -1 for null, then each RidingStep in turn;
        // createTypedArrayList in the constructor expects exactly this layout.
        dest.writeTypedList(steps);
    }
}
