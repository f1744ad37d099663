/*
 * Holds one driving route as read from a JSON response and lets it travel between Android
 * components as a Parcelable. The @SerializedName annotations map the start and end point fields
 * to snake_case keys. The Parcel constructor and writeToParcel copy the same fields in the same
 * order, and CREATOR uses that constructor to rebuild objects. The point list latLngs is never
 * parcelled: getLatlngs derives it from the polyline string through MapUtils and keeps it for
 * later calls.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public class DrivingRoute implements Parcelable {

    /**
     * Rebuilds routes through the Parcel constructor; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<DrivingRoute> CREATOR = new Creator<DrivingRoute>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final DrivingRoute createFromParcel(Parcel source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "6ff3b70d6eaf0b2eccf97dc026414ba8", 4611686018427387904L)) {
                return (DrivingRoute) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "6ff3b70d6eaf0b2eccf97dc026414ba8");
            }
            return new DrivingRoute(source);
        }

        @Override
        public final DrivingRoute[] newArray(int size) {
            return new DrivingRoute[size];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;

    public double distance;
    public double duration;
    public String polyline;
    public String strategy;
    public int cost;
    public List<DrivingStep> steps;
    public List<DrivingTmc> tmcs;
    /**
     * Filled only by getLatlngs and never written to or read from a Parcel, so after unparcelling
     * it stays null until its first access.
     */
    public List<LatLng> latLngs;


    @SerializedName("end_point")
    public String endPoint;
    @SerializedName("start_point")
    public String startPoint;
    /**
     * The field name keeps the underscore so it matches its JSON key without an annotation.
     */
    public int traffic_lights;

    public DrivingRoute() {
    }

    public DrivingRoute(Parcel source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "d35966e00ce0124009374c69d3d30d59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "d35966e00ce0124009374c69d3d30d59");
            return;
        }
        // The read order must mirror writeToParcel exactly: endPoint, startPoint, distance,
        // duration, polyline, strategy, cost, steps, tmcs, traffic_lights; moving any read or
        // write shifts every later value.
        this.endPoint = source.readString();
        startPoint = source.readString();
        distance = source.readDouble();
        duration = source.readDouble();
        polyline = source.readString();
        strategy = source.readString();
        cost = source.readInt();
        // createTypedArrayList returns null when a null list was written, so null steps or tmcs
        // come back as null after the trip.
        steps = source.createTypedArrayList(DrivingStep.CREATOR);
        tmcs = source.createTypedArrayList(DrivingTmc.CREATOR);
        traffic_lights = source.readInt();
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        if (PatchProxy.isSupport(new Object[]{distance}, this, changeQuickRedirect, false, "c5a9802437c3c94c0bbba7a9068d0ce6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{distance}, this, changeQuickRedirect, false, "c5a9802437c3c94c0bbba7a9068d0ce6");
            return;
        }
        this.distance = distance;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        if (PatchProxy.isSupport(new Object[]{duration}, this, changeQuickRedirect, false, "315de61f54776edfd1329db1f7118b12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{duration}, this, changeQuickRedirect, false, "315de61f54776edfd1329db1f7118b12");
            return;
        }
        this.duration = duration;
    }

    public String getPolyline() {
        return polyline;
    }

    public void setPolyline(String polyline) {
        // Setting a new polyline does not clear latLngs, so a point list decoded earlier stays
        // cached.
        this.polyline = polyline;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public List<DrivingStep> getSteps() {
        return steps;
    }

    public void setSteps(List<DrivingStep> steps) {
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

    public List<DrivingTmc> getTmcs() {
        return tmcs;
    }

    public void setTmcs(List<DrivingTmc> tmcs) {
        this.tmcs = tmcs;
    }

    public int getTraffic_lights() {
        return traffic_lights;
    }

    public void setTraffic_lights(int traffic_lights) {
        this.traffic_lights = traffic_lights;
    }

    public List<LatLng> getLatlngs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9246c28c0f033eb10e5e1942d757d266", 4611686018427387904L)) {
            return (List<LatLng>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9246c28c0f033eb10e5e1942d757d266");
        }
        // decode the polyline lazily on first access
        if (null == latLngs && !TextUtils.isEmpty(polyline)) {
            // With a null or empty polyline nothing is decoded and null is returned; a later call
            // decodes again only while latLngs is still null.
            latLngs = MapUtils.strToLatLngs(polyline);
        }
        return latLngs;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "27ff3a571e2f5b3aa2ec204911048725", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "27ff3a571e2f5b3aa2ec204911048725");
        }
        // The lists are printed through their own toString; latLngs and the decoded points are
        // left out.
        return "DrivingRoute{" +
                "steps=" + steps + "," +
                "tmcs=" + tmcs +
                ", cost=" + cost +
                ", strategy='" + strategy + '\'' +
                ", polyline='" + polyline + '\'' +
                ", duration=" + duration +
                ", distance=" + distance +
                ", startPoint='" + startPoint + '\'' +
                ", endPoint='" + endPoint + '\'' +
                "traffic_lights=" + traffic_lights +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, false, "1bc1b070baa73c1c965d2692db9149c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, false, "1bc1b070baa73c1c965d2692db9149c3");
            return;
        }
        // Fields are written in the order the Parcel constructor reads them; the flags argument is
        // not used.
        dest.writeString(this.endPoint);
        dest.writeString(this.startPoint);
        dest.writeDouble(distance);
        dest.writeDouble(duration);
        dest.writeString(polyline);
        dest.writeString(strategy);
        dest.writeInt(cost);
        // writeTypedList also records the list size, or a marker for a null list, so the reader
        // can rebuild each element with its CREATOR.
        dest.writeTypedList(steps);
        dest.writeTypedList(tmcs);
        dest.writeInt(traffic_lights);

    }
}
