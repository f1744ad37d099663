/*
 * Holds one step of a driving route as Gson fills it from JSON, and lets it move between Android
 * components as a Parcelable. Reading in the Parcel constructor and writing in writeToParcel use
 * one fixed field order, which CREATOR relies on to rebuild a step. The decoded point list latLngs
 * is not parcelled; getLatLngs derives it from the polyline string on demand and caches it.
 * Several methods first check Robust's PatchProxy and hand the call to a patch when one is
 * installed.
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

public class DrivingStep implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Not written to or read from the Parcel and left out of toString; filled lazily by
     * getLatLngs.
     */
    public List<LatLng> latLngs;
    public String instruction;
    public String orientation;
    public String road;
    public double distance;
    public double duration;
    public String polyline;
    public int cost;
    public int traffic;
    public String action;
    /**
     * Gson reads this field from the JSON key assistant_action; the other fields here carry no
     * annotation and use their own names as keys.
     */
    @SerializedName(value = "assistant_action")
    public String assistantAction;


    /**
     * Reads fields in exactly the order writeToParcel writes them: instruction, orientation, road,
     * distance, duration, polyline, cost, traffic, action, assistantAction. Adding, removing or
     * reordering a field on one side only shifts every later read onto another field's data.
     */
    public DrivingStep(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "3bfd58c4a7c7c48e385262711f48075c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "3bfd58c4a7c7c48e385262711f48075c");
            // When a patch handles construction, this return leaves every field at its default of
            // null or zero.
            return;
        }
        instruction = in.readString();
        orientation = in.readString();
        road = in.readString();
        distance = in.readDouble();
        duration = in.readDouble();
        polyline = in.readString();
        cost = in.readInt();
        traffic = in.readInt();
        action = in.readString();
        assistantAction = in.readString();
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR to rebuild DrivingStep
     * objects and arrays of them from a Parcel.
     */
    public static final Creator<DrivingStep> CREATOR = new Creator<DrivingStep>() {
        @Override
        public DrivingStep createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "224229d267bb0961052ff185361fa90a", 4611686018427387904L)) {
                return (DrivingStep) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "224229d267bb0961052ff185361fa90a");
            }
            return new DrivingStep(in);
        }

        @Override
        public DrivingStep[] newArray(int size) {
            return new DrivingStep[size];
        }
    };

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        if (PatchProxy.isSupport(new Object[]{distance}, this, changeQuickRedirect, false, "04cf12177a4a14e645e7490d5502d9f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{distance}, this, changeQuickRedirect, false, "04cf12177a4a14e645e7490d5502d9f9");
            return;
        }
        this.distance = distance;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        if (PatchProxy.isSupport(new Object[]{duration}, this, changeQuickRedirect, false, "b13bb74f313918a9e738e265cd528cd0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{duration}, this, changeQuickRedirect, false, "b13bb74f313918a9e738e265cd528cd0");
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

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getTraffic() {
        return traffic;
    }

    public void setTraffic(int traffic) {
        this.traffic = traffic;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAssistantAction() {
        return assistantAction;
    }

    public void setAssistantAction(String assistantAction) {
        this.assistantAction = assistantAction;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "374430e781d1f5207ab4fdacd091de10", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "374430e781d1f5207ab4fdacd091de10");
        }
        // Prints the parcelled fields only; latLngs is left out, so printing a step never triggers
        // polyline decoding.
        return "DrivingStep{" +
                "instruction='" + instruction + '\'' +
                ", orientation='" + orientation + '\'' +
                ", road='" + road + '\'' +
                ", distance=" + distance +
                ", duration=" + duration +
                ", polyline='" + polyline + '\'' +
                ", cost=" + cost +
                ", traffic=" + traffic +
                ", action='" + action + '\'' +
                ", assistantAction='" + assistantAction + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, false, "e72f67a6344920a75be5b48c0c28d839", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, false, "e72f67a6344920a75be5b48c0c28d839");
            return;
        }
        // Order must match the Parcel constructor; latLngs is skipped, so a copy read back has
        // latLngs null until getLatLngs rebuilds it.
        dest.writeString(instruction);
        dest.writeString(orientation);
        dest.writeString(road);
        dest.writeDouble(distance);
        dest.writeDouble(duration);
        dest.writeString(polyline);
        dest.writeInt(cost);
        dest.writeInt(traffic);
        dest.writeString(action);
        dest.writeString(assistantAction);
    }

    /**
     * Gson uses this no-argument constructor when building steps from JSON; fields start null or
     * zero.
     */
    public DrivingStep() {
    }


    public List<LatLng> getLatLngs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fb7c254eed74604c0f7f2cde025d7728", 4611686018427387904L)) {
            return (List<LatLng>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fb7c254eed74604c0f7f2cde025d7728");
        }
        // Decodes polyline with MapUtils.strToLatLngs only while latLngs is null, so after the
        // first non-null result later calls return the same cached list; if decoding yields null,
        // the next call decodes again.
        if (latLngs == null) {
            latLngs = MapUtils.strToLatLngs(polyline);
        }
        return latLngs;
    }
}
