/*
 * Wraps the list of TransitLine items for one transit leg, bound to the JSON key transit_lines and
 * carried across an Android Parcel as a single typed list. The Parcel constructor and
 * writeToParcel each touch only that list, so parcelling round-trips it unchanged in order.
 * CREATOR rebuilds instances through the Parcel constructor. When PatchProxy.isSupport returns
 * true, a guarded method is handed to PatchProxy.accessDispatch and its local body is skipped.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class TransitRouteSegment implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("transit_lines")
    public List<TransitLine> transitLines;

    public TransitRouteSegment() {
    }

    /**
     * Reads back the single typed list written by writeToParcel; when a patch takes the call, the
     * early return skips the local read.
     */
    public TransitRouteSegment(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "6ad16b71b4aad737cb1cb56fe553ad16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "6ad16b71b4aad737cb1cb56fe553ad16");
            return;
        }
        // A null list written on the other side comes back as null here, and an empty list comes
        // back as an empty ArrayList.
        transitLines = in.createTypedArrayList(TransitLine.CREATOR);
    }

    public List<TransitLine> getTransitLines() {
        return transitLines;
    }

    public void setTransitLines(List<TransitLine> transitLines) {
        this.transitLines = transitLines;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e21631df3e4077eb84246a4aa65ec95", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e21631df3e4077eb84246a4aa65ec95");
        } else {
            // List.toString renders each TransitLine through its own toString, so the length
            // follows the number of lines.
            return "TransitRouteSegment{" + "transitLines=" + transitLines + '}';
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "8b54ff7ddae686855750f1379d6a9094", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "8b54ff7ddae686855750f1379d6a9094");
        } else {
            // writeTypedList stores the size, or -1 for null, then each element in turn, which is
            // the layout createTypedArrayList expects.
            dest.writeTypedList(transitLines);
        }
    }

    /**
     * Entry point Android uses to rebuild segments, including when TransitSegment reads its
     * transit leg with readParcelable.
     */
    public static final Parcelable.Creator<TransitRouteSegment> CREATOR = new Parcelable.Creator<TransitRouteSegment>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TransitRouteSegment createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "8f8f5cf492334323e91dd097cb202201", 4611686018427387904L)) {
                return (TransitRouteSegment) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "8f8f5cf492334323e91dd097cb202201");
            }
            return new TransitRouteSegment(in);
        }

        @Override
        public TransitRouteSegment[] newArray(int size) {
            return new TransitRouteSegment[size];
        }
    };
}
