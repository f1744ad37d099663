/*
 * Holds one step of a walking route: text fields, distance and duration, and an encoded polyline,
 * readable through Gson field mapping and through an Android Parcel. writeToParcel and the Parcel
 * constructor move the same nine values in the same order, so the two must change together. The
 * decoded point list is not parceled. Instead, getLatLngs builds it from polyline on first use and
 * caches it in latLngs. Most methods first ask PatchProxy whether a redirect is installed; if one
 * is, they hand the call to it and skip their own body.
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

public class WalkingStep implements Parcelable {
    /**
     * The Android framework uses this creator to rebuild steps from a Parcel. createFromParcel
     * delegates to the Parcel constructor, so the field order is defined there.
     */
    public static final Parcelable.Creator<WalkingStep> CREATOR = new Parcelable.Creator<WalkingStep>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final WalkingStep createFromParcel(Parcel parcel) {
            Object[] objArr = {parcel};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e881a28e4ec736eb6bf81c25a2e0caa7", 4611686018427387904L) ? (WalkingStep) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e881a28e4ec736eb6bf81c25a2e0caa7") : new WalkingStep(parcel);
        }

        @Override
        public final WalkingStep[] newArray(int i) {
            // Returns an array of i null slots for the framework to fill.
            return new WalkingStep[i];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    public String action;
    /**
     * Gson maps the JSON key assistant_action to this field, while the other fields use their own
     * names as keys.
     */
    @SerializedName("assistant_action")
    public String assistantAction;
    public double distance;
    public double duration;
    public String instruction;
    public String direction;
    public String orientation;
    public String polyline;
    public String road;
    /**
     * Caches the points decoded from polyline. It is left out of the parcel and out of toString,
     * so it starts as null after unparceling.
     */
    public List<LatLng> latLngs;

    public WalkingStep() {
    }

    public WalkingStep(Parcel parcel) {
        Object[] objArr = {parcel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a redirect handles construction, the reads below never run and every field keeps
        // its default.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "541504e7e197d6c89e4821b7a2d4f988", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "541504e7e197d6c89e4821b7a2d4f988");
            return;
        }
        // Reads must follow writeToParcel exactly, because a Parcel carries no field names. Moving
        // one read would give each later field the value written for a different field.
        this.orientation = parcel.readString();
        this.instruction = parcel.readString();
        this.distance = parcel.readDouble();
        this.duration = parcel.readDouble();
        this.direction = parcel.readString();
        this.polyline = parcel.readString();
        this.action = parcel.readString();
        this.assistantAction = parcel.readString();
        this.road = parcel.readString();
    }

    public String getInstruction() {
        return this.instruction;
    }

    public void setInstruction(String str) {
        this.instruction = str;
    }

    public double getDistance() {
        return this.distance;
    }

    /**
     * Unlike the plain string setters, this setter and setDuration pass through the patch check
     * before storing the value.
     */
    public void setDistance(double d) {
        Object[] objArr = {Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6fb814aa269b61f9ce146864f2f680a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6fb814aa269b61f9ce146864f2f680a0");
        } else {
            this.distance = d;
        }
    }

    public double getDuration() {
        return this.duration;
    }

    public void setDuration(double d) {
        Object[] objArr = {Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6c4e95cd4b04002f56367ec40a782ca3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6c4e95cd4b04002f56367ec40a782ca3");
        } else {
            this.duration = d;
        }
    }

    public String getDirection() {
        return this.direction;
    }

    public void setDirection(String str) {
        this.direction = str;
    }

    public String getPolyline() {
        return this.polyline;
    }

    public void setPolyline(String str) {
        this.polyline = str;
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String str) {
        this.action = str;
    }

    public String getOrientation() {
        return this.orientation;
    }

    public void setOrientation(String str) {
        this.orientation = str;
    }

    public String getAssistantAction() {
        return this.assistantAction;
    }

    public void setAssistantAction(String str) {
        this.assistantAction = str;
    }

    public String getRoad() {
        return this.road;
    }

    public void setRoad(String str) {
        this.road = str;
    }

    @Override
    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1d1cae7005a5f60fc181542ba3f8365", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1d1cae7005a5f60fc181542ba3f8365");
        }
        // Strings are quoted and doubles are not. latLngs is left out, so printing a step never
        // triggers decoding.
        return "WalkingStep{orientation='" + this.orientation + "', instruction='" + this.instruction + "', distance=" + this.distance + ", duration=" + this.duration + ", direction='" + this.direction + "', polyline='" + this.polyline + "', action='" + this.action + "', assistantAction='" + this.assistantAction + "', road='" + this.road + "'}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] objArr = {parcel, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fd305935b1a0956c8a170f6eb4a859f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fd305935b1a0956c8a170f6eb4a859f6");
            return;
        }
        // This write order is the contract with the Parcel constructor: orientation, instruction,
        // distance, duration, direction, polyline, action, assistantAction, road.
        parcel.writeString(this.orientation);
        parcel.writeString(this.instruction);
        parcel.writeDouble(this.distance);
        parcel.writeDouble(this.duration);
        parcel.writeString(this.direction);
        parcel.writeString(this.polyline);
        parcel.writeString(this.action);
        parcel.writeString(this.assistantAction);
        parcel.writeString(this.road);
    }

    public List<LatLng> getLatLngs() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af27b058a0d7fb4767bbe6a0ec7fb51b", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af27b058a0d7fb4767bbe6a0ec7fb51b");
        }
        // Decoded lazily from the polyline string and cached
        if (this.latLngs == null) {
            // If decoding yields null, the field stays null and the next call decodes again. A
            // step built from a Parcel always decodes here on its first call.
            this.latLngs = MapUtils.strToLatLngs(this.polyline);
        }
        return this.latLngs;
    }

    @Override
    public int describeContents() {
        // Zero tells the framework the parcel holds no file descriptors. Every value written is a
        // string or a double.
        return 0;
    }
}
